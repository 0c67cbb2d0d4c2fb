/*
 * A barcode lookup reply. The product is read from result.pro, while the top-level pro is
 * deprecated.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.SuperProduct;

public class FindProByBarCodeResult extends BaseResult {
    public Result result;
    @Deprecated
    public SuperProduct pro;

    public static class Result {
        public SuperProduct pro;
    }
}
