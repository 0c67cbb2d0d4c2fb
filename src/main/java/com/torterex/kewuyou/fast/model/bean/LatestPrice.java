/*
 * Result listing new prices per product id under a number; no and detail start as an empty string
 * and an empty list.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.ArrayList;

public class LatestPrice extends BaseResult {
    public String                no = "";
    public ArrayList<Detail> detail = new ArrayList<>();

    public static class Detail {
        public String product_id;
        public String new_price;
    }
}
