/*
 * Specialises ListPickerDialog for products so that one product can be picked from a list filtered
 * by text. mSelectedPosition is the index of the pick within mListCurData, and mSelData is the
 * product itself; a row click sets both and redraws. Filtering rebuilds mListCurData from mListAll
 * and recomputes the index so the highlight follows the product, and each show clears the pick.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

/**
 * 商品列表选择
 */

public class ProListDialog extends ListPickerDialog<SuperProduct> {

    public ProListDialog(Context context, List<SuperProduct> data,
                         OnListPickerConfirmListener<SuperProduct> onListPickerConfirmListener) {
        super(context, data, onListPickerConfirmListener);
    }

    SimpleRecycleViewAdapter<SuperProduct> adapter;
    private int mSelectedPosition = -1;

    @Override
    RecyclerView.Adapter setupAdapter(RecyclerView recyclerView) {
        this.adapter = new SimpleRecycleViewAdapter<SuperProduct>(getContext(), mListCurData,
                R.layout.item_checkbox_normal) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, SuperProduct superProduct) {
                CheckBox cbItem = (CheckBox) holder.findView(R.id.item_cb_list_picker);
                cbItem.setText(superProduct.name + "(" + superProduct.bar_code + ")");
                // A row is checked and marked selected only at the picked index, so at most one
                // row is checked.
                boolean isSelected = position == ProListDialog.this.mSelectedPosition;
                cbItem.setChecked(isSelected);
                holder.getRootView().setSelected(isSelected);
            }
        };
        adapter.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<SuperProduct>() {
            @Override
            public void onItemClick(SuperProduct mSelData, int mSelectedPosition) {
                ProListDialog.this.mSelectedPosition = mSelectedPosition;
                ProListDialog.this.mSelData = mSelData;
                ProListDialog.this.adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    @Override
    public void onTextChanged(String content) {
        // An empty query restores every product. Otherwise a product stays if its name or bar code
        // contains the text, so "12" keeps a bar code "5120". This relies on setupAdapter having
        // set adapter.
        mListCurData.clear();
        if (TextUtils.isEmpty(content))
            mListCurData.addAll(mListAll);
        else
            for (SuperProduct product : mListAll) {
                if (product.name.contains(content) || product.bar_code.contains(content)) {
                    mListCurData.add(product);
                }
            }
        // A pick that was filtered out is dropped; a pick that remains gets its new index, and
        // with no pick the index is -1.
        if (mSelData != null) {
            if (!mListCurData.contains(mSelData)) {
                mSelData = null;
            }
        }
        mSelectedPosition = mSelData == null ? -1 : mListCurData.indexOf(mSelData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        // Each opening starts with no pick; any exception from the refresh is ignored.
        try {
            mSelData = null;
            mSelectedPosition = -1;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}
