// Stand-in for the XUI widget library (com.xuexiang.xui.widget): a row of segmented tabs. Each tab
// has a title and a value; choosing a tab tells the listener both.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class TabControlView extends RadioGroup {

    public interface OnTabSelectionChangedListener {
        void newSelection(String title, String value);
    }

    private static final int ACCENT = Color.rgb(0x29, 0x9E, 0xE3);

    private String[] titles = new String[0];
    private String[] values = new String[0];
    private OnTabSelectionChangedListener listener;
    private boolean selecting;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener((group, checkedId) -> {
            int index = indexOfChild(findViewById(checkedId));
            // Fires only when the user checks a tab that has a matching value; a tab whose index
            // is past the end of the values array reports nothing.
            if (!selecting && listener != null && index >= 0 && index < values.length) {
                listener.newSelection(titles[index], values[index]);
            }
        });
    }

    public void setItems(String[] titles, String[] values) {
        this.titles = titles;
        this.values = values;
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        ColorStateList textColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{Color.WHITE, ACCENT});
        for (String title : titles) {
            RadioButton tab = new RadioButton(getContext());
            tab.setId(generateViewId());
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setText(title);
            tab.setTextColor(textColors);
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(ACCENT));
            bg.addState(new int[0], new ColorDrawable(Color.WHITE));
            tab.setBackground(bg);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Checks the tab with this value, without telling the listener. */
    public void setSelection(String value) {
        // A value that matches no tab changes nothing.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                selecting = true;
                check(getChildAt(i).getId());
                selecting = false;
                return;
            }
        }
    }

    public void setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        this.listener = listener;
    }
}
