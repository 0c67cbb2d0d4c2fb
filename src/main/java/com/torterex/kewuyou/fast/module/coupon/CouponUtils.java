/*
 * Checks whether a voucher can be applied to an order and picks the first usable voucher from a
 * list. GetBestOne sorts the list and calls isEnable on each voucher in turn. isEnable reports a
 * failure by throwing through err, carrying a reason. It may also rewrite voucher.price to the
 * amount the voucher can actually deduct, so vouchers it has checked stay changed.
 * GetBestVoucherOne and isVoucherEnable do the same for VoucherByMember, but they return null or
 * false instead of throwing and run fewer checks.
 */
package com.torterex.kewuyou.fast.module.coupon;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Voucher;
import com.torterex.kewuyou.fast.model.bean.VoucherByMember;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CouponUtils {
    private static CouponUtils ourInstance = null;

    /**
     * Creates the single instance lazily on the first call.
     */
    static CouponUtils get() {
        if (ourInstance == null) ourInstance = new CouponUtils();
        return ourInstance;
    }

    private CouponUtils() {
    }


    /**
     * An empty list, or one where every voucher fails, throws a generic message. If any voucher
     * failed with a reason, the message has the last such reason appended. A voucher checked
     * before the winner may already have had its price rewritten.
     */
    public static Voucher GetBestOne(List<Voucher> voucherList, Order order) throws Exception {
        // Sorts the caller's list in place by Voucher's natural order, so the first voucher that
        // passes is the one returned.
        Collections.sort(voucherList);
        Voucher voucherBest = null;
        String errMsg = null;
        for (Voucher voucher : voucherList) {
            try {
                if (isEnable(voucher, order)) {
                    voucherBest = voucher;
                    break;
                }
            } catch (Exception e) {
                // Only the most recent failure reason survives, and it is used if no voucher
                // passes.
                errMsg = e.getMessage();
            }
        }

        if (voucherBest == null) {
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "优惠券不可用";
            } else {
                errMsg = "优惠券不可用：" + errMsg;
            }
            throw new Exception(errMsg);
        }


        return voucherBest;
    }


    /**
     * Either returns true or throws with a reason; it never returns false. On success
     * voucher.price may be lowered to the deductible amount, or set to the combo price for a
     * package voucher.
     */
    public static boolean isEnable(Voucher voucher, Order order) throws Exception {

        String status = voucher.status;

        // An empty status counts as usable.
        if (!TextUtils.isEmpty(status) && !status.equals("未使用")) {
            err("该券" + status);
        }

        String week_days = voucher.week_days;
        if (!TextUtils.isEmpty(week_days)) {

            Date date = new Date(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int j = calendar.get(Calendar.DAY_OF_WEEK);

            // Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7; for example Wednesday
            // (DAY_OF_WEEK 4) becomes 3.
            if (j != Calendar.SUNDAY) {
                j = j - 1;
            } else {
                j = 7;
            }

            String s = "" + j;
            // A plain substring test on the day digit, so a week_days value of "1,3,5" allows
            // Wednesday.
            if (!week_days.contains(s)) {
                err("该券在当前时间不可用");
            }
        }


        if (!TextUtils.isEmpty(voucher.allow_other_discount)) {
            if (voucher.allow_other_discount.equals("否")) {
                for (PayMethod payMethod : order.paymethod_list) {
                    // Any discount-type payment line already on the order blocks this voucher,
                    // except the 抹零 line.
                    if (payMethod.type.equals("优惠") && !payMethod.name.equals("抹零")) {
                        err("该券不与其它优惠共享");
                    }
                }
            }
        }

        // A stack_num of 0 means no limit. Otherwise the check counts discount payments whose
        // card_no starts with SV or sv, and rejects the voucher once that count reaches the limit:
        // stack_num 2 with two such lines fails.
        if (voucher.stack_num != 0) {
            int useLen = 0;
            for (PayMethod payMethod : order.paymethod_list) {

                if (payMethod.type.equals("优惠") && (payMethod.card_no.startsWith("SV") || payMethod.card_no.startsWith("sv"))) {
                    useLen++;
                }
            }

            if (voucher.stack_num <= useLen) {
                err("该类型券最多可用" + voucher.stack_num + "张");
            }
        }


        float price = DecimalUtil.parse(voucher.price);
        float limit = DecimalUtil.parse(voucher.limit);
        String exceptCateId = voucher.except_cate_id;
        float canDiscountMoney = 0.0f;

        float realCompareTotal = 0.0f;

        // Adds up the real price of lines whose category is not in except_cate_id. Wrapping both
        // sides in commas makes the match exact: category 3 is not found in ",12,34,".
        if (!TextUtils.isEmpty(exceptCateId)) {
            for (OrderPro orderPro : order.prolist) {
                if (!("," + exceptCateId + ",").contains("," + orderPro.cate_id + ",")) {
                    canDiscountMoney = canDiscountMoney + orderPro.getRealPrice();
                }
            }
        }

        String voucherType = voucher.type;

        if (!TextUtils.isEmpty(voucherType) && voucherType.equals("套餐券")) {
            boolean haveTaoCan = false;
            for (OrderPro orderPro : order.prolist) {
                // For a package voucher, the face value becomes the unit original price of the
                // first combo line whose proid matches package_proid. If there is no such line,
                // the check fails.
                if (orderPro.proid.equals(voucher.package_proid) && orderPro.isCombo()) {
                    haveTaoCan = true;

                    price = orderPro.getSingleOriginalPrice();
                    break;
                }
            }

            if (!haveTaoCan) {
                err("未找到套餐商品:" + voucher.name);
            }

        }


        canDiscountMoney = DecimalUtil.trim(canDiscountMoney);
        float unpaidPrice = order.getUnpaidPrice();

        // The discount is capped by the unpaid amount: unpaid 15 with no except_cate_id or
        // eligible 40 gives 15.
        if ((TextUtils.isEmpty(exceptCateId) && canDiscountMoney == 0) || canDiscountMoney > unpaidPrice) {
            canDiscountMoney = unpaidPrice;//默认能抵扣的最大金额也就是总价
        }

        boolean buchong = true;//是否可以叠加
        String overlay = voucher.overlay;
        // When overlay is empty or 不叠加, lines that are already discounted, gifts, or reduced by a
        // promotion are left out of the threshold total below.
        if (TextUtils.isEmpty(overlay) || overlay.equals("不叠加")) {
            buchong = false;
        }

        String exceptCategorys = voucher.range_except_categorys;
        String exceptPros = voucher.range_except_pros;
        if (!TextUtils.isEmpty(exceptCategorys)) {
            exceptCategorys = "," + exceptCategorys + ",";
        }

        if (!TextUtils.isEmpty(exceptPros)) {
            exceptPros = "," + exceptPros + ",";
        }

        String includedCategories = "";
        String includedProductIds = "";

        {
            String rangetype = voucher.range_type;
            String rangeList = voucher.range_list;
            if (!TextUtils.isEmpty(rangetype)) {
                if (!TextUtils.isEmpty(rangeList)) {
                    rangeList = "," + rangeList + ",";
                    // At most one inclusion filter is set: category when range_type contains 分类,
                    // otherwise product when it contains 商品. An empty filter string means no
                    // restriction.
                    if (rangetype.contains("分类")) {
                        includedCategories = rangeList;
                    } else if (rangetype.contains("商品")) {
                        includedProductIds = rangeList;
                    }
                }
            }
        }


        //subtotal 单价折扣后的总计
        for (OrderPro orderPro : order.prolist) {
            // Each remaining line's real price is added to realCompareTotal only if it passes the
            // overlay, exclusion and inclusion filters.
            if (!buchong && (orderPro.discounted() || orderPro.isGift() || orderPro.hasReduceOfPromotion())) continue;

            String str_cate_id = "," + orderPro.cate_id + ",";
            String str_proid = "," + orderPro.proid + ",";

            if ((!TextUtils.isEmpty(exceptCategorys) && exceptCategorys.contains(str_cate_id)) ||
                    (!TextUtils.isEmpty(exceptPros) && exceptPros.contains(str_proid))) {
                continue;
            }

            if (!TextUtils.isEmpty(includedCategories) && !includedCategories.contains(str_cate_id)) continue;

            if (!TextUtils.isEmpty(includedProductIds) && !includedProductIds.contains(str_proid)) continue;

            realCompareTotal = realCompareTotal + orderPro.getRealPrice();
        }


        // With limit 50 and an eligible total of 45, the voucher fails the threshold.
        if (realCompareTotal < limit) {
            err("不满足优惠门槛");
        }

        // With price 20 and canDiscountMoney 15, voucher.price becomes 15 in trim2Str form. A
        // package voucher under the cap takes the combo line's price.
        if (price > canDiscountMoney) {
            voucher.price = DecimalUtil.trim2Str(canDiscountMoney);
        } else if (!TextUtils.isEmpty(voucherType) && voucherType.equals("套餐券")) {
            voucher.price = DecimalUtil.trim2Str(price);
        }


        return true;
    }


    /**
     * @param voucherList 订单可用优惠券
     */
    public static VoucherByMember GetBestVoucherOne(List<VoucherByMember> voucherList, Order order) throws Exception {
        Collections.sort(voucherList);
        VoucherByMember voucherBest = null;//最有优惠券
        for (VoucherByMember voucher : voucherList) {
            try {
                if (isVoucherEnable(voucher, order)) {
                    voucherBest = voucher;
                    break;
                }
            } catch (Exception e) {
                String errMsg = e.getMessage();
            }
        }

        if (voucherBest != null) {
            return voucherBest;
        } else {
            return null;
        }

    }


    /**
     * Returns false only when the status is not 未使用, or when a non-抹零 discount payment conflicts
     * with allow_other_discount 否. It applies no weekday, stacking, package or threshold check,
     * and does not change the voucher.
     */
    public static boolean isVoucherEnable(VoucherByMember voucher, Order order) throws Exception {

        String status = voucher.status;

        if (!TextUtils.isEmpty(status) && !status.equals("未使用")) {
            return false;
        }

        if (!TextUtils.isEmpty(voucher.allow_other_discount)) {
            if (voucher.allow_other_discount.equals("否")) {
                for (PayMethod payMethod : order.paymethod_list) {
                    if (payMethod.type.equals("优惠") && !payMethod.name.equals("抹零")) {
                        return false;
                    }
                }
            }
        }


        float canDiscountMoney = 0.0f;
        canDiscountMoney = DecimalUtil.trim(canDiscountMoney);
        float unpaidPrice = order.getUnpaidPrice();

        // canDiscountMoney is always 0 here, so it always takes the unpaid amount.
        if (canDiscountMoney == 0 || canDiscountMoney > unpaidPrice) {
            canDiscountMoney = unpaidPrice;//默认能抵扣的最大金额也就是总价
        }


        boolean buchong = true;//是否可以叠加
        String overlay = voucher.overlay;
        if (TextUtils.isEmpty(overlay) || overlay.equals("不叠加")) {
            buchong = false;
        }

        String exceptCategorys = voucher.range_except_categorys;
        String exceptPros = voucher.range_except_pros;
        if (!TextUtils.isEmpty(exceptCategorys)) {
            exceptCategorys = "," + exceptCategorys + ",";
        }

        if (!TextUtils.isEmpty(exceptPros)) {
            exceptPros = "," + exceptPros + ",";
        }

        String includedCategories = "";
        String includedProductIds = "";

        {
            String rangetype = voucher.range_type;
            String rangeList = voucher.range_list;
            if (!TextUtils.isEmpty(rangetype)) {
                if (!TextUtils.isEmpty(rangeList)) {
                    rangeList = "," + rangeList + ",";
                    if (rangetype.contains("分类")) {
                        includedCategories = rangeList;
                    } else if (rangetype.contains("商品")) {
                        includedProductIds = rangeList;
                    }
                }
            }
        }


        for (OrderPro orderPro : order.prolist) {
            if (!buchong && (orderPro.discounted() || orderPro.isGift() || orderPro.hasReduceOfPromotion()))
                continue;//优惠叠加,赠送商品不计入

            String str_cate_id = "," + orderPro.cate_id + ",";
            String str_proid = "," + orderPro.proid + ",";

            if ((!TextUtils.isEmpty(exceptCategorys) && exceptCategorys.contains(str_cate_id)) ||
                    (!TextUtils.isEmpty(exceptPros) && exceptPros.contains(str_proid))) {
                continue;
            }

            if (!TextUtils.isEmpty(includedCategories) && !includedCategories.contains(str_cate_id)) continue;

            if (!TextUtils.isEmpty(includedProductIds) && !includedProductIds.contains(str_proid)) continue;

            orderPro.getRealPrice();
        }
        return true;

    }


    /**
     * Always throws, so a call ends the current check with errMsg as the message.
     */
    public static void err(String errMsg) throws Exception {
        throw new Exception(errMsg);
    }

}
