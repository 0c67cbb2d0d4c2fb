/*
 * Response whose result is a single string.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class StringResult extends BaseResult {
    public String result;
}
