/*
 * Callback taking four typed arguments and returning nothing, through invoke.
 */
package com.torterex.kewuyou.fast.module.task;

public interface Action4<T, T2, T3, T4> {

    void invoke(T t, T2 t2, T3 t3, T4 t4);
}
