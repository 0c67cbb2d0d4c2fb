package com.torterex.kewuyou.fast.module.task;

/**
 * Callback that takes one value of type T; Task implements it for String.
 */
public interface Listener<T> {

    void onCall(T t);
}
