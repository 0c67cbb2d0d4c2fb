/*
 * Same shape as FiltCate, except that the id is an int.
 */
package com.torterex.kewuyou.fast.model.bean;

public interface FiltSubItem {
    boolean isSelected();
    void setSelected(boolean selected);
    String getDecs();
    int getId();
}
