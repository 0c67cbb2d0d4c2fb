/*
 * Fetches a refund order's detail by its number with a blocking post and prints it as a refund
 * receipt on the front-desk printer. An empty number, a failed reply or a missing detail goes to
 * error() instead.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;

/**
 * 按退货单号取退货单详情并在前台打印机打印退货小票。
 */
public class PrintRefundOrderTask extends Task {

    private final String mRefundNo;

    public PrintRefundOrderTask(String refundNo) {
        mRefundNo = refundNo;
    }

    @Override
    public void exec() throws Exception {
        if (isEmpty(mRefundNo)) {
            error("退货单号为空");
        }
        OrderDetailResult result = HttpRequest.syncPost(App.getWWJURL() + ApiClient.HISTORY_ORDER_DETAIL,
                map("no", mRefundNo), OrderDetailResult.class);
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // The reply may fill either order or order_detail. order is preferred when both are
        // present, and the not-found error fires only when both are null.
        OrderDetail detail = result.getOrder() != null ? result.getOrder() : result.getOrder_detail();
        if (detail == null) {
            error("未找到退货单：" + mRefundNo);
        }
        PrintManager.getInstance().print(App.getContext(), PrintManager.TYPE_RETREAT_ORDER, detail, "前台", null, true, false);
    }
}
