/*
 * Event carrying a goods notice count, kept as a string.
 */
package com.torterex.kewuyou.fast.module.event;

public class GoodsNoticeCountEvent {
    public String count;

    public GoodsNoticeCountEvent(String count) {
        this.count = count;

    }
}
