/*
 * Generic callbacks for loading, success with typed data, or a failure message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface LoadDataListener<T> {
    void onLoading();
    void onLoadSuccess(T data);
    void onLoadFailure(String msg);
}
