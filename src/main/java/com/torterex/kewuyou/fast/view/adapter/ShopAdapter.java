/*
 * Lists shops by name. It builds one selection view per position and keeps it in a map for the
 * adapter's life. convertView is never used, and the same view object is returned for a position
 * every time, so any state that view holds survives scrolling.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.view.widget.ShopChoiceView;

import java.util.HashMap;
import java.util.List;

/**
 * Title: ShopAdapter
 * Description: 门店适配器
 */
public class ShopAdapter extends BaseAdapter {
    private static final String TAG = ShopAdapter.class.getName();
    private Context context;
    private List<Shop> data;
    private LayoutInflater inflater;
    HashMap<Integer, View> viewHashMap = new HashMap<>();

    public ShopAdapter(Context context, List<Shop> datas) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Shop shop = data.get(position);
        View view;
        // The name is set only when the view is first built; a shop later placed at the same
        // position keeps showing the old name.
        if (viewHashMap.get(position) == null) {
            ShopChoiceView shopChoiceView = new ShopChoiceView(context);
            view = shopChoiceView;
            if (shop != null) {
                shopChoiceView.setText(shop.getName());
            }
            viewHashMap.put(position, view);
        } else {
            view = viewHashMap.get(position);
        }
        return view;
    }
}
