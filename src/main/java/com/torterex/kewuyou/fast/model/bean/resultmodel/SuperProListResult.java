/*
 * Paged cloud product response: result holds one page of SuperProduct entries with page counters,
 * the latest version id and a list of undiscount_pro strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.SuperProduct;

import java.util.ArrayList;
import java.util.List;

public class SuperProListResult extends BaseResult {
    public Result result;

    public static class Result {
        public List<SuperProduct> data;
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public String latest_version_id;
        public ArrayList<String> undiscount_pro;
    }
}
