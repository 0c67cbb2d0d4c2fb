/*
 * A vertical list of rows built from a JSON array. Each row shows a name on the left and a value
 * on the right. After the rows are rebuilt, the view's own height is set to the given value.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 副屏结算区：每项 {"name","value"} 一行，名称靠左、金额靠右
 */
public class ImgStatementTwoView extends LinearLayout {

    public ImgStatementTwoView(Context context) {
        this(context, null);
    }

    public ImgStatementTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param height 结算区高度（像素）
     */
    public void refreshView(JSONArray array, int height) {
        removeAllViews();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped instead of producing empty rows.
            if (item == null) continue;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            TextView name = new TextView(getContext());
            // optString yields an empty string when the key is missing, so rows never fail on
            // incomplete entries.
            name.setText(item.optString("name"));
            name.setTextSize(22);
            TextView value = new TextView(getContext());
            value.setText(item.optString("value"));
            value.setTextSize(22);
            value.setGravity(Gravity.END);
            // Two equal weights give name and value half the row each; the value text sits at the
            // right end of its half.
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row);
        }
        // The height is applied only once the view has layout params, that is, after it is
        // attached or inflated; before that the call keeps its default height.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
