/*
 * Holds one point-of-sale order as two lists: product lines in prolist and payment entries in
 * paymethod_list, where entries typed "优惠" record discounts and entries typed "支付" record real
 * payments. The amount due always comes from product original prices, and the paid amount sums
 * every entry of either type, so discounts count toward settling the order. Discount, gift,
 * member, promotion and points operations first change fields on the product lines and then call
 * recountDiscountPrice, which rebuilds the derived discount entries from those fields. Member
 * login and logout, lazily assigned order and serial numbers, and shallow or deep copies complete
 * the model.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Arith;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryDyMtResult;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serializable, so every object reachable from these fields (products, payments, member, staff,
 * delivery info) must also be serializable at runtime, or Java serialization of an order fails.
 */
public class Order implements Serializable {
    /* 单号 */
    private String no = "";
    /**
     * -1 means no serial number assigned yet; getSerialNoStr and getSerialNoInt allocate one on
     * first read, and clear resets it to -1.
     */
    private int serial_no = -1;
    /* 商品模型列表 */
    public ArrayList<OrderPro> prolist = new ArrayList<>();
    /* 支付模型列表 */
    public ArrayList<PayMethod> paymethod_list = new ArrayList<>();
    /* 备注 */
    public String remark = "";
    /* 下单时间 */
    public String create_time = "";
    /* 结单时间 */
    public String finish_time = "";
    /* 会员 */
    public Member mMember;
    /* 外卖订单的信息 */
    public HomeDeliveryInfo home_delivery_info;
    /* 销售员 */
    private Staff sale_staff;
    /* 下单员 */
    public Staff staff;
    /* 订单类型 */
    public String type = "客单";

    public String shoppeCode;

    /**
     * Still reset by clear, but copy, copyAll and setDataFrom do not carry it over.
     */
    @Deprecated
    public Coupon coupon;
    /**
     * Reset by clear and, like coupon, not carried over by the copy methods.
     */
    public CouponBundle coupon_bundle;
    public String bill_qr_content; // 水单小程序二维码内容
    public String bill_text_content; // 水单文字码内容

    public float trade_bonus;
    /**
     * Not computed in this class; they are copied by the copy methods and reset to 0 by clear.
     */
    public float change_price, save_price;
    public int id;
    /**
     * Copied by the copy methods and set to null by clear.
     */
    public String stashQrcode;

    @Override
    public String toString() {
        // Nested products, payments, member and staff print through their own toString, so the
        // output depth depends on those types.
        return "Order{" +
                "id=" + id +
                ", no='" + no + '\'' +
                ", serial_no=" + serial_no +
                ", prolist=" + prolist +
                ", paymethod_list=" + paymethod_list +
                ", remark='" + remark + '\'' +
                ", create_time='" + create_time + '\'' +
                ", finish_time='" + finish_time + '\'' +
                ", mMember=" + mMember +
                ", home_delivery_info=" + home_delivery_info +
                ", sale_staff=" + sale_staff +
                ", staff=" + staff +
                ", type='" + type + '\'' +
                ", coupon=" + coupon +
                ", coupon_bundle=" + coupon_bundle +
                ", bill_qr_content='" + bill_qr_content + '\'' +
                ", bill_text_content='" + bill_text_content + '\'' +
                ", trade_bonus=" + trade_bonus +
                ", change_price=" + change_price +
                ", save_price=" + save_price +
                ", stashQrcode='" + stashQrcode + '\'' +
                ", shoppeCode='" + shoppeCode + '\'' +
                '}';
    }

    /**
     * 获取优惠金额
     */
    public float getDiscountsPrice() {
        // Sums every entry whose type is "优惠", e.g. a 抹零 entry of 0.5 plus a 整单打折 entry of 3 gives
        // 3.5; each entry's type must be non-null, or equals throws.
        float price = 0;
        for (PayMethod pay_method : paymethod_list) {
            if (pay_method.type.equals("优惠")) {
                price += pay_method.price;
            }
        }
        return DecimalUtil.trim(price);
    }

    /**
     * 获取已付金额
     */
    public float getPaidPrice() {
        // Adds every entry regardless of type, so discounts count as paid: total 100 with a 10
        // discount entry and 90 cash gives 100.
        float price = 0;
        for (PayMethod pay_method : paymethod_list) {
            price += pay_method.price;
        }
        return DecimalUtil.trim(price);
    }

    public float getUnpaidPrice() {
        // Original-price total minus everything paid, so it goes negative when entries exceed the
        // total, e.g. 50 - 52 = -2.
        return DecimalUtil.trim(getTotalPrice() - getPaidPrice());
    }

    /**
     * 获取支付类型的金额
     */
    public float getPayTypePrice() {
        // Only real payments of type "支付" count; discount entries are left out, unlike
        // getPaidPrice.
        float price = 0;
        for (PayMethod pay_method : paymethod_list) {
            if (pay_method.type.equals("支付")) {
                price += pay_method.price;
            }
        }
        return DecimalUtil.trim(price);
    }

    /**
     * 获取抹零金额
     */
    public float getFractionPrice() {
        // Returns the first entry named 抹零 with type 优惠, or 0 when there is none.
        for (PayMethod pay_method : paymethod_list) {
            if (pay_method.name.equals("抹零") && pay_method.type.equals("优惠")) {
                return DecimalUtil.trim(pay_method.price);
            }
        }
        return 0;
    }

    /**
     * 获取应付金额（商品原价总价）
     */
    public float getTotalPrice() {
        // The due amount is the original price; discounts are not subtracted here because they
        // appear as 优惠 entries on the paid side.
        return getProOriginalPrice();
    }

    public float getTotalRealPrice() {
        return DecimalUtil.trim(this.getProRealPrice());
    }

    /**
     * 获取商品折后总价
     */
    public float getProRealPrice() {
        // Each line reports its own discounted value through getRealPrice; the sum is trimmed once
        // at the end.
        float price = 0;
        for (OrderPro pro : prolist) {
            price += pro.getRealPrice();
        }
        return DecimalUtil.trim(price);
    }

