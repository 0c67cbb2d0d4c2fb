package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.databinding.ItemGoodsClassBinding;
import com.torterex.kewuyou.fast.model.bean.Cate;

import java.util.List;

/**
 * Category names for the goods-manager category popup.
 */
public class GoodsClassAdapter extends BaseAdapter {
    private List<Cate> data;
    private Context context;

    public GoodsClassAdapter(List<Cate> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGoodsClassBinding binding = convertView == null
                ? ItemGoodsClassBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemGoodsClassBinding.bind(convertView);
        Cate cate = data.get(position);
        binding.tvGoodsClass.setText(cate == null ? "" : cate.getName());
        return binding.getRoot();
    }
}
