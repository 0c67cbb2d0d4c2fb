/*
 * Event object that carries only a type string, telling the receiver which query to run.
 */
package com.torterex.kewuyou.fast.module.event;

/**
 * 通知去查询（如新订单），type 为查询的类别
 */
public class QueryNotify {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
