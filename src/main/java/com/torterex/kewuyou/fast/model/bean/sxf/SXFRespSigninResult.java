/*
 * Holds mno, deviceNo and terminalKey from the sign-in answer as read-only strings.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 终端签到返回的业务数据
 */
public class SXFRespSigninResult {
    String mno;
    String deviceNo;
    String terminalKey;

    public String getMno() {
        return mno;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getTerminalKey() {
        return terminalKey;
    }
}
