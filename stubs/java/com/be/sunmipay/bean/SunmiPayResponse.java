// Stand-in for the Sunmi payment bridge (com.be.sunmipay): a payment result, parsed from the JSON
// that watchers receive (amount in fen).
package com.be.sunmipay.bean;

public class SunmiPayResponse {

    public boolean succeed;
    public boolean query;
    public float amount;
    public String authNum;
    public String misId;
    public String platform;
    public String resultCode;
    public String resultMsg;

    public boolean isSucceed() {
        return succeed;
    }

    public boolean needQuery() {
        return query;
    }
}
