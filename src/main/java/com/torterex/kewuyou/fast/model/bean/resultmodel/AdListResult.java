/*
 * A reply holding lists of ad picture and video addresses, read through getters. Only the picture
 * list has a setter.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class AdListResult extends BaseResult {

    private List<String> pic_url_list;
    private List<String> movie_url_list;

    public List<String> getPic_url_list() {
        return pic_url_list;
    }

    public void setPic_url_list(List<String> pic_url_list) {
        this.pic_url_list = pic_url_list;
    }

    public List<String> getMovie_url_list() {
        return movie_url_list;
    }
}