    /**
     * 获取商品原价总价
     */
    public float getProOriginalPrice() {
        float price = 0;
        for (OrderPro pro : prolist) {
            // Each line's own total plus its sub-product price is trimmed before it is added, then
            // the whole sum is trimmed again.
            price += DecimalUtil.trim(pro.getTotalPrice() + pro.getSubProsPrice());
        }
        return DecimalUtil.trim(price);
    }

    /**
     * 整单打折
     *
     * @param discount 折扣
     */
    public void discount(float discount) {
        // Only this overload reports the discount to Reporter; the others only change the order.
        this.discount(discount, false, "整单打折");
        Reporter.get().discountForOrder(discount);
    }

    /**
     * 优惠设置
     *
     * @param discount    折扣
     * @param ignore_lock 是否对已打折、参与活动或不可打折的商品也打折
     * @param total_price 整单折扣金额
     */
    public void discount(float discount, boolean ignore_lock, float total_price) {
        // The given total_price becomes the amount of the whole-order discount entry instead of
        // the sum of per-line discounts.
        this.discount(discount, ignore_lock, "整单打折", total_price);
    }

    /**
     * cancelDiscount runs first so every line goes back to rate 10 before the new rate is applied;
     * locked lines are skipped unless ignore_lock is set, the member discount is re-applied, and
     * the recount uses total_price as the discount amount.
     */
    public void discount(float discount, boolean ignore_lock, String discount_from, float total_price) {
        cancelDiscount();
        boolean discounted = false;
        for (OrderPro pro : prolist) {
            // A line counts as locked when it already has a discount, belongs to an activity, or
            // is marked not discountable.
            if (pro.discounted() || !TextUtils.isEmpty(pro.activity_id) || pro.isUnDiscount()) {
                if (!ignore_lock) {
                    // 未忽略锁定时跳过
                    continue;
                }
            }
            // The promotion check is made once per call and only until the first hit, so
            // PromotionManager.setup runs a single time after the loop rather than once per line.
            if (!discounted && PromotionManager.get().promotional(pro, null)) {
                discounted = true;
            }
            // 折扣大于10时按原价重新计算单价
            if (discount > 10) {
                // The unit price is rebuilt from original_price so repeated calls do not compound:
                // discount 12 on original 5 gives 0.1 × 12 × 5 = 6.0.
                pro.price = pro.original_price;
                pro.price = DecimalUtil.trim(0.1F * discount * pro.price);
            }
            pro.setDiscountRate(discount, discount_from);
        }
        // Promotions are set up again only when at least one changed line took part in one,
        // because a new rate can change what that promotion yields.
        if (discounted) {
            PromotionManager.get().setup(null);
        }
        // cancelDiscount may have removed a member discount, so the member's rates are applied
        // again on top of the new whole-order rate.
        if (mMember != null) {
            applyVipPrice();
        }
        // reCount is true, so total_price replaces the summed per-line discount in the 优惠 entry.
        recountDiscountPrice(total_price, true);
    }

    public void discount(float discount, boolean ignore_lock) {
        this.discount(discount, ignore_lock, "整单打折");
    }

    /**
     * Same steps as the overload that takes total_price, except the final recount derives the
     * discount amount from the lines themselves.
     */
    public void discount(float discount, boolean ignore_lock, String discount_from) {
        cancelDiscount();
        boolean discounted = false;
        for (OrderPro pro : prolist) {
            if (pro.discounted() || !TextUtils.isEmpty(pro.activity_id) || pro.isUnDiscount()) {
                if (!ignore_lock) {
                    // 未忽略锁定时跳过
                    continue;
                }
            }
            if (!discounted && PromotionManager.get().promotional(pro, null)) {
                discounted = true;
            }
             // 折扣大于10时按原价重新计算单价
             if (discount > 10) {
                 pro.price = pro.original_price;
                 pro.price = DecimalUtil.trim(0.1F * discount * pro.price);
             }
            pro.setDiscountRate(discount, discount_from);
        }
        if (discounted) {
            PromotionManager.get().setup(null);
        }
        if (mMember != null) {
            applyVipPrice();
        }
        recountDiscountPrice();
    }

