/*
 * Two-argument counterpart of Function: invoke maps T and T2 to R.
 */
package com.torterex.kewuyou.fast.module.task;

public interface Function2<T,T2,R>{
    R invoke(T param1,T2 param2);
}
