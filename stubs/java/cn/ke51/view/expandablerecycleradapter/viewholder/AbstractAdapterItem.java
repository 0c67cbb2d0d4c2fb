// Stand-in for the expandable RecyclerView adapter library (cn.ke51.view.expandablerecycleradapter):
// one row's view logic. The adapter inflates getLayoutResId(), then calls onBindViews and
// onSetViews once, and onUpdateViews for every bind.
package cn.ke51.view.expandablerecycleradapter.viewholder;

import android.view.View;

import cn.ke51.view.expandablerecycleradapter.adapter.BaseExpandableAdapter;

public abstract class AbstractAdapterItem<T> {

    BaseExpandableAdapter adapter;
    T model;
    int position;

    public abstract int getLayoutResId();

    public abstract void onBindViews(View root);

    public abstract void onSetViews();

    public void onUpdateViews(T model, int position) {
        this.model = model;
        this.position = position;
    }

    public void attachAdapter(BaseExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
