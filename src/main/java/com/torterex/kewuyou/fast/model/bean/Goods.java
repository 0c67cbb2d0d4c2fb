/*
 * Plain goods item that implements ProductItem by mapping its public fields onto the interface.
 * getStyleId, getBrandId and getBrand return null. getSkuNo, getStyleName and getSpe all return
 * specification. getNo, getCnPy, getDescription and getPic_url return empty strings, and getPlu
 * and getStockNum return zero. getType is fixed to the plain type. replace overwrites fields from
 * an InitProduct, and equals compares id, style and price.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 普通商品
 */
public class Goods implements ProductItem,Serializable {
    public String name;
    public String proid; //": "3",
    public String cost_price; //": "0.00",
    public String price;// 原价
    public String bar_code;// 条码
    public String cate_id; // 分类id
    public String unit_name;// 单元
    public String specification;//规格
    public String supplier_id;//供应商
    public String sku_no;
    public String vip_price;//vip价

    @Override
    public String getProId() {
        return proid;
    }

    @Override
    public String getStyleId() {
        // Always null, so the style check in equals passes only when the other item's style id is
        // also null.
        return null;
    }
    @Override
    public String getStyleName() {
        return specification;
    }

    @Override
    public String getCateId() {
        return cate_id;
    }

    @Override
    public String getBrandId() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getSupplierId() {
        return supplier_id;
    }

    @Override
    public String getNo() {
        return "";
    }

    /**
     * Same value as getSpe and getStyleName.
     */
    @Override
    public String getSkuNo() {
        return specification;
    }

    @Override
    public int getPlu() {
        return 0;
    }

    @Override
    public String getSpe() {
        return specification;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getCnPy() {
        return "";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUnitName() {
        return unit_name;
    }

    @Override
    public float getStockNum() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getBarcode() {
        return bar_code;
    }

    @Override
    public String getCost_price() {
        return cost_price;
    }

    @Override
    public String getPic_url() {
        return "";
    }

    @Override
    public String getType() {
        return "普通";
    }

    @Override
    public String getVipPriceStr() {
        return vip_price;
    }

    /**
     * Copies name, id, price, cost price, category, unit, barcode, supplier and vip price.
     * specification and sku_no keep their old values.
     */
    @Override
    public void replace(InitProduct product) {
        this.name = product.getName();
        this.proid = product.getProId();
        this.price = product.getPrice();
        this.cost_price = product.getCost_price();
        this.cate_id = product.getCateId();
        this.unit_name = product.getUnit_name();
        this.bar_code = product.getBarcode();
        this.supplier_id = product.getSupplierId();
        this.vip_price = product.getVipPriceStr();
    }

    /**
     * This overload takes a ProductItem and calls equals on this item's proid and price, so both
     * must be non-null. The style ids go through null-tolerant TextUtils.equals.
     */
    @Override
    public boolean equals(ProductItem o) {
        return getProId().equals(o.getProId())&&
               TextUtils.equals(getStyleId(), o.getStyleId())&&
               getPrice().equals(o.getPrice());
    }

    /**
     * Returns this same instance, so a change through the result also changes the original.
     */
    @Override
    public ProductItem copy() {
        return this;
    }


}
