/*
 * Grid picker listing shops, built on GridPickerDialog, with the first shop selected from the
 * start. Each tap moves both the picked shop (selData) and the adapter's highlight to the tapped
 * cell.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.view.adapter.gridadapter.CompanyShopListAdapter;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

public class CompanyShopListDialog extends GridPickerDialog<Shop> {

    public CompanyShopListDialog(Context context, List<Shop> data, OnListPickerConfirmListener<Shop> listener) {
        super(context, data, listener);
    }

    @Override
    BaseAdapter setupAdapter(GridView view) {
        final CompanyShopListAdapter adapter = new CompanyShopListAdapter(getContext(), data);
        // On an empty list nothing is preselected and selData keeps its previous value.
        if (data.size() > 0) {
            adapter.selectPosition = 0;
            selData = data.get(0);
        }
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selData = data.get(position);
                adapter.selectPosition = position;
                // Redraws the grid so the highlight follows the new selectPosition.
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }
}
