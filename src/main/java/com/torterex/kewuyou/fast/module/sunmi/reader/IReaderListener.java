/*
 * Callback pair that reports a card read's success message or its error text.
 */
package com.torterex.kewuyou.fast.module.sunmi.reader;

public interface IReaderListener {
    void onReadSuccess(String msg);

    void onReadFailed(String err);
}
