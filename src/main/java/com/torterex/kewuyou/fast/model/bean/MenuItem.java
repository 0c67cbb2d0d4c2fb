/*
 * Immutable menu entry pairing a display name with a drawable resource id, both set only in the
 * constructor.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 菜单项：名称和图标
 */
public class MenuItem {
    private String name;
    private int drawableId;

    public MenuItem(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
