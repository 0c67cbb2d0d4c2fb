/*
 * Two-way dialog result: ok on confirm, cancel on the other choice.
 */
package com.torterex.kewuyou.fast.view.widget;

public interface OnDialogConfirmListener {
    void ok();

    void cancel();
}
