/*
 * Extends SXFCodePayResult and adds respData, the payment result body, typed as SXFRespPayResult.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

public class SXFRespPayParams extends SXFCodePayResult{

    SXFRespPayResult respData;

    public SXFRespPayResult getRespData() {
        return respData;
    }

    public void setRespData(SXFRespPayResult respData) {
        this.respData = respData;
    }
}
