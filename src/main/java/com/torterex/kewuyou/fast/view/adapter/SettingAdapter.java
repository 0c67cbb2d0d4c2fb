/*
 * Fills each row of a string list and marks the row at the position field as selected, on both the
 * row and its text, so each can style itself.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;

import com.torterex.kewuyou.fast.R;

import java.util.ArrayList;

/**
 * Left menu of the settings centre; the row at position is shown selected.
 */
public class SettingAdapter extends CommonAdapter<String> {
    /**
     * Index of the selected row; changing it takes effect only when rows are bound again, e.g.
     * after notifyDataSetChanged.
     */
    public int position = 0;

    public SettingAdapter(ArrayList<String> data, Context context) {
        super(context, data, R.layout.item_setting);
    }

    @Override
    public void convert(ViewHolder holder, String remark, int i) {
        holder.setText(R.id.tv_setting_remark, remark);
        holder.getConvertView().setSelected(i == position);
        holder.getView(R.id.tv_setting_remark).setSelected(i == position);
    }
}
