/*
 * Holds a shopping card's number, name, end time, password and sale status. Its price and gift
 * amount are kept as strings and parsed to float with DecimalUtil.trim on each read.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

public class ShoppingCard {
    private String price;
    private String handsel_price;
    public String no;
    public String name;
    public String end_time;
    public String password;
    public String sale_status;

    public float getPrice() {
        return DecimalUtil.trim(price);
    }

    /**
     * 购物卡赠送金额(人民币单位元).
     *
     * @return
     */
    public float getGiftPrice() {
        return DecimalUtil.trim(handsel_price);
    }

    /**
     * Sale status is matched exactly, "正常" here and "预售" below; null, empty or other values make
     * both checks false.
     */
    public boolean isNormalStatus() {
        return !TextUtils.isEmpty(sale_status) && sale_status.equals("正常");
    }

    public boolean isPreSaleStatus() {
        return !TextUtils.isEmpty(sale_status) && sale_status.equals("预售");
    }
}
