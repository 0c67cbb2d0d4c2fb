/*
 * Response with the download url and the latest version string in last_ver.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class SmileApkDownloadUrlResult extends BaseResult {

    /**
     * msg : 下载成功
     * code : 0
     * last_ver : 1.0.0.0
     */
    public String url;
    public String last_ver;
}
