// Stand-in for the Alipay IoT device SDK: the payment-signing API. Without the IoT system service
// nothing is signed (the signature is empty).
package com.alipay.iot.sdk.payment;

public class PaymentAPI {

    public String signWithPaymentQrcode(String payUrl, String bizData) {
        return "";
    }

    public String signWithFaceToken(String faceToken, String bizData) {
        return "";
    }
}
