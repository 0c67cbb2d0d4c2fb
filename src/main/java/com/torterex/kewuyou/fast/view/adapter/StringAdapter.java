package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.databinding.ItemStringBinding;

import java.util.List;

/**
 * Grid/list of plain strings, one per cell.
 */
public class StringAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;

    public StringAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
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
        binding.tvString.setText(data.get(position));
        return binding.getRoot();
    }
}
