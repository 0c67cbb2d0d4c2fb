/*
 * Coupon response in list form: result.coupon_list holds Coup entries with the same five string
 * fields as ReportCouponResult.Result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class ReportCouponResultV2 extends BaseResult {
    public Result result;

    public static class Result {
        public List<Coup> coupon_list;
    }

    public static class Coup {
        public String bottom_text;
        public String name;
        public String no;
        public String remark;
        public String url;
    }
}
