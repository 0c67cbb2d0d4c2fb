/*
 * Pairs a display name with the key code that selects it.
 */
package com.torterex.kewuyou.fast.model.bean;

public class PayItem {
    public String name;
    public int keycode;

    public PayItem(String name, int keycode) {
        this.name = name;
        this.keycode = keycode;
    }
}
