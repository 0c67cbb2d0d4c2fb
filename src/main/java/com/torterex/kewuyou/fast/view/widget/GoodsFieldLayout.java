/*
 * Row showing a field label and its value, with an optional arrow, inflated from a layout. The
 * setters write straight into the views that init binds, so they work from any constructor.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

public class GoodsFieldLayout extends FrameLayout {
    private TextView tvField;
    private TextView tvValue;
    private ImageView ivArrow;

    public GoodsFieldLayout(Context context) {
        super(context);
        init();
    }

    public GoodsFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsFieldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor calls init, so the three views exist before any setter runs.
        inflate(getContext(), R.layout.layout_goods_field, this);
        tvField = findViewById(R.id.tv_field);
        tvValue = findViewById(R.id.tv_value);
        ivArrow = findViewById(R.id.iv_arrow);
    }

    public void setFieldAndValue(String field, String value) {
        tvField.setText(field);
        tvValue.setText(value);
    }

    public void setField(String field) {
        tvField.setText(field);
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    public void setShowArrow(boolean showArrow) {
        // GONE removes the arrow from layout, so the value can take its space.
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
    }
}
