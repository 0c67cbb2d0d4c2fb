/*
 * Reprints a past order's receipt on the front-desk printer. It first asks the server for the
 * order's receipt QR content and copies it into the given OrderDetail when one comes back. Any
 * failure of that lookup is only printed as a stack trace, so printing runs either way.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetBillResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;

/**
 * 补打历史订单小票（前台打印机）。打印前取一次该单的小票二维码内容，取不到也照常打印。
 */
public class PrintHistoryOrderTask extends Task {

    private final OrderDetail mOrderDetail;
    private final String mNo;

    public PrintHistoryOrderTask(OrderDetail orderDetail, String no) {
        mOrderDetail = orderDetail;
        mNo = no;
    }

    @Override
    public void exec() throws Exception {
        try {
            GetBillResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.GET_BILL_CONTENT,
                    map("no", mNo).add("appid", "YOUR_APP_ID"), GetBillResult.class, "YOUR_APP_SECRET");
            // The QR content is overwritten only by a successful reply with a non-empty
            // bill_qr_content; otherwise whatever the caller set is kept.
            if (result != null && result.isSucceed() && result.result != null && !isEmpty(result.result.bill_qr_content)) {
                mOrderDetail.bill_qr_content = result.result.bill_qr_content;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrintManager.getInstance().print(App.getContext(), PrintManager.TYPE_DINNER, mOrderDetail, "前台", null, true, true);
    }
}
