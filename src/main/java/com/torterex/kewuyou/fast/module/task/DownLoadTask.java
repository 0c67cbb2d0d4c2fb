/*
 * Downloads a URL into a subfolder of the app's download directory, or reuses a file already
 * there. exec takes the file name from the text after the last "/", ensures the subfolder exists,
 * and skips the network when cover is false and that name is already present. In that case it
 * reports the existing path straight to the listener. Otherwise it hands the URL, subfolder and
 * listener to DownloadUtil.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.DownloadUtil;

import java.io.File;
import java.io.IOException;

public class DownLoadTask extends Task {

    /**
     * mSaveDir is a subfolder name under the download directory, not a full path.
     */
    private String mUrl;
    private String mSaveDir;
    private boolean mCover;
    private final DownloadUtil.OnDownloadListener mDownloadListener;

    public DownLoadTask(String url, String saveDir, boolean cover, DownloadUtil.OnDownloadListener downloadListener) {
        mUrl = url;
        mSaveDir = saveDir;
        mCover = cover;
        mDownloadListener = downloadListener;
    }

    public DownLoadTask(String url, boolean cover, DownloadUtil.OnDownloadListener downloadListener) {
        // Without a folder, files go to the "Download_Fast" subfolder.
        this(url, "Download_Fast", cover, downloadListener);
    }

    @Override
    public void exec() throws Exception {
        // An empty or null URL returns silently, and the listener is not called.
        if (TextUtils.isEmpty(mUrl)) return;
        String urlName = getNameFromUrl(mUrl);
        if (TextUtils.isEmpty(urlName)) {
            error("下载地址有误：" + mUrl);
        }

        File saveFile = new File(getSaveDirectory(), mSaveDir);

        if (!saveFile.exists()) {
            // mkdir creates only the last level, so the download directory itself must already
            // exist.
            if (!saveFile.mkdir()) {
                error("创建缓存目录失败:" + saveFile.getPath());
            }
        }

        // With cover false, a same-named file counts as a finished download, whatever its content.
        if (!mCover && isExistFile(mSaveDir, urlName)) {
            mDownloadListener.onDownloadSuccess(getSaveDirectory().getPath() + "/" + mSaveDir + "/" + urlName);
            return;
        }

        DownloadUtil
                .get()
                .download(mUrl, mSaveDir, mDownloadListener);
    }

    private File getSaveDirectory() {
        return Constant.getDownloadDirectory();
    }

    public boolean isExistFile(String subdirectory, String fileName) throws IOException {
        File file = new File(getSaveDirectory(), subdirectory);
        if (!file.exists()) return false;
        for (String f : file.list()) {
            if (f.equals(fileName)) return true;
        }
        return false;
    }

    private String getNameFromUrl(String url) {
        try {
            return url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            return "";
        }
    }
}
