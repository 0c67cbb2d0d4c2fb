/*
 * Variant of the staff-list popup that overrides the base class's height, width and item-layout
 * hooks. It returns 30, 100 and item_staff2 and passes the constructor arguments through
 * unchanged.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Staff;

import java.util.ArrayList;

public class SaleStaffListPopupWindow2 extends BaseSaleStaffListPopupWindow {
    public SaleStaffListPopupWindow2(Context context, ArrayList<Staff> menuList) {
        super(context, menuList);
    }

    @Override
    public int height() {
        return 30;
    }

    @Override
    public int width() {
        return 100;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_staff2;
    }
}
