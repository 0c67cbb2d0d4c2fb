/*
 * Shared engine for percentage-discount promotions. setup walks the order lines from the end. It
 * decides which lines the promotion covers (all, category, supplier, product or brand) and works
 * out a rate on a 0–10 scale, optionally rounding the discounted price up. It weighs that rate
 * against any existing discount and applies it through the subclass's setDiscount, splitting a
 * line when a per-order quantity limit covers only part of it. setup(OrderPro) runs the same rate
 * logic on one line. Subclasses supply calcDiscountRate and setDiscount, and cancelPromotion
 * clears discounts from lines bound to this promotion id.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionCondition;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 摘要： 打折活动处理基类
 */
public abstract class DiscountBasePromotionHandler extends PromotionHandler {

    /** 有数量限制时可被本活动覆盖的原折扣来源 */
    private static String[] WHITE_LIST = {"特价促销", "打折促销", "整单打折","会员折扣"};
    /**
     * Used instead of WHITE_LIST when the remaining limit exceeds 10000, which includes the
     * no-limit value Integer.MAX_VALUE; it also lets second-item and per-quantity discounts be
     * replaced.
     */
    private static String[] WHITE_LIST_NO_LIMIT = {"特价促销", "打折促销", "整单打折",
            "第二件打折", "满件折扣", "会员折扣", "第二件特价"};

    public DiscountBasePromotionHandler(PromotionBean promotion) {
        super(promotion);
    }

    /**
     * Works on the order's prolist directly and does not merge lines split by setup; returns
     * whether any line was bound to this promotion.
     */
    @Override
    public boolean cancelPromotion() {
        boolean cancelled = false;
        ArrayList<OrderPro> prolist = OrderManager.get().getOrder().prolist;
        for (OrderPro pro : prolist) {
            if (TextUtils.isEmpty(pro.activity_id)
                    || !pro.activity_id.equals(mPromotion.id)) {
                continue;
            }
            pro.cancelDiscount();

            cancelled = true;
            pro.activity_id = "";

        }
        return cancelled;
    }

