package com.torterex.kewuyou.fast.view.adapter.recycleapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Adds space around every item. The map holds pixel values under the keys top_decoration,
 * bottom_decoration, left_decoration and right_decoration; a missing key means no space.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final HashMap<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaceValueMap) {
        this.mSpaceValueMap = spaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = value("top_decoration");
        outRect.bottom = value("bottom_decoration");
        outRect.left = value("left_decoration");
        outRect.right = value("right_decoration");
    }

    private int value(String key) {
        Integer v = mSpaceValueMap.get(key);
        return v == null ? 0 : v;
    }
}
