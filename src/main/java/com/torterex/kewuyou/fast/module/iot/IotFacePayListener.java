/*
 * Callback for one face-payment attempt: success carries business data and payer id, failure
 * carries an error message.
 */
package com.torterex.kewuyou.fast.module.iot;

public interface IotFacePayListener {
    void onSucceed(String fBizData, String payerUserId);
    void onFailed(String errMsg);
}
