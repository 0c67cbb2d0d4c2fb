/*
 * Lists statistics entries, each as a name and a value. A row is inflated the first time its
 * position is asked for, and that same view is returned afterwards. Because rows are cached by
 * position and filled only once, the list keeps showing each entry as it was when first displayed.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.resultmodel.StatList;

import java.util.HashMap;
import java.util.List;

/**
 * Title: StatListAdapter
 * Description: 统计列表适配器
 */
public class StatListAdapter extends BaseAdapter {
    private static final String TAG = StatListAdapter.class.getName();
    private List<StatList> data;
    private Context context;
    private LayoutInflater inflater;
    public int position = 0;
    /**
     * Holds one view per position for the adapter's life; convertView is never consulted.
     */
    HashMap<Integer, View> viewHashMap = new HashMap<>();

    public StatListAdapter(Context context, List<StatList> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = datas;
    }

    @Override
    public int getCount() {
        return data.size();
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
        StatList statList = data.get(position);
        View view;
        if (viewHashMap.get(position) == null) {
            view = inflater.inflate(R.layout.item_stat, parent, false);
            View view_point = view.findViewById(R.id.view_dot);
            TextView tv_name = view.findViewById(R.id.tv_stat_name);
            TextView tv_price = view.findViewById(R.id.tv_stat_count);
            // A null entry, or an empty name or price, leaves the layout's default text in that
            // field.
            if (statList != null) {
                String name = statList.getName();
                String price = statList.getPrice();
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                }
                if (!TextUtils.isEmpty(price)) {
                    tv_price.setText(price);
                }
            }
            viewHashMap.put(position, view);
        } else {
            // A cached row is returned as it is, without reading the entry again.
            view = viewHashMap.get(position);
        }

        return view;
    }
}
