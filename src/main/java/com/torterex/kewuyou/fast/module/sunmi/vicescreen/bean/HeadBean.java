/*
 * Holds three header column texts for a listing. They are written only through setters; the class
 * has no getters.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean;

/**
 * 副屏清单表头
 */
public class HeadBean {
    private String param2;
    private String param3;
    private String param4;

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }
}
