package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.torterex.kewuyou.fast.R;

/**
 * 光标保持在最后一位
 */
public class LastInputEditText extends AppCompatEditText {
    /**
     * Places the cursor after any initial text.
     */
    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setSelection(getText().length());
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public LastInputEditText(Context context) {
        this(context, null);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Focused or not, a caret or a selected range collapses to a caret at the end of the text.
        setSelection(getText().length());
    }
}
