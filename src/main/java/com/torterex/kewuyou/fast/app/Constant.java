/*
 * Resolves storage folders under the app's cache: the external cache when the system provides one,
 * otherwise the internal cache. Every method calls App.getContext, so App.onCreate must have run
 * first.
 */
package com.torterex.kewuyou.fast.app;

import java.io.File;

/**
 * App-wide constants: storage directories and a few SharedPreferences keys.
 */
public class Constant {

    public static final String SP_BANNER_INTERVAL = "SP_BANNER_INTERVAL";//副屏轮播间隔（秒）
    public static final String SP_MAIN_CATE_LIST = "SP_MAIN_CATE_LIST";//一级分类列表

    /**
     * 服务端商品数据版本（setShop 返回的 prolist_data_version）
     */
    public static String prolist_data_version = "";

    /**
     * 缓存目录：外部存储的应用缓存目录，不可用时为内部缓存目录
     */
    public static File getCacheDirectory() {
        File dir = App.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = App.getContext().getCacheDir();
        }
        return dir;
    }

    public static File getDownloadDirectory() {
        File dir = new File(getCacheDirectory(), "download");
        if (!dir.exists()) {
            // Only the download folder is created here; the log paths are returned without being
            // created.
            dir.mkdirs();
        }
        return dir;
    }

    public static String getLogCommonDir() {
        return new File(getCacheDirectory(), "log/common").getAbsolutePath();
    }

    public static String getLogCashDir() {
        return new File(getCacheDirectory(), "log/cash").getAbsolutePath();
    }
}
