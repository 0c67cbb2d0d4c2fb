/*
 * Holds two float amounts, trade_bonus and reduce_price. copy returns a new instance with both
 * values, so the copy can be changed without touching the original.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class BonusTrade {
    public float trade_bonus;
    public float reduce_price;

    public BonusTrade copy() {
        BonusTrade mBonusTrade = new BonusTrade();
        mBonusTrade.trade_bonus = this.trade_bonus;
        mBonusTrade.reduce_price = this.reduce_price;
        return mBonusTrade;
    }

    public BonusTrade(float trade_bonus, float reduce_price) {
        this.trade_bonus = trade_bonus;
        this.reduce_price = reduce_price;
    }

    public BonusTrade() {

    }
}
