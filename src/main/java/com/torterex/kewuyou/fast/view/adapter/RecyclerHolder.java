/*
 * Minimal RecyclerView view holder that keeps the item's root view in rootView for binding code.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    public View rootView;

    public RecyclerHolder(View v) {
        super(v);
        this.rootView = v;
    }
}
