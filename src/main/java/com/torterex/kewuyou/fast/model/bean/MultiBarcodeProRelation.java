/*
 * Ties a barcode and a second barcode string to a product id.
 */
package com.torterex.kewuyou.fast.model.bean;

public class MultiBarcodeProRelation {
    public String bar_code;
    public String multi_bar_code;
    public String proid;
}
