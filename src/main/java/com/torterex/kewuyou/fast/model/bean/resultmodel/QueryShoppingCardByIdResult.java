/*
 * Shopping card lookup response with a notFound test.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.ShoppingCard;

public class QueryShoppingCardByIdResult extends BaseResult {
    public ShoppingCard result;

    /**
     * True only for errcode "0" with a null result; isEmpty runs first, so a null errcode gives
     * false instead of throwing.
     */
    public boolean notFound() {
        return !TextUtils.isEmpty(errcode) && errcode.equals("0")
                && result == null;
    }
}
