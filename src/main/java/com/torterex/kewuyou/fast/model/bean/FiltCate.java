/*
 * Contract for a selectable filter category with a description and a string id.
 */
package com.torterex.kewuyou.fast.model.bean;

public interface FiltCate {
    boolean isSelected();
    void setSelected(boolean selected);
    String getDecs();
    String getId();
}
