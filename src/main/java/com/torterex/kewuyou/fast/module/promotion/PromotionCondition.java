/*
 * One entry of a promotion's condition list, parsed from JSON and indexed by id in
 * PromotionBean.getConditionMap; the constructor gives id a non-null starting value.
 */
package com.torterex.kewuyou.fast.module.promotion;

import java.util.List;

public class PromotionCondition {
    /**
     * 类型id
     */
    public String id;
    /**
     * 折扣比例
     */
    public  String discount_rate;
    /**
     * 活动限购数量
     */
    public  float per_order_limit;
    /**
     * 分类下使用
     */
    public List<String> subset_cat_ids;
    public PromotionCondition() {
        this.id = "";
    }
}
