/*
 * A KwyResult typed with Data, which carries an outer order number and a QR code string.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class PreCreateOrderResult extends KwyResult<PreCreateOrderResult.Data> {

    public static class Data {
        public String outOrderNo;
        public String qrCode;
    }
}
