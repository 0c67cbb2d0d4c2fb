/*
 * Reuses ListPickerDialogV2 with search turned off and its confirm button hidden, so tapping a row
 * is the only way to pick. setupAdapter binds mListCurData to one-text rows. On a tap it stores
 * the item as mSelData and runs the confirm button's handler, so the parent's confirm logic
 * decides what happens next.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.task.Function;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.List;

/**
 * Picks one string from a list: a tap on a row hands it to the callback, and the dialog closes
 * when the callback returns true.
 */
public class StringItemsDialogV2 extends ListPickerDialogV2<String> {
    SimpleRecycleViewAdapter<String> mAdapter;

    public StringItemsDialogV2(Context context, List<String> list, Function<String, Boolean> onPick) {
        // onPick::invoke adapts the app's Function to the listener type the parent constructor
        // takes.
        super(context, list, onPick::invoke);
        setSearchable(false);
        mTvConfirmListPicker.setVisibility(View.GONE);
    }

    @Override
    RecyclerView.Adapter setupAdapter(RecyclerView rv) {
        (mAdapter = new SimpleRecycleViewAdapter<String>(getContext(), mListCurData, R.layout.item_list) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int pos, String item) {
                ((TextView) holder.findView(R.id.item_tv)).setText(item);
            }
        }).setOnItemClickListener((item, pos) -> {
            // mSelData must be set before the confirm handler runs, since that handler passes on
            // the current selection.
            mSelData = item;
            onViewClicked(tvConfirmListPicker);
        });
        return mAdapter;
    }
}
