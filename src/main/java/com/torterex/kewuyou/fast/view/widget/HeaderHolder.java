/*
 * Holds a RecyclerView header row and looks up its tv_title view once at construction, so binding
 * code can set the title directly.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public HeaderHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        titleView = itemView.findViewById(R.id.tv_title);
    }
}
