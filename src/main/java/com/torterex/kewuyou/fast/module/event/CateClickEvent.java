/*
 * Event wrapping the clicked Cate object in a public data field.
 */
package com.torterex.kewuyou.fast.module.event;

import com.torterex.kewuyou.fast.model.bean.Cate;

public class CateClickEvent {
    public Cate data;

    public CateClickEvent(Cate data) {
        this.data = data;
    }
}
