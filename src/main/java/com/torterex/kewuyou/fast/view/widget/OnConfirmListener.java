/*
 * Callback that receives the text the user confirmed, as a String.
 */
package com.torterex.kewuyou.fast.view.widget;

public interface OnConfirmListener {
    void onConfirm(String inputString);
}
