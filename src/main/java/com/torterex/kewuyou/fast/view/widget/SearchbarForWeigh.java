/*
 * A SearchBar that uses afterInit to swap in a green search icon and give the search button
 * matching green text; all behavior is inherited.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.torterex.kewuyou.fast.R;

public class SearchbarForWeigh extends SearchBar {
    public SearchbarForWeigh(Context context) {
        super(context);
    }

    public SearchbarForWeigh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchbarForWeigh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void afterInit() {
        // Called from SearchBar's constructor after the views are found, so ivImage and tvSearch
        // are already set.
        ivImage.setImageResource(R.mipmap.ic_search_green);
        tvSearch.setTextColor(Color.parseColor("#02B45E"));
    }
}
