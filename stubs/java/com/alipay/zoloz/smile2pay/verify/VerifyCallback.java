// Stand-in for the Alipay smile-to-pay face SDK: the callback of Zoloz.verify.
package com.alipay.zoloz.smile2pay.verify;

public interface VerifyCallback {
    void onResponse(Smile2PayResponse response);
}
