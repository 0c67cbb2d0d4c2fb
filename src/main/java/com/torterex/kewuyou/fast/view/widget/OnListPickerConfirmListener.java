/*
 * Confirm callback for a picked item of type T, returning a boolean.
 */
package com.torterex.kewuyou.fast.view.widget;

public interface OnListPickerConfirmListener<T> {
    boolean onConfirm(T item);
}
