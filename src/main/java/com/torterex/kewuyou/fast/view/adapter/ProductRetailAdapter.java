/*
 * Abstract base for the retail product grids: it holds the product list, a map of counts keyed by
 * product id and an edit callback, and leaves getView to subclasses. The constructor removes
 * products of type "加料" from the caller's list in place, then loads ShoppingCartConfig to read
 * sortIndex. getCount and getItem always work on the full data list, and setData swaps that list
 * and resets the page fields.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.setting.ShoppingCartConfig;
import com.torterex.kewuyou.fast.module.task.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ProductRetailAdapter extends BaseAdapter {
    private static final String TAG = ProductRetailAdapter.class.getCanonicalName();
    protected Context context;
    protected LayoutInflater inflater;
    protected List<Product> data = new ArrayList<>();
    /**
     * Quantity per product id, supplied through setCounter; it stays null until then, and the
     * subclasses treat null as nothing selected.
     */
    protected HashMap<String, Float> mCounter;
    protected Action<Integer> mActionEdit;
    protected int sortIndex;
    private int nowPage = 0;
    private int pageSize = 50;
    protected List<Product> pageData = new ArrayList<>();
    private ShoppingCartConfig mCfg;

    public ProductRetailAdapter(Context context, List<Product> data) {
        this.context = context;
        this.data = data;
        // Removal goes through the iterator so the list can shrink while it is walked; getType()
        // is called directly, so each product needs a non-null type.
        for (Iterator<Product> it = data.iterator(); it.hasNext(); ) {
            Product pro = it.next();
            String type = pro.getType();
            if (type.equals("加料")) {
                it.remove();
            }
        }
        inflater = LayoutInflater.from(context);
        mCfg = (ShoppingCartConfig) new ShoppingCartConfig().load();
        sortIndex = mCfg.sort_index;

    }

    /**
     * Unlike the constructor, this does not drop "加料" products from the new list; it returns this
     * so calls can be chained.
     */
    public ProductRetailAdapter setData(List<Product> data) {
        this.data = data;
        this.nowPage = 0;
        this.pageData = new ArrayList<>();
        return this;
    }

    /**
     * Only advances nowPage; getCount still reports the whole list.
     */
    public ProductRetailAdapter addData() {
        this.nowPage = this.nowPage + 1;
        return this;
    }

    public List<Product> getAdapterData() {
        return this.data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public int getMaxCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCounter(HashMap<String, Float> mCounter) {
        this.mCounter = mCounter;
    }

    public void setActionEdit(Action<Integer> action) {
        this.mActionEdit = action;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