    /**
     * Returns true if at least one line received the discount in the main loop.
     */
    @Override
    public boolean setup() {

        if (mPromotion == null) {
            return false;
        }
        HashMap<String, PromotionPro> resultProMap = getResultProMap();
        ArrayList<OrderPro> pros = OrderManager.get().getPros(); // 订单商品

        String conditionType = getConditionType();//范围属性 商品还是类别等
        boolean byAll = conditionType.equals("all");
        boolean byCategory = conditionType.equals("category");
        boolean bySupplier = conditionType.equals("supplier");
        boolean byProduct = conditionType.equals("product");
        boolean byBrand = conditionType.equals("brand");
        HashMap<String, PromotionCondition> conditionMap = getConditionMap();

        boolean isPromotionMemberDiscount = mPromotion.SharedVipDiscount();
        boolean isPromotionPricePriority = ShopConfUtils.get().PromotionPricePriority();// 是否优惠价优先开启

        HashMap<String, Float> limitMap = new HashMap<>();
        int promotionPriority = mPromotion.priority;
        // Weighted lines listed in resultProMap keep their amount and get a new quantity at the
        // promotion price. E.g. 2 kg at 10 is 20; at price 8 num becomes trim(20 / 8, 3) = 2.5.
        // Being bound here, they are skipped by the main loop unless price priority is on.
        if (mPromotion.scale.equals("1")) { // 称重商品按活动价换算数量，金额不变
            for (int i = pros.size() - 1; i >= 0; i--) {
                OrderPro pro = pros.get(i);
                if (!isOnSale(pro)) {
                    continue;
                }
                if (!pro.isUnitOfWeight())
                    continue;
                String formula = pro.proid + pro.style_id;
                if (!resultProMap.containsKey(formula))
                    continue;
                PromotionPro promotionPro = resultProMap.get(formula);
                float promotionPrice = DecimalUtil.trim(promotionPro.price);
                float originalPrice = pro.price;
                float originalQuantity = pro.num;
                float amount = originalQuantity * originalPrice;
                pro.price = promotionPrice;
                pro.num = DecimalUtil.trim(amount / promotionPrice, 3);
                pro.activity_id = mPromotion.id;
            }

        }

        boolean satisfy = false;
        // Walking backwards means inserting a remainder line at index i leaves the lines still to
        // visit (indexes below i) in place.
        for (int i = pros.size() - 1; i >= 0; i--) {
            OrderPro pro = pros.get(i);

            Log.i("购物车商品信息", JsonUtil.toJson(pro));

            if (!isOnSale(pro))
                continue;

            if (pro.isGift())
                continue;

            if (pro.hasReduceOfPromotion())
                continue;
            if (pro.isUnDiscount())
                continue;

            String formula = pro.proid + pro.style_id;
            // 获取商品限制数量
            String match = byCategory ? pro.cate_id : bySupplier ? pro.supplier_id : byBrand ? pro.brand_id : "";

            // The limit is worked out once per product key and then reduced as lines of that key
            // are converted, so several lines of one product share it; a per_order_limit of 0
            // means no cap.
            if (!limitMap.containsKey(formula)) {
                // 有支持无限数量，需要判断
                float limit = Integer.MAX_VALUE;//无数量上限
                if (byAll) {
                    if (mPromotion.per_order_limit != 0)
                        limit = mPromotion.per_order_limit;
                } else if (byCategory || bySupplier || byBrand) {
                    if (conditionMap.containsKey(match)) {
                        PromotionCondition condition = conditionMap.get(match);
                        if (condition.per_order_limit != 0)
                            limit = condition.per_order_limit;
                    }
                } else if (byProduct) {
                    if (resultProMap.containsKey(formula)) {
                        PromotionPro promotionPro = resultProMap.get(formula);
                        if (promotionPro.per_order_limit != 0)
                            limit = promotionPro.per_order_limit;
                    }
                }
                limitMap.put(formula, limit); // 记住剩余数量
            }

            float limitCount = limitMap.get(formula);
            if (limitCount <= 0) { // 活动商品限量，已全部转换
                continue;
            }
            // 商品折扣
            float discountRate = DecimalUtil.trim(
                    mPromotion.discount_rate * 10, 4);

            // A matching category, supplier or brand rule overrides the promotion-wide rate.
            if (!conditionMap.isEmpty() && !TextUtils.isEmpty(match)
                    && conditionMap.containsKey(match)) {
                PromotionCondition condition = conditionMap.get(match);
                // 规则折扣
                discountRate = DecimalUtil.trim(
                        DecimalUtil.trim(condition.discount_rate, 4) * 10, 4);

            }
            // 商品实际折扣
            discountRate = calcDiscountRate(resultProMap, discountRate, pro);
            // 折扣后价格是否舍位
            String active_price_set = mPromotion.active_price_set;
            // When a rounding rule is set, the discounted unit price (VIP price if the line uses
            // it) is rounded up and the rate is recomputed from it. E.g. price 19.9 at rate 8
            // gives 15.92; if rounding yields 16, the rate becomes trim(16 / 19.9 * 10, 4) =
            // 8.0402.
            if (!TextUtils.isEmpty(active_price_set)) {
                float promotionDiscount = discountRate;
                float price = !pro.useVipPrice() ? pro.price : pro
                        .getVipPrice();

                float discountTotal = DecimalUtil.trim(price
                        * promotionDiscount * 0.1f);
                float roundedTotal = discountTotal;
                if (active_price_set.equals("去掉角和分")) {
                    if (discountTotal % DecimalUtil.trim(1f) > 0) {
                        roundedTotal = DecimalUtil.down(discountTotal, 0) + 1f;
                    }
                } else if (active_price_set.equals("去掉分")) {
                    if (DecimalUtil.trim((float) Math.IEEEremainder(
                            discountTotal, 0.1)) != 0) {
                        roundedTotal = DecimalUtil.down(discountTotal, 1) + 0.1f;
                    }
                }
                if (roundedTotal != discountTotal) {
                    discountRate = DecimalUtil.trim(roundedTotal / price * 10,
                            4);


                }

            }



            // Rates of 10 or more, or below 0, leave the line untouched.
            if (discountRate >= 10 || discountRate < 0)
                continue;
            boolean isDiscounted = pro.discounted();
            String formerDiscount = pro.discount_from; // 原折扣

            // An existing discount wins if its rate is already at or below this one or it is a
            // single-item discount; with price priority on, only sources in the chosen whitelist
            // may be replaced.
            if (isDiscounted) {// 是否 已 折扣
                //单品折扣不适用任何活动折扣
                if (pro.getDiscountRate() <= discountRate || formerDiscount.equals("单品打折")) {
                    continue;
                }
                if (isPromotionPricePriority) {
                    boolean noNeed = limitCount > 10000;
                    List<String> whitelist = Arrays
                            .asList(noNeed ? WHITE_LIST_NO_LIMIT : WHITE_LIST);
                    if (!whitelist.contains(formerDiscount)) {
                        continue;
                    }
                }
            }
            // With price priority off, any line already bound to an activity is left alone.
            if (!isPromotionPricePriority && !TextUtils.isEmpty(pro.activity_id))
                continue;// 记录配置在和活动重叠时的取值规则



            // A priority-0 promotion does not override a member discount whose rate is lower than
            // this one.
            if (promotionPriority == 0 && pro.IsDiscounted() && pro.discount_from.equals("会员折扣") && pro.getDiscountRate() < discountRate) {
                continue;
            }

            // When the promotion does not share with VIP discount, the VIP price is dropped before
            // discounting.
            if (!isPromotionMemberDiscount && pro.useVipPrice()) {
                pro.cancelVipPrice(); // VIP特价和打折促销未叠加 ，取消VIP特价
            }

            float quantity = pro.num;

            // E.g. limit 2 and num 5: this line keeps 2 units discounted and a copy with 3 units,
            // unbound, is inserted at i.
            if (limitCount >= quantity) { // 商品限量，转换全部
                setDiscount(pro, discountRate);
            } else { // 限量，不足以转换全部
                float discountQuantity = DecimalUtil.trim(limitCount); // 转换数量，限量时小于等于限量数
                float remaining = DecimalUtil.trim(quantity - limitCount, 5); // 实际外数量
                OrderPro newGood = pro.copy();

                pro.num = discountQuantity;
                newGood.num = remaining; // 剩余部分归为一组
                newGood.activity_id = ""; // 去除绑定

                setDiscount(pro, discountRate); // 绑定

                pros.add(i, newGood);
                // After i++ and the loop's decrement, the next pass lands on the inserted copy,
                // which the exhausted limit then skips.
                i++; // 已处理过外数量

            }

            // 更新限量数
            limitMap.put(formula, limitCount - quantity);

            satisfy = true;
        }

        return satisfy;

    }


