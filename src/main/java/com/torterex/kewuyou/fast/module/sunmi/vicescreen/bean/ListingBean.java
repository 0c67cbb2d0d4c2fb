/*
 * Groups a title, a header, the item rows and the name-value pairs into one listing object.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean;

import java.util.List;

/**
 * 副屏清单
 */
public class ListingBean {
    private String title;
    private HeadBean head;
    private List<ItemBean> list;
    private List<KVP> KVPList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    public void setKVPList(List<KVP> KVPList) {
        this.KVPList = KVPList;
    }
}
