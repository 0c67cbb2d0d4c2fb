/*
 * Uploads the record of a full refund for one order to the backend and then reports the outcome by
 * order number. It builds one RefundItem with two newly generated numbers and the original order
 * number, and sends it as a one-element JSON list. Both callbacks run on the thread that runs
 * exec.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderPayResult;
import com.torterex.kewuyou.fast.model.bean.sxf.RefundItem;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

/**
 * 随行付直连退款（全部退款）完成后，把退货单同步到后台。结果在工作线程回调。
 * 单号规则与 CheckOrderTask 补传脱机退货单相同。
 */
public abstract class SXFOrderRefundSyncAllTask extends Task {

    private final String mOrderNo;

    public SXFOrderRefundSyncAllTask(String orderNo, ArrayList<PayMethod> payMethods, ArrayList<IndentPro> proList) {
        // 全部退款只需原单号
        mOrderNo = orderNo;
    }

    @Override
    public void exec() throws Exception {
        RefundItem refundItem = new RefundItem();
        String nowtime = DateUtil.date2String(new Date(), "yyyyMMddHHmmss");
        // Refund number: the yyMMddHHmmss part of the timestamp (the first two digits are
        // dropped), then the shop ID, then a random number from 100 to 999. For example,
        // nextInt(900) returning 357 adds "457".
        refundItem.setRefund_no(nowtime.substring(2) + ShopConfUtils.get().getShopId() + (new Random().nextInt(900) + 100));
        // Refund order number: the first two characters of the original order number, the full
        // 14-digit timestamp, then a random number from 10000 to 99999. An order number shorter
        // than two characters makes substring throw StringIndexOutOfBoundsException.
        refundItem.setRefund_order_no(mOrderNo.substring(0, 2) + nowtime + (new Random().nextInt(90000) + 10000));
        refundItem.setNo(mOrderNo);
        // The list is serialized to a JSON string under the key scrap_list and posted to the WWJ
        // backend. Unlike the TP5 calls, no signing key argument is passed.
        OrderPayResult result = HttpRequest.syncPost(App.getWWJURL() + ApiClient.OFFLINE_PAY_SYNC_REFUND_ALL,
                map("scrap_list", JsonUtil.toJson(Collections.singletonList(refundItem))), OrderPayResult.class);
        // Both a null response and a failed response lead to onRefundFail, so the caller cannot
        // tell a network problem from a refusal.
        if (result != null && result.isSucceed()) {
            onRefundSucceed(mOrderNo);
        } else {
            onRefundFail(mOrderNo);
        }
    }

    public abstract void onRefundFail(String orderNo);

    public abstract void onRefundSucceed(String orderNo);
}
