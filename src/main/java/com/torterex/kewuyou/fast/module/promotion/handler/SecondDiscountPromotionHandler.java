/*
 * Applies a second-item discount to the current order: eligible quantities are summed per product
 * and style key, and for totals of at least two, half (rounded down) is discounted on lines taken
 * from the end of the list while the same count on lines from the front is tagged with the
 * promotion id at full price. Lines are split with copy() whenever one holds more units than a
 * pass still needs, and the order is merged and resorted if anything was split or discounted.
 * cancelPromotion undoes the discount and clears the tag on each line carrying this promotion's
 * id.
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

/**
 * 第二件打折：同一商品（按商品和规格）每两件中有一件按活动折扣出售，另一件原价并标记为本活动。
 * 做法同 EvenSpecialPricePromotionHandler（第二件特价），只是给出的是折扣而不是特价。
 */
public class SecondDiscountPromotionHandler extends PromotionHandler {

    public SecondDiscountPromotionHandler(PromotionBean promotion) {
        super(promotion);
    }

    @Override
    public boolean cancelPromotion() {
        // Reports whether any line carried this promotion's tag, discounted or not.
        boolean b = false;
        for (OrderPro p : OrderManager.get().getOrder().prolist) {
            if (!TextUtils.isEmpty(p.activity_id) && p.activity_id.equals(this.mPromotion.id)) {
                b = true;
                // The discount is undone before the tag is cleared; lines that setup split stay
                // split.
                p.cancelDiscount();
                p.activity_id = "";
            }
        }
        return b;
    }

    @Override
    public boolean setup() {
        // Without a promotion nothing changes and false is returned.
        if (this.mPromotion == null) {
            return false;
        }
        // Lines are inserted into this list while the passes below run.
        ArrayList<OrderPro> pros = OrderManager.get().getPros();
        boolean ret = false;
        //是否参与会员折扣
        boolean bOn = this.mPromotion.SharedVipDiscount();

        //先计算满足促销的数量
        HashMap<String, Integer> map_meet_pro = new HashMap<>();
        for (OrderPro p : pros) {
            if (!canJoin(p)) {
                continue;
            }
            // Quantities are grouped by the concatenated product and style ids.
            String key = p.proid + p.style_id;
            // Quantities are truncated to whole units before summing, so 1.5 counts as 1.
            int value = (int) p.num;
            if (map_meet_pro.containsKey(key)) {
                value += map_meet_pro.get(key);
            }
            map_meet_pro.put(key, value);
        }

        // 不足两件的不参与，其余取半数：半数打折，半数原价
        HashMap<String, Integer> map_order_pro_h = new HashMap<>();
        for (Iterator<HashMap.Entry<String, Integer>> it = map_meet_pro.entrySet().iterator(); it.hasNext(); ) {
            HashMap.Entry<String, Integer> e = it.next();
            // Example: a total of 5 becomes 2 in both maps, so 2 units are discounted and 2 tagged
            // at full price with 1 left untouched; a total of 1 is dropped.
            if (e.getValue() < 2) {
                it.remove();
            } else {
                e.setValue(e.getValue() / 2);
                map_order_pro_h.put(e.getKey(), e.getValue());
            }
        }

        boolean isAdd = false;
        // 打折的部分
        for (int i = (pros.size() - 1); i >= 0; i--) {
            // Walking from the end means a remainder line inserted at i + 1 is never visited by
            // this pass.
            OrderPro p = pros.get(i);
            String key = p.proid + p.style_id;
            // When the promotion is not shared with member pricing, eligible lines of qualifying
            // products lose their VIP price before being discounted.
            if (!bOn && map_order_pro_h.containsKey(key) && canJoin(p) && p.useVipPrice()) { // 不参与会员折扣，取消VIP价格
                p.cancelVipPrice();
            }
            if (!map_meet_pro.containsKey(key) || !canJoin(p)) {
                continue;
            }
            float discountRate = getDiscountRate(p);
            // A rate of 10 means no discount and negatives are not valid, so the product is
            // removed from both maps and neither half is touched.
            if (discountRate >= 10 || discountRate < 0) {
                map_meet_pro.remove(key);
                map_order_pro_h.remove(key);
                continue;
            }
            int num = map_meet_pro.get(key);
            float fMe = p.num;
            // Example: 2 units still to discount on a line of 3 splits it into 2 discounted units
            // and a new line of 1 placed right after it.
            if (num >= fMe) {
                setDiscount(p, discountRate, OrderPro.DISCOUNT_FROM_SECOND_DISCOUNT);
            } else {
                // 拆分：p 打折 num 件，余下的另起一行
                OrderPro orderPro = p.copy();
                orderPro.num = fMe - num;
                // The remainder's tag is cleared so the full-price pass can still pick it up.
                orderPro.activity_id = "";
                p.num = num;
                setDiscount(p, discountRate, OrderPro.DISCOUNT_FROM_SECOND_DISCOUNT);
                pros.add(i + 1, orderPro);
            }
            ret = true;
            isAdd = true;
            // The remaining count drops by the whole line quantity, so a line of 3 against 2
            // needed leaves nothing.
            num = (int) (num - fMe);
            if (num <= 0) {
                map_meet_pro.remove(key);
            } else {
                map_meet_pro.put(key, num);
            }
        }

        // 原价的部分：同样件数标记为本活动
        for (int i = 0; i < pros.size(); i++) {
            OrderPro p = pros.get(i);
            String key = p.proid + p.style_id;
            // canJoin skips any line whose activity_id is already set.
            if (!map_order_pro_h.containsKey(key) || !canJoin(p)) {
                continue;
            }
            int num = map_order_pro_h.get(key);
            int pro_num = (int) p.num;
            // A line no larger than the remaining count is tagged whole; otherwise a copy holding
            // the remaining count is tagged and inserted before it.
            if (pro_num <= num) {
                p.activity_id = this.mPromotion.id;
            } else {
                OrderPro tPro = p.copy();
                tPro.num = num;
                tPro.activity_id = this.mPromotion.id;
                p.num = pro_num - num;
                pros.add(i, tPro);
                // Steps onto p so the loop's own increment moves past it too; example: 2 remaining
                // on a line of 5 gives a tagged line of 2 followed by p with 3.
                i++;
                isAdd = true;
            }
            num = num - pro_num;
            if (num <= 0) {
                map_order_pro_h.remove(key);
            } else {
                map_order_pro_h.put(key, num);
            }
        }

        // Lines are regrouped only when something was split or discounted.
        if (isAdd) {
            OrderManager.get().mergeAndResortPros();
        }
        return ret;
    }

