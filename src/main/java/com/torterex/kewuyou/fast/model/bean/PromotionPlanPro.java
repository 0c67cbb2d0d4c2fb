/*
 * Holds one product's promotional price, original price, discount, return rate and the promotion
 * number it belongs to. Each field has an ORMLite column annotation, and the id is generated.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;

public class PromotionPlanPro {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String product_id;
    @DatabaseField
    public double price;
    @DatabaseField
    public double original_price;
    @DatabaseField
    public double discount;
    @DatabaseField
    public String create_time;
    @DatabaseField
    public String return_rate;
    @DatabaseField
    public String promotion_no;

}
