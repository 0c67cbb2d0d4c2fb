/*
 * Callback taking two typed arguments and returning nothing, through invoke.
 */
package com.torterex.kewuyou.fast.module.task;

public interface Action2<T, T2> {

    void invoke(T t, T2 t2);
}
