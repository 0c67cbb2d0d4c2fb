/*
 * Common-product shortcut: a barcode plus a label cut from the product name.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 常用商品
 */
public class QuickPro {
    public String barcode;
    public String shortName;

    public QuickPro() {

    }

    public QuickPro(ProductItem product){
        this.barcode = product.getBarcode();
        String name = product.getName();
        // Takes at most two characters: "苹果汁" gives "苹果", and a one-character name stays whole.
        this.shortName = name.substring(0, Math.min(2, name.length()));
    }
}
