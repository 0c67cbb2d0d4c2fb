/*
 * Holds the three column texts of one listing row. They are written only through setters; the
 * class has no getters.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean;

/**
 * 副屏清单的一行
 */
public class ItemBean {
    private String param1;
    private String param2;
    private String param3;

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }
}