    /**
     * Single-line variant: any failing check returns false at once instead of skipping. The
     * weighted-goods pass, the existing-discount, activity-binding and member-discount checks and
     * the VIP price drop are not applied.
     */
    @Override
    public boolean setup(OrderPro order) {
        if (mPromotion == null) {
            return false;
        }
        HashMap<String, PromotionPro> resultProMap = getResultProMap();
        // The list holds only this line, so the loop body runs once.
        ArrayList<OrderPro> pros = new ArrayList<OrderPro>();//扫码 称重只会影响单个商品 不需要全部购物车
        pros.add(0,order);

        String conditionType = getConditionType();//范围属性 商品还是类别等
        boolean byAll = conditionType.equals("all");
        boolean byCategory = conditionType.equals("category");
        boolean bySupplier = conditionType.equals("supplier");
        boolean byProduct = conditionType.equals("product");
        boolean byBrand = conditionType.equals("brand");
        HashMap<String, PromotionCondition> conditionMap = getConditionMap();

        boolean isPromotionMemberDiscount = mPromotion.SharedVipDiscount();
        boolean isPromotionPricePriority = ShopConfUtils.get().PromotionPricePriority();// 是否优惠价优先开启

        HashMap<String, Float> limitMap = new HashMap<>();
        int promotionPriority = mPromotion.priority;

        boolean satisfy = false;
        for (int i = pros.size() - 1; i >= 0; i--) {
            OrderPro pro = pros.get(i);

            Log.i("购物车商品信息", JsonUtil.toJson(pro));

            if (!isOnSale(pro))
                return false;

            if (pro.isGift())
                return false;

            if (pro.hasReduceOfPromotion())
                return false;
            if (pro.isUnDiscount())
                return false;

            String formula = pro.proid + pro.style_id;
            // 获取商品限制数量
            String match = byCategory ? pro.cate_id : bySupplier ? pro.supplier_id : byBrand ? pro.brand_id : "";

            if (!limitMap.containsKey(formula)) {
                // 有支持无限数量，需要判断
                float limit = Integer.MAX_VALUE;//无数量上限
                if (byAll) {
                    if (mPromotion.per_order_limit != 0)
                        limit = mPromotion.per_order_limit;
                } else if (byCategory || bySupplier || byBrand) {
                    if (conditionMap.containsKey(match)) {
                        PromotionCondition condition = conditionMap.get(match);
                        if (condition.per_order_limit != 0)
                            limit = condition.per_order_limit;
                    }
                } else if (byProduct) {
                    if (resultProMap.containsKey(formula)) {
                        PromotionPro promotionPro = resultProMap.get(formula);
                        if (promotionPro.per_order_limit != 0)
                            limit = promotionPro.per_order_limit;
                    }
                }
                limitMap.put(formula, limit); // 记住剩余数量
            }

            float limitCount = limitMap.get(formula);
            if (limitCount <= 0) { // 活动商品限量，已全部转换
                return false;
            }
            // 商品折扣
            float discountRate = DecimalUtil.trim(
                    mPromotion.discount_rate * 10, 4);

            if (!conditionMap.isEmpty() && !TextUtils.isEmpty(match)
                    && conditionMap.containsKey(match)) {
                PromotionCondition condition = conditionMap.get(match);
                // 规则折扣
                discountRate = DecimalUtil.trim(
                        DecimalUtil.trim(condition.discount_rate, 4) * 10, 4);

            }
            // 商品实际折扣
            discountRate = calcDiscountRate(resultProMap, discountRate, pro);
            // 折扣后价格是否舍位
            String active_price_set = mPromotion.active_price_set;
            if (!TextUtils.isEmpty(active_price_set)) {
                float promotionDiscount = discountRate;
                float price = !pro.useVipPrice() ? pro.price : pro
                        .getVipPrice();

                float discountTotal = DecimalUtil.trim(price
                        * promotionDiscount * 0.1f);
                float roundedTotal = discountTotal;
                if (active_price_set.equals("去掉角和分")) {
                    if (discountTotal % DecimalUtil.trim(1f) > 0) {
                        roundedTotal = DecimalUtil.down(discountTotal, 0) + 1f;
                    }
                } else if (active_price_set.equals("去掉分")) {
                    if (DecimalUtil.trim((float) Math.IEEEremainder(
                            discountTotal, 0.1)) != 0) {
                        roundedTotal = DecimalUtil.down(discountTotal, 1) + 0.1f;
                    }
                }
                if (roundedTotal != discountTotal) {
                    discountRate = DecimalUtil.trim(roundedTotal / price * 10,
                            4);


                }

            }



            if (discountRate >= 10 || discountRate < 0)
                return false;
            boolean isDiscounted = pro.discounted();
            String formerDiscount = pro.discount_from; // 原折扣


            float quantity = pro.num;

            // In the partial case the line keeps the limited quantity and the remainder copy is
            // not added to any list.
            if (limitCount >= quantity) { // 商品限量，转换全部
                setDiscount(pro, discountRate);
            } else { // 限量，不足以转换全部
                float discountQuantity = DecimalUtil.trim(limitCount); // 转换数量，限量时小于等于限量数
                float remaining = DecimalUtil.trim(quantity - limitCount, 5); // 实际外数量
                OrderPro newGood = pro.copy();

                pro.num = discountQuantity;
                newGood.num = remaining; // 剩余部分归为一组
                newGood.activity_id = ""; // 去除绑定

                setDiscount(pro, discountRate); // 绑定


            }

            // 更新限量数
            limitMap.put(formula, limitCount - quantity);

            satisfy = true;
        }

        return satisfy;

    }

