/*
 * Shows flavor groups as a single-choice list of checkboxes on top of ListPickerDialog, reading
 * rows from mListCurData. Tapping a row stores its position and sets mSelData to that item, then
 * redraws so only that row is checked.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.FlavorGroup;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

public class FlavorGroupListDialog extends ListPickerDialog<FlavorGroup> {
    /**
     * -1 means nothing is picked, so no row starts checked.
     */
    private int mSelectedPosition = -1;
    SimpleRecycleViewAdapter<FlavorGroup> adapter;

    public FlavorGroupListDialog(Context context, List<FlavorGroup> lv, OnListPickerConfirmListener<FlavorGroup> listener) {
        super(context, lv, listener);
    }


    @Override
    RecyclerView.Adapter setupAdapter(RecyclerView recyclerView) {
        (adapter = new SimpleRecycleViewAdapter<FlavorGroup>(getContext(), mListCurData, R.layout.item_checkbox_normal) {

            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, FlavorGroup item) {
                CheckBox cb = (CheckBox) holder.findView(R.id.item_cb_list_picker);
                cb.setText(item.name);
                // The checkbox state and the row's selected state both follow the one stored
                // position.
                boolean b = position == mSelectedPosition;
                cb.setChecked(b);
                holder.getRootView().setSelected(b);
            }
        }).setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<FlavorGroup>() {
            @Override
            public void onItemClick(FlavorGroup item, int position) {
                mSelectedPosition = position;
                mSelData = item;
                // A full redraw is what unchecks the row picked before.
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    @Override
    public void show() {
        super.show();
        try {
            // Redraws after showing so the rows match the stored position; any exception thrown by
            // the refresh is ignored.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
