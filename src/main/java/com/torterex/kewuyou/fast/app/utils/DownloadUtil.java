/*
 * Downloads a URL into a subfolder of the app's download directory and reports progress, success
 * or failure through OnDownloadListener. get() lazily creates one shared instance whose
 * OkHttpClient is passed through HttpRequest.withServer. Each request is enqueued, so listener
 * callbacks run on OkHttp's background callback thread, not the main thread. The body is streamed
 * to a file named after the text following the URL's last '/'.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Default subfolder under Constant.getDownloadDirectory(), used when no saveDir is passed.
     */
    private final String SAVE_DIR = "Download_Fast";

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = HttpRequest.withServer(new OkHttpClient());
    }

    /**
     * @param url      下载连接
     * @param listener 下载监听
     */
    public void download(final String url, OnDownloadListener listener) {
        download(url, SAVE_DIR, listener);
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status becomes an IOException, so the catch reports "HTTP 404" or
                    // similar. No file exists yet, so nothing is deleted.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // 储存下载文件的目录
                    String dir = isExistDir(saveDir);
                    // contentLength() is -1 when the server sends no length, and progress then
                    // stays 0. Otherwise it is sum / total * 100, e.g. 512 of 2048 bytes gives 25.
                    long total = response.body().contentLength();
                    // A file with the same name is overwritten. Any query string stays in the
                    // name, e.g. ".../app.apk?v=1" saves as "app.apk?v=1".
                    file = new File(dir, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    // Success is reported after the flush but before the stream is closed in
                    // finally.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    // A partly written file is removed on any failure, so isExistFile will not
                    // find a truncated download under that name.
                    if (file != null) {
                        file.delete();
                    }
                    // Some exceptions carry no message, so the reason passed on can be null.
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    try {
                        // Close errors are ignored so that closing the output stream still runs.
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * @param saveDir
     * @return
     * @throws IOException 判断下载目录是否存在
     */
    public String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(Constant.getDownloadDirectory(), saveDir);
        // mkdirs returns false both when the folder already exists and when it cannot be made.
        // createNewFile then leaves an existing folder untouched.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * @param saveDir
     * @return
     * @throws IOException 判断是否存在某个文件
     */
    public boolean isExistFile(String saveDir, String fileName) throws IOException {
        File downloadFile = new File(Constant.getDownloadDirectory(), saveDir);
        //判断文件夹是否存在,如果不存在则返回不存在
        if (!downloadFile.exists()) {
            return false;
        }
        String[] tempList = downloadFile.list();
        // Checks only that a file with exactly this name is present, not that its contents are
        // complete.
        for (int i = 0; i < tempList.length; i++) {
            if (tempList[i].equals(fileName)) return true;
        }
        return false;
    }

    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        // Returns everything after the last '/'. A URL without '/' is used whole, and one ending
        // in '/' gives an empty name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String filePath);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(String reason);
    }
}
