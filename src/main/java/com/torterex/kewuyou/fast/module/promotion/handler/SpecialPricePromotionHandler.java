package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.HashMap;

/**
 *  特价活动处理：活动商品按特价出售，特价换算成折扣率记在商品上
 */
public class SpecialPricePromotionHandler extends DiscountBasePromotionHandler {

    public SpecialPricePromotionHandler(PromotionBean promotion) {
        super(promotion);
    }

    @Override
    protected float calcDiscountRate(HashMap<String, PromotionPro> promotionProMap,
                                     float conditionDiscount, OrderPro pro) {
        // A product's own special price wins; otherwise the uniform special price. Example: a
        // special price of 15 on a price of 20 gives rate 7.5. Without any special price the rule
        // rate is used, and no rate at all leaves the line at full price.
        float all_pro_special_price = mPromotion.all_pro_special_price;// 全部商品统一特价
        String formula = pro.proid + pro.style_id;
        if (pro.price > 0 && promotionProMap.containsKey(formula)) {
            PromotionPro promotionPro = promotionProMap.get(formula);
            String specialPrice = !TextUtils.isEmpty(promotionPro.special_price)
                    ? promotionPro.special_price : promotionPro.price;
            if (!TextUtils.isEmpty(specialPrice)) {
                return DecimalUtil.trim(DecimalUtil.trim(specialPrice) / pro.price * 10, 4);
            }
        } else if (all_pro_special_price > 0 && pro.price > 0) {
            return DecimalUtil.trim(all_pro_special_price / pro.price * 10, 4);
        }
        return conditionDiscount > 0 ? conditionDiscount : 10;
    }

    @Override
    protected void setDiscount(OrderPro pro, float discountRate) {
        pro.setDiscountRate(discountRate, OrderPro.DISCOUNT_FROM_SPECIAL_PRICE_PROMOTION);
        pro.activity_id = mPromotion.id;
    }

}
