/*
 * Declares accessors for a product record, whose prices and ids come back as strings and stock as
 * a float, plus copying, replacement from an InitProduct, and comparison between products.
 */
package com.torterex.kewuyou.fast.model.bean;

public interface ProductItem {
        String getProId();
        String getStyleId();
        String getCnPy();
        String getName();
        int getPlu();
        String getSkuNo();
        float getStockNum();
        String getCost_price();
        String getStyleName();
        String getNo();
        String getBarcode();
        String getType();
        String getPrice();
        String getSpe();
        String getUnitName();
        String getCateId();
        String getDescription();
        String getSupplierId();
        String getPic_url();
        String getVipPriceStr();
        String getBrand();
        String getBrandId();

        ProductItem copy();

        void replace(InitProduct ipro);

        /**
         * Overloads rather than overrides Object.equals, so it is picked only when the argument's
         * static type is ProductItem; hash-based collections still call Object.equals.
         */
        boolean equals(ProductItem product);

}
