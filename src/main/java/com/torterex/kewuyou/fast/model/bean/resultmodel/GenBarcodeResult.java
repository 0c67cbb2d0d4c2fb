/*
 * A reply that returns a generated barcode as a digit string in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class GenBarcodeResult extends BaseResult {

    /**
     * result : 2350000002778
     */
    public String result;
}
