/*
 * Extends SXFCodePayResult and adds respData, the sign-in result body, typed as
 * SXFRespSigninResult.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

public class SXFRespSigninParams extends SXFCodePayResult{
    SXFRespSigninResult respData;

    public SXFRespSigninResult getRespData() {
        return respData;
    }

    public void setRespData(SXFRespSigninResult respData) {
        this.respData = respData;
    }
}
