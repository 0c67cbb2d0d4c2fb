/*
 * Buys a count card for a member with one payment method and reports the outcome to a listener on
 * the calling worker thread. go() posts the purchase; while the result still needs a query, it
 * reports the message, sleeps and queries again by order number, up to 200 times. Any exception
 * ends in onPayError unless the task was canceled, and a cancel returns quietly without callbacks.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BuyLimitedCardResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 购买次卡并收款。刷码支付未出结果时轮询购卡结果。回调在工作线程。
 */
public class LimitedCardGather extends Task {

    /**
     * 2 s between queries over at most 200 tries gives about 400 s of waiting before giving up,
     * not counting request time.
     */
    private static final int RETRY_INTERVAL = 2000;
    private static final int MAX_TRY_COUNT = 200;

    private final PayMethod mPayMethod;
    private final String mCardNo;
    private final String mCountCardId;
    private final String mSaleStaffId;
    private final LimitedCardGatherListener mListener;

    public LimitedCardGather(PayMethod payMethod, String cardNo, String countCardId, String saleStaffId, LimitedCardGatherListener listener) {
        mPayMethod = payMethod;
        mCardNo = cardNo;
        mCountCardId = countCardId;
        mSaleStaffId = saleStaffId;
        mListener = listener;
    }

    @Override
    public void exec() throws Exception {
        try {
            go();
        } catch (Exception e) {
            e.printStackTrace();
            if (!canceled) {
                mListener.onPayError(e.getMessage());
            }
        }
    }

    private void go() throws Exception {
        ParamsMap params = map("card_no", mCardNo)
                .add("count_card_id", mCountCardId)
                .add("sale_staff_id", mSaleStaffId)
                .add("pay_method", mPayMethod.name)
                .add("price", DecimalUtil.trim2Str(mPayMethod.price))
                .add("auth_code", mPayMethod.auth_code == null ? "" : mPayMethod.auth_code);
        BuyLimitedCardResult result = HttpRequest.syncPost(App.getWWJURL() + ApiClient.BUY_COUNT_CARD, params, BuyLimitedCardResult.class);
        if (result == null) {
            error("网络不给力");
        }
        int tryCount = 0;
        while (result.needQuery()) {
            if (canceled) {
                return;
            }
            if (++tryCount > MAX_TRY_COUNT) {
                error("尝试次数过多，放弃查询");
            }
            mListener.onPayLoopQuery(result.getErrmsg());
            sleep(RETRY_INTERVAL);
            BuyLimitedCardResult queryResult = HttpRequest.syncPost(App.getWWJURL() + ApiClient.BUY_COUNT_CARD_QUERY,
                    map("no", result.no), BuyLimitedCardResult.class);
            // A null reply keeps the previous result, so the loop queries again with the same
            // state.
            if (queryResult != null) {
                // A reply without a number keeps the original one, so the next query still targets
                // the same purchase.
                if (queryResult.no == null) {
                    queryResult.no = result.no;
                }
                result = queryResult;
            }
        }
        if (!result.isSucceed()) {
            error(result);
        }
        if (canceled) {
            return;
        }
        // order_detail is preferred, with order as the fallback.
        mListener.onPaySucceed(result.order_detail != null ? result.order_detail : result.order);
    }

    public interface LimitedCardGatherListener {
        void onPaySucceed(BuyLimitedCardResult.OrderDetail orderDetail);

        void onPayError(String errMsg);

        void onPayLoopQuery(String msg);
    }
}
