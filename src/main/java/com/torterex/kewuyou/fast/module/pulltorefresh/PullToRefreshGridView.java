/*
 * A pull-to-refresh wrapper whose refreshable child is a GridView built from the same XML
 * attributes. Its setters forward adapter, click, scroll and column settings to that inner grid.
 */
package com.torterex.kewuyou.fast.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可下拉刷新的 GridView；布局里写在本控件上的 GridView 属性（列数、间距等）交给内部的 GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        // The inner view was built from the container's attrs, so it would otherwise take the same
        // android:id. Clearing it keeps id lookups resolving to the container.
        gridView.setId(View.NO_ID);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView gridView = getRefreshableView();
        // Ready when the grid is empty, or when the first item is at position 0 and its top has
        // not scrolled above the top padding.
        return gridView.getChildCount() == 0
                || (gridView.getFirstVisiblePosition() == 0 && gridView.getChildAt(0).getTop() >= gridView.getPaddingTop());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    public void setNumColumns(int numColumns) {
        getRefreshableView().setNumColumns(numColumns);
    }
}
