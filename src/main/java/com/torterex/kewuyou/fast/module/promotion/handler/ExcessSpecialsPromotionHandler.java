/*
 * Gives a special price to the units bought beyond a required quantity. For each product-and-style
 * key in the promotion's result products, the eligible units in the order are totalled, the need
 * count is subtracted, and the excess is priced by storing the difference between the line price
 * and the special price. With special_price_method "all", every eligible line of a key with any
 * excess gets the difference; otherwise only the excess units do, and lines are split with copy.
 * Lines are walked from the end, so the most recently added units are the ones priced.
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
import java.util.HashMap;

public class ExcessSpecialsPromotionHandler extends PromotionHandler {


    public ExcessSpecialsPromotionHandler(PromotionBean promotion) {
        super(promotion);
    }

    @Override
    public boolean cancelPromotion() {
        boolean b = false;
        for (OrderPro p : OrderManager.get().getOrder().prolist) {
            if (!TextUtils.isEmpty(p.activity_id) && p.activity_id.equals(this.getPromotionId())) {
                b = true;
                p.promotion_staged_diff_price = 0;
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
        boolean ret = false;

        //是否参与会员折扣
        boolean bOn = this.mPromotion.SharedVipDiscount();

        boolean isAllDiscount = this.mPromotion.special_price_method.equals("all");
        Log.i("isAllDiscount", "status = " + isAllDiscount);
        ArrayList<OrderPro> pros = OrderManager.get().getPros();
        HashMap<String, PromotionPro> map_id_pc = this.getResultProMap();//商品索引


        // Three maps keyed by proid plus style_id are filled below: units bought, summed over all
        // eligible lines, plus the need count and the trimmed special price, the last two taken
        // from the first line seen of each key.
        float f0 = 0.00f;
        float fH = f0;
        //购买数量
        HashMap<String, Float> map_pro_h = new HashMap<>();
        //需要数量
        HashMap<String, Float> map_pro_p = new HashMap<>();
        //指定价格
        HashMap<String, Float> map_pro_price = new HashMap<>();

        //先计算满足促销数量,ps,组合促销又不需要那么复杂，合并到一个算法里：
        for (int i = (pros.size() - 1); i >= 0; i--) {
            OrderPro p = pros.get(i);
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
            if (p.isUnDiscount()) {// 不参与折扣
                continue;
            }

            String key = p.proid + p.style_id;
            if (map_id_pc.containsKey(key)) {
                //有符合条件的东东
                PromotionPro promotionPro = map_id_pc.get(key);

                //每个商品的实际购买数量
                float fNum = p.num;
                if (!map_pro_h.containsKey(key)) {
                    map_pro_h.put(key, f0);
                }
                //需要商品数量
                if (!map_pro_p.containsKey(key)) {
                    map_pro_p.put(key, promotionPro.getNeed_num());
                }
                //特价
                if (!map_pro_price.containsKey(key)) {
                    map_pro_price.put(key, DecimalUtil.trim(promotionPro.special_price));
                }


                fH = map_pro_h.get(key);
                map_pro_h.put(key, fH + fNum);


            }
        }

        HashMap<String, Float> map_pro_h2 = new HashMap<>();
        //购买商品数大于或等于购买数量就可以形成条件
        for (HashMap.Entry<String, Float> e : map_pro_h.entrySet()) {
            String key = e.getKey();
            if (!map_pro_p.containsKey(key)) {
                continue;
            }
            // The excess is zero or negative when too few were bought; such keys stay in the map
            // but are skipped by the pricing pass. Example: 5 bought with a need of 3 leaves an
            // excess of 2.
            map_pro_h2.put(key, e.getValue() - map_pro_p.get(key));
        }

        //符合数量条件
        for (int i = (pros.size() - 1); i >= 0; i--) {//计算结果数量和实际购买数量
            OrderPro p = pros.get(i);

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
            if (p.isUnDiscount()) {// 不参与折扣
                continue;
            }
            String key = p.proid + p.style_id;
            if (!map_pro_h2.containsKey(key)) {
                continue;
            }
            //超出购买商品数
            float fNum_exceed = map_pro_h2.get(key);
            if (fNum_exceed <= f0) {
                continue;
            }
            // This runs before the price comparison, so it applies to every line of a key with
            // positive excess left, whether or not the special price is then applied.
            if (!bOn) { // 不参与会员折扣
                if (p.useVipPrice()) { //用过VIP价格,对此商品作废
                    p.cancelVipPrice();
                }
            }
            //参与促销需要的数量
            float fNeedNum = map_pro_p.get(key);
            //商品购买
            float fBuy = p.num;
            //指定价格
            float fSpecialPrice = map_pro_price.get(key);

            // The stored difference is the line price minus the special price, so 10.00 and 7.50
            // give 2.50; when the special price is not lower, the line is left alone and ret is
            // not set.
            if (fSpecialPrice < p.price) {// 指定价格低于原价才参与促销
                float f_diff_price = p.price - fSpecialPrice;
                // In all mode the remaining excess is never reduced, so every eligible line of the
                // key gets the difference, including units within the need count.
                if (isAllDiscount) { // true：全部商品均按设定的特价冲减
                    setExcessSpecial(p, f_diff_price);
                } else {
                    if (fNum_exceed >= fBuy) {
                        setExcessSpecial(p, f_diff_price);
                    } else {
                        OrderPro tPro = p.copy();
                        p.num = fNum_exceed;
                        tPro.num = fBuy - fNum_exceed;
                        setExcessSpecial(p, f_diff_price);

                        fBuy = fNum_exceed;
                        if (p.num > f0) {
                            pros.add(i, tPro);
                            i++;
                        }
                    }
                    // Spends the units priced on this line, so earlier lines only get what excess
                    // remains. Example: need 3 with lines A (3) then B (2): B gets the difference
                    // on both units and A gets none.
                    map_pro_h2.put(key, fNum_exceed - fBuy);
                }
                ret = true;
            }
        }

        // This last pass only logs the eligible lines whose key was counted; it changes no line.
        for (int i = (pros.size() - 1); i >= 0; i--) {
            OrderPro p = pros.get(i);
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
            if (p.isUnDiscount()) {// 不参与折扣
                continue;
            }
            String key = p.proid + p.style_id;
            if (!map_pro_h2.containsKey(key)) {
                continue;
            }
            Log.i("商品码", "1 i = " + i + " setup: pro = " + JsonUtil.toJson(p));

        }
        return ret;
    }

    /**
     * Same scope test as the pricing passes use: excluded lines are out; all takes every line,
     * product checks the result product map, and category or supplier checks the line's cate_id or
     * supplier_id in the condition map, giving false when that map is null.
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
     * Tags the line with this promotion and its special-price difference, and drops its own
     * discount. The VIP price index is reset unless the shop config enables both VIP price and
     * VIP discount.
     */
    private void setExcessSpecial(OrderPro p, float f_diff_price) {
        p.activity_id = getPromotionId();
        p.promotion_staged_diff_price = f_diff_price;
        p.cancelDiscount();
        //取消VIP
        if (p.useVipPrice()) {
            boolean useVipParmise = ShopConfUtils.get().vip_price();
            boolean useVIPFloat = ShopConfUtils.get().vip_discount();
            //取消VIP价格下取消折扣
            if (!useVipParmise || !useVIPFloat) {
                //取消VIP价格
                p.setVipPriceIndex(0);
            }
        }
    }
}
