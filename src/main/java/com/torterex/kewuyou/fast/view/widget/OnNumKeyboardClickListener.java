/*
 * Keypad callbacks: a digit pressed, delete pressed, or clear pressed.
 */
package com.torterex.kewuyou.fast.view.widget;

public interface OnNumKeyboardClickListener {
    void onClick(int num);

    void onDelete();

    void onClear();
}
