package com.torterex.kewuyou.fast.view.adapter.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.databinding.ItemHandoverRecordBinding;
import com.torterex.kewuyou.fast.model.bean.HandOverRecord;

import java.util.List;

/**
 * Past handovers by time; tapping a row reprints it (handled by the popup).
 */
public class HandoverRecordAdapter extends BaseAdapter {
    private List<HandOverRecord> data;
    private Context context;

    public HandoverRecordAdapter(List<HandOverRecord> data, Context context) {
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
        ItemHandoverRecordBinding binding = convertView == null
                ? ItemHandoverRecordBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemHandoverRecordBinding.bind(convertView);
        binding.tvCreateTime.setText(data.get(position).create_time);
        return binding.getRoot();
    }
}
