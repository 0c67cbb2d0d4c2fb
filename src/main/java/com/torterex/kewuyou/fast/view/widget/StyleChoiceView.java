/*
 * A checkable style option whose label is the radio button's own text. Checking it through
 * setChecked colors the text red, and unchecking colors it dark gray.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.torterex.kewuyou.fast.R;

public class StyleChoiceView extends FrameLayout implements Checkable {

    private static final String TAG = "com.torterex.kewuyou.fast.view.widget.StyleChoiceView";
    /**
     * Kept for the color lookups in setChecked.
     */
    private Context context;

    private RadioButton mRadioButton;

    public StyleChoiceView(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.item_style, this);
        mRadioButton = (RadioButton) view.findViewById(R.id.rbtn_style);
    }


    public void setText(String text) {
        if(mRadioButton!=null) {
            mRadioButton.setText(text);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        mRadioButton.setChecked(checked);
        // Only setChecked updates the color; toggle below flips the check without recoloring.
        if (checked){
            mRadioButton.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            mRadioButton.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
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
