// Stand-in for the Alipay smile-to-pay face SDK: the result of a face verify.
package com.alipay.zoloz.smile2pay.verify;

public class Smile2PayResponse {

    private int code;
    private String subCode;
    private String subMsg;
    private String faceToken;
    private String alipayUid;

    public int getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public String getAlipayUid() {
        return alipayUid;
    }
}
