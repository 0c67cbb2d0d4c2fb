/*
 * Holds three amount strings, ys, ss and zl, set only in the constructors, plus an optional
 * LastOrderModel that stays null until setLastOrderModel is called.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

/**
 * 收款后在收银页显示的 应收/实收/找零，以及上一单的统计
 */
public class LiveBean {
    private String ys;
    private String ss;
    private String zl;
    private LastOrderModel lastOrderModel;

    /**
     * 实收等于应收，不找零
     */
    public LiveBean(String ys) {
        this(ys, ys, DecimalUtil.format(0));
    }

    public LiveBean(String ys, String ss, String zl) {
        this.ys = ys;
        this.ss = ss;
        this.zl = zl;
    }

    public String getYs() {
        return ys;
    }

    public String getSs() {
        return ss;
    }

    public String getZl() {
        return zl;
    }

    public LastOrderModel getLastOrderModel() {
        return lastOrderModel;
    }

    /**
     * Returns this, so new LiveBean(ys).setLastOrderModel(model) builds and fills one object in a
     * single expression.
     */
    public LiveBean setLastOrderModel(LastOrderModel lastOrderModel) {
        this.lastOrderModel = lastOrderModel;
        return this;
    }
}
