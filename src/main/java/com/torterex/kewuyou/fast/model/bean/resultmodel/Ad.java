/*
 * Adds an image URL, pic_url, to the common result fields.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class Ad extends BaseResult {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
