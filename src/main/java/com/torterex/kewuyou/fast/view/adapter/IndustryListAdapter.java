package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.databinding.ItemIndustryBinding;

import java.util.List;

/**
 * Industry names for the industry popup.
 */
public class IndustryListAdapter extends BaseAdapter {
    private List<String> data;
    private Context context;

    public IndustryListAdapter(List<String> data, Context context) {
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
        ItemIndustryBinding binding = convertView == null
                ? ItemIndustryBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemIndustryBinding.bind(convertView);
        binding.itemTvIndustry.setText(data.get(position));
        return binding.getRoot();
    }
}
