/*
 * Fills each item_industry row with one industry string through CommonAdapter; the list is shown
 * as given, in order, one row per entry.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;

import com.torterex.kewuyou.fast.R;

import java.util.List;

/**
 * Industry names for the industry popup.
 */
public class IndustryListAdapter extends CommonAdapter<String> {

    public IndustryListAdapter(List<String> data, Context context) {
        super(context, data, R.layout.item_industry);
    }

    @Override
    public void convert(ViewHolder holder, String industry, int position) {
        holder.setText(R.id.item_tv_industry, industry);
    }
}
