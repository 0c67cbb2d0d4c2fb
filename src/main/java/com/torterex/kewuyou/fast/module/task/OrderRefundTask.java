/*
 * Refunds the stored-value parts of an order by walking its payment list. Shopping-card and wallet
 * payments that have a pay_no are refunded by blocking requests, and any null or failed reply is
 * passed to error(...). Bonus payments are rolled back or cancelled depending on whether members
 * are managed outside. Handled payments are removed from the order's list, and afterwards
 * onRefundSucceed, an empty hook for subclasses, is run on the main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.util.Iterator;

/*
 * 订单退款，退储值卡、退钱包、退积分
 */
public class OrderRefundTask extends Task {
    private Order mOrder;

    public OrderRefundTask(Order order) {
        mOrder = order;
    }

    @Override
    public void exec() throws Exception {
        // Removing through the iterator is what lets the loop drop entries from
        // mOrder.paymethod_list while it walks that list.
        Iterator<PayMethod> iterator = mOrder.paymethod_list.iterator();
        while (iterator.hasNext()) {
            PayMethod payMethod = iterator.next();
            if (payMethod.isShoppingCard()) {
                String payNo = payMethod.pay_no;
                // When pay_no is empty no request is sent, but the payment is still removed from
                // the list.
                if (!TextUtils.isEmpty(payNo)) {
                    BaseResult result = HttpRequest.syncPost(App.getTP5URL() + "/shoppingCard/refundCard", map("no", payNo), BaseResult.class, "YOUR_SIGN_KEY");
                    if (result == null) {
                        error("网络不给力");
                    } else if (!result.isSucceed()) {
                        error(result);
                    }
                }
                iterator.remove();//移除已处理的支付方式
            } else if (payMethod.isWallet()) {
                String payNo = payMethod.pay_no;
                if (!TextUtils.isEmpty(payNo)) {
                    BaseResult result = HttpRequest.syncPost(App.getWWJURL() + "/walletPayRefund", map("pay_no", payNo), BaseResult.class, "YOUR_WALLET_SIGN_KEY");
                    if (result == null) {
                        error("网络不给力");
                    } else if (!result.isSucceed()) {
                        error(result);
                    }
                }
                iterator.remove();
            } else if (payMethod.isBonusDeduct()) {
                // The rollback with type 0 runs only when members are not managed outside, and the
                // payment is removed from the list either way.
                if (!ShopConfUtils.get().isOutMember()) {
                    new BonusRollbackTask(mOrder, 0, listener).exec();
                }
                iterator.remove();
            } else if (payMethod.isBonusTrade()) {
                // When members are not managed outside, the bonus trade is cancelled on the order
                // and the payment stays in the list. Otherwise a type-1 rollback runs and the
                // payment is removed.
                if (!ShopConfUtils.get().isOutMember()) {
                    mOrder.cancelBonusTrade();
                } else {
                    new BonusRollbackTask(mOrder, 1, listener).exec();
                    iterator.remove();
                }

            }
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onRefundSucceed();
            }
        });
    }

    public void onRefundSucceed() {

    }
}
