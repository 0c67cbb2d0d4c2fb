/*
 * TextWatcher adapter: the before and after callbacks do nothing, and each text change reaches
 * subclasses as onTextChanged(String).
 */
package com.torterex.kewuyou.fast.module.hardware.custom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实现afterTextChanged 和 beforeTextChanged
 * 留下 onTextChanged(String str) 方法
 * 重写此方法完成功能
 */
public abstract class SimpleTextChangedListener implements TextWatcher {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // toString gives subclasses an immutable String snapshot instead of the live CharSequence.
        onTextChanged(s.toString());
    }

    public abstract void onTextChanged(String str);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
