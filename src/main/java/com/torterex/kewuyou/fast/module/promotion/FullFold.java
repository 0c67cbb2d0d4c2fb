/*
 * Value holder for one tier of a fold rule: a count, an amount and a rate, each read back through
 * DecimalUtil.trim. PromotionBean.setFullFold sorts a list of these by count or by amount.
 */
package com.torterex.kewuyou.fast.module.promotion;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

public class FullFold {
    private float count;
    private float amount;
    private float rate;

    public void setCount(float count) {
        this.count = count;
    }

    public float getCount() {
        return DecimalUtil.trim(count);
    }

    public float getAmount() {
        return DecimalUtil.trim(amount);
    }

    public void setValue(float rate) {
        this.rate = rate;
    }

    public float getValue() {
        return DecimalUtil.trim(rate, 4);
    }

    @Override
    public String toString() {
        return "FullFold{" +
                "count=" + count +
                ", amount=" + amount +
                ", rate=" + rate +
                '}';
    }
}
