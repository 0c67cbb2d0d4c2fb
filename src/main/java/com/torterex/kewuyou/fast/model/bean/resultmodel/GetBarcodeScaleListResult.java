/*
 * A scale list reply. The server sends a count num alongside data, but only the data list of
 * BarcodeScales is mapped, so num is not kept.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.BarcodeScales;

import java.util.ArrayList;

/**
 * 获取电子秤列表
 */
public class GetBarcodeScaleListResult extends BaseResult {

    /**
     * result : {"num":1,"data":[{"id":1,"devName":"billpos","devCode":1}]}
     */

    public Result result;

    public static class Result {
        /**
         * num : 1
         * data : [{"id":1,"devName":"billpos","devCode":1}]
         */

        public ArrayList<BarcodeScales> data;
    }
}
