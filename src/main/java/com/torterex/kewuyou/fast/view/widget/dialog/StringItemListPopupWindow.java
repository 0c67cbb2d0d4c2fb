/*
 * Popup that shows a RecyclerView of strings, filled later through setList. A tapped string goes
 * to onItemSelected after the popup closes itself. The adapter is built over mList, so setList
 * refills that same list in place and notifies the adapter rather than making a new one.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of strings, as wide as given; a tap reports the item and closes the popup.
 */
public abstract class StringItemListPopupWindow extends BasePopupWindow {
    /**
     * Backing list shared with mAdapter; change it only through setList so the adapter is
     * notified.
     */
    private final List<String> mList = new ArrayList<>();
    private final SimpleRecycleViewAdapter<String> mAdapter;

    public StringItemListPopupWindow(Context context, int width) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_common_list, null);
        RecyclerView rv = rootView.findViewById(R.id.rv);
        mAdapter = new SimpleRecycleViewAdapter<String>(context, mList, R.layout.item_commont_string) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, String item) {
                ((TextView) holder.findView(R.id.item_tv)).setText(item);
            }
        };
        mAdapter.setOnItemClickListener((item, position) -> {
            dismiss();
            onItemSelected(item);
        });
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        setContentView(rootView);
        setTouchable(true);
        // setWidth runs after baseInit, so the width passed to the constructor is the last one set
        // here.
        baseInit();
        setWidth(width);
    }

    /**
     * Copies the given items, so later changes to the caller's list are not seen; an empty list
     * leaves the popup with no rows.
     */
    public void setList(List<String> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public abstract void onItemSelected(String item);
}
