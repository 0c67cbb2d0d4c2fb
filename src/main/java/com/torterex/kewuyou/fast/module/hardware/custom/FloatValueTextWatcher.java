/*
 * Base TextWatcher that parses the field's text as a float and passes it to onTextChanged(float),
 * unless hold is set. beforeValue keeps the parsed value from just before each change, so
 * subclasses can compare the two.
 */
package com.torterex.kewuyou.fast.module.hardware.custom;

import android.text.Editable;
import android.text.TextWatcher;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

/**
 * 浮点型数值监听，文本变化时回调解析后的数值（hold 时不回调）
 */
public abstract class FloatValueTextWatcher implements TextWatcher {

    private float beforeValue;
    private boolean hold;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeValue = DecimalUtil.trim(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!hold) {
            onTextChanged(DecimalUtil.trim(s.toString(), 4));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing hold here makes setHold(true) suppress only the next change, for example one
        // programmatic setText.
        hold = false;
    }

    public float getBeforeValue() {
        return beforeValue;
    }

    public boolean isHold() {
        return hold;
    }

    public void setHold(boolean hold) {
        this.hold = hold;
    }

    public abstract void onTextChanged(float value);
}
