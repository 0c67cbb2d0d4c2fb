/*
 * Callback run with the view when selection is clicked.
 */
package com.torterex.kewuyou.fast.view.widget.enhancedEditText;

import android.view.View;

public interface OnClickSelectListener {
    public void onSelect(View v);
}
