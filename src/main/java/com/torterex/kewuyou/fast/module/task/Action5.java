/*
 * Five-argument callback; AliFaceVerifyTask passes one to its face scanner.
 */
package com.torterex.kewuyou.fast.module.task;

public interface Action5<T, T2, T3, T4, T5> {

    void invoke(T t, T2 t2, T3 t3, T4 t4, T5 t5);
}
