/*
 * Applies a member points deduction to an order through the updateBonus endpoint, then mirrors the
 * result in the order's pay methods and member balance. It first looks for an existing
 * points-deduction pay method: one without a card is dropped, and one for a different card is
 * refunded on the server first. The new deduction reuses the old pay number when the same card
 * already holds a deduction, or a fresh one otherwise. Each server failure is thrown as
 * SQLException, which stops the task before the later steps.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.BonusDeduct;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.UpdateBonusResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.sql.SQLException;

/**
 * 积分抵扣任务
 */
public class BonusDeductTask extends Task {

    private Order order;

    public BonusDeductTask(Order order, TaskListener listener) {
        this.order = order;
        this.listener = listener;
    }

    @Override
    public void exec() throws Exception {
        final BonusDeduct curDeductRequest = order.getCurDeductModel();

        // A missing or empty request aborts before any server call, so the order is left
        // untouched.
        if (curDeductRequest == null || curDeductRequest.isEmpty()) {
            //积分抵扣数据错误
            throw new SQLException("积分抵扣数据有误");
        }

        // Snapshot of the first existing deduction; only the first match in paymethod_list is
        // read.
        BonusDeduct oldDeduct = new BonusDeduct();
        PayMethod oldDeductPayMethod = null;

        for (PayMethod method : order.paymethod_list) {
            if (method.isBonusDeduct()) {
                oldDeductPayMethod = method;
                oldDeduct.deduct_unit_num = method.deduct_unit_num;
                oldDeduct.deduct_price = method.price;
                oldDeduct.deduct_bonus = method.deduct_bonus;
                oldDeduct.card_no = method.card_no;
                break;
            }
        }
        if (oldDeductPayMethod != null) {
            if (TextUtils.isEmpty(oldDeduct.card_no)) {
                //会员号为空， 那么删掉该条抵扣。重新加抵扣
                order.paymethod_list.remove(oldDeductPayMethod);
                // Clearing the reference makes the new deduction get a fresh pay number and its
                // own pay method below.
                oldDeductPayMethod = null;
            } else if (!curDeductRequest.card_no.equals(oldDeduct.card_no)) {
                //之前抵扣的和这次抵扣的会员不匹配，则退还之前的会员积分
                final ParamsMap backMap = new ParamsMap()
                        .add("card_no", oldDeduct.card_no)
                        .add("bonus_price", oldDeduct.deduct_price)
                        .add("bonus_num", oldDeduct.deduct_bonus)
                        .add("pay_no", oldDeductPayMethod.pay_no);

                // The refund sends positive price and points with the old pay number, the opposite
                // sign of the deduction request built below.
                final UpdateBonusResult backResult = (UpdateBonusResult) HttpRequest.syncPost(
                        App.getWWJURL() + "/updateBonus",
                        backMap,
                        UpdateBonusResult.class);

                if (backResult == null) {
                    throw new SQLException("会员积分退换失败");
                }
                if (!backResult.isSucceed()) {
                    throw new SQLException(backResult.getErrmsg());
                }

                // The local list changes only after the server confirms the refund; a failed
                // refund throws first and leaves the old pay method in place.
                order.paymethod_list.remove(oldDeductPayMethod);
                // Adds the refunded points back locally; a bonus value returned by the server
                // overrides this just below.
                order.mMember.setBonus(order.mMember.getBonus() + oldDeduct.deduct_bonus);

                if (!TextUtils.isEmpty(backResult.wallet)) {
                    order.mMember.setWallet(backResult.wallet);
                }
                if (!TextUtils.isEmpty(backResult.bonus)) {
                    order.mMember.setBonus(DecimalUtil.parse(backResult.bonus));
                }
                oldDeductPayMethod = null;
            }
        }
        // Generated on every run but used only when no same-card deduction remains.
        String newDeductPayNo = App.genPayNo("");
        // Amounts are negated: deducting 50 points worth 0.5 sends bonus_num -50 and bonus_price
        // -0.5.
        final ParamsMap map = new ParamsMap()
                .add("card_no", curDeductRequest.card_no)
                .add("bonus_price", -curDeductRequest.deduct_price)
                .add("bonus_num", -curDeductRequest.deduct_bonus);

        // When the same card already has a deduction, its pay number is sent so both amounts land
        // on one record.
        if (oldDeductPayMethod != null) {
            map.add("pay_no", oldDeductPayMethod.pay_no);
        } else {
            map.add("pay_no", newDeductPayNo);
        }
        final UpdateBonusResult res = (UpdateBonusResult) HttpRequest.syncPost(
                App.getWWJURL() + "/updateBonus",
                map,
                UpdateBonusResult.class);

        if (res == null) {
            throw new SQLException("会员积分抵扣失败");
        }
        if (!res.isSucceed()) {
            throw new SQLException(res.getErrmsg());
        }

        // The new pay method takes the card number from the order's member, not from the request.
        if (oldDeductPayMethod == null) {
            PayMethod bonusDeductPayMethod = PayMethod
                    .newBonusDeductPayMethod(curDeductRequest.deduct_price,
                            order.mMember.getCard_no(),
                            curDeductRequest.deduct_bonus,
                            curDeductRequest.deduct_unit_num);
            bonusDeductPayMethod.pay_no = newDeductPayNo;
            order.paymethod_list.add(bonusDeductPayMethod);
        } else {
            // Example: an existing 100 points at price 1.0 plus a new request for 50 points at 0.5
            // leaves one pay method with 150 points and price 1.5; unit counts add the same way.
            oldDeductPayMethod.deduct_bonus += curDeductRequest.deduct_bonus;
            oldDeductPayMethod.price += curDeductRequest.deduct_price;
            oldDeductPayMethod.deduct_unit_num += curDeductRequest.deduct_unit_num;
        }
        // Local estimate of the remaining points, replaced by the server's bonus whenever it
        // returns one.
        order.mMember.setBonus(order.mMember.getBonus() - curDeductRequest.deduct_bonus);

        if (!TextUtils.isEmpty(res.wallet)) {
            order.mMember.setWallet(res.wallet);
        }
        if (!TextUtils.isEmpty(res.bonus)) {
            order.mMember.setBonus(DecimalUtil.parse(res.bonus));
        }
    }
}
