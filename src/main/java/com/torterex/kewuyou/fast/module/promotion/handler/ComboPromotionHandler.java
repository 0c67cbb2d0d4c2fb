/*
 * Applies a combination-price promotion to the order lines. setup repeatedly looks for enough
 * eligible units of a combo's listed products, reserving a slot for the combo's fixed item when it
 * has one. applyCombo then splits those units into one-unit lines, spreads the combo price over
 * them in proportion to original price, and groups them together in the list. Eligibility comes
 * from isOnSale, which checks the lazily built product map from getProMap. cancelPromotion
 * restores original prices on bound lines and asks OrderManager to merge and resort them.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionCombo;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 组合特价
 */
public class ComboPromotionHandler extends PromotionHandler {

    /**
     * Cache of every product of every combo, keyed by proid plus getSkuNo; built on the first
     * getProMap call and reused while it is non-empty.
     */
    HashMap<String, PromotionPro> mProMap;

    public ComboPromotionHandler(PromotionBean promotion) {
        super(promotion);
    }

    /**
     * Only lines whose activity_id equals this promotion's id are reset; merging and resorting run
     * only when at least one line changed, so one-unit lines split off by applyCombo can rejoin.
     */
    @Override
    public boolean cancelPromotion() {
        boolean cancelled = false;
        ArrayList<OrderPro> pros = OrderManager.get().getPros();
        for (OrderPro pro : pros) {
            if (TextUtils.isEmpty(pro.activity_id)
                    || !pro.activity_id.equals(mPromotion.id)) {
                continue;
            }

            cancelled = true;
            // Clearing the stored difference and restoring original_price together undo both
            // pricing branches of applyCombo.
            pro.promotion_combo_diff_price = 0;
            pro.activity_id = "";
            pro.price = pro.original_price;
            pro.removeAttachValue("tip");
        }
        if (cancelled) {
            OrderManager.get().mergeAndResortPros();
        }
        return cancelled;
    }

