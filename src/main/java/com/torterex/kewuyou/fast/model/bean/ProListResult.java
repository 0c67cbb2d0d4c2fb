/*
 * Result payload extending BaseResult with product and category lists and the guids of products
 * excluded from discounts.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class ProListResult extends BaseResult {
    public List<Product> prolist;
    public List<Cate> catelist;
    /**
     * Starts as an empty list, so it is not null unless it is reassigned.
     */
    public ArrayList<String> undiscount_pro=new ArrayList<>();//不可以参加折扣的商品guid集合
}
