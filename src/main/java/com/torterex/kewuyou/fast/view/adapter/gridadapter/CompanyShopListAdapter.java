/*
 * BaseAdapter that shows each Shop's name in an item_grid_normal cell and highlights the cell at
 * selectPosition. The list is kept by reference, and count and rows are read from it on every
 * call.
 */
package com.torterex.kewuyou.fast.view.adapter.gridadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Shop;

import java.util.List;

public class CompanyShopListAdapter extends BaseAdapter {

    private static final String TAG = CompanyShopListAdapter.class.getName();

    private Context context;
    private LayoutInflater inflater;

    private List<Shop> data;

    public CompanyShopListAdapter(Context context, List<Shop> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = list;
    }

    /**
     * Index of the highlighted cell, set from outside. With -1, or any index outside the list, no
     * cell is selected.
     */
    public int selectPosition = -1;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change when the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Shop shop = data.get(position);

        View view;
        // A recycled view keeps its old text and state, so both are set again below on every call.
        if (null == convertView) {
            view = inflater.inflate(R.layout.item_grid_normal, parent, false);
        } else {
            view = convertView;
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_content_grid_pick);
        textView.setText(shop.getName());
        view.findViewById(R.id.tv_content_grid_pick).setSelected(position == selectPosition ? true : false);
        return view;
    }


}
