/*
 * Response holding the undiscount_pro strings in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.ArrayList;

public class UnDiscountListResult extends BaseResult {
    public Result result;

    public static class Result {
        public ArrayList<String> undiscount_pro;
    }
}