    /**
     * Per combo, finds and applies one full set per pass until no set is found, the limit is hit
     * or the pass cap is reached; returns true when at least one set was applied.
     */
    @Override
    public boolean setup() {
        if (mPromotion == null) {
            return false;
        }
        // comboCount is not reset per combo, so the limit counts sets across all combos together.
        int limit = mPromotion.getComboLimit(); // 套数限制 0.无限制
        ArrayList<PromotionCombo> activityList = mPromotion.getComboList();
        if (activityList == null || activityList.isEmpty()) {
            return false;
        }

        ArrayList<OrderPro> pros = OrderManager.get().getPros(); // 订单商品
        boolean satisfy;
        boolean isSetup = false;
        int comboCount = 0;
        for (PromotionCombo combo : activityList) {
            HashMap<String, PromotionPro> conditionMap = combo.getProMap();
            if (conditionMap == null || conditionMap.isEmpty())
                continue;
            if (TextUtils.isEmpty(combo.combination_id)) {
                continue;
            }
            // Units one set needs, e.g. "3" means three units drawn from the combo's product list.
            int quantity = DecimalUtil.parseInt(combo.combination_count); // 商品数量几个、搭配购活动必须完成活动所需商品

            // Working copy, so moving fixed items below reorders only the scan order and not pros.
            ArrayList<OrderPro> need_pros = new ArrayList<>(
                    pros);

            String fixedProId = combo.getFixedProId(); // 固定商品
            boolean isAlive = TextUtils.isEmpty(fixedProId);
            if (!isAlive) {
                int oKCount = 0;
                for (int i = 0; i < pros.size(); i++) {
                    OrderPro p = pros.get(i);
                    if (!fixedProId.equals(p.proid + p.style_id)) {
                        continue;
                    }
                    if (!isOnSale(p) || p.num < 1)
                        continue;

                    // Re-adding each eligible fixed line at the end makes the scan meet the other
                    // products first and the fixed item last.
                    need_pros.remove(p);
                    need_pros.add(p);

                    oKCount++;
                }
                // A combo with a fixed item is skipped entirely when no eligible line of that item
                // is in the order.
                if (oKCount == 0) {
                    continue;
                }
            }

            boolean isLooped = false;
            int tryCount = 0;
            // Each pass rescans the same line objects; units bound by the previous applyCombo are
            // no longer counted because their lines carry this promotion's id or a reduced num.
            while (!isLooped) {
                satisfy = false;
                tryCount++;
                // Pass cap: on the 20th pass the combo and order lines are logged and this combo
                // stops without applying a set.
                if (tryCount == 20) {
                    String subject = "组合活动遍历次数超出20次";
                    Logger.get().commit(subject, combo, pros);
                    break;
                }

                int count = 0;
                boolean isFixedPro = isAlive;
                // Comma-joined product keys of the chosen units, one entry per unit.
                String elements = "";
                for (OrderPro pro : need_pros) {
                    if (!isOnSale(pro))
                        continue;

                    float pquantity = pro.num;
                    if (pquantity < 1)
                        continue;

                    String formula = pro.proid + pro.style_id;
                    if (!isFixedPro && formula.equals(fixedProId)) {
                        isFixedPro = true;
                    }

                    if (!conditionMap.containsKey(formula)) {
                        continue;
                    }

                    // Each unit of a line is counted separately; n < pquantity with a float num
                    // means 2.5 runs three times.
                    for (int n = 0; n < pquantity; n++) {
                        // Until the fixed item is met, only quantity - 1 slots can be filled,
                        // keeping the last slot for it. E.g. quantity 3, lines A×5 then F×1 with F
                        // fixed: A fills two slots, is blocked at count 2, then F sets isFixedPro
                        // and completes "A,A,F,".
                        if (isFixedPro || count != quantity - 1) {
                            count++;
                            elements += formula + ",";

                            if (count >= quantity) {
                                // Only for one stored company id, a complete set is accepted when
                                // at least one chosen key differs from the fixed key; otherwise
                                // the unit loop carries on.
                                String mycom = SPUtils.getString("my_shop_company_id", "");
                                Log.i("companyid", mycom);
                                if (mycom.equals("34048")) {
                                    boolean have_fixed = false;
                                    String[] tag_arr = elements.split(",");
                                    for (String tag_item : tag_arr) {
                                        if (!tag_item.equals(fixedProId)) {
                                            have_fixed = true;
                                            break;
                                        }
                                    }
                                    if (!have_fixed)
                                        continue;
                                }

                                satisfy = true;
                                break;
                            }
                        }
                    }
                    if (satisfy)
                        break;
                }

                // No complete set was found, so this combo's loop ends.
                if (!satisfy) {
                    isLooped = true;
                    break;
                }

                //找到组合商品,进行绑定
                String[] proSet = elements.split(",");
                // split drops the trailing empty piece, so a full set yields exactly quantity
                // keys; any other length stops this combo.
                if (proSet.length != quantity)
                    break;
                applyCombo(new ArrayList<String>(Arrays.asList(proSet)), pros, combo);
                comboCount++;
                // Reaching the limit returns at once, so the discount recount is done here because
                // the one after the loop is skipped.
                if (limit > 0 && comboCount >= limit) {
                    OrderManager.get().getOrder().recountDiscountPrice();
                    return true;
                }

                isSetup = true;
            }

        }

        if (isSetup) {
            OrderManager.get().getOrder().recountDiscountPrice();
        }

        return isSetup;
    }

