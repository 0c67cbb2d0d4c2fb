/*
 * Fills each item_string cell with one string from the list through CommonAdapter.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;

import com.torterex.kewuyou.fast.R;

import java.util.List;

/**
 * Grid/list of plain strings, one per cell.
 */
public class StringAdapter extends CommonAdapter<String> {

    public StringAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_string);
    }

    @Override
    public void convert(ViewHolder holder, String text, int position) {
        holder.setText(R.id.tv_string, text);
    }
}
