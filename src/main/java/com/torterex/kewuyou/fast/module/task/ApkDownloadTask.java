/*
 * A download task that first obtains a URL from the subclass and then runs DownLoadTask with the
 * cover flag. It forwards progress, success and failure to the abstract callbacks. mLoading is
 * true from the start of exec until either outcome is reported.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.DownloadUtil;

/**
 * 下载安装包：先取下载地址，再用 DownLoadTask 下载。进度与结果在工作线程回调。
 * setCover(true) 时总是重新下载，否则已下载过的同名文件直接算成功。
 */
abstract class ApkDownloadTask extends Task {

    private boolean mCover;
    /**
     * Volatile because callbacks that may run on other threads clear it, while isLoading may be
     * read from any thread.
     */
    private volatile boolean mLoading;

    public void setCover(boolean cover) {
        mCover = cover;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * @return 安装包下载地址
     */
    abstract String getDownloadUrl() throws Exception;

    @Override
    public void exec() throws Exception {
        mLoading = true;
        String url;
        try {
            url = getDownloadUrl();
        } catch (Exception e) {
            mLoading = false;
            failed(e.getMessage());
            return;
        }
        new DownLoadTask(url, mCover, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                // Cleared before succeed or failed runs, so a callback that checks isLoading
                // already sees false.
                mLoading = false;
                succeed(filePath);
            }

            @Override
            public void onDownloading(int progress) {
                loading(progress);
            }

            @Override
            public void onDownloadFailed(String reason) {
                mLoading = false;
                failed(reason);
            }
        }).exec();
    }

    public abstract void loading(int progress);

    public abstract void succeed(String filePath);

    public abstract void failed(String errMsg);
}
