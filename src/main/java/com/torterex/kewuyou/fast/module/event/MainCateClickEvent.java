/*
 * Event wrapping the clicked MainCate object in a public data field.
 */
package com.torterex.kewuyou.fast.module.event;

import com.torterex.kewuyou.fast.model.bean.MainCate;

public class MainCateClickEvent {
    public MainCate data;

    public MainCateClickEvent(MainCate data) {
        this.data = data;
    }
}
