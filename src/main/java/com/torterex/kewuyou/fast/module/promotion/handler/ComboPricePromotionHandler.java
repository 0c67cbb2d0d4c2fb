/*
 * Applies a combo price. Each team of the promotion needs at least one product whose eligible
 * quantity in the order reaches its required number; when all teams qualify, every eligible line
 * of a qualifying product gets that product's special price. setup first totals quantities per
 * proid+style_id and records each product's required number, team and special price. It then marks
 * which products and teams are met, and returns false if any team is unmet. Otherwise it tags the
 * lines and stores the difference to the special price. cancelPromotion clears the tag and that
 * difference.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComboPricePromotionHandler extends PromotionHandler {

    HashMap<String, PromotionPro> mProMap;

    public ComboPricePromotionHandler(PromotionBean promotionBean) {
        super(promotionBean);
    }

    @Override
    public boolean cancelPromotion() {
        // Reads the order's prolist directly and clears only the staged difference and the
        // activity id. A VIP price that setup cancelled or reset is not restored here.
        List<OrderPro> pros = OrderManager.get().getOrder().prolist;
        boolean idChange = false;
        for (OrderPro pro : pros) {
            if (TextUtils.isEmpty(pro.activity_id)) {
                continue;
            }
            if (pro.activity_id.equals(getPromotionId())) {
                pro.promotion_staged_diff_price = 0;
                pro.activity_id = "";
                idChange = true;
            }
        }
        return idChange;
    }

    @Override
    public boolean setup() {
        if (mPromotion == null) {
            return false;
        }
        // 所有组都有商品达到数量要求时，活动才生效。
        boolean isSharedVip = mPromotion.SharedVipDiscount();
        List<OrderPro> pros = OrderManager.get().getPros();

        HashMap<String, Float> orderProNumMap = new HashMap<>();
        HashMap<String, Float> orderProNeedNumMap = new HashMap<>();
        HashMap<String, String> orderProTeamMap = new HashMap<>();
        HashMap<String, Float> orderPriceMap = new HashMap<>();

        HashMap<String, PromotionPro> promotionProHashMap = mPromotion.getProductMap();

        // The first pass only totals quantities per proid+style_id.
        for (int i = pros.size() - 1; i >= 0; i--) {
            OrderPro pro = pros.get(i);

            String mergeId = pro.proid + pro.style_id;

            // The filters in this pass match those in the second pass, so every line the second
            // pass reaches has entries in the maps built here.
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
            //已参与满减
            if (pro.hasReduceOfPromotion()) {
                continue;
            }
            //不参与折扣
            if (pro.isUnDiscount()) {
                continue;
            }

            if (promotionProHashMap.containsKey(mergeId)) {
                PromotionPro promotionPro = promotionProHashMap.get(mergeId);
                float proNum = pro.num;
                // The required number, team and special price are recorded once per product, while
                // quantity is summed over all its lines, so two lines of 1 meet a need of 2.
                if (!orderProNumMap.containsKey(mergeId)) {
                    orderProNumMap.put(mergeId, 0f);
                }
                if (!orderProNeedNumMap.containsKey(mergeId)) {
                    orderProNeedNumMap.put(mergeId, promotionPro.getNeed_num());
                }
                if (!orderProTeamMap.containsKey(mergeId)) {
                    orderProTeamMap.put(mergeId, promotionPro.team);
                }
                if (!orderPriceMap.containsKey(mergeId)) {
                    orderPriceMap.put(mergeId, DecimalUtil.trim(promotionPro.special_price));
                }
                // 累计商品数量
                orderProNumMap.put(mergeId, orderProNumMap.get(mergeId) + proNum);
            }
        }
        HashMap<String, Boolean> flagArg = new HashMap<>();
        for (HashMap.Entry<String, Float> entry : orderProNumMap.entrySet()) {
            String mergeId = entry.getKey();
            if (!orderProNeedNumMap.containsKey(mergeId)) {
                continue;
            }
            // A product is met when its summed quantity is at least need_num. A need of 3 is met
            // by lines of 2 and 1, but not by a single line of 2.
            if (entry.getValue() >= orderProNeedNumMap.get(mergeId)) {
                flagArg.put(mergeId, true);
            } else {
                flagArg.put(mergeId, false);
            }
        }
        //活动的所有组
        List<String> descMultiformScoreOfTry = new ArrayList<>();
        HashMap<String, Boolean> customFlagArg = new HashMap<>();
        // Teams are collected from the whole product map of the promotion, so a team with no
        // product in the order stays unmet and blocks the promotion.
        for (HashMap.Entry<String, PromotionPro> entry : promotionProHashMap.entrySet()) {
            PromotionPro promotionPro = entry.getValue();
            if (!descMultiformScoreOfTry.contains(promotionPro.team)) {
                descMultiformScoreOfTry.add(promotionPro.team);
            }
        }
        for (String scoreOfTry : descMultiformScoreOfTry) {
            customFlagArg.put(scoreOfTry, false);
            for (HashMap.Entry<String, Boolean> entry : flagArg.entrySet()) {
                if (entry.getValue() && orderProTeamMap.get(entry.getKey()).equals(scoreOfTry)) {
                    customFlagArg.put(scoreOfTry, true);
                }
            }
        }
        // Nothing has been changed before this check, so returning false leaves the order as it
        // was. With an empty product map there are no teams, and the check passes.
        boolean isAll = true;
        for (HashMap.Entry<String, Boolean> entry : customFlagArg.entrySet()) {
            if (!entry.getValue()) {
                isAll = false;
            }
        }
        if (!isAll) {
            return false;
        }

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
            //已参与满减
            if (pro.hasReduceOfPromotion()) {
                continue;
            }
            //不参与折扣
            if (pro.isUnDiscount()) {
                continue;
            }
            // 不共享会员优惠时取消会员价
            if (!isSharedVip) {
                // This runs for every eligible line, including lines of products whose own
                // quantity is not met.
                if (pro.useVipPrice()) {
                    pro.cancelVipPrice();
                }
            }

            String mergeId = pro.proid + pro.style_id;

            // The key is present because this line passed the same filters as in the first pass.
            boolean flagId = flagArg.get(mergeId);
            if (flagId) {
                float price = orderPriceMap.get(mergeId);
                // Only a lower special price is applied. Price 12 with special price 10 gives a
                // staged difference of 2, while special price 12 leaves the line alone.
                if (price >= pro.price) {
                    continue;
                } else {
                    pro.activity_id = getPromotionId();
                    pro.promotion_staged_diff_price = pro.price - price;
                    pro.cancelDiscount();
                    // A line still using a VIP price after cancelDiscount keeps it only when the
                    // shop enables both vip_price and vip_discount. Otherwise its VIP price index
                    // is set to 0.
                    if (pro.useVipPrice()) {
                        boolean isVip4ShareVip = ShopConfUtils.get().vip_price();
                        boolean isVipShareDiscount = ShopConfUtils.get().vip_discount();
                        if (isVip4ShareVip && isVipShareDiscount) {

                        } else {
                            pro.setVipPriceIndex(0);
                        }
                    }
                }
            }
        }
        // Returns true once all teams are met, even when no line ended up tagged.
        return true;
    }

    /**
     * Only exclusion and the presence of proid+style_id in the product map decide eligibility
     * here.
     */
    private boolean isOnSale(OrderPro pro) {
        boolean isExcept = isExcept(pro);
        if (isExcept) {
            return false;
        }
        String id = pro.proid + pro.style_id;
        HashMap<String, PromotionPro> proHashMap = mPromotion.getProductMap();
        return proHashMap.containsKey(id);
    }
}
