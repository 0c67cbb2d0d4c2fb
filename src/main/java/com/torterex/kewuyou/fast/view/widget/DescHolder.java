/*
 * View holder that looks up a description TextView and a RelativeLayout once, when it is built, so
 * binding code can use the public fields directly. If the item layout lacks either id, that field
 * stays null.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;

public class DescHolder extends RecyclerView.ViewHolder {

    public TextView descView;
    public RelativeLayout layout_flavor_content;

    public DescHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        descView = (TextView) itemView.findViewById(R.id.tv_desc);
        layout_flavor_content = (RelativeLayout) itemView.findViewById(R.id.layout_flavor_content);
    }
}
