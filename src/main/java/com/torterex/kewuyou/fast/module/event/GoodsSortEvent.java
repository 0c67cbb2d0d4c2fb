/*
 * Event carrying the selected sort index as a public int.
 */
package com.torterex.kewuyou.fast.module.event;

public class GoodsSortEvent {
    public int sort_index;

    public GoodsSortEvent(int sort_index) {
        this.sort_index = sort_index;
    }
}
