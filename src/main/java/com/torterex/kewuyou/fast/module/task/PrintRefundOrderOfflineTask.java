/*
 * Prints a locally built refund receipt, then hands the same record and detail to the subclass's
 * update().
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;

/**
 * 打印本地生成的退货单（脱机退款），打印后把记录和详情交给 update() 保存（工作线程）。
 */
public abstract class PrintRefundOrderOfflineTask extends Task {

    private final OrderPaySync mOrderPaySync;
    private final OrderDetail mOrderDetail;

    public PrintRefundOrderOfflineTask(OrderPaySync orderPaySync, OrderDetail orderDetail) {
        mOrderPaySync = orderPaySync;
        mOrderDetail = orderDetail;
    }

    @Override
    public void exec() throws Exception {
        // The type stays set on mOrderDetail, so update() receives the detail already marked as a
        // refund slip.
        mOrderDetail.setType("退货单");
        PrintManager.getInstance().print(App.getContext(), PrintManager.TYPE_RETREAT_ORDER, mOrderDetail, "前台", null, true, false);
        // update runs directly on the thread running exec, after print returns.
        update(mOrderPaySync, mOrderDetail);
    }

    public abstract void update(OrderPaySync orderPaySync, OrderDetail orderDetail);
}