    /**
     * A first pass over the lines collects one amount per discount kind, a second pass updates or
     * removes the matching entries already in paymethod_list, and a third appends entries for any
     * kind that had none; when reCount is true, discount_price replaces the summed line discounts.
     */
    public void recountDiscountPrice(float discount_price, boolean reCount) {
        float milling_price = 0;
        float discount_price_item = 0;
        float vip_price = 0;
        float promotion_price = 0;
        float promotion_staged_discount_price = 0;
        float promotion_combo_reduce_price = 0;
        float bonus_item_price = 0;
        float bonus_item_use = 0;

        OrderPro pro;
        for (int i = 0; i < prolist.size(); i++) {
            pro = prolist.get(i);
            // Gift lines add only their gift value and are left out of every other category.
            if (pro.isGift()) {
                milling_price += pro.getGiftPrice();
            } else {
                if (pro.discounted()) {
                    discount_price_item += pro.getDiscountPrice();
                }

                float num = pro.num;

                if (pro.useVipPrice()){
                    // For lines on member price the member saving is total minus member price,
                    // e.g. 20 - 18 = 2, and promotion and points amounts are not counted for that
                    // line.
                    vip_price += DecimalUtil.trim(pro.getTotalPrice() - pro.getVipPrice());
                } else {
                    // 促销方案差价
                    float promotion_plan_diff_price = pro.promotion_plan_diff_price;
                    // A promotion-plan difference takes precedence; the staged count reduction is
                    // counted only for lines without one.
                    if (promotion_plan_diff_price > 0) {
                        // Per-unit difference times quantity, e.g. 1.5 × 3 = 4.5.
                        promotion_price += DecimalUtil.trim(DecimalUtil.mul(promotion_plan_diff_price, num));
                    } else {
                        // 满件减
                        if (pro.promotion_staged_diff_price > 0) {
                            promotion_staged_discount_price += DecimalUtil.trim(pro.promotion_staged_diff_price * num);
                        }
                    }
                    // 组合促销减钱
                    if (pro.promotion_combo_diff_price > 0) {
                        // Combo reductions are counted whether or not a plan or staged difference
                        // was counted for the same line.
                        promotion_combo_reduce_price += DecimalUtil.trim(pro.promotion_combo_diff_price * num);
                    }
                    // 积分换购
                    if (pro.trade_price > 0 && pro.useBonus()) { // 商品抵扣过积分
                        // Both the points used and the money they cover scale with quantity, e.g.
                        // trade_bonus 100 and trade_price 2 with num 2 give 200 points and 4.0.
                        bonus_item_use += DecimalUtil.trim(DecimalUtil.mul(pro.trade_bonus, num));
                        bonus_item_price += DecimalUtil.trim(DecimalUtil.mul(pro.trade_price, num));
                    }
                }
            }
        }

        // The caller's amount overrides the per-line sum, so a 0 here removes the existing
        // discount entry and adds none.
        if (reCount){
            discount_price_item = discount_price;
        }

        boolean has_discount = false;
        boolean has_gift = false;
        boolean has_vip = false;
        boolean has_promotion = false;
        boolean has_meet_count_reduce_promotion = false;
        boolean has_combo_reduce_promotion = false;
        boolean has_bonus_trade= false;
        // An explicit Iterator is needed so entries can be removed with it.remove while looping;
        // removing from the list itself inside a for-each would throw
        // ConcurrentModificationException.
        for (Iterator<PayMethod> it = paymethod_list.iterator(); it.hasNext(); ) {
            PayMethod paymethod = it.next();
            if (paymethod.isDiscount()) {
                // Existing entries are updated in place and the has_ flag records it, so the
                // append pass below does not add a second entry of the same kind.
                if (discount_price_item > 0) {
                    paymethod.price = discount_price_item;
                    has_discount = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isGift()) {
                if (milling_price > 0) {
                    paymethod.price = milling_price;
                    has_gift = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isVipPriceDiscount()) {
                if (vip_price > 0 ) {
                    paymethod.price = DecimalUtil.trim(vip_price);
                    has_vip = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isPromotionPay()) {
                if (promotion_price > 0) {
                    paymethod.price = DecimalUtil.trim(promotion_price);
                    has_promotion = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isMeetCountReducePromotionPay()) {
                if (promotion_staged_discount_price > 0) {
                    paymethod.price = DecimalUtil.trim(promotion_staged_discount_price);
                    has_meet_count_reduce_promotion = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isComboReducePromotionPay()) {
                if (promotion_combo_reduce_price > 0) {
                    paymethod.price = DecimalUtil.trim(promotion_combo_reduce_price);
                    has_combo_reduce_promotion = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isBonusTrade()) {
                if (bonus_item_price > 0) {
                    paymethod.price = DecimalUtil.trim(bonus_item_price);
                    paymethod.deduct_bonus = DecimalUtil.trim(bonus_item_use);
                    has_bonus_trade = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isVipDiscountQuotaReduce()){
                it.remove();
            }
        }
        // Appended only when no entry of that kind existed and the amount is positive.
        if (!has_discount && discount_price_item > 0) {
            paymethod_list.add(PayMethod.newDiscountPayMethod(discount_price_item));
        }
        if (!has_gift && milling_price > 0) {
            paymethod_list.add(PayMethod.newGiftPayMethod(milling_price));
        }
        // The member-price and plan-promotion checks test for any nonzero amount, while the other
        // kinds require a positive one.
        if (!has_vip && vip_price != 0) {
            paymethod_list.add(PayMethod.newVipPricePayMethod(DecimalUtil.trim(vip_price)));
        }
        if (!has_promotion && promotion_price != 0) {
            paymethod_list.add(PayMethod.newPromotionPayMethod(DecimalUtil.trim(promotion_price)));
        }
        if (!has_bonus_trade && bonus_item_price > 0) {
            paymethod_list.add(PayMethod.newBonusTradePayMethod(DecimalUtil.trim(bonus_item_price), DecimalUtil.trim(bonus_item_use)));
        }
        if (!has_meet_count_reduce_promotion && promotion_staged_discount_price > 0) {
            paymethod_list.add(PayMethod.newMeetCountReducePayMethod(DecimalUtil.trim(promotion_staged_discount_price)));
        }
        if (!has_combo_reduce_promotion && promotion_combo_reduce_price > 0) {
            paymethod_list.add(PayMethod.newComboReducePayMethod(DecimalUtil.trim(promotion_combo_reduce_price)));
        }
    }

    /**
     * Performs the same three passes as the overload above, but always takes the discount amount
     * from the lines and, when a member is logged in, appends a member quota reduction at the end.
     */
    public void recountDiscountPrice() {
        float milling_price = 0;
        float discount_price_item = 0;
        float vip_price = 0;
        float promotion_price = 0;
        float promotion_staged_discount_price = 0;
        float promotion_combo_reduce_price = 0;
        float bonus_item_price = 0;
        float bonus_item_use = 0;

        OrderPro pro;
        for (int i = 0; i < prolist.size(); i++) {
            pro = prolist.get(i);
            if (pro.isGift()) {
                milling_price += pro.getGiftPrice();
            } else {
                if (pro.discounted()) {
                    discount_price_item += pro.getDiscountPrice();
                }

                float num = pro.num;
                if (pro.useVipPrice()) {
                    vip_price += DecimalUtil.trim(pro.getTotalPrice() - pro.getVipPrice());
                } else {
                    // 促销方案差价
                    float promotion_plan_diff_price = pro.promotion_plan_diff_price;
                    if (promotion_plan_diff_price > 0) {
                        // Plan difference times quantity is computed with Arith.mul here, e.g. 1.5
                        // × 3 = 4.5.
                        promotion_price += DecimalUtil.trim(Arith.mul(promotion_plan_diff_price, num));
                    } else {
                        // 满件减
                        if (pro.promotion_staged_diff_price > 0) {
                            promotion_staged_discount_price += DecimalUtil.trim(pro.promotion_staged_diff_price * num);
                        }
                    }
                    // 组合促销减钱
                    if (pro.promotion_combo_diff_price > 0) {
                        promotion_combo_reduce_price += DecimalUtil.trim(pro.promotion_combo_diff_price * num);
                    }
                    // 积分换购
                    if (pro.trade_price > 0 && pro.useBonus()) { // 商品抵扣过积分
                        bonus_item_use += DecimalUtil.trim(DecimalUtil.mul(pro.trade_bonus, num));
                        bonus_item_price += DecimalUtil.trim(DecimalUtil.mul(pro.trade_price, num));
                    }
                }
            }
        }


        boolean has_discount = false;
        boolean has_gift = false;
        boolean has_vip = false;
        boolean has_promotion = false;
        boolean has_meet_count_reduce_promotion = false;
        boolean has_combo_reduce_promotion = false;
        boolean has_bonus_trade= false;
        for (Iterator<PayMethod> it = paymethod_list.iterator(); it.hasNext(); ) {
            PayMethod paymethod = it.next();
            if (paymethod.isDiscount()) {
                if (discount_price_item > 0) {
                    paymethod.price = discount_price_item;
                    has_discount = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isGift()) {
                if (milling_price > 0) {
                    paymethod.price = milling_price;
                    has_gift = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isVipPriceDiscount()) {
                if (vip_price > 0) {
                    paymethod.price = DecimalUtil.trim(vip_price);
                    has_vip = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isPromotionPay()) {
                if (promotion_price > 0) {
                    paymethod.price = DecimalUtil.trim(promotion_price);
                    has_promotion = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isMeetCountReducePromotionPay()) {
                if (promotion_staged_discount_price > 0) {
                    paymethod.price = DecimalUtil.trim(promotion_staged_discount_price);
                    has_meet_count_reduce_promotion = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isComboReducePromotionPay()) {
                if (promotion_combo_reduce_price > 0) {
                    paymethod.price = DecimalUtil.trim(promotion_combo_reduce_price);
                    has_combo_reduce_promotion = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isBonusTrade()) {
                if (bonus_item_price > 0) {
                    paymethod.price = DecimalUtil.trim(bonus_item_price);
                    paymethod.deduct_bonus = DecimalUtil.trim(bonus_item_use);
                    has_bonus_trade = true;
                } else {
                    it.remove();
                }
            } else if (paymethod.isVipDiscountQuotaReduce()){
                it.remove();
            }
        }
        // The append pass must finish before the quota step below, because that step reads the
        // unpaid amount left after all other discount entries.
        if (!has_discount && discount_price_item > 0) {
            paymethod_list.add(PayMethod.newDiscountPayMethod(discount_price_item));
        }
        if (!has_gift && milling_price > 0) {
            paymethod_list.add(PayMethod.newGiftPayMethod(milling_price));
        }
        if (!has_vip && vip_price != 0) {
            paymethod_list.add(PayMethod.newVipPricePayMethod(DecimalUtil.trim(vip_price)));
        }
        if (!has_promotion && promotion_price != 0) {
            paymethod_list.add(PayMethod.newPromotionPayMethod(DecimalUtil.trim(promotion_price)));
        }
        if (!has_bonus_trade && bonus_item_price > 0){
            paymethod_list.add(PayMethod.newBonusTradePayMethod(DecimalUtil.trim(bonus_item_price), DecimalUtil.trim(bonus_item_use)));
        }

        if (!has_meet_count_reduce_promotion && promotion_staged_discount_price > 0) {
            paymethod_list.add(PayMethod.newMeetCountReducePayMethod(DecimalUtil.trim(promotion_staged_discount_price)));
        }
        if (!has_combo_reduce_promotion && promotion_combo_reduce_price > 0) {
            paymethod_list.add(PayMethod.newComboReducePayMethod(DecimalUtil.trim(promotion_combo_reduce_price)));
        }

        // 当前有会员登录且会员额度减免配置已开启时，添加额度减免支付方法
        if (mMember != null) {
            // The quota reduction is based on getUnpaidPrice at this moment and on the member's
            // own quota; any earlier quota entry was already removed in the loop above.
            MemberDiscountQuotaConfig memberDiscountQuotaConfig = ShopConfUtils.get().getMemberDiscountQuotaConfig();
            if (memberDiscountQuotaConfig != null && memberDiscountQuotaConfig.isEnable()){
                float reduceCount = memberDiscountQuotaConfig.getReducePrice(getUnpaidPrice(), mMember.getDiscountQuota());
                // Nothing is added when the configuration yields 0, so an order below the
                // threshold simply has no quota entry.
                if (reduceCount > 0){ // 当前订单达到减免条件
                    paymethod_list.add(PayMethod.newVipDiscountQuotaReducePayMethod(DecimalUtil.trim(reduceCount), mMember.getCard_no()));
                }
            }
        }
    }

    /**
     * 抖音核销
     */
    public void verify(QueryDyMtResult.Result record, float cost_price, String type, String order_no) {
        // Two entries are appended directly, one built with cost_price and one with order_no,
        // skipping addPay so they are never merged or filtered by order number.
        paymethod_list.add(PayMethod.newDouyinPayMethodPrice(record, cost_price, type));
        paymethod_list.add(PayMethod.newDouyinPayMethodIncome(record, type, order_no));
    }

    public void fraction(float fraction) {
        // Adds to any existing 抹零 amount and marks a new entry as not automatic.
        this.fraction(fraction, false);
    }

    public void fraction(float fraction, boolean isReplace) {
        // Always passes is_auto as false, so only the three-argument form can set the automatic
        // flag.
        this.fraction(fraction, false, isReplace);
    }

    /**
     * 抹零设置
     *
     * @param fraction 抹零金额
     */
    public void fraction(float fraction, boolean is_auto, boolean isReplace) {
        // Looks for the first 抹零 entry of type 优惠: a fraction of 0 removes it, isReplace
        // overwrites amount and is_auto, and otherwise the amount accumulates, e.g. 0.3 + 0.2 =
        // 0.5.
        PayMethod pay;
        for (Iterator<PayMethod> it = paymethod_list.iterator(); it.hasNext(); ) {
            pay = it.next();
            if (pay.name.equals("抹零") && pay.type.equals("优惠")) {
                if (fraction == 0) {
                    // Removing through the list while iterating is followed at once by return, so
                    // the iterator is never advanced again and cannot throw.
                    paymethod_list.remove(pay);
                } else {
                    if (isReplace) {
                        pay.price = DecimalUtil.trim(fraction);
                        pay.is_auto = is_auto;
                    } else {
                        pay.price = DecimalUtil.trim(pay.price + fraction);
                    }
                }
                return;
            }
        }
        // When no entry exists a zero fraction does nothing, and a nonzero one creates a fresh
        // entry.
        if (fraction != 0) {
            paymethod_list.add(PayMethod.newCleanFractionPayMethod(fraction, is_auto));
        }
    }

    /**
     * 取消抹零
     */
    public void cancelFraction() {
        // Removes every matching entry, unlike fraction, which only touches the first.
        PayMethod pay;
        for (Iterator<PayMethod> it = paymethod_list.iterator(); it.hasNext(); ) {
            pay = it.next();
            if (pay.name.equals("抹零") && pay.type.equals("优惠")) {
                it.remove();
            }
        }
    }

    /**
     * A null or empty source resets every line; otherwise only lines whose discount_from equals it
     * are reset, so e.g. passing 会员折扣 leaves a whole-order discount in place.
     */
    public void cancelDiscount(String cancel_discount_from) {
        boolean promotional = false;
        for (OrderPro pro : prolist) {
            if (!TextUtils.isEmpty(cancel_discount_from) && !cancel_discount_from.equals(pro.discount_from)) {
                // tags 非空，并且设定要处理的 tag 与单品当前的 tag 不一致，则不处理
                continue;
            }
            pro.setDiscountRate(10);// 10 折 = 无折扣
            // Checked after the reset so the promotion sees the line at full price; setup then
            // runs once after the loop.
            if (!promotional && PromotionManager.get().promotional(pro, null)) {
                promotional = true;
            }
        }
        if (promotional) {
            PromotionManager.get().setup(null);
        }
        recountDiscountPrice();
    }

    /**
     * 取消打折
     */
    public void cancelDiscount() {
        this.cancelDiscount(null);
    }

    /**
     * 取消赠送商品
     */
    public void cancelGift() {
        // Each gift line becomes a normal line again; the recount then drops the gift entry
        // because the gift sum becomes 0.
        for (OrderPro pro : prolist) {
            if (pro.isGift()) {
                pro.setGift(false);
            }
        }
        recountDiscountPrice();
    }

    // 积分换购
    public void cancelBonusTrade() {
        // Every line loses its points redemption and its "tip" attachment, whether or not it used
        // points; the recount then removes the 积分换购 entry.
        OrderPro pro;
        for (int i = 0; i < prolist.size(); i++) {
            pro = prolist.get(i);
            pro.setUseBonus(false);
            pro.removeAttachValue("tip");
        }
        recountDiscountPrice();
    }

    public void cancelPromotionPlanDiffPrice() {
        for (OrderPro proItem : prolist) {
            // Clearing the plan number together with the difference keeps the line from still
            // pointing to a plan that no longer reduces it.
            proItem.promotion_plan_diff_price = 0;
            proItem.promotion_plan_no = "";
        }
        recountDiscountPrice();
    }

    /**
     * Only lines with a staged reduction are touched; clearing activity_id also removes the
     * activity lock that whole-order discount checks.
     */
    public void cancelPromotionDiffPrice() {// 去掉满件减
        for (OrderPro proItem : prolist) {
            if (proItem.promotion_staged_diff_price > 0) {
                proItem.promotion_staged_diff_price = 0;
                proItem.activity_id = "";
            }
        }
        recountDiscountPrice();
    }

    /**
     * Lines with any nonzero combo difference get their unit price reset to original_price.
     */
    public void cancelComboPromotionDiffPrice() {// 去掉组合促销减钱
        for (OrderPro proItem : prolist) {
            if (proItem.promotion_combo_diff_price != 0) {
                proItem.promotion_combo_diff_price = 0;
                proItem.price = proItem.original_price;
            }
        }
        recountDiscountPrice();
    }

    /**
     * 会员登录
     *
     * @param member 会员
     */
    public void loginMember(Member member) {
        // A null member is ignored and leaves the current member in place.
        if (member == null) {
            return;
        }
        this.mMember = member;
        // Member prices go on before promotions are set up and before the recount, so both see the
        // member rates.
        applyVipPrice();
        PromotionManager.get().setupOrder(this);
        recountDiscountPrice();
        // The IoT toast only appears when that build flag is on; the event hub is notified in
        // every case.
        if (Config.IOT_VICE_SCHEME_V2) {
            BpsUtils.get().toast("会员已登录：" + member.getCard_no());
        }

        VipEventHub.get().notify4Login(member);
    }

    /**
     * Applies the member's discount rate and then the member price index to eligible lines; it
     * does nothing without a member, and each part runs only when the shop configuration enables
     * it.
     */
    public void applyVipPrice() {
        if (this.mMember == null) {
            return;
        }
        boolean vip_price_enable = ShopConfUtils.get().vip_price();
        boolean vip_discount_enable = ShopConfUtils.get().vip_discount();
        final boolean vip_both_enabled = vip_price_enable && vip_discount_enable;

        // 会员折扣
        final float disc_rate = this.mMember.getDiscount_rate();
        // Rates use a 10-point scale where 10 means no discount, so only values strictly between 0
        // and 10 apply, e.g. 9.5.
        if (disc_rate > 0 && disc_rate < 10 && vip_discount_enable) {
            for (OrderPro pro : prolist) {
                if (pro.isGift() || pro.isUnDiscount()) {
                    continue;
                }
                // Lines already discounted from another source keep that discount; only earlier
                // member discounts may be replaced.
                if (pro.discounted() && !pro.discount_from.equals("会员折扣")) {
                    continue;
                }
                // A line already at a lower, cheaper rate keeps it, e.g. a line at 8 is not raised
                // to a member rate of 9.
                if (pro.getDiscountRate() < disc_rate) {
                    continue;
                }
                if (!TextUtils.isEmpty(pro.activity_id)) {
                    // Lines in an activity get the member rate only if that promotion exists and
                    // allows sharing with member discounts.
                    PromotionBean pb = PromotionManager.get().getPromotionById(pro.activity_id);
                    if (pb == null || !pb.SharedVipDiscount()) {
                        continue;
                    }
                }
                pro.setDiscountRate(disc_rate, "会员折扣");
            }
        }

        // 会员专享价
        if (vip_price_enable) {
            // Index 0 or less means the member has no member price, and no line is changed.
            final int index = this.mMember.getVip_price_index();
            if (index > 0) {
                for (OrderPro pro : prolist) {
                    if (!TextUtils.isEmpty(pro.activity_id)) {
                        PromotionBean pb = PromotionManager.get().getPromotionById(pro.activity_id);
                        if (pb == null || !pb.SharedVipDiscount()) {
                            continue;
                        }
                    }
                    // When both member price and member discount are enabled, a discounted line
                    // may still take the member price; otherwise discounted lines are skipped.
                    if (pro.IsDiscounted() && !vip_both_enabled) {
                        continue;
                    }
                    pro.setVipPriceIndex(index);
                }
            }
        }
    }

    /**
     * 会员注销
     */
    public void logoutMember() {
        // The old member is kept so the logout event can carry it after the field has been
        // cleared.
        Member member = this.mMember;
        this.mMember = null;
        boolean changed = false;
        for (OrderPro pro : prolist) {
            if (pro.vip_price_index != 0) {
                pro.vip_price_index = 0;
                changed = true;
            }
            // Only discounts that came from the member are reset to 10; other discounts stay.
            if (pro.discounted() && !TextUtils.isEmpty(pro.discount_from) && pro.discount_from.equals("会员折扣")) {
                pro.setDiscountRate(10);
                changed = true;
            }
        }
        for (OrderPro pro : prolist) {
            // Promotions are set up again for the first promotional line only, and the loop then
            // stops.
            if (PromotionManager.get().promotional(pro, null)) {
                PromotionManager.get().setup(pro);
                changed = true;
                break;
            }
        }

        // A member quota entry alone forces a recount, because the recount removes it and, with no
        // member now, does not add it back.
        if ((changed || containPay("会员额度减免"))){ // 变更，或者存在会员额度减免支付项
            recountDiscountPrice();
        }
        VipEventHub.get().notify4Logout(member);
    }

    public void setSale_staff(Staff sale_staff) {
        this.sale_staff = sale_staff;
    }

    public Staff getSale_staff() {
        return this.sale_staff;
    }

    public boolean isLogined() {
        return mMember != null;
    }

    /**
     * 单子中是否含有 指定名称的支付方式
     *
     * @param name 支付方式名称
     */
    public boolean containPay(String name) {
        // Matches on name alone, whatever the entry's type.
        for (PayMethod pay : paymethod_list) {
            if (pay.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除支付
     *
     * @param name 支付方式名称
     */
    public boolean removePay(String name) {
        // Stops after the first entry with that name, so duplicates beyond it remain.
        for (Iterator<PayMethod> it = paymethod_list.iterator(); it.hasNext(); ) {
            PayMethod pay = it.next();
            if (pay.name.equals(name)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 移除支付的方法
     */
    public boolean removePay(PayMethod paymethod) {
        // Removes the first entry equal to the argument under PayMethod.equals and reports whether
        // one was found.
        return paymethod_list.remove(paymethod);
    }

    /**
     * 根据支付方式name取其中的一个支付
     *
     * @param name 支付方式名称
     */
    public PayMethod getPayByName(String name) {
        for (PayMethod pay : paymethod_list) {
            if (pay.name.equals(name)) {
                return pay;
            }
        }
        return null;
    }

    /**
     * 是否已全部支付完成
     */
    public boolean isPayup() {
        // Empty product or payment lists never count as paid up; otherwise total and paid must
        // differ by less than 0.001, so 10 against 10.0004 passes but an overpaid 12 does not.
        boolean result = false;
        if (prolist.size() == 0 || paymethod_list.size() == 0) {
            return false;
        }
        Log.i("isPayup", "paidPrice = " + getPaidPrice() + "  totalPrice = " + getTotalPrice());
        if (Math.abs(DecimalUtil.minus(getTotalPrice(), getPaidPrice())) < 0.001F) {
            result = true;
        }
        return result;
    }

    public void addPay(ArrayList<PayMethod> pmethods) {
        for (PayMethod aPmethod: pmethods) {
            addPay(aPmethod);
        }
    }

    public void addPay(PayMethod... pmethods) {
        for (PayMethod p : pmethods) {
            addPay(p);
        }
    }

    /**
     * Duplicates under equals are ignored, and entries tied to another order number are dropped;
     * getNo may assign this order's number here as a side effect.
     */
    public void addPay(PayMethod newPay) {
        if (paymethod_list.contains(newPay)) {
            return;
        }
        if (!TextUtils.isEmpty(newPay.order_no) && !getNo().equals(newPay.order_no)) {
            Log.i("Order", "newPay.order_no = " + newPay.order_no + " no = " + getNo());
            return;
        }
        // Entries that do not overlap merge into an existing entry with the same name and type,
        // e.g. cash 20 then cash 30 gives one cash entry of 50.
        if (!newPay.overlap()) {
            for (PayMethod pay : paymethod_list) {
                if (pay.name.equals(newPay.name) && pay.type.equals(newPay.type)) {
                    pay.price += newPay.price;
                    return;
                }
            }
        }
        paymethod_list.add(newPay);
    }

    /**
     * When an entry with the same non-empty promotion_id exists its price is overwritten rather
     * than added to; otherwise the new entry is appended.
     */
    public void addMeetingPricePay(PayMethod newPay) {
        for (PayMethod pay : paymethod_list) {
            if (pay != null && !paymethod_list.isEmpty() && pay.promotion_id != null && !pay.promotion_id.isEmpty()
                    && newPay.promotion_id != null && !newPay.promotion_id.isEmpty()
                    && pay.promotion_id.equals(newPay.promotion_id)) {
                pay.price = newPay.price;
                return;
            }
        }
        paymethod_list.add(newPay);
    }

    /* 复制订单 */
    public Order copy() {
        // The new lists hold the same product and payment objects, so changing a line in the copy
        // changes the original; only the member is copied, and id, coupon, coupon_bundle,
        // trade_bonus and shoppeCode are not carried over.
        Order order = new Order();
        order.no = this.no;
        order.serial_no = this.serial_no;
        order.prolist.addAll(this.prolist);
        order.change_price = this.change_price;
        order.save_price = this.save_price;
        order.paymethod_list.addAll(this.paymethod_list);
        order.setSale_staff(this.getSale_staff());
        order.remark = this.remark;
        if (mMember != null) {
            order.mMember = mMember.copy();
        }
        order.create_time = this.create_time;
        order.finish_time = this.finish_time;
        order.sale_staff = this.sale_staff;
        order.staff = this.staff;
        order.type = this.type;
        order.bill_qr_content = this.bill_qr_content;
        order.bill_text_content = this.bill_text_content;
        order.home_delivery_info = this.home_delivery_info;
        order.stashQrcode = this.stashQrcode;
        return order;
    }

    /* 复制订单（商品与支付项逐个复制） */
    public Order copyAll() {
        // Products and payments are copied one by one through their copy methods, so the copy's
        // lines and entries can change without touching this order.
        Order order = new Order();
        order.no = this.no;
        order.serial_no = this.serial_no;
        order.prolist = new ArrayList<>(this.prolist.size());
        for (OrderPro pro : prolist) {
            order.prolist.add(pro.copy());
        }
        order.change_price = this.change_price;
        order.save_price = this.save_price;
        order.paymethod_list = new ArrayList<>(this.paymethod_list.size());
        for (PayMethod paym : paymethod_list) {
            order.paymethod_list.add(paym.copy());
        }
        order.setSale_staff(this.getSale_staff());
        order.remark = this.remark;
        if (mMember != null) {
            order.mMember = mMember.copy();
        }
        order.create_time = this.create_time;
        order.finish_time = this.finish_time;
        order.sale_staff = this.sale_staff;
        order.staff = this.staff;
        order.type = this.type;
        order.bill_qr_content = this.bill_qr_content;
        order.bill_text_content = this.bill_text_content;
        order.home_delivery_info = this.home_delivery_info;
        order.stashQrcode = this.stashQrcode;
        return order;
    }

    /**
     * Replaces this order's lists with copies of the source's entries; the member is replaced only
     * when the source has one, so a null source member leaves this order's member as it was.
     */
    public void setDataFrom(Order order) {
        this.no = order.no;
        this.serial_no = order.serial_no;
        this.prolist.clear();
        for (OrderPro pro : order.prolist) {
            this.prolist.add(pro.copy());
        }
        this.change_price = order.change_price;
        this.save_price = order.save_price;
        this.paymethod_list.clear();
        for (PayMethod paym : order.paymethod_list) {
            this.paymethod_list.add(paym.copy());
        }
        this.setSale_staff(order.getSale_staff());
        this.remark = order.remark;
        if (order.mMember != null) {
            this.mMember = order.mMember.copy();
        }
        this.create_time = order.create_time;
        this.finish_time = order.finish_time;
        this.sale_staff = order.sale_staff;
        this.staff = order.staff;
        this.type = order.type;
        this.bill_qr_content = order.bill_qr_content;
        this.bill_text_content = order.bill_text_content;
        this.home_delivery_info = order.home_delivery_info;
        this.stashQrcode = order.stashQrcode;
    }

    /* 仅复制部分字段 */
    public Order copyForAUD() {
        // Carries over only number, serial, both lists, change and save prices and remark; the
        // lists share their objects with this order.
        Order order = new Order();
        order.no = this.no;
        order.serial_no = this.serial_no;
        order.prolist.addAll(this.prolist);
        order.change_price = this.change_price;
        order.save_price = this.save_price;
        order.paymethod_list.addAll(this.paymethod_list);
        order.remark = this.remark;
        return order;
    }

    /**
     * 获取单子中商品的总个数
     */
    public float getProCount() {
        // Quantities are floats, so the count can be fractional, e.g. 1.5 + 2 = 3.5.
        float count = 0;
        for (OrderPro pro : prolist) {
            count += pro.num;
        }
        return DecimalUtil.trim(count);
    }

    /**
     * 获取当前可抵扣金额
     */
    public BonusDeduct getCurDeductModel() {
        //返回对象的情况：有会员、有抵扣配置项、单位积分大于0、会员积分足够一次抵扣
        ShopConf.BonusDeductibleRate bonusRate;
        // Returns null without a member or without a deduction ratio, otherwise computes how many
        // whole point units can be spent without exceeding the shop limit or the amount due.
        ShopConf shopConf = ShopConfUtils.get().getConf();
        if (mMember == null || shopConf == null || shopConf.getBonus_deductible_ratio() == null) {
            return null; // 没有积分抵扣配置项，或者没有登陆会员
        }
        bonusRate = shopConf.getBonus_deductible_ratio();
        BonusDeduct bonusDeduct = new BonusDeduct();
        float bonus_unit = bonusRate.getBonus_unit();
        float price_unit = bonusRate.getPrice_unit();
        if (bonus_unit == 0) {
            return null;
        }
        // Whole units only, e.g. 550 points with a unit of 100 gives 5.
        int bonus_unit_num = (int) (mMember.getBonus() / bonus_unit);
        if (bonus_unit_num == 0) {
            return null;  // 会员积分不足一次抵扣
        }
        // 积分抵扣限额
        float deductible_limit = DecimalUtil.trim(shopConf.getDeductibleLimit() * 0.01f, 5);
        float deductedPayPrice = 0;
        float bonusConsumed = 0;
        // 当前抵扣的支付项（仅当属于当前会员时计入）
        for (PayMethod aPaymethod: paymethod_list) {
            if (aPaymethod.isBonusDeduct()){
                // An existing deduction counts only when it has no card number or belongs to this
                // member; the loop stops at the first deduction entry either way.
                if (TextUtils.isEmpty(aPaymethod.card_no) || aPaymethod.card_no.equals(mMember.getCard_no())) {
                    deductedPayPrice = aPaymethod.price;
                    bonusConsumed = aPaymethod.price;
                }
                break;
            }
        }
        // Takes the lower of the limit share of the total and the unpaid amount plus any deduction
        // already made, then subtracts that deduction: total 20, limit 0.5, unpaid 17, existing 3
        // gives min(10, 20) - 3 = 7.
        float deductable_price = Math.min((getTotalPrice() * deductible_limit), (getUnpaidPrice() + deductedPayPrice));
        deductable_price -= bonusConsumed;
        if (deductable_price <= 0) {
            return null;
        }
        // Capped by both the member's units and the price room, e.g. 5 units against 7 / 1 = 7
        // gives 5, so 500 points cover 5.0 with units of 100 and 1.
        int deduct_unit_num = Math.min(bonus_unit_num, (int) (deductable_price / price_unit));
        if (deduct_unit_num == 0) {
            return null;
        }
        bonusDeduct.deduct_unit_num = deduct_unit_num;
        bonusDeduct.deduct_bonus = deduct_unit_num * bonus_unit;
        bonusDeduct.deduct_price = deduct_unit_num * price_unit;
        bonusDeduct.card_no = mMember.getCard_no();
        return bonusDeduct;
    }

    /**
     * 当前订单是否可积分抵扣
     */
    public boolean isDeductible() {
        // Runs the full calculation and keeps only whether it produced a positive amount.
        BonusDeduct deduct = getCurDeductModel();
        return deduct != null && deduct.deduct_price > 0;
    }

    public String getNo() {
        // The number is created on first read and kept afterwards; clear empties it so the next
        // read creates a new one.
        if (TextUtils.isEmpty(no)) {
            no = App.createOrderNo();
        }
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSerialNoStr() {
        if (serial_no == -1) {
            serial_no = ShopConfUtils.get().createSerialNo();
        }
        // The stored brand title, default empty, is prefixed to the number, e.g. prefix "A" and
        // serial 12 give "A12".
        return (String) SPUtils.get("SP_BRAND_TITLE", "")+serial_no;
    }

    public int getSerialNoInt() {
        if (serial_no == -1) {
            serial_no = ShopConfUtils.get().createSerialNo();
        }
        return serial_no;
    }

    public void setSerialNo(int serial_no) {
        this.serial_no = serial_no;
    }

    /**
     * 清空订单
     */
    public void clear() {
        // Lines and payments are emptied before logoutMember, so its loops find nothing to reset
        // and no recount runs, but the logout event is still sent, with the old member or null.
        prolist.clear();
        paymethod_list.clear();
        logoutMember();
        home_delivery_info = null;
        setSale_staff(null);
        no = "";
        change_price = 0;
        save_price = 0;
        remark = "";
        serial_no = -1;
        finish_time = "";
        create_time = "";
        bill_qr_content = "";
        bill_text_content = "";
        coupon = null;
        coupon_bundle = null;
        stashQrcode = null;
    }

    // 积分换购
    public float getBonusTrade() {
        // Points used by the 积分换购 entry, or 0 when there is none.
        PayMethod bonusPay = getBonusTradePay();
        return bonusPay != null ? bonusPay.deduct_bonus : 0;
    }

    // 积分换购
    public PayMethod getBonusTradePay(){
        for (PayMethod pay : paymethod_list){
            if (pay.name.equals("积分换购") && pay.type.equals("优惠")){
                    return pay;
            }
        }
        return null;
    }

    /**
     * Only shopping-card payments that carry a card number are returned; the list holds the same
     * objects as paymethod_list.
     */
    public ArrayList<PayMethod> getShoppingCardPayList() {
        ArrayList<PayMethod> list = new ArrayList<>();
        for (PayMethod pay : paymethod_list) {
            if (pay.name.equals("购物卡") && pay.type.equals("支付")) {
                if (!TextUtils.isEmpty(pay.card_no)){
                    list.add(pay);
                }
            }
        }
        return list;
    }

    public void cancelVipPrice() {
        // Every line goes back to index 0, and the recount then removes the member-price entry.
        for (Iterator<OrderPro> it = prolist.iterator(); it.hasNext(); ) {
            it.next().vip_price_index = 0;
        }

        recountDiscountPrice();
    }

    public boolean containCoupon() {
        for (PayMethod pay : paymethod_list) {
            // True as soon as any entry is flagged as a coupon, whatever its name or type.
            if (pay.is_coupon) {
                return true;
            }
        }
        return false;
    }

    public void applyHangupOrder(HangupOrder hangupOrder) {
        // The order is cleared first, then products and the member are restored; loginMember
        // ignores a null member, and the last recount runs only when setupOrder reports true.
        clear();
        OrderManager.get().addPro(hangupOrder.getProlist());
        loginMember(hangupOrder.getMember());
        if (PromotionManager.get().setupOrder(this)) {
            recountDiscountPrice();
        }
    }
}
