// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the QR-code (MPay)
// gateway account: app id and key, merchant and terminal ids, and the endpoint URL.
package com.chinaums.umsips.mpay.entity;

public class MPayBean {

    private final String appId;
    private final String appKey;
    private final String mchtId;
    private final String termId;
    private final String mchtName;
    private final String url;

    public MPayBean(String appId, String appKey, String mchtId, String termId, String mchtName, String url) {
        this.appId = appId;
        this.appKey = appKey;
        this.mchtId = mchtId;
        this.termId = termId;
        this.mchtName = mchtName;
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getMchtId() {
        return mchtId;
    }

    public String getTermId() {
        return termId;
    }

    public String getUrl() {
        return url;
    }
}