    /**
     * Binds one unit per key in combination and prices those units so their prices add up to the
     * combo price.
     */
    private void applyCombo(List<String> combination, ArrayList<OrderPro> pros,
                            PromotionCombo combo) {

        float comboPrice = combo.getComboPrice();
        float originalTotal = 0;
        List<OrderPro> prolist = new ArrayList<>();

        String fixedProId = combo.getFixedProId(); // 固定商品

        int insertPos = -1; // 位置
        // 查找形成组合的商品,加入临时容器
        for (int i = 0; i < pros.size(); i++) {
            OrderPro pro = pros.get(i);

            String formula = pro.proid + pro.style_id;
            // combination.remove deletes one occurrence per unit bound, so a key listed twice
            // binds two units of that product.
            if (!combination.contains(formula) || !isOnSale(pro))
                continue;

            float quantity = pro.num;
            if (quantity < 1)
                continue;

            if (insertPos == -1) {
                // Index of the first line used; the set's members are gathered from here.
                insertPos = pros.indexOf(pro);
            }

            // 原价
            float originalPrice = pro.original_price;

            combination.remove(formula);

            // A multi-unit line is split: a one-unit copy is bound while the original keeps num -
            // 1 unbound, and i-- re-examines the original so it can supply another unit of the
            // same key.
            if (quantity != 1) {
                OrderPro other = pro.copy();
                other.num = 1;
                pro.num = quantity - 1;
                if (pro.num >= 1)
                    i--;
                pro = other;
            }

            pro.activity_id = getPromotionId(); // 绑定活动
            pro.putAttachValue("tip", combo.getComboName()); // 提示信息

            originalTotal += originalPrice;

            // The fixed item goes first in prolist, so it is never the last member, which absorbs
            // the rounding remainder.
            if (!TextUtils.isEmpty(fixedProId) && formula.equals(fixedProId)) {
                prolist.add(0, pro);
            } else {
                prolist.add(pro);
            }

        }

        int counterCount = prolist.size();
        int swapPos = insertPos;

        float pivot = 0;
        // Shares follow original price. E.g. combo 50, originals 60 and 40: first gets trim(0.6 *
        // 50) = 30, pivot 30; last gets 50 - 30 = 20, so the total is exactly 50.
        for (int i = 0; i < counterCount; i++) {
            OrderPro pro = prolist.get(i);
            float originalPrice = pro.original_price;
            float subtotal = 0; // (原价/原价总价)*特价
            if (i == counterCount - 1) {
                subtotal = DecimalUtil.trim(comboPrice - pivot);
            } else {
                subtotal = DecimalUtil.trim(DecimalUtil.trim(originalPrice
                        / originalTotal, 5)
                        * comboPrice);
                pivot += subtotal;
            }
            // A share at or above the original price becomes the price; otherwise the price is
            // kept and the gap price - subtotal is stored in promotion_combo_diff_price.
            if (subtotal >= originalPrice) {
                // 特价不低于原价，直接作为售价
                pro.price = subtotal;
            } else {
                pro.promotion_combo_diff_price = pro.price - subtotal;
            }
            pro.cancelDiscount();


            // Lines already in pros are swapped into place starting at insertPos, and split-off
            // copies are inserted there; swapPos advances so the members sit next to each other.
            if (pros.contains(pro)) {
                int finalPos = pros.indexOf(pro);
                Collections.swap(pros, finalPos, swapPos);
                swapPos++;
            } else {// 不存在则插入
                pros.add(swapPos, pro);
                swapPos++;
            }

        }

    }

    /**
     * A line qualifies only if isExcept does not exclude it, its proid + style_id is in some
     * combo, it is unbound, it is not discounted or only by member discount, it has no promotion
     * reduction and it is not a gift.
     */
    private boolean isOnSale(OrderPro pro) {
        if (isExcept(pro))
            return false;

        boolean satisfy = false;
        String formula = pro.proid + pro.style_id;
        if (!getProMap().containsKey(formula))
            return satisfy;
        return TextUtils.isEmpty(pro.activity_id) && (!pro.discounted() || pro.discount_from.equals("会员折扣"))
                && !pro.hasReduceOfPromotion() && !pro.isGift();
    }

    /**
     * The map is rebuilt while null or empty, so an empty combo list leaves it empty and the next
     * call tries again; a product listed in several combos keeps the entry of the last one.
     */
    public HashMap<String, PromotionPro> getProMap() {
        if (mProMap == null || mProMap.isEmpty()) {
            if (mProMap == null) {
                mProMap = new HashMap<>();
            }
            ArrayList<PromotionCombo> comboList = mPromotion.getComboList();
            if (comboList != null) {
                for (PromotionCombo promotionCombo : comboList) {
                    if (promotionCombo == null) {
                        continue;
                    }
                    ArrayList<PromotionPro> pros = promotionCombo.product_list;
                    if (pros == null) {
                        continue;
                    }
                    for (PromotionPro promotionPro : pros) {
                        mProMap.put(
                                promotionPro.proid + promotionPro.getSkuNo(),
                                promotionPro);
                    }
                }
            }
        }
        return mProMap;
    }

}
