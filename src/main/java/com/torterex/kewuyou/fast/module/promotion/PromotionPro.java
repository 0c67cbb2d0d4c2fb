/*
 * Holds one product entry of a promotion, with helpers that match it to an order line and parse
 * its numeric string fields.
 */
package com.torterex.kewuyou.fast.module.promotion;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.OrderPro;

public class PromotionPro {

    public String id;

    public String unit_name;
    public String activity_id;

    public String team;
    public String proid;
    public String bar_code;
    public String name;

    public String sku_no; // 这个值有可能为空
    public String specification;

    public float num;
    public float per_order_limit; // 单次活动最多能买几件
    public String group_id;
    public String price;
    public String special_price;
    public String discount;
    public String bonus;
    public String status; // 启用、禁用
    public String need_num;
    public int is_fixed;

    public String product_name;
    public String create_time;

    public boolean equals(OrderPro item){
        String skuNo = getSkuNo();

        // The sku number, defaulting to 0, is compared with the line's style_id, the same pairing
        // set uses when it builds product ids.
        return proid.equals(item.proid) && skuNo.equals(item.style_id);
    }

    public String getSkuNo() {
        // A missing sku_no is replaced by 0 and written back, so later reads also see 0.
        if (TextUtils.isEmpty(sku_no)) {
            sku_no = "0";
        }

        return sku_no;
    }

    public boolean enable() {
        return !TextUtils.isEmpty(status) && status.equals("启用");
    }

    public float getNeed_num() {
        // Float.valueOf throws on null or non-numeric text, and no default value is applied.
        return Float.valueOf(need_num);
    }

    public float getSpecial_price() {
        return Float.valueOf(special_price);
    }

    public float getPrice() {
        return Float.valueOf(price);
    }
}
