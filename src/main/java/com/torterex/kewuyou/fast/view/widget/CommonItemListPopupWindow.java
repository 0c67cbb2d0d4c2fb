/*
 * Popup with a vertical list of strings that starts empty and is filled through replace. The
 * adapter shares the list held here, so replace changes that list's contents and then refreshes
 * the adapter. Callers can also attach a row click listener, set a text size and check
 * getDataSize, for example to skip showing an empty list.
 */
package com.torterex.kewuyou.fast.view.widget;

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

public class CommonItemListPopupWindow extends BasePopupWindow {
    private final Context mContext;
    private List<String> mList;
    private int mTextSize = 13;

    private RecyclerView rv;
    SimpleRecycleViewAdapter<String> mAdapter;

    public CommonItemListPopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // The adapter keeps this same list object, so later updates must change its contents in
        // place rather than assign a new list.
        mList = new ArrayList<>();
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_common_list, null);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        mAdapter = new SimpleRecycleViewAdapter<String>(mContext, mList, R.layout.item_commont_string) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, String item) {
                TextView tv = (TextView) holder.findView(R.id.item_tv);
                tv.setText(item);
                // 13 means "keep the layout's size"; other values are applied to each row as it is
                // bound.
                if (mTextSize != 13) {
                    tv.setTextSize(mTextSize);
                }
            }
        };
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        setContentView(rootView);
        setTouchable(true);
        setOutsideTouchable(true);
        baseInit();
    }

    /**
     * An empty list empties the popup; a null list makes addAll throw a NullPointerException after
     * the old items are already cleared.
     */
    public void replace(List<String> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void setClickListener(SimpleRecycleViewAdapter.OnItemClickListener<String> onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    public int getDataSize() {
        return mList.size();
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
        // The refresh rebinds rows already on screen so they pick up the new size.
        mAdapter.notifyDataSetChanged();
    }
}
