/*
 * Callback taking one typed argument and returning nothing, through invoke.
 */
package com.torterex.kewuyou.fast.module.task;

public interface Action<T> {

    void invoke(T t);
}
