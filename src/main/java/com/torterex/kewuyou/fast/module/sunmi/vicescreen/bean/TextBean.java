/*
 * Holds a title and a content string for a text display.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean;

/**
 * 副屏文字
 */
public class TextBean {
    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
