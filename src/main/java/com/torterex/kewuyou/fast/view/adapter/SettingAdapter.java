package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.databinding.ItemSettingBinding;

import java.util.ArrayList;

/**
 * Left menu of the settings centre; the row at position is shown selected.
 */
public class SettingAdapter extends BaseAdapter {
    private ArrayList<String> data;
    private Context context;
    public int position = 0;

    public SettingAdapter(ArrayList<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ItemSettingBinding binding = convertView == null
                ? ItemSettingBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemSettingBinding.bind(convertView);
        binding.tvSettingRemark.setText(data.get(i));
        binding.getRoot().setSelected(i == position);
        binding.tvSettingRemark.setSelected(i == position);
        return binding.getRoot();
    }
}
