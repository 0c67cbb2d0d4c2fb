/*
 * A checkable row that shows a shop name next to a radio button. Its Checkable methods all
 * delegate to that radio button, which holds the only check state.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

public class ShopChoiceView extends FrameLayout implements Checkable {

    private static final String TAG = "com.torterex.kewuyou.fast.view.widget.ShopChoiceView";

    private RadioButton mRadioButton;
    private TextView mTextView;

    public ShopChoiceView(Context context) {
        super(context);
        // With this view as root, the row layout attaches to it and the returned view is this
        // view.
        View view = View.inflate(context, R.layout.item_shop, this);

        mTextView = (TextView) view.findViewById(R.id.tv_shop_name);
        mRadioButton = (RadioButton) view.findViewById(R.id.btn_shop_checked);

    }

    public void setText(String text) {
        mTextView.setText(text);
    }


    /**
     * No state is kept here; checking only changes the radio button.
     */
    @Override
    public void setChecked(boolean checked) {
        mRadioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mRadioButton.isChecked();
    }

    @Override
    public void toggle() {
        mRadioButton.toggle();
    }
}
