package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.view.adapter.CommonAdapter;
import com.torterex.kewuyou.fast.view.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * Drop-down list of sales staff; a tap reports the staff member and closes the popup. Subclasses
 * may change the row layout and the size: width() and height() (of one row) are in dp, and at
 * most 8 rows are shown before the list scrolls.
 */
public abstract class BaseSaleStaffListPopupWindow extends PopupWindow {
    private static final int MAX_ROWS = 8;

    public BaseSaleStaffListPopupWindow(Context context, ArrayList<Staff> staffList) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_list, null);
        ListView lv = view.findViewById(R.id.lv_popwindow);
        lv.setAdapter(new CommonAdapter<Staff>(context, staffList, layoutId()) {
            @Override
            public void convert(ViewHolder holder, Staff staff, int position) {
                holder.setText(R.id.item_tv_staff_name, staff.name);
            }
        });
        lv.setOnItemClickListener((parent, itemView, position, id) -> {
            dismiss();
            onStaffSelected(staffList.get(position));
        });
        setContentView(view);
        setWidth(DensityUtils.dp2px(width()));
        setHeight(DensityUtils.dp2px(height()) * Math.min(staffList.size(), MAX_ROWS));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public int width() {
        return 150;
    }

    public int height() {
        return 45;
    }

    protected int layoutId() {
        return R.layout.item_staff;
    }

    public void onStaffSelected(Staff staff) {
    }
}
