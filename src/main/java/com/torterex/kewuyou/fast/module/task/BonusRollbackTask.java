/*
 * Returns the points of one points-based payment on an order to the member through the updateBonus
 * endpoint. The constructor's type picks whether the first points-deduction or the first
 * points-trade pay method is rolled back. On success, the logged-in member's balances are updated
 * from the result. The pay method itself stays in the order's list.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.UpdateBonusResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

public class BonusRollbackTask extends Task {

    private Order order;
    private int mRollbackType;
    
    /**
     * Values for rollbackType; any other value matches no pay method.
     */
    public static final int ROLLBACK_DEDUCT = 0;
    public static final int ROLLBACK_TRADE = 1;

    /**
     * @param order
     * @param rollbackType 退换 或者 抵扣
     * @param listener
     */
    public BonusRollbackTask(Order order, int rollbackType, TaskListener listener) {
        this.order = order;
        this.listener = listener;
        mRollbackType = rollbackType;
    }

    @Override
    public void exec() throws Exception {

        PayMethod payMethod = null;
        int rollbackType = mRollbackType;

        for (PayMethod method : order.paymethod_list) {
            //只找第一个
            if ((method.isBonusDeduct() && rollbackType == ROLLBACK_DEDUCT ) ||
                    (method.isBonusTrade() && rollbackType == ROLLBACK_TRADE)) {
                payMethod = method;
                break;
            }
        }
        if (payMethod == null) {
            error("没有积分抵扣或换购记录");
        }
        // Price and points are sent positive, as stored, which is the opposite sign of the
        // deduction request.
        final ParamsMap map = new ParamsMap()
                .add("card_no", payMethod.card_no)
                .add("bonus_price", payMethod.price)
                .add("bonus_num", payMethod.deduct_bonus);

        // pay_no is optional, and a pay method without one is sent without the field.
        if (payMethod.pay_no != null) {
            map.add("pay_no", payMethod.pay_no);
        }
        final UpdateBonusResult res = (UpdateBonusResult) HttpRequest.syncPost(
                App.getWWJURL() + "/updateBonus",
                map,
                UpdateBonusResult.class);

        if (res != null) {
            if (!res.isSucceed()) {
                error(res);
            } else {
                // Member figures change only when the order has a logged-in member; the server's
                // wallet and bonus, when present, overwrite the locally added points.
                if (order.isLogined()) {
                    order.mMember.setBonus(order.mMember.getBonus() + payMethod.deduct_bonus);

                    if (!TextUtils.isEmpty(res.wallet)) {
                        order.mMember.setWallet(res.wallet);
                    }
                    if (!TextUtils.isEmpty(res.bonus)) {
                        order.mMember.setBonus(DecimalUtil.parse(res.bonus));
                    }
                }
            }
        } else {
            error("会员积分退换失败");
        }
    }
}
