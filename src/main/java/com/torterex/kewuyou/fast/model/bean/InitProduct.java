/*
 * Product record read from JSON (Gson annotations) that implements ProductItem, so other code
 * reads it through the same getters as other product types. Most getters return a field directly;
 * some replace empty values with defaults, and the vip price text is split into per-level entries.
 * Identity for equals rests on product id, sku number and price.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class InitProduct implements ProductItem, Serializable {
    private String  proid;
    private String name = "";
    private String unit_name = "";
    // 商品列表里的商品（Product）把库存叫 stock_sum，换成 InitProduct 时也要读到
    @SerializedName(value = "stock", alternate = {"stock_sum"})
    private float stock = 0f;                                       // 库存
    private String price;
    private String cost_price;
    private String cn_py = "";
    private String bar_code = "";
    private String pic_url = "";
    private String type = "";
    private String description;                                     //描述
    private String allow_fluctuation_price = "";                    //是否允许浮动，Y允许 N 不允许

    private String  discount = "10";
    private String  specification;                                 // 规格
    private String  cate_id;                                       // 分类id
    public  boolean intercept_promotion;                           // 是否拦截活动
    public  String  sku_no;                                        // sku
    public  String  supplier_id = "";                              // 供应商ID
    public  String  vip_prices;                                      // 会员价
    public  String  status;                                       //处理状态Y/N/ < 0
    public  String  brand = "";
    public  String  brand_id = "";
    public  String  serialnum;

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
        // Returns the stock after DecimalUtil.trim, not the raw float.
        return DecimalUtil.trim(stock);
    }

    @Override
    public String getBarcode() {
        return bar_code;
    }

    @Override
    public String getPrice() {
        // A null or empty price reads as "0", so equals and other callers never get a null price
        // from here.
        return TextUtils.isEmpty(price) ? "0" :price;
    }

    public String getUnit_name() {
        return TextUtils.isEmpty(unit_name) ? "" : unit_name;
    }

    @Override
    public String getPic_url() {
        return pic_url;
    }

    @Override
    public String getType() {

        return type;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCost_price() {
        return cost_price;
    }


    @Override
    public String getVipPriceStr() {
        // vip_prices is a comma-separated list and only the first entry is returned, e.g.
        // "12.5,11,10" gives "12.5"; null or empty gives "".
        if (!TextUtils.isEmpty(vip_prices)) {
            String[] strings = vip_prices.split(",");
            return strings[0];
        }
        return "";
    }

    @Override
    public int getPlu() {
        // The plu number is proid parsed by DecimalUtil.parseInt.
        return DecimalUtil.parseInt(proid);
    }

    @Override
    public boolean equals(ProductItem o) {
        // Compares proid, sku_no (through getProId and getStyleId) and price as strings, so "10"
        // and "10.00" differ; this object's proid and sku_no must be non-null.
        return getProId().equals(o.getProId())
                && getStyleId().equals(o.getStyleId())
                && getPrice().equals(o.getPrice());
    }

    @Override
    public String getBrand(){
        return brand;
    }

    @Override
    public String getBrandId() {
        return brand_id;
    }

    @Override
    public ProductItem copy() {
        // Returns this same instance, so changes made through the result also change the original.
        return this;
    }

    @Override
    public void replace(InitProduct product) {

    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public boolean isAllow_fluctuation_price() {
        // True only for exactly "Y"; "y", "N", null or empty give false.
        return !TextUtils.isEmpty(allow_fluctuation_price) && allow_fluctuation_price.equals("Y");
    }

    public void setAllow_fluctuation_price(String allow_fluctuation_price) {
        this.allow_fluctuation_price = allow_fluctuation_price;
    }

    public boolean isUndiscount() {
        // Delegates to ShopConfUtils.get().isUndiscount with this proid.
        return ShopConfUtils.get().isUndiscount(proid);
    }

    @Override
    public String getProId() {
        return proid;
    }

    /**
     * getStyleId, getStyleName and getSkuNo all return sku_no.
     */
    @Override
    public String getStyleId() {
        return sku_no;
    }

    @Override
    public String getStyleName() {
        return sku_no;
    }

    @Override
    public String getCateId() {
        return cate_id;
    }

    @Override
    public String getSupplierId() {
        return supplier_id;
    }

    @Override
    public String getSkuNo() {
        return sku_no;
    }

    @Override
    public String getCnPy() {
        return cn_py;
    }

    @Override
    public String getNo() {
        // getNo returns serialnum, not proid.
        return serialnum;
    }

    @Override
    public String getSpe() {
        return specification;
    }

    public Collection<VipPrice> getVipPrice() {
        // Builds one VipPrice per comma-separated entry, keeping its position as index:
        // "12.5,11,10" gives prices 12.5, 11 and 10 with indexes 0, 1 and 2; null or empty
        // vip_prices gives an empty list.
        ArrayList<VipPrice> list=new ArrayList<>();
        if (!TextUtils.isEmpty(vip_prices)) {
            String[] split = vip_prices.split(",");
            for (int i = 0; i < split.length; i++) {
                VipPrice vipPrice = new VipPrice();
                vipPrice.setPrice(split[i]);
                vipPrice.setIndex(i);
                list.add(vipPrice);
            }
        }

        return list;
    }
}
