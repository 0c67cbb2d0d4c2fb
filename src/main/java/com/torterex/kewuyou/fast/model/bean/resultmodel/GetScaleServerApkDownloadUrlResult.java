/*
 * An update-check reply for the scale service app, with the download address and version data
 * nested in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 电子秤检查更新
 */
public class GetScaleServerApkDownloadUrlResult extends BaseResult {

    /**
     * result : {"download_url":"http://update.example/pos/update/electronic-scale.apk","versionName":"3.1.0.216","versionCode":"9"}
     */

    public Result result;

    public static class Result {
        /**
         * download_url : http://update.example/pos/update/electronic-scale.apk
         * versionName : 3.1.0.216
         * versionCode : 9
         */

        public String download_url;
        /**
         * Both versionName and versionCode are strings. Comparing versions numerically requires
         * parsing versionCode first, because a string comparison puts 10 before 9.
         */
        public String versionName;
        public String versionCode;
    }
}
