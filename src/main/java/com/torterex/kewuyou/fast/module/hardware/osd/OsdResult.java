/*
 * Outcome passed to Callback.complete; ok() is true only for OK.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

public enum OsdResult {
    OK,
    ERROR,
    CANCEL;

    public boolean ok() {
        return this == OK;
    }
}
