/*
 * Models one settlement line of an order: either a payment entry (type "支付") or a discount entry
 * (type "优惠"), with its amount, fee, identifiers and flags. Static factories build each kind with
 * a fixed name and type, a fresh create_time and, for several kinds, a pay_no from App.genPayNo.
 * Most discount kinds go through newDiscountPayMethod(name, price), and the is* predicates later
 * recognise entries by matching that same name together with the type. deletable, overlap and
 * needOnlineForPay classify entries by name and is_coupon, and copy builds a field-by-field
 * duplicate.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MisPosManager;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryDyMtResult;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PayMethod implements Serializable{
    /**
     * Amount of the entry; factories take it as given, except the coupon builders, which derive it
     * from coupon incomes.
     */
    public float price;
    public float fee;
    public String auth_code = "";
    public String name;
    /**
     * "支付" by default and switched to "优惠" by the discount factories; the is* checks call equals
     * on it after a name match, so it must not be null for a matching name.
     */
    public String type = "支付";
    /**
     * Stamped at construction in the device's default time zone, to the second; factories stamp it
     * again, while copy keeps the source's value.
     */
    public String create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    public String card_no = "";
    public boolean is_coupon;
    public float deduct_bonus;//积分扣减金额
    public int deduct_unit_num;//积分扣减单位

    public float fee_back_price;
    /**
     * Empty by default; only the factories that call App.genPayNo or App.genPayNoMT fill it.
     */
    public String pay_no = "";
    public String order_no;
    public String discount;
    public boolean paid = false;
    //pay channel
    public String pay_channel;
    public String promotion_id;

    public boolean is_barcode_pay;
    public boolean is_face_pay;

    public boolean is_auto;

    public String balance;//余额

    public String relatedName;//优惠券的名字
    /**
     * Set by newDiscountPayMethod to the JSON of the whole query result; copy carries it over.
     */
    public String extras;
    public String vip_no = "";

    public String transactionId;
    public String refundNo;
    public String openid;
    public String sn;
    public String state;
    public String pay_json;
    public String pay_json_result;
    public PayMethod() {
    }

    /**
     * Builds a payment entry from name and price; every other field keeps its declared default.
     */
    public PayMethod(String name, float price) {
        this.name = name;
        this.type = "支付";
        this.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        this.price = price;
    }

    public static class ExtraData {


    }

    /**
     * Builds a "抹零" discount through the shared discount builder and stores the given is_auto
     * flag.
     */
    public static PayMethod newCleanFractionPayMethod(float price,boolean is_auto) {
        PayMethod payMethod = newDiscountPayMethod("抹零", price);
        payMethod.is_auto = is_auto;
        return payMethod;
    }

    public static PayMethod newCouponsPayMethod(float price) {
        PayMethod payMethod = new PayMethod();
        payMethod.name = "优惠券";
        payMethod.type = "优惠";
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        payMethod.price = price;
        return payMethod;
    }

    /**
     * coupon_list must not be empty, because the name comes from the first coupon's title.
     * Starting from the given price, each coupon's income is subtracted, and for "meituan" it is
     * multiplied by that coupon's num first. Example: price 100 with coupons (income 20, num 2)
     * and (income 10, num 1) gives 100-40-10=50 for "meituan" and 100-20-10=70 for any other type.
     */
    public static PayMethod newDouyinPayMethodPrice(QueryDyMtResult.Result data, float price, String type) {
        PayMethod payMethod = new PayMethod();
        payMethod.name = data.coupon_list.get(0).title;
        payMethod.type = "优惠";
        payMethod.price = price;
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (TicketInf inf : data.coupon_list){
            if (type.equals("meituan")){
                payMethod.price = (float) (payMethod.price - inf.income*inf.num);
            }else {
                payMethod.price = payMethod.price - inf.income;
            }

        }
        return payMethod;
    }
    /**
     * price starts at 0 and adds every coupon's income; for "meituan" the sum is then multiplied
     * by the first coupon's num. Example: incomes 20 and 10 with a first num of 3 give 30*3=90 for
     * "meituan" and 30 for "douyin". A type other than these two leaves name null, and pay_no
     * comes from App.genPayNoMT rather than App.genPayNo.
     */
    public static PayMethod newDouyinPayMethodIncome(QueryDyMtResult.Result data, String type, String order_no) {
        PayMethod payMethod = new PayMethod();
        if (type.equals("douyin")){
            payMethod.name = "抖音支付";
        }else if (type.equals("meituan")){
            payMethod.name = "美团支付";
        }
        payMethod.extras = JsonUtil.toJson(data);
        payMethod.order_no = order_no;
        payMethod.type = "支付";
        payMethod.pay_no = App.genPayNoMT("");
        payMethod.relatedName = data.coupon_list.get(0).title;
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (TicketInf inf : data.coupon_list){
            payMethod.price = payMethod.price +inf.income;
        }
        if (type.equals("meituan")){
            payMethod.price = payMethod.price * (float) data.coupon_list.get(0).num;
        }
        return payMethod;
    }
    /**
     * A voucher becomes a discount with is_coupon set, so overlap and needOnlineForPay return true
     * for it as long as its name is non-empty; the price is parsed from the voucher's price string
     * by DecimalUtil.parse.
     */
    public static PayMethod newVoucherPayMethod(Voucher voucher, String order_no) {
        PayMethod payMethod = new PayMethod();
        payMethod.name = voucher.name;
        payMethod.type = "优惠";
        payMethod.card_no = voucher.no;
        payMethod.is_coupon = true;
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        payMethod.price = DecimalUtil.parse(voucher.price);
        payMethod.order_no = order_no;
        return payMethod;
    }

    /**
     * Same construction as the Voucher overload, reading the same fields from a VoucherByMember.
     */
    public static PayMethod newVoucherPayMethod(VoucherByMember voucher, String order_no) {
        PayMethod payMethod = new PayMethod();
        payMethod.name = voucher.name;
        payMethod.type = "优惠";
        payMethod.card_no = voucher.no;
        payMethod.is_coupon = true;
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        payMethod.price = DecimalUtil.parse(voucher.price);
        payMethod.order_no = order_no;
        return payMethod;
    }

    //打折支付方式
    public static PayMethod newDiscountPayMethod(float price) {
        return newDiscountPayMethod("打折", price);
    }

    public static PayMethod newGiftPayMethod(float price) {
        return newDiscountPayMethod("赠送", price);
    }

    public static PayMethod newVipPricePayMethod(float price) {
        return newDiscountPayMethod("会员价优惠", price);
    }

    //会员挂账支付方式
    public static PayMethod newDebtPayMethod(float price) {
        // A debt entry is a payment with no generated pay_no, so pay_no stays empty.
        PayMethod payMethod = new PayMethod();
        payMethod.name = "会员挂账";
        payMethod.type = "支付";
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        payMethod.price = price;
        return payMethod;
    }

    //积分支付方式
    public static PayMethod newBonusDeductPayMethod(float price, String phone, float deduct_bonus, int deduct_unit_num) {
        // The phone goes both into card_no and into App.genPayNo, whereas the other factories pass
        // an empty string; deduct_bonus and deduct_unit_num record the points side of the
        // deduction.
        PayMethod payMethod = new PayMethod();
        payMethod.name = "积分抵扣";
        payMethod.type = "优惠";
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        payMethod.price = price;
        payMethod.card_no = phone;
        payMethod.pay_no = App.genPayNo(phone);
        payMethod.deduct_bonus = deduct_bonus;
        payMethod.deduct_unit_num = deduct_unit_num;
        return payMethod;
    }

    //积分支付方式
    public static PayMethod newBonusTradePayMethod(float price, float deduct_bonus) {
        // deduct_unit_num stays 0 here; because "积分换购" is listed in needOnlineForPay, this entry
        // always needs the network.
        PayMethod payMethod = new PayMethod();
        payMethod.name = "积分换购";
        payMethod.type = "优惠";
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        payMethod.price = price;
        payMethod.pay_no = App.genPayNo("");
        payMethod.deduct_bonus = deduct_bonus;
        return payMethod;
    }

    //促销支付方式
    public static PayMethod newPromotionPayMethod(float price) {
        return newDiscountPayMethod("促销优惠", price);
    }

    //满件优惠支付方式
    public static PayMethod newMeetCountReducePayMethod(float price) {
        return newDiscountPayMethod("满件优惠", price);
    }

    //组合优惠支付方式
    public static PayMethod newComboReducePayMethod(float price) {
        return newDiscountPayMethod("组合优惠", price);
    }

    //满额优惠支付方式
    public static PayMethod newMeetPriceReducePayMethod(float price, String promotion_id) {
        // Built like the other discount wrappers, but also records promotion_id, which copy
        // carries over.
        PayMethod payMethod = newDiscountPayMethod("满额优惠", price);
        payMethod.promotion_id = promotion_id;
        return payMethod;
    }

    //会员额度减免支付方式
    public static PayMethod newVipDiscountQuotaReducePayMethod(float price, String card_no) {
        // card_no holds the given card number here rather than a voucher number.
        PayMethod payMethod = newDiscountPayMethod("会员额度减免", price);
        payMethod.card_no = card_no;
        return payMethod;
    }

    /**
     * Shared builder behind the named discount factories: type "优惠", a fresh create_time and a
     * pay_no from App.genPayNo(""). The is* predicates depend on the names passed here staying
     * exactly the same.
     */
    public static PayMethod newDiscountPayMethod(String name, float price) {
        PayMethod payMethod = new PayMethod();
        payMethod.name = name;
        payMethod.type = "优惠";
        payMethod.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        payMethod.price = price;
        payMethod.pay_no = App.genPayNo("");
        return payMethod;
    }

    //克隆对象
    public PayMethod copy() {
        // Fields that are not assigned below, such as balance, relatedName, vip_no, refundNo and
        // the pay_json pair, keep the new object's defaults, and create_time is kept rather than
        // restamped. Add a new field here if copies need it.
        PayMethod payMethod = new PayMethod();

        payMethod.price = this.price;
        payMethod.name = this.name;
        payMethod.type = this.type;
        payMethod.create_time = this.create_time;
        payMethod.fee = this.fee;
        payMethod.auth_code = this.auth_code;
        payMethod.fee_back_price = this.fee_back_price;
        payMethod.card_no = this.card_no;
        payMethod.deduct_bonus = this.deduct_bonus;
        payMethod.deduct_unit_num = this.deduct_unit_num;
        payMethod.discount = this.discount;
        payMethod.paid = this.paid;
        payMethod.pay_no = this.pay_no;
        payMethod.order_no = this.order_no;
        payMethod.is_coupon = this.is_coupon;
        payMethod.is_face_pay = this.is_face_pay;
        payMethod.is_barcode_pay = this.is_barcode_pay;
        payMethod.promotion_id = this.promotion_id;
        payMethod.transactionId = this.transactionId;
        payMethod.pay_channel = this.pay_channel;
        payMethod.extras = this.extras;
        payMethod.is_auto = this.is_auto;

        return payMethod;
    }

    /**
     * 可删除的支付方式
     */
    public boolean deletable() {
        // True only for a non-empty name that is not one of the four fixed payment names and is
        // not a "打折", "赠送" or "会员价优惠" discount; those three names are excluded only when their
        // type is "优惠".
        return !TextUtils.isEmpty(this.name) && !this.name.equals("微信支付") && !this.name.equals("支付宝支付") && !this.name.equals("余额支付") && !this.name.equals("会员挂账") && !this.isDiscount() && !this.isGift() && !this.isVipPriceDiscount();
    }

    /**
     * 可重复的支付方式
     */
    public boolean overlap() {
        // A coupon counts as repeatable only if it also has a non-empty name, because the
        // emptiness check is joined with && ahead of all the alternatives.
        return !TextUtils.isEmpty(this.name) && (this.name.equals("微信支付") || this.name.equals("支付宝支付")
                || this.name.equals("余额支付") || this.name.equals("会员挂账")|| this.name.equals("商米支付") || this.name.equals("购物卡") || this.is_coupon);
    }

    /**
     * 需要联网才可支付的方式
     */
    public boolean needOnlineForPay() {
        // "银行卡支付" needs the network only while MisPosManager.get().enable() is true, and this is
        // checked on each call; every other listed name, and any coupon with a non-empty name,
        // always needs it.
        return !TextUtils.isEmpty(this.name) && (this.name.equals("余额支付") || this.name.equals("会员挂账")
                || this.name.equals("存零")||this.name.equals("刷脸支付")|| this.name.equals("云Mis刷卡") || this.name.equals("购物卡")
                ||this.name.equals("POS支付")||this.name.equals("积分换购")||this.name.equals("银行POS支付")
                ||this.name.equals("数字人民币")||(this.name.equals("银行卡支付")&&MisPosManager.get().enable())||this.is_coupon);
    }

    public boolean isDiscount() {
        // Each predicate needs both name and type to match, so an entry with the right name but
        // the other type is not recognised. Example: name "打折" with type "支付" yields false.
        return !TextUtils.isEmpty(this.name) && this.name.equals("打折") && this.type.equals("优惠");
    }

    public boolean isGift() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("赠送") && this.type.equals("优惠");
    }

    public boolean isVipPriceDiscount() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("会员价优惠") && this.type.equals("优惠");
    }

    public boolean isPromotionPay() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("促销优惠") && this.type.equals("优惠");
    }

    public boolean isBonusTrade() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("积分换购") && this.type.equals("优惠");
    }

    public boolean isBonusDeduct() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("积分抵扣") && this.type.equals("优惠");
    }

    public boolean isCashPay() {
        // The cash, wallet, face and shopping card checks match type "支付" instead of "优惠".
        return !TextUtils.isEmpty(this.name) && this.name.equals("现金支付") && this.type.equals("支付");
    }

    public boolean isWallet() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("余额支付") && this.type.equals("支付");
    }

    public boolean isFacePay() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("刷脸支付") && this.type.equals("支付");
    }

    public boolean isShoppingCard() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("购物卡") && this.type.equals("支付");
    }

    public boolean isMeetCountReducePromotionPay() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("满件优惠") && this.type.equals("优惠");
    }

    public boolean isComboReducePromotionPay() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("组合优惠") && this.type.equals("优惠");
    }

    public boolean isMeetPriceReducePromotionPay() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("满额优惠") && this.type.equals("优惠");
    }

    public boolean isVipDiscountQuotaReduce() {
        return !TextUtils.isEmpty(this.name) && this.name.equals("会员额度减免") && this.type.equals("优惠");
    }
}