    /**
     * 未参加其他活动、非赠品、非散装称重、允许打折的活动商品才参与
     */
    private boolean canJoin(OrderPro p) {
        return isOnSale(p) && TextUtils.isEmpty(p.activity_id) && !p.isGift()
                && !p.hasReduceOfPromotion() && !p.is_loose && !p.isUnitOfWeight() && !p.isUnDiscount();
    }

    /**
     * 折扣率（0~10）：商品自己的折扣优先，其次分类等条件上的折扣，最后是活动折扣
     */
    private float getDiscountRate(OrderPro p) {
        String key = p.proid + p.style_id;
        HashMap<String, PromotionPro> resultProMap = this.getResultProMap();
        // The product-level discount is scaled by 10, so a stored 0.8 gives rate 8.
        if (resultProMap.containsKey(key) && !TextUtils.isEmpty(resultProMap.get(key).discount)) {
            return DecimalUtil.trim(DecimalUtil.trim(resultProMap.get(key).discount, 4) * 10, 4);
        }
        // Condition types other than category and supplier look up the empty key.
        String match = getConditionType().equals("category") ? p.cate_id
                : getConditionType().equals("supplier") ? p.supplier_id : "";
        HashMap<String, PromotionCondition> conditionMap = this.getConditionMap();
        if (conditionMap != null && conditionMap.containsKey(match)
                && !TextUtils.isEmpty(conditionMap.get(match).discount_rate)) {
            return DecimalUtil.trim(DecimalUtil.trim(conditionMap.get(match).discount_rate, 4) * 10, 4);
        }
        // Falls back to the promotion-wide rate, scaled by 10 the same way.
        return DecimalUtil.trim(this.mPromotion.discount_rate * 10, 4);
    }

    private boolean isOnSale(OrderPro p) {
        // Excluded products never qualify, whatever the condition type.
        if (this.isExcept(p)) {
            return false;
        }
        String condition_type = this.getConditionType();
        if (condition_type.equals("all")) {
            return true;
        } else if (condition_type.equals("product")) {//单品
            return this.getResultProMap().containsKey(p.proid + p.style_id);
        }
        String key = "";
        if (condition_type.equals("category")) {//分类
            key = p.cate_id;
        } else if (condition_type.equals("supplier")) {//供应商
            key = p.supplier_id;
        }
        HashMap<String, PromotionCondition> map_id_pc = this.getConditionMap();
        // Without a condition map no category or supplier matches, and other condition types look
        // up the empty key.
        return map_id_pc != null && map_id_pc.containsKey(key);
    }
}
