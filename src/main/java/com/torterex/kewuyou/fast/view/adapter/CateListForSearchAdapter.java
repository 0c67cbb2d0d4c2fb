/*
 * Fills each item_string row with a category's name through CommonAdapter; a null entry gives an
 * empty row. The constructor takes the list before the context, the reverse of CommonAdapter's
 * order.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Cate;

import java.util.ArrayList;

/**
 * Category names for the search popup.
 */
public class CateListForSearchAdapter extends CommonAdapter<Cate> {

    public CateListForSearchAdapter(ArrayList<Cate> data, Context context) {
        super(context, data, R.layout.item_string);
    }

    @Override
    public void convert(ViewHolder holder, Cate cate, int position) {
        holder.setText(R.id.tv_string, cate == null ? "" : cate.getName());
    }
}
