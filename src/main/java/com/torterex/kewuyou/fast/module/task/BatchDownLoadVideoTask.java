/*
 * Downloads a list of video URLs into a cache subfolder and registers each finished file with the
 * media scanner. exec picks one of TaskManager's executors, checks the folder size first, then
 * queues one DownLoadTask per URL, so the downloads finish after exec has returned. The static
 * helpers measure a folder recursively and clear the stored video directory setting when the
 * folder passes a size limit.
 */
package com.torterex.kewuyou.fast.module.task;

import android.content.Intent;
import android.net.Uri;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.DownloadUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class BatchDownLoadVideoTask extends Task {

    private ExecutorService mExecutor;
    private List<String> mListUrl;
    private boolean mTogether = false;
    private boolean mCover = false;
    private String mSaveDir;

    public BatchDownLoadVideoTask(List<String> listUrl, boolean together, String saveDir, boolean isCover, TaskListener listener) {
        super(listener);
        this.mListUrl = listUrl;
        this.mTogether = together;
        this.mSaveDir = saveDir;
        this.mCover = isCover;
    }

    @Override
    public void exec() throws Exception {

        // A null or empty list queues nothing and leaves mExecutor unset.
        if(mListUrl == null || mListUrl.size() == 0){
            return;
        }
        // mTogether chooses TaskManager's async executor, otherwise its sync executor; every URL
        // in this batch goes to the same one.
        if (mTogether) {
            mExecutor = TaskManager.get().getExecutorAsync();
        } else {
            mExecutor = TaskManager.get().getExecutorSync();
        }
        //文件夹超出容量时清空sp中记录的视频目录
        File saveFormDir = new File(Constant.getCacheDirectory(), mSaveDir);
        if (saveFormDir.exists()){
            //单位MB
            int maxSize = 600;
            // The check runs before any new download is queued, so the measured size excludes
            // files from this batch.
            delFilesIfOverFlow(saveFormDir, maxSize);
        }
        for (final String videoUrl : mListUrl) {
            mExecutor.execute(new DownLoadTask(videoUrl, mSaveDir, mCover, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    // Broadcasting a scan intent for the saved file makes it visible to media apps
                    // on the device.
                    Uri uri = Uri.fromFile(new File(path));
                    Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    App.getContext().sendBroadcast(intentScan);
                }

                @Override
                public void onDownloadFailed(String e) {

                }

                @Override
                public void onDownloading(int progress) {

                }
            }));

        }
    }

    /**
     * 若该文件夹的容量超过阈值（MB），清空sp中记录的视频目录名
     *
     * @param formDir
     * @param maxSize
     */
    public static void delFilesIfOverFlow(File formDir, int maxSize) {
        // Example: maxSize 600 gives a limit of 600 × 1024 × 1024 = 629,145,600 bytes; a 700 MB
        // folder resets the stored video path, a 500 MB one leaves it.
        if (formDir != null && formDir.exists()) {
            long dirSize = getFolderSize(formDir);
            // The product is computed as an int; 600 fits, but a maxSize above 2047 would overflow
            // before the comparison.
            if (dirSize > maxSize * 1024 * 1024) {
                // Resets the stored video directory name to an empty string.
                SPUtils.put(SPUtils.CF_VIDEO_PATH, "");
                if (formDir.listFiles() != null) {
                    for (File file : formDir.listFiles()) {
                    }
                }
            }
        }
    }

    /**
     * Sums the byte lengths of all regular files under file, descending into subfolders. If
     * listing throws, for example because listFiles gave null for a non-directory, the trace is
     * printed and the total gathered so far is returned.
     */
    public static long getFolderSize(java.io.File file) {

        long size = 0;
        try {
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 子文件夹递归统计大小
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
