/*
 * Serializable flavour option with a name and a mutable selected flag; the flag's getter is named
 * is_selected() rather than isIs_selected.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;

/**
 * 口味中的一项
 */
public class FlavorName implements Serializable {
    private String name;
    private boolean is_selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
