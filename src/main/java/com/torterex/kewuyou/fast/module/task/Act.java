/*
 * Callback with no arguments and no result, run through invoke.
 */
package com.torterex.kewuyou.fast.module.task;

public interface Act {

    void invoke();
}