    /**
     * Excluded lines never qualify and "all" covers every other line. "product" needs the line's
     * proid + style_id in the result map, and category, supplier or brand need the line's id in
     * the condition map; an unknown type looks up an empty key.
     */
    protected boolean isOnSale(OrderPro pro) {
        if (isExcept(pro))
            return false;

        String conditionType = getConditionType();
        if (conditionType.equals("all"))
            return true;

        String formula = "";
        if (conditionType.equals("product")) {
            formula = pro.proid + pro.style_id;
            return getResultProMap().containsKey(formula);
        } else if (conditionType.equals("category")) {
            formula = pro.cate_id;
        } else if (conditionType.equals("supplier")) {
            formula = pro.supplier_id;
        } else if (conditionType.equals("brand")) {
            formula = pro.brand_id;
        }

        HashMap<String, PromotionCondition> conditionMap = getConditionMap();

        return conditionMap != null && conditionMap.containsKey(formula);
    }

    /**
     * Receives the rate so far on the 10-point scale and returns the rate to apply to this line.
     */
    protected abstract float calcDiscountRate(
            HashMap<String, PromotionPro> promotionProMap,
            float conditionDiscount, OrderPro pro);

    /**
     * Applies the rate to the line and binds it to this promotion.
     */
    protected abstract void setDiscount(OrderPro pro, float discountRate);

}
