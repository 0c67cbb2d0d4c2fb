/*
 * ORMLite-persisted cache record pairing a content string with a long timestamp; the setters
 * return this so they can be chained.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class PracticeOrder implements Serializable {
    /**
     * Generated by ORMLite on insert, so it stays 0 until the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String content;//订单缓存信息
    @DatabaseField
    private long timeMillion;//缓存的时间

    public int getId() {
        return id;
    }

    /**
     * Returns this, letting calls such as setContent(...).setTimeMillion(...) be chained.
     */
    public PracticeOrder setId(int id) {
        this.id = id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public PracticeOrder setContent(String content) {
        this.content = content;
        return this;
    }

    public long getTimeMillion() {
        return timeMillion;
    }

    public PracticeOrder setTimeMillion(long timeMillion) {
        this.timeMillion = timeMillion;
        return this;
    }
}
