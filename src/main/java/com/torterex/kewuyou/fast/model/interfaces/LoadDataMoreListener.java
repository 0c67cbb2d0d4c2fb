/*
 * Like LoadDataListener, but success also passes an int total alongside the data.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface LoadDataMoreListener<T> {
    void onLoading();

    void onLoadSuccess(T data, int total);

    void onLoadFailure(String msg);
}
