package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * Response envelope whose payload comes under "result".
 */
public class BaseHttpResult<T> extends BaseResult {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
