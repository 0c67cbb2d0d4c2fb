/*
 * Applies a bonus-trade promotion to the current order lines: each eligible line gets a lower
 * price plus the bonus the buyer trades for that reduction. setup walks the lines from last to
 * first and skips those excluded or already in another deal. It picks a limit key based on the
 * condition type and keeps the remaining allowed quantity for each key in a map. A line larger
 * than what remains is split in two, and only the first part is tagged. cancelPromotion undoes the
 * tagging on every line carrying this promotion's id. The promotion data, its condition and
 * product maps, and the exclusion check come from the inherited PromotionHandler state.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BonusTrade;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionCondition;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonusTradePromotionHandler extends PromotionHandler {

    public BonusTradePromotionHandler(PromotionBean promotionBean) {
        super(promotionBean);
    }

    @Override
    public boolean cancelPromotion() {
        // Split remainders created by setup stay as separate lines. Only lines tagged with this
        // promotion lose their bonus, trade price, activity id and tip.
        List<OrderPro> pros = OrderManager.get().getPros();
        boolean cancel = false;
        for (OrderPro pro : pros) {
            if (!TextUtils.isEmpty(pro.activity_id) && pro.activity_id.equals(mPromotion.id)) {
                pro.trade_bonus = 0;
                pro.trade_price = 0;
                pro.setUseBonus(false);
                pro.activity_id = "";
                pro.removeAttachValue("tip");
                cancel = true;
            }
        }
        return cancel;
    }

    @Override
    public boolean setup() {
        if (mPromotion == null) {
            return false;
        }
        HashMap<String, PromotionPro> promotionProHashMap = getResultProMap();
        List<OrderPro> pros = OrderManager.get().getPros();
        String applyType = getConditionType();
        // The condition type decides both eligibility in isOnSale and the key under which limits
        // are counted.
        boolean isEnterTheStore = applyType.equals("all");
        boolean isClass = applyType.equals("category");
        boolean isFactory = applyType.equals("supplier");
        boolean isProduct = applyType.equals("product");
        boolean isBrand = applyType.equals("brand");

        //角/分尾差处理方式
        String active_price_set = mPromotion.active_price_set;
        float per_yuan_need_bonus = mPromotion.per_yuan_need_bonus;
        //折扣率
        float discount_rate_bak = DecimalUtil.trim(mPromotion.discount_rate, 4);
        //各类别剩余可参与数量
        HashMap<String, Float> gifedList = new HashMap<>();
        //剩余可参与数量
        float sendNum = 0;
        boolean edited = false;
        //每单限量 0 表示没有限制
        for (int i = pros.size() - 1; i >= 0; i--) {
            OrderPro pro = pros.get(i);
            boolean isOnSale = isOnSale(pro);
            if (!isOnSale) {
                continue;
            }
            // 已参与活动
            if (!TextUtils.isEmpty(pro.activity_id)) {
                continue;
            }

            //是赠品
            if (pro.isGift()) {
                continue;
            }
            //已打折
            if (pro.discounted()) {
                continue;
            }
            //已参与满减
            if (pro.hasReduceOfPromotion()) {
                continue;
            }
            //不参与折扣
            if (pro.isUnDiscount()) {
                continue;
            }

            // The key is product plus style by default. Category mode replaces the category id
            // with the id of the first condition whose subset_cat_ids contains it. Supplier and
            // brand modes use those ids instead.
            String id = pro.proid + pro.style_id;
            if (isClass) {
                id = pro.cate_id;
                for (Map.Entry<String, PromotionCondition> conditionEntry : getConditionMap().entrySet()) {
                    List<String> subsetList = conditionEntry.getValue().subset_cat_ids;
                    if (subsetList != null && subsetList.contains(id)) {
                        id = conditionEntry.getValue().id;
                        break;
                    }
                }
            }
            if (isFactory) {
                id = pro.supplier_id;
            }
            if (isBrand) {
                id = pro.brand_id;
            }
            if (!gifedList.containsKey(id)) {
                float sendNumPerProduct;
                if (isEnterTheStore) {
                    // A limit of 0 means unlimited and becomes Integer.MAX_VALUE. In store-wide
                    // mode the key is still proid+style_id, so the per-order limit is counted per
                    // product and style, not across the whole order.
                    sendNumPerProduct = mPromotion.per_order_limit != 0f ? mPromotion.per_order_limit : Integer.MAX_VALUE;
                } else if (isClass || isFactory || isBrand) {
                    if (getConditionMap().containsKey(id)) {
                        PromotionCondition condition = getConditionMap().get(id);
                        sendNumPerProduct = condition.per_order_limit != 0f ? condition.per_order_limit : Integer.MAX_VALUE;
                    } else {
                        sendNumPerProduct = Integer.MAX_VALUE;
                    }
                } else if (isProduct && promotionProHashMap.containsKey(id)) {
                    PromotionPro promotionPro = promotionProHashMap.get(id);
                    sendNumPerProduct = promotionPro.per_order_limit != 0 ? promotionPro.per_order_limit : Integer.MAX_VALUE;
                } else {
                    sendNumPerProduct = Integer.MAX_VALUE;
                }
                gifedList.put(id, sendNumPerProduct);
            }
            // The remaining quantity for this key has already been reduced by each earlier line
            // with the same key. A key at zero or below skips the line.
            sendNum = gifedList.get(id);

            if (sendNum <= 0) {
                continue;
            }

            float orderNum = pro.num;
            float salePrice = pro.price;
            float newPriceAfterPersent = 0;
            BonusTrade bonusTrade = new BonusTrade();
            if (isEnterTheStore) {
                // The store-wide price is price × (1 − rate). Price 20 and rate 0.2 give 16, a
                // reduction of 4, and a bonus of 4 × per_yuan_need_bonus.
                newPriceAfterPersent = DecimalUtil.mul(pro.price, DecimalUtil.trim(1 - discount_rate_bak, 4));
                bonusTrade.reduce_price = DecimalUtil.trim(salePrice - newPriceAfterPersent);
                bonusTrade.trade_bonus = DecimalUtil.trim(bonusTrade.reduce_price * per_yuan_need_bonus);
            } else {
                if (!getConditionMap().isEmpty()) {
                    if (!TextUtils.isEmpty(id)) {
                        boolean has = false;
                        // 按品类的时候 id 映射为所属条件的 id
                        for (Map.Entry<String, PromotionCondition> conditionEntry : getConditionMap().entrySet()) {
                            List<String> subsetList = conditionEntry.getValue().subset_cat_ids;
                            if (subsetList != null && subsetList.contains(id)) {
                                id = conditionEntry.getValue().id;
                                has = true;
                                break;
                            }
                        }
                        // Category, supplier and brand modes use the matched condition's own rate
                        // in the same way. A line whose key matches no condition keeps a new price
                        // of 0.
                        if (has || getConditionMap().containsKey(id)) {
                            newPriceAfterPersent = DecimalUtil.mul(pro.price, DecimalUtil.trim(1 - DecimalUtil.trim(getConditionMap().get(id).discount_rate, 4), 4));
                            bonusTrade.reduce_price = DecimalUtil.trim(salePrice - newPriceAfterPersent);
                            bonusTrade.trade_bonus = DecimalUtil.trim(bonusTrade.reduce_price * per_yuan_need_bonus);
                        }
                    }
                } else {
                    // Product mode with no conditions takes the item's fixed promotion price and
                    // its fixed bonus instead of a rate-based bonus.
                    if (promotionProHashMap.containsKey(id)) {
                        PromotionPro promotionPro = promotionProHashMap.get(id);
                        newPriceAfterPersent = DecimalUtil.trim(promotionPro.price);
                        bonusTrade.reduce_price = DecimalUtil.trim(salePrice - newPriceAfterPersent);
                        bonusTrade.trade_bonus = DecimalUtil.trim(promotionPro.bonus);
                    }
                }
            }
            //'去掉角和分', '去掉分'
            float priceBeforeRound = newPriceAfterPersent;
            // Handles leftover jiao and fen. The first option lifts a price with a fractional part
            // to DecimalUtil.down(price, 0) plus 1. The second option lifts a price that is not on
            // a 0.1 step, tested with IEEEremainder, to DecimalUtil.down(price, 1) plus 0.1.
            if (!TextUtils.isEmpty(active_price_set)) {
                if (active_price_set.equals("去掉角和分")) {
                    if (newPriceAfterPersent % DecimalUtil.trim(1f) > 0) {
                        newPriceAfterPersent = DecimalUtil.down(newPriceAfterPersent, 0) + 1;
                    }
                } else if (active_price_set.equals("去掉分")) {
                    if (DecimalUtil.trim((float) Math.IEEEremainder(newPriceAfterPersent, 0.1)) != 0) {
                        newPriceAfterPersent = DecimalUtil.down(newPriceAfterPersent, 1) + (float) 0.1;
                    }
                }
            }
            //if price ok
            bonusTrade.reduce_price = DecimalUtil.trim(salePrice - newPriceAfterPersent);
            // The reduction is recomputed from the rounded price. The bonus follows it only in
            // rate-based modes and only when rounding changed the price, so a fixed product-mode
            // bonus is kept.
            if (newPriceAfterPersent != priceBeforeRound && (isEnterTheStore || !getConditionMap().isEmpty())) {
                bonusTrade.trade_bonus = DecimalUtil.trim(bonusTrade.reduce_price * per_yuan_need_bonus);
            }
            // A line never gets a price that is not below its sale price, or one below zero.
            if (newPriceAfterPersent >= salePrice || newPriceAfterPersent < 0) {
                continue;
            }
            // Limit example: with 3 remaining and a line of 5, the tagged line keeps 3 and an
            // untagged copy takes 2. The remaining amount becomes 3 − 5 = −2, so no later line
            // with this key is taken.
            if (sendNum >= orderNum) {
                setBonus(pro, bonusTrade);
            } else {
                // 超出限量时拆分成 2 组，第1组参与活动，第2组不参与
                float success = DecimalUtil.trim(sendNum);
                float other = DecimalUtil.trim(orderNum - sendNum, 5);

                // The copy becomes the untagged remainder and is inserted just before the tagged
                // line.
                OrderPro befOrderPro = pro.copy();
                pro.num = success;
                befOrderPro.num = other;
                //其中一个需要清空活动Id
                befOrderPro.activity_id = "";

                setBonus(pro, bonusTrade);
                //追加到集合中
                pros.add(i, befOrderPro);
                i++;
            }
            //更新剩余数量
            gifedList.put(id, sendNum - orderNum);
            edited = true;
        }
        return edited;
    }

    /**
     * Marks the line as paid partly with bonus and stores the activity name as a tip attachment,
     * which cancelPromotion removes.
     */
    private void setBonus(OrderPro pro, BonusTrade bonusTrade) {
        pro.setUseBonus(true);
        pro.trade_bonus = bonusTrade.trade_bonus;
        pro.trade_price = bonusTrade.reduce_price;
        pro.activity_id = getPromotionId();
        pro.putAttachValue("tip", mPromotion.activity_name);
    }

    /**
     * Excluded lines never qualify, and store-wide mode accepts every other line. Product mode
     * needs proid+style_id in the result product map. Category mode also accepts a category listed
     * in any condition's subset_cat_ids. The other modes need the id to be a condition key.
     */
    private boolean isOnSale(OrderPro pro) {
        boolean isExcept = isExcept(pro);
        if (isExcept) {
            return false;
        }
        String applyType = getConditionType();
        if (applyType.equals("all")) {
            return true;
        }

        if (applyType.equals("product")) {
            String id = pro.proid + pro.style_id;
            return getResultProMap().containsKey(id);
        }

        String id = "";
        if (applyType.equals("category")) {
            id = pro.cate_id;
        } else if (applyType.equals("supplier")) {
            id = pro.supplier_id;
        } else if (applyType.equals("brand")) {
            id = pro.brand_id;
        }
        HashMap<String, PromotionCondition> conditionMap = getConditionMap();

        if (applyType.equals("category")) {
            for (Map.Entry<String, PromotionCondition> conditionEntry : conditionMap.entrySet()) {
                List<String> subsetList = conditionEntry.getValue().subset_cat_ids;
                if (subsetList != null && subsetList.contains(id)) {
                    return true;
                }
            }
        }

        // For a condition type not handled above, the id stays empty, so the line qualifies only
        // if the map has an empty key.
        return conditionMap != null && conditionMap.containsKey(id);
    }
}
