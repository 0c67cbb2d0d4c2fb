/*
 * A promotion plan's id, number, start and end times and its discounted products.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.util.List;

public class PromotionPlan {

    public int id;
    public String no;
    public long start_time;
    public long end_time;
    public List<PromotionPlanPro> product_list;
}
