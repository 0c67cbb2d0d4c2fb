/*
 * Plain discount promotion: a product's own discount string takes precedence, otherwise a
 * promotion-wide uniform special price becomes an equivalent rate, and setDiscount marks the line
 * as "打折促销" and binds it to this promotion.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.HashMap;

/**
 *  打折活动处理
 */
public class DiscountPromotionHandler extends DiscountBasePromotionHandler {

    public DiscountPromotionHandler(PromotionBean promotion) {
        super(promotion);
    }

    /**
     * E.g. a product discount "0.75" gives 7.5; with no product entry, a uniform price 8 on a 10
     * line gives 8. A listed product with an empty discount keeps the incoming rate and does not
     * fall back to the uniform price.
     */
    @Override
    protected float calcDiscountRate(HashMap<String, PromotionPro> promotionProMap,
                                     float conditionDiscount, OrderPro pro) {
        float all_pro_special_price = mPromotion.all_pro_special_price;// 全部商品统一特价
        String formula = pro.proid + pro.style_id;
        if (promotionProMap.containsKey(formula)) {
            PromotionPro promotionPro = promotionProMap.get(formula);

            if (!TextUtils.isEmpty(promotionPro.discount)) {
                conditionDiscount = DecimalUtil.trim(
                        DecimalUtil.trim(promotionPro.discount, 4) * 10, 3);
            }
        } else if (all_pro_special_price > 0 && pro.price > 0) {
            conditionDiscount = DecimalUtil.trim(
                    all_pro_special_price / pro.price * 10, 4);
        }

        return conditionDiscount;
    }

    @Override
    protected void setDiscount(OrderPro pro, float discountRate) {
        pro.setDiscountRate(discountRate, "打折促销");
        pro.activity_id = mPromotion.id;
    }

}
