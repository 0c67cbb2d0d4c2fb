/*
 * Generic one-argument callback: invoke maps a T to an R.
 */
package com.torterex.kewuyou.fast.module.task;

public interface Function<T,R> {

    R invoke(T param);
}
