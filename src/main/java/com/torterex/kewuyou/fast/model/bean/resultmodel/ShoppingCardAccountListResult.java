/*
 * Shopping card account list response: result holds the current page and Data entries, all with
 * string fields.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class ShoppingCardAccountListResult extends BaseResult {
    public Result result;

    /**
     * Result is an inner class, so each instance belongs to an enclosing result object, while Data
     * is static.
     */
    public class Result {
        public int current_page;
        public List<Data> data;
    }

    public static class Data {
        public String handsel_price;
        public String id;
        public String left_handsel_price;
        public String left_price;
        public String no;
        public String price;
        public String remark;
        public String shopping_card_id;
        public String biz_no;
        public String create_time;
    }
}
