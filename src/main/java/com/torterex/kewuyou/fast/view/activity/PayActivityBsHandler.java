/*
 * Cancels the bonus-trade payment of an order and reports the result through action as a success
 * flag plus a message. A paid bonus payment is first rolled back by a task queued on the task
 * manager. An unpaid one is cancelled on the order at once.
 */
package com.torterex.kewuyou.fast.view.activity;

import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.task.Action2;
import com.torterex.kewuyou.fast.module.task.BonusRollbackTask;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;

public class PayActivityBsHandler {
    /**
     * 取消订单中的奖励交易，已支付的先回滚
     */
    public void refundBonusTrade(final Order order, final Action2<Boolean, String> action) {
        PayMethod bonusPay = null;
        // Only the first bonus payment in the list is handled. When the order has none, the method
        // returns without calling action.
        for (PayMethod item : order.paymethod_list) {
            if (item.isBonusTrade()) {
                bonusPay = item;
                break;
            }
        }
        if (bonusPay != null) {
            if (bonusPay.paid) {
                // The order's bonus trade is cancelled only after the rollback task succeeds. On
                // failure the order is left unchanged and the task's message is passed on.
                TaskManager.get().addTask(new BonusRollbackTask(order, 1, new TaskListener() {
                    @Override
                    public void onSucceed() {
                        order.cancelBonusTrade();
                        action.invoke(true, "");
                    }

                    @Override
                    public void onFailed(String msg) {
                        action.invoke(false, msg);
                    }
                }));
            } else {
                order.cancelBonusTrade();
                action.invoke(true, "");
            }
        }
    }

}
