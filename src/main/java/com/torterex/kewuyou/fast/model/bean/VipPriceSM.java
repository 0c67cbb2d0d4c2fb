/*
 * The same index and price pair as VipPrice without any table mapping; index can only be read, and
 * the public price text is parsed into a float on each getPrice call.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

import java.io.Serializable;

public class VipPriceSM implements Serializable {
    private int index;

    public String price;

    public int getIndex() {
        return index;
    }

    public float getPrice() {
        return DecimalUtil.trim(price);
    }
}
