/*
 * Bundles the three values of a refund query, which are all set once in the constructor. Only
 * storeId has a getter; the rest are package-private.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 退款查询请求参数
 */
public class SXFReqRefundQueryParams {
    String mno;
    String orderNo;
    /**
     * 商户门店ID
     */
    String storeId;

    public SXFReqRefundQueryParams(String mno, String orderNo, String storeId) {
        this.mno = mno;
        this.orderNo = orderNo;
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }
}
