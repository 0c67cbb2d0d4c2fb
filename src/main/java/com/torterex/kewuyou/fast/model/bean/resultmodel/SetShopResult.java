/*
 * Shop setup response that, unlike most models here, keeps its fields private behind getters and
 * setters. It carries the Shop, its ShopConf, and two version strings for the product list and
 * promotion data, read through getProlist_data_version and getPromotion_data_version.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.model.bean.ShopConf;

/**
 * Describe:设置店铺返回的实体类
 */

public class SetShopResult extends BaseResult {
    private String prolist_data_version;
    private String promotion_data_version;
    private Shop shop;
    private ShopConf shop_conf;

    /**
     * Explicit no-argument constructor, leaving every field null.
     */
    public SetShopResult() {
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public ShopConf getShop_conf() {
        return shop_conf;
    }

    public void setShop_conf(ShopConf shop_conf) {
        this.shop_conf = shop_conf;
    }

    public String getProlist_data_version() {
        return prolist_data_version;
    }

    public void setProlist_data_version(String prolist_data_version) {
        this.prolist_data_version = prolist_data_version;
    }

    public String getPromotion_data_version() {
        return promotion_data_version;
    }

    public void setPromotion_data_version(String promotion_data_version) {
        this.promotion_data_version = promotion_data_version;
    }
}
