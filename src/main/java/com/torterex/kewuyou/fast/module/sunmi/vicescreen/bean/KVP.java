/*
 * A single name and value pair shown under a listing.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean;

/**
 * 副屏清单底部的名称-值
 */
public class KVP {
    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
