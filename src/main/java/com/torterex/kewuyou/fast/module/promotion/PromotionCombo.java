/*
 * Holds one combination of a combo promotion: its id, count, name, price and member products.
 * getProMap indexes the products by proid + getSkuNo(), the same key scheme PromotionBean uses,
 * and getFixedProId returns that key for the product marked fixed.
 */
package com.torterex.kewuyou.fast.module.promotion;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PromotionCombo {
    public String combination_id;
    public String combination_count;
    public ArrayList<PromotionPro> product_list;
    private String combination_name;
    private String combination_price;

    public String getComboName() {
        return combination_name == null ? "" : combination_name;
    }

    public float getComboPrice() {
        return DecimalUtil.trim(combination_price);
    }

    HashMap<String, PromotionPro> mProMap;

    /**
     * Built once, so later changes to product_list do not show up in the map.
     */
    public HashMap<String, PromotionPro> getProMap() {
        if (mProMap == null) {
            mProMap = new HashMap<>();
            if (product_list != null) {
                for (PromotionPro ProBean : product_list) {
                    mProMap.put(ProBean.proid + ProBean.getSkuNo(), ProBean);
                }
            }
        }
        return mProMap;
    }

    /**
     * Returns the first product with is_fixed == 1, or an empty string when the list is null or
     * has no such product.
     */
    public String getFixedProId() {
        if (product_list != null) {
            for (PromotionPro ProBean : product_list) {
                if (ProBean.is_fixed == 1) {
                    return ProBean.proid + ProBean.getSkuNo();
                }
            }
        }
        return "";
    }
}
