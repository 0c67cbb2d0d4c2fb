/*
 * Shop config list response whose result.current holds one ShopConfList.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.ShopConfList;

public class ShopConfListResult extends BaseResult {
    public Result result;

    public static class Result {
        public ShopConfList current;
    }
}
