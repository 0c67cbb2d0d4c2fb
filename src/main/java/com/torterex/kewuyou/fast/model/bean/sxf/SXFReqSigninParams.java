/*
 * Holds the two values of a terminal sign-in request, the firm number and the terminal serial
 * number, both given to the constructor and replaceable through setters.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

public class SXFReqSigninParams {
    /**
     * 机构号，由服务商自定义
     */
    String firmNo;
    /**
     * 终端序列号
     */
    String serialNo;

    public SXFReqSigninParams(String firmNo, String serialNo) {
        this.firmNo = firmNo;
        this.serialNo = serialNo;
    }

    public String getFirmNo() {
        return firmNo;
    }

    public void setFirmNo(String firmNo) {
        this.firmNo = firmNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
