/*
 * Typed HTTP result for a paged list of ScatterPro items, with current page, last page, page size
 * and total count.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.ke51.scale.model.ScatterPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseHttpResult;

import java.util.ArrayList;

public class ScatterProListResult extends BaseHttpResult<ScatterProListResult.Result> {

    public static class Result {
        public ArrayList<ScatterPro> data;
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
    }
}
