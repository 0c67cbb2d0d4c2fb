/*
 * Shows a searchable picker dialog for Optional items and keeps the on-screen rows in step with
 * the search text. The adapter reads mListCurData, the same list that onTextChanged empties and
 * refills from mListAll, so each filter pass only needs a refresh call. Tapping a row stores it in
 * mSelData and confirms at once, as if the confirm button were pressed.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Optional;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

public class OptionalListDialogV2 extends ListPickerDialogV2<Optional> {
    SimpleRecycleViewAdapter<Optional> mAdapter;

    public OptionalListDialogV2(Context context, List<Optional> list, OnListPickerConfirmListener<Optional> confirmListener) {
        super(context, list, confirmListener);
    }

    @Override
    RecyclerView.Adapter setupAdapter(RecyclerView tvList) {
        (mAdapter = new SimpleRecycleViewAdapter<Optional>(getContext(), mListCurData, R.layout.item_list) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int pos, Optional itemData) {
                ((TextView)holder.findView(R.id.item_tv)).setText(itemData.getId() + " " +itemData.getName());

                // Selection is matched by reference (==), not equals, so only the exact stored
                // object is highlighted.
                boolean isSelected = mSelData != null && mSelData == itemData;
                holder.getRootView().setSelected(isSelected);
                // Rows alternate background colour: even positions are opaque white, odd positions
                // use the second colour.
                holder.getRootView().setBackgroundColor( pos % 2 == 0?0xFFFFFFFF:0xffF2F5F8);
            }
        }).setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<Optional>() {

            @Override
            public void onItemClick(Optional itemData, int pos) {
                mSelData = itemData;
                mAdapter.notifyDataSetChanged();

                // Sets the selection first, then triggers confirm, so confirm sees the item just
                // tapped.
                onViewClicked(tvConfirmListPicker);
            }
        });
        return mAdapter;
    }

    @Override
    public void onTextChanged(String text) {
        // The list is cleared and refilled in place because the adapter holds this same instance.
        // For example, the text "12" keeps every item whose name or id contains "12" as a
        // case-sensitive substring.
        mListCurData.clear();
        if (TextUtils.isEmpty(text)) {
            mListCurData.addAll(mListAll);
        }else {
            for (Optional optional : mListAll) {
                if (optional.getName().contains(text) || optional.getId().contains(text)) {
                    mListCurData.add(optional);
                }
            }
        }
        //如果已选的数据，没有包含在查询列表中，那么重置已选状态。
        if (mSelData != null && !mListCurData.contains(mSelData)) {
            mSelData = null;
        }

        // mAdapter must already have been created by setupAdapter before any text change arrives.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the dialog views exist; any exception from the refresh or
        // from clearing the search field is ignored.
        try {
            mAdapter.notifyDataSetChanged();
            etSearch.setText("");
        }catch (Exception e){

        }

    }
}
