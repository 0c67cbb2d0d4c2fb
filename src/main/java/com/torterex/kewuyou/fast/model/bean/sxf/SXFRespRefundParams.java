/*
 * Extends SXFCodePayResult and adds respData, the refund result body, typed as
 * SXFRespRefundResult.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

public class SXFRespRefundParams extends SXFCodePayResult{
    SXFRespRefundResult respData;

    public SXFRespRefundResult getRespData() {
        return respData;
    }

    public void setRespData(SXFRespRefundResult respData) {
        this.respData = respData;
    }
}
