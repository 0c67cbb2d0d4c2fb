/*
 * Single-choice picker over a list of Cate items with a search box. mListAll holds every category
 * and mListCurData holds the rows currently shown. onTextChanged rebuilds the shown rows from the
 * full list. mSelData holds the one chosen item, and the row binder compares rows to it by
 * reference.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

/**
 * 商品分类选择
 */
public class CateListDialog extends ListPickerDialog<Cate> {

    SimpleRecycleViewAdapter<Cate> mAdapter;
    public CateListDialog(Context context, List<Cate> cates, OnListPickerConfirmListener<Cate> listener) {
        super(context, cates, listener);
    }

    @Override
    RecyclerView.Adapter setupAdapter(RecyclerView recyclerView) {
        mAdapter = new SimpleRecycleViewAdapter<Cate>(getContext(), mListCurData, R.layout.item_checkbox_normal) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, Cate obj) {
                CheckBox checkBox = (CheckBox) holder.findView(R.id.item_cb_list_picker);
                checkBox.setText(obj.getName());
                // Selection is by identity, so a Cate that is equal but a different object shows
                // unchecked.
                boolean isSel = mSelData != null && mSelData == obj;
                checkBox.setChecked(isSel);
                holder.getRootView().setSelected(isSel);
                // Rows alternate background: even positions are white and odd positions get a
                // light tint.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F5F8"));
            }
        };
        mAdapter.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<Cate>() {
            @Override
            public void onItemClick(Cate item, int pos) {
                // A tap replaces the previous selection. A full refresh is needed so the old row
                // loses its check.
                mSelData = item;
                mAdapter.notifyDataSetChanged();
            }
        });
        return mAdapter;
    }

    @Override
    public void onTextChanged(String text) {
        mListCurData.clear();
        // Empty or null text restores every category. Otherwise the match is a case-sensitive
        // substring test on the name, so "ea" keeps "Tea" but not "EAT".
        if (TextUtils.isEmpty(text)) {
            mListCurData.addAll(mListAll);
        } else {
            for (Cate cate : mListAll) {
                if (cate.getName().contains(text)) {
                    mListCurData.add(cate);
                }
            }
        }
        // A selection that the filter removed from view is dropped, so mSelData always refers to a
        // visible row or is null.
        if (mSelData != null) {
            if (!mListCurData.contains(mSelData)) {
                mSelData = null;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        // Each show refreshes the rows and clears the search text. Any exception thrown here is
        // ignored.
        try {
            mAdapter.notifyDataSetChanged();
            etSearch.setText("");
        } catch (Exception e) {
        }
    }
}
