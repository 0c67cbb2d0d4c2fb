/*
 * Fills each item_goods_class row with a category's name through CommonAdapter; a null entry gives
 * an empty row. The list comes before the context in the constructor.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Cate;

import java.util.List;

/**
 * Category names for the goods-manager category popup.
 */
public class GoodsClassAdapter extends CommonAdapter<Cate> {

    public GoodsClassAdapter(List<Cate> data, Context context) {
        super(context, data, R.layout.item_goods_class);
    }

    @Override
    public void convert(ViewHolder holder, Cate cate, int position) {
        holder.setText(R.id.tv_goods_class, cate == null ? "" : cate.getName());
    }
}
