/*
 * Coupon response: result holds one coupon's name, number, remark, URL and bottom text, all
 * strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class ReportCouponResult extends BaseResult {
    public Result result;

    public static class Result {
        public String bottom_text;
        public String name;
        public String no;
        public String remark;
        public String url;
    }
}
