/*
 * Callback taking three typed arguments and returning nothing, through invoke.
 */
package com.torterex.kewuyou.fast.module.task;

public interface Action3<T, T2, T3> {

    void invoke(T t, T2 t2, T3 t3);
}
