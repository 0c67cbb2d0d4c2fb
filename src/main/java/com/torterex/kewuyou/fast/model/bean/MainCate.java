/*
 * Top-level category with child categories, shown in an expandable list and usable as a selectable
 * filter. The checked flag serves both as the selection and as the expanded state.
 */
package com.torterex.kewuyou.fast.model.bean;

import cn.ke51.view.expandablerecycleradapter.model.ExpandableListItem;

import java.io.Serializable;
import java.util.List;

public class MainCate implements Serializable, FiltCate, Optional, ExpandableListItem {
    public  String     id;
    private String     category_name;
    public  boolean    checked = false;
    public  List<Cate> child;

    @Override
    public String toString() {
        return "MainCate{" +
                "id='" + id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", checked=" + checked +
                ", child=" + child +
                '}';
    }

    /**
     * Builds the "全部" entry with id "-1"; its child list stays null and it starts unchecked.
     */
    public static MainCate GetAllCate() {
        MainCate mainCate = new MainCate();
        mainCate.category_name = "全部";
        mainCate.id = "-1";
        return mainCate;
    }

    @Override
    public String getDecs() {
        return category_name;
    }

    @Override
    public String getName() {
        return category_name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void setSelected(boolean select) {
        this.checked = select;
    }

    /**
     * Copies only id and name, so the copy starts unchecked and with no children.
     */
    public MainCate copy() {
        MainCate mainCate = new MainCate();
        mainCate.id = id;
        mainCate.category_name = category_name;
        return mainCate;
    }

    public int getCount() {
        // Always returns 0, whatever child holds.
        return 0;
    }

    @Override
    public List<?> getChildItemList() {
        return child;
    }

    @Override
    public boolean isExpanded() {
        // Expanded and selected share checked, so expanding an entry selects it and collapsing it
        // clears the selection.
        return isSelected();
    }

    @Override
    public void setExpanded(boolean expanded) {
        setSelected(expanded);
    }
}
