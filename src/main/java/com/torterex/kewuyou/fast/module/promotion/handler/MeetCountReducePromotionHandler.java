/*
 * Gives qualifying units of listed products a fixed reduced unit price, but only in full multiples
 * of each product's step size, and removes it again. setup totals eligible quantity per
 * product+style key found in the result product map and rounds it down to a multiple of the
 * per_order_limit step. It then walks the lines backwards and tags units until that quota runs
 * out, splitting a line when only part of it fits. The saving is stored per unit in
 * promotion_staged_diff_price rather than as a rate. cancelPromotion clears that field together
 * with the tag.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionCondition;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MeetCountReducePromotionHandler extends PromotionHandler {
    public MeetCountReducePromotionHandler(PromotionBean promotionBean) {
        super(promotionBean);
    }

    /**
     * Zeroes the per-unit difference and clears the tag on every line of this promotion; split
     * lines are not rejoined.
     */
    @Override
    public boolean cancelPromotion() {
        boolean isCanceled = false;
        ArrayList<OrderPro> proList = OrderManager.get().getOrder().prolist;
        for (OrderPro pro : proList) {
            String proActivity_id = pro.activity_id;
            if (!TextUtils.isEmpty(proActivity_id)) {
                if (proActivity_id.equals(getPromotionId())) {
                    pro.promotion_staged_diff_price = 0;
                    pro.activity_id = "";
                    isCanceled = true;
                }
            }
        }
        return isCanceled;
    }

    @Override
    public boolean setup() {
        if (mPromotion == null) return false;
        boolean isSet = false;
        ArrayList<OrderPro> proList = OrderManager.get().getPros();
        // Result products, keyed by product id plus style id, supply each key's step and reduced
        // price.
        HashMap<String, PromotionPro> productMap = getResultProMap();

        // Per-key state: total eligible quantity, the step taken from per_order_limit, and the
        // reduced price; step and price come from the key's result-product entry and are stored
        // once.
        HashMap<String, Float> productCount = new HashMap<>();
        HashMap<String, Float> productStep = new HashMap<>();
        HashMap<String, Float> productDiscountPrice = new HashMap<>();

        // Lines already tagged, carrying any discount or marked undiscountable are skipped, so
        // they neither count toward the quota nor receive the reduction.
        for (int i = proList.size() - 1; i >= 0; i--) {
            OrderPro pro = proList.get(i);
            if (!isOnSale(pro)) {
                continue;
            }
            if (!TextUtils.isEmpty(pro.activity_id)) {
                continue;
            }

            if(pro.hasDiscounts()||pro.isUnDiscount()){
                continue;
            }
            String pro_key = pro.proid + pro.style_id;
            Log.i("商品码0", "setup:style_id=  "+pro.style_id+ " sku_no= "+pro.getSkuNo());
            Log.i("商品码0", "setup:key=  "+pro_key);
            if (productMap.containsKey(pro_key)) {
                PromotionPro promotionPro = productMap.get(pro_key);
                float num = pro.num;
                if(!productCount.containsKey(pro_key)){
                    productCount.put(pro_key,0f);
                }
                if(!productStep.containsKey(pro_key)){
                    productStep.put(pro_key,promotionPro.per_order_limit);
                }
                if(!productDiscountPrice.containsKey(pro_key)){
                    productDiscountPrice.put(pro_key,DecimalUtil.trim(promotionPro.price));
                }

                productCount.put(pro_key, productCount.get(pro_key) + num);
            }
        }

        for (Map.Entry<String, Float> entry : productCount.entrySet()) {
            String pro_key = entry.getKey();
            Log.i("商品码0", "map_count:key=  "+pro_key+ " value = "+entry.getValue());
            Log.i("商品码0", "map_step:key=  "+pro_key+ " value = "+productStep.get(pro_key));
            Log.i("商品码0", "map_discounted_price:key=  "+pro_key+ " value = "+productDiscountPrice.get(pro_key));
        }

        HashMap<String,Float> productConsumeNum = new HashMap<>();
        for (Map.Entry<String, Float> entry : productCount.entrySet()) {
            String pro_key = entry.getKey();
            if(!productStep.containsKey(pro_key)){
                continue;
            }
            float count = entry.getValue();
            float step = productStep.get(pro_key);
            // Only full steps qualify, since the int cast floors count/step: 7 units with step 3
            // give a quota of 6, and 2 units give 0.
            productConsumeNum.put(pro_key,((int)(count/step))*step);
        }

        for (Map.Entry<String, Float> entry : productConsumeNum.entrySet()) {
            String pro_key = entry.getKey();
            Log.i("商品码0", "map_chance:key=  "+pro_key+ " value = "+entry.getValue());
        }

        // Applies the quota from the end of the list, so later lines get the reduced price first.
        for (int i = proList.size()-1; i >=0; i--) {
            OrderPro pro = proList.get(i);
            if (!isOnSale(pro)) {
                continue;
            }
            if (!TextUtils.isEmpty(pro.activity_id)) {
                continue;
            }

            if(pro.hasDiscounts()||pro.isUnDiscount()){
                continue;
            }

            String pro_key = pro.proid + pro.style_id;
            if (productConsumeNum.containsKey(pro_key)) {
                float step = productStep.get(pro_key);
                float num = pro.num;
                Log.i("商品码0", "num = " + pro.num);
                float consume_num = productConsumeNum.get(pro_key);//消耗的
                Log.i("商品码0", "chance = " + consume_num);
                // A key whose quota is used up, or was zero from the start, leaves any further
                // lines untouched.
                if (consume_num <= 0) {
                    continue;
                }
                float discounted_price = productDiscountPrice.get(pro_key);
                // A reduced price not below the line's own price gives no saving, so that line is
                // left as is.
                if(discounted_price >= pro.price){
                    continue;
                }
                float discount_per_price = pro.price - discounted_price;
                Log.i("商品码0", "consume_num = " + consume_num + " num = " + num);
                // The whole line fits in the remaining quota: it is tagged and each unit carries
                // the price difference.
                if (consume_num >= num) {
                    pro.activity_id = getPromotionId();
                    pro.promotion_staged_diff_price = discount_per_price;
                }else{
                    // Only part fits: the line keeps the quota's units and is tagged, while an
                    // untagged copy with the rest is inserted in front of it.
                    float num_promotion = DecimalUtil.trim(consume_num);
                    float num_exclude = DecimalUtil.trim(pro.num - consume_num, 5);
                    num = consume_num;
                    Log.i("商品码0", "num_promotion = "+num_promotion + " num_exclude = "+ num_exclude);
                    OrderPro copy = pro.copy();
                    pro.num = num_promotion;
                    copy.num = num_exclude;
                    copy.activity_id = "";

                    pro.promotion_staged_diff_price = discount_per_price;
                    pro.activity_id = getPromotionId();
                    proList.add(i, copy);
                    // step back so the inserted remainder is visited next
                    i++;
                    Log.i("商品码0", "0 i = "+i + " setup: pro = " + JsonUtil.toJson(pro));
                }
                // num is either the line quantity or, after a split, the whole quota, so the quota
                // shrinks by the line or drops to zero; e.g. quota 6 over lines of 4 then 3 tags
                // the 3, then splits the 4 into 3 tagged and 1 plain.
                float left_num = consume_num - num;//剩余多少
                Log.i("商品码0", "chance = " + left_num);
                productConsumeNum.put(pro_key, left_num);
                isSet = true;
            }
        }

        // This final pass only logs untagged in-scope lines whose key had a quota and changes
        // nothing.
        for (int i = proList.size()-1; i >=0; i--) {
            OrderPro pro = proList.get(i);
            if (!isOnSale(pro)) {
                continue;
            }
            if (!TextUtils.isEmpty(pro.activity_id)) {
                continue;
            }

            if(pro.isGift()||pro.hasReduceOfPromotion()||pro.isUnDiscount()){
                continue;
            }

            String pro_key = pro.proid + pro.style_id;
            if (productConsumeNum.containsKey(pro_key)) {
                Log.i("商品码0", "1 i = "+i + " setup: pro = " + JsonUtil.toJson(pro));
            }
        }
        return isSet;
    }

    /**
     * Unlike the count-discount handler, "product" scope here checks the result product map, the
     * same map setup reads prices from.
     */
    private boolean isOnSale(OrderPro orderPro) {
        if (isExcept(orderPro)) {//从商品中拉黑则它一定不参与活动
            return false;
        }
        String condition_type = getConditionType();

        if (condition_type.equals("all")) {
            return true;
        } else if (condition_type.equals("product")) {
            String proid = orderPro.proid + orderPro.style_id;
            return getResultProMap().containsKey(proid);
        } else {
            String id = "";
            if (condition_type.equals("category")) {
                id = orderPro.cate_id;
            } else if (condition_type.equals("supplier")) {
                id = orderPro.supplier_id;
            }
            HashMap<String, PromotionCondition> conditionMap = getConditionMap();
            return conditionMap != null && conditionMap.containsKey(id);
        }
    }
}
