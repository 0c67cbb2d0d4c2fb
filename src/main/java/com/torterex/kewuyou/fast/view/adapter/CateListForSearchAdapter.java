package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.databinding.ItemStringBinding;
import com.torterex.kewuyou.fast.model.bean.Cate;

import java.util.ArrayList;

/**
 * Category names for the search popup.
 */
public class CateListForSearchAdapter extends BaseAdapter {
    private ArrayList<Cate> data;
    private Context context;

    public CateListForSearchAdapter(ArrayList<Cate> data, Context context) {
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
        ItemStringBinding binding = convertView == null
                ? ItemStringBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemStringBinding.bind(convertView);
        Cate cate = data.get(position);
        binding.tvString.setText(cate == null ? "" : cate.getName());
        return binding.getRoot();
    }
}
