/*
 * Grid picker over payment-method names where one tap both selects an item and confirms it, with
 * no separate confirm step. The list data and selData come from GridPickerDialog. The selected
 * cell is drawn through the TextView's selected state, and the adapter's getItem is not used for
 * lookups.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

public class PayMethodListDialog extends GridPickerDialog<String> {

    private final LayoutInflater inflater;
    public PayMethodListDialog(Context context, List<String> data, OnListPickerConfirmListener<String> listener) {
        super(context, data, listener);
        inflater = LayoutInflater.from(context);
    }

    @Override
    BaseAdapter setupAdapter(GridView gv_normal){
        PayMethodGridAdapter adapter = new PayMethodGridAdapter();
        // Preselects the first method so selData is set even if the user confirms without tapping;
        // with an empty list selData is left as it was.
        if (data.size()>0){
            adapter.selectPosition = 0;
            selData = data.get(0);
        }
        gv_normal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selData = data.get(position);
                adapter.selectPosition = position;
                adapter.notifyDataSetChanged();
                // Confirms immediately after the highlight is updated, so the chosen value is
                // already in selData when onConfirm reads it.
                onConfirm();
            }
        });
        return adapter;
    }


    /**
     * Reads the outer data list directly, which is why getItem and getItemId return placeholders.
     */
    public class PayMethodGridAdapter extends BaseAdapter {
        /** 选中的位置 */
        private int selectPosition;
        @Override public int getCount() {
            return data.size();
        }

        @Override public OrderDetail.PayMethod getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            String pay = data.get(position);
            // Reuses a recycled cell when the grid supplies one, so every call must reset both the
            // text and the selected state.
            if (null==convertView) {
                convertView = inflater.inflate(R.layout.item_grid_normal, parent, false);
            }
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content_grid_pick);
            tv_content.setText(pay);
            // setSelected lets the item layout's state drawables mark the chosen cell, and all
            // other cells are cleared.
            tv_content.setSelected(position == selectPosition);
            return convertView;
        }
    }
}
