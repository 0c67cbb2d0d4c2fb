/*
 * Gives a second-item special price. For each product-and-style key among eligible order lines,
 * half of the whole units bought (rounded down, and only when at least two are bought) get the
 * special price, and an equal number are tagged as the paired full-price units. setup walks the
 * shared order line list from OrderManager backwards to price the later units first, then forwards
 * to tag the paired units. It splits a line with copy when the line holds more units than needed,
 * and merges and re-sorts the order when it inserted lines.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionCondition;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EvenSpecialPricePromotionHandler extends PromotionHandler {

    public EvenSpecialPricePromotionHandler(PromotionBean promotion) {
        super(promotion);
    }

    @Override
    public boolean cancelPromotion() {
        boolean b = false;
        for (OrderPro p : OrderManager.get().getOrder().prolist) {
            if (!TextUtils.isEmpty(p.activity_id) && p.activity_id.equals(this.mPromotion.id)) {
                b = true;
                p.cancelDiscount();
                p.activity_id = "";
            }
        }
        return b;
    }

    @Override
    public boolean setup() {

        if (this.mPromotion == null) {
            return false;
        }
        ArrayList<OrderPro> pros = OrderManager.get().getPros();
        // Condition products keyed by proid plus style_id, the same key built for order lines
        // below; an entry with a non-empty price gives that product its own special price.
        HashMap<String, PromotionPro> map_pro_p = this.getConditionProMap();
        boolean ret = false;
        //是否参与会员折扣
        boolean bOn = this.mPromotion.SharedVipDiscount();
        float fSpecial = this.mPromotion.discount_rate;

        //先计算满足促销数量,ps,组合促销又不需要那么复杂，合并到一个算法里：
        HashMap<String, Integer> map_meet_pro = new HashMap<>();
        for (OrderPro p : pros) {
            String key = p.proid + p.style_id;
            if (!isOnSale(p)) {
                continue;
            }
            if (!TextUtils.isEmpty(p.activity_id)) {//已参加过其他活动
                continue;
            }
            if (p.isGift()) {// 过滤礼品
                continue;
            }
            if (p.hasReduceOfPromotion()) {// 过滤已减免的订单商品
                continue;
            }
            if (p.is_loose) {//散装
                continue;
            }
            if (p.isUnitOfWeight()) {// 称重商品
                continue;
            }
            if (p.isUnDiscount()) {// 不参与折扣
                continue;
            }
            // 没有单品特价时用全部商品统一特价，两者都没有的不参与
            if ((!map_pro_p.containsKey(key) || TextUtils.isEmpty(map_pro_p.get(key).price)) && this.mPromotion.all_pro_special_price <= 0) {
                continue;
            }

            // Units are truncated to whole numbers, so a line of 2.5 counts as 2.
            int value = (int) p.num;

            if (map_meet_pro.containsKey(key)) {
                value += map_meet_pro.get(key);
            }

            map_meet_pro.put(key, value);
        }

        // 不足两件的不参与，其余取半数
        HashMap<String, Integer> map_order_pro_h = new HashMap<>();
        for (Iterator<HashMap.Entry<String, Integer>> it = map_meet_pro.entrySet().iterator(); it.hasNext(); ) {
            HashMap.Entry<String, Integer> e = it.next();
            // Totals below two form no pair and drop out; the rest become half the total rounded
            // down, so 5 units give 2 special-price units and 2 tagged units, and the fifth is
            // untouched. Both maps start from this count: map_meet_pro is spent by the pricing
            // pass, map_order_pro_h by the tagging pass.
            if (e.getValue() < 2) {
                it.remove();
            } else {
                e.setValue(e.getValue() / 2);
                map_order_pro_h.put(e.getKey(), e.getValue());
            }
        }

        boolean isAdd = false;
        // Walking from the end prices the most recently added lines first. Example: line A (3)
        // then line B (2) of one key give a half of 2, so B takes both special units and A gets
        // none here.
        for (int i = (pros.size() - 1); i >= 0; i--) {
            OrderPro p = pros.get(i);
            String key = p.proid + p.style_id;
            if (!map_meet_pro.containsKey(key)) {
                continue;
            }

            if (!TextUtils.isEmpty(p.activity_id)) {//已参加过其他活动
                continue;
            }
            if (p.isGift()) {// 过滤礼品
                continue;
            }
            if (p.hasReduceOfPromotion()) {// 过滤已减免的订单商品
                continue;
            }
            if (p.is_loose) {//散装
                continue;
            }
            if (p.isUnitOfWeight()) {// 称重商品
                continue;
            }
            if (p.isUnDiscount()) {// 不参与折扣
                continue;
            }
            int num = map_meet_pro.get(key);
            float fMe = p.num;
            PromotionPro promotionPro = null;
            float fSpecialPrice = this.mPromotion.all_pro_special_price;// 全部商品统一特价
            if (map_pro_p.containsKey(key)) {
                promotionPro = map_pro_p.get(key);
                if (!TextUtils.isEmpty(promotionPro.price)) {
                    DecimalUtil.trim(0.5F, 4);
                    fSpecialPrice = promotionPro.getPrice();
                }
            }
            if (num >= fMe) { // 只按特价生效
                ret = true;
                cancelVipPriceUnlessShared(p, bOn);
                setSpecial(p, fSpecialPrice, "第二件特价");
                isAdd = true;
            } else if (num > 0) { // 只按特价生效
                p.num = fMe - num;
                p.activity_id = "";
                OrderPro orderPro = p.copy();
                orderPro.num = num;

                cancelVipPriceUnlessShared(orderPro, bOn);
                setSpecial(orderPro, fSpecialPrice, "第二件特价");
                i++;
                pros.add(i, orderPro);
                ret = true;
                isAdd = true;
            }

            // The count drops by the line's units; at zero or below the key is finished, so
            // earlier lines of that product keep their price.
            num = (int) (num - fMe);
            if (num <= 0) {
                map_meet_pro.remove(key);
            } else {
                map_meet_pro.put(key, num);
            }

        }

        // Forward pass that tags, with this promotion's id and at their own price, as many
        // untagged units of each key as were priced specially. In the example, A (3) becomes a
        // tagged copy of 2 placed before it and an untagged line of 1.
        for (int i = 0; i < pros.size(); i++) {
            OrderPro p = pros.get(i);
            String key = p.proid + p.style_id;
            if (!map_order_pro_h.containsKey(key)) {
                continue;
            }

            if (!TextUtils.isEmpty(p.activity_id)) {//已参加过其他活动
                continue;
            }
            if (p.isGift()) {// 过滤礼品
                continue;
            }
            if (p.is_loose) {//散装
                continue;
            }
            if (p.isUnitOfWeight()) {// 称重商品
                continue;
            }
            if (p.isUnDiscount()) {// 不参与折扣
                continue;
            }
            int num = map_order_pro_h.get(key);
            if (num <= 0) {
                continue;
            }
            int pro_num = (int) p.num;

            if (pro_num <= num) {
                cancelVipPriceUnlessShared(p, bOn);
                p.activity_id = this.mPromotion.id;
                ret = true;
            } else if (pro_num > num) {
                p.activity_id = this.mPromotion.id;
                OrderPro tPro = p.copy();
                tPro.num = num;
                cancelVipPriceUnlessShared(tPro, bOn);
                p.num = pro_num - num;
                p.activity_id = "";
                pros.add(i, tPro);
                isAdd = true;
            }
            num = num - pro_num;
            if (num <= 0) {
                map_order_pro_h.remove(key);
            } else {
                map_order_pro_h.put(key, num);
            }
        }
        // Merging and re-sorting is needed only when copies were inserted beside their original
        // lines.
        if (isAdd) {
            OrderManager.get().mergeAndResortPros();
        }

        return ret;


    }


    /**
     * Decides whether a line falls under the promotion's scope: excluded lines never do; condition
     * type all takes every line, product takes lines in the result product map, and category or
     * supplier looks up the line's cate_id or supplier_id in the condition map, giving false when
     * that map is null.
     */
    private boolean isOnSale(OrderPro p) {

        if (this.isExcept(p)) {
            return false;
        }

        String condition_type = this.getConditionType();
        if (condition_type.equals("all")) {
            return true;
        } else if (condition_type.equals("product")) {//单品
            String key = p.proid + p.style_id;
            return this.getResultProMap().containsKey(key);
        } else {
            String key = "";
            if (condition_type.equals("category")) {//分类
                key = p.cate_id;
            } else if (condition_type.equals("supplier")) {//供应商
                key = p.supplier_id;
            }
            HashMap<String, PromotionCondition> map_id_pc = this.getConditionMap();

            if (map_id_pc != null && map_id_pc.containsKey(key)) {
                return true;
            }

        }

        return false;
    }

    /**
     * 不参与会员折扣: a line that used its VIP price drops it, unless the promotion shares the
     * member discount (bOn).
     */
    private static void cancelVipPriceUnlessShared(OrderPro p, boolean bOn) {
        if (!bOn && p.useVipPrice()) { //用过VIP价格
            p.cancelVipPrice();
        }
    }
}
