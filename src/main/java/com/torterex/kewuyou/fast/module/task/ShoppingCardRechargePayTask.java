/*
 * Creates a shopping-card recharge order and, while its payment is still pending, polls the query
 * endpoint every RETRY_INTERVAL ms until the order succeeds, fails or MAX_TRY_COUNT is passed.
 * Progress, success and errors all go to the listener. exec turns every exception thrown in go(),
 * including those from error(), into listener.onError. release() clears the listener and cancels,
 * and the canceled flag is checked on each poll.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ShoppingCardRechargeOrderResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 购物卡充值并收款（付款码支付时轮询充值单结果）。release() 之后不再回调。
 */
public class ShoppingCardRechargePayTask extends Task {

    /**
     * 2000 ms between polls over at most 200 polls gives about 400 s of waiting, plus the time the
     * requests take.
     */
    private static final int RETRY_INTERVAL = 2000;
    private static final int MAX_TRY_COUNT = 200;

    private final ShoppingCard mCard;
    private final String mPayMethod;
    private final float mPrice;
    private final float mGiftPrice;
    private final String mAuthCode;
    /**
     * Not final, so that release() can clear it. Each use first copies it to a local and checks
     * that local, so a release in between cannot cause a null call.
     */
    private OnRechargeListener mListener;

    public ShoppingCardRechargePayTask(ShoppingCard card, String payMethod, float price, float giftPrice, String authCode, OnRechargeListener listener) {
        mCard = card;
        mPayMethod = payMethod;
        mPrice = price;
        mGiftPrice = giftPrice;
        mAuthCode = authCode;
        mListener = listener;
    }

    public void release() {
        mListener = null;
        cancel();
    }

    @Override
    public void exec() throws Exception {
        // Listener callbacks run on the thread that runs exec, not on the main thread.
        try {
            go();
        } catch (Exception e) {
            e.printStackTrace();
            OnRechargeListener listener = mListener;
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    private void go() throws Exception {
        // The request is rejected only when both amounts are zero or negative. For example, price
        // 0 with gift 50 passes.
        if (mPrice <= 0 && mGiftPrice <= 0) {
            error("充值金额有误");
        }
        // A null auth code is sent as an empty string.
        ParamsMap params = map("card_no", mCard.no)
                .add("pay_method", mPayMethod)
                .add("price", DecimalUtil.trim2Str(mPrice))
                .add("gift_price", DecimalUtil.trim2Str(mGiftPrice))
                .add("auth_code", mAuthCode == null ? "" : mAuthCode)
                .add("appid", "YOUR_APP_ID");
        ShoppingCardRechargeOrderResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.SHOPPING_CARD_RECHARGE,
                params, ShoppingCardRechargeOrderResult.class, "YOUR_SIGN_KEY");
        if (result == null) {
            error("网络不给力");
        }
        int tryCount = 0;
        // Polling continues only while the order has not succeeded and the server marks it as
        // needing a query.
        while (!result.isSucceed() && result.needQuery()) {
            // A cancel during polling returns quietly, with no callback at all.
            if (canceled) {
                return;
            }
            // tryCount is incremented before the check, so the 201st pass ends polling with an
            // error.
            if (++tryCount > MAX_TRY_COUNT) {
                error("尝试次数过多，放弃查询");
            }
            OnRechargeListener listener = mListener;
            if (listener != null) {
                listener.onQuery(result.getErrmsg() == null ? "支付中，请稍后..." : result.getErrmsg());
            }
            sleep(RETRY_INTERVAL);
            // The query number is read from the result currently held, and that result is replaced
            // only by a conclusive response.
            String queryNo = result.result.cz_query_no;
            // A null queryResult is also ignored, so the loop tries again with the previous
            // result.
            ShoppingCardRechargeOrderResult queryResult = HttpRequest.syncPost(App.getTP5URL() + ApiClient.QUERY_SHOPPING_CARD_RECHARGE,
                    map("no", queryNo).add("appid", "YOUR_APP_ID"), ShoppingCardRechargeOrderResult.class, "YOUR_SIGN_KEY");
            // 仍在支付中（NEED_QUERY）时继续用原查询单号轮询
            if (queryResult != null && !"NEED_QUERY".equals(queryResult.getErrcode())) {
                result = queryResult;
            }
        }
        // When polling stops without success, the last conclusive response becomes the error.
        if (!result.isSucceed()) {
            error(result);
        }
        OnRechargeListener listener = mListener;
        // canceled is checked again, so a release during the last request suppresses onSucceed.
        if (listener != null && !canceled) {
            listener.onSucceed(result);
        }
    }

    public interface OnRechargeListener {
        void onError(String msg);

        void onQuery(String msg);

        void onSucceed(ShoppingCardRechargeOrderResult order);
    }
}
