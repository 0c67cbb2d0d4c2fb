/*
 * Fills the parent's grid with one cell per supplier and keeps the choice in selData. A tap on a
 * cell stores that supplier and redraws the grid. getView marks a cell as selected only when its
 * supplier is the same object as selData, so at most one cell looks selected.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Supplier;

import java.util.List;

/**
 * Purchase (进货): pick the supplier from a grid and enter a remark; the subclass's onConfirm gets
 * both.
 */
public abstract class SupplierPickForPurchaseDialog extends GridAndRemarkDialog<Supplier> {

    public SupplierPickForPurchaseDialog(Context context, List<Supplier> data) {
        super(context, data);
    }

    @Override
    BaseAdapter setupAdapter(GridView gridView) {
        BaseAdapter adapter = new BaseAdapter() {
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
                // Cells are recycled, so the text and the selected flag are set on every call, not
                // only for newly inflated views.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_normal, parent, false);
                TextView tv = view.findViewById(R.id.tv_content_grid_pick);
                Supplier supplier = data.get(position);
                tv.setText(supplier.name);
                // Compared by reference: a supplier that is equal in value but a different object
                // is not shown as selected.
                tv.setSelected(supplier == selData);
                return view;
            }
        };
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            selData = data.get(position);
            // Redrawing every cell clears the old selection mark and sets the new one in one pass.
            adapter.notifyDataSetChanged();
        });
        return adapter;
    }
}
