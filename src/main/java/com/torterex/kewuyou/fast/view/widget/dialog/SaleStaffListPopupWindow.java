/*
 * Staff-list popup that takes all of its sizing and item layout from BaseSaleStaffListPopupWindow
 * and passes the context and staff list straight through.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;

import com.torterex.kewuyou.fast.model.bean.Staff;

import java.util.ArrayList;

public class SaleStaffListPopupWindow extends BaseSaleStaffListPopupWindow {
    public SaleStaffListPopupWindow(Context context, ArrayList<Staff> menuList) {
        super(context, menuList);
    }
}
