/*
 * Shopping card payment response: result holds a list of ShoppingCard in info and a number in no.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.ShoppingCard;

import java.util.List;

public class ShoppingCardPayResult extends BaseResult {
    public Result result;

    public static class Result {
        public List<ShoppingCard> info;
        public String no;
    }
}
