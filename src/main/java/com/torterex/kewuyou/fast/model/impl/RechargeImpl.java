/*
 * Takes a member card recharge and decides, from the pay detail JSON and the shop setup, how the
 * money is collected before the recharge is posted to the server. Scan payments on the Sunmi
 * channel go through SunmiPayManager, and their result comes back through onReceive. Bank card
 * payments with MisPos enabled go through a MisGather task. All other payments are posted at once.
 * The card and price values from the first call are kept in fields, so onReceive can resend the
 * same recharge with the terminal's result, and every outcome reaches the RechargeListener.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.text.TextUtils;

import com.be.sunmipay.SunmiPayManager;
import com.be.sunmipay.bean.SunmiPayRequest;
import com.be.sunmipay.bean.SunmiPayResponse;
import com.be.sunmipay.interf.SunmiPayWatcher;
import com.chinaums.mis.bean.ResponsePojo;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.MisPosManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IRecharge;
import com.torterex.kewuyou.fast.model.interfaces.RechargeListener;
import com.torterex.kewuyou.fast.module.task.MisGather;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class RechargeImpl implements IRecharge, SunmiPayWatcher {
    private RechargeListener mListener;
    private static final String TAG = RechargeImpl.class.getName();
    /**
     * These hold the recharge id, card number and original price from the last call, so onReceive
     * can rebuild the request after an asynchronous terminal payment; mOriginalPrice is null until
     * recharge has been called once.
     */
    private String mRechargeId = "";
    private String mCardNo = "";
    private String mOriginalPrice;

    public RechargeImpl(RechargeListener listener) {
        this.mListener = listener;
    }


    /**
     * Builds the form parameters first, so every branch posts the same map, then picks a path: a
     * Sunmi scan payment, a MisPos card payment, or a direct post.
     */
    @Override
    public void recharge(String rechargeId, String cardNo, String originalPrice, String payDetail, String authCode, String payNo) {
        HashMap<String, String> params = new HashMap<>();

        this.mRechargeId = rechargeId;
        this.mCardNo = cardNo;
        this.mOriginalPrice = originalPrice;
        params.put("recharge_id", rechargeId);
        params.put("card_no", cardNo);
        params.put("original_price", originalPrice);
        params.put("pay_detail", payDetail);
        // A non-empty payNo means the terminal has already taken the money, so the server gets
        // pay_no and the sunmi_pay flag; it also keeps the request out of the MisPos branch below,
        // which only runs when payNo is empty.
        if (!TextUtils.isEmpty(payNo)) {
            params.put("pay_no", payNo);
            params.put("sunmi_pay", "Y");
        }
        if (!TextUtils.isEmpty(authCode)) {
            params.put("auth_code", authCode);
        }

        // The watcher is registered before callPayment so that the payment result can reach
        // onReceive.
        if (ShopConfUtils.get().isSunmiChannel() && payDetail.contains("扫码支付")) {
            SunmiPayManager.get().addWather(this);
            float price = 0.f;
            try {
                JSONObject jsonObject = new JSONObject(payDetail);
                price = DecimalUtil.parse(jsonObject.getString("price"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing or unparsable price stays 0 and is rejected here; the watcher is removed
            // first, so no registration is left behind for a payment that never started.
            if (price <= 0) {
                SunmiPayManager.get().removeWather(this);
                mListener.onRechargeFailure("金额有误");
                return;
            }
            String pay_no = App.genPayNo("SMM");
            // The price is scaled by 100 for the payment request, so a trimmed price of 12.5 is
            // sent as 1250.
            SunmiPayRequest request = new SunmiPayRequest.Builder()
                    .setAppId(App.getContext().getPackageName())
                    .setPrice(DecimalUtil.trim(price) * 100)
                    .setAppType("01")
                    .setPayCode(authCode)
                    .setPay_no(pay_no)
                    .setOrderInfo(ShopConfUtils.get().getShopName() + "-会员充值")
                    .build();
            SunmiPayManager.get().callPayment(request);
            // Only a loading state is reported here; success or failure arrives later in
            // onReceive.
            mListener.onRechargeLoading();
        } else if (MisPosManager.get().enable() && payDetail.contains("银行卡支付") && TextUtils.isEmpty(payNo)) {
            float price = 0.f;
            try {
                JSONObject jsonObject = new JSONObject(payDetail);
                price = DecimalUtil.parse(jsonObject.getString("price"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (price <= 0) {
                mListener.onRechargeFailure("金额有误");
                return;
            }

            // The params map built above is captured and posted only in onPaySucceed. Loop queries
            // show loading, and both payment errors and task failures are reported with the same
            // mispos prefix.
            TaskManager.get().addTask(new MisGather("", price) {
                @Override
                public void onPaySucceed(ResponsePojo responsePojo) {
                    RechargeImpl.this.recharge(params);
                }

                @Override
                public void onPayLoopQuery(String orderId) {
                    RechargeImpl.this.mListener.onRechargeLoading();
                }

                @Override
                public void onPayError(String state, String errMsg) {
                    RechargeImpl.this.mListener.onRechargeFailure("mispos支付失败：" + errMsg);
                }
            }.setListener(new TaskListener() {
                @Override
                public void onSucceed() {

                }

                @Override
                public void onFailed(String errMsg) {
                    RechargeImpl.this.mListener.onRechargeFailure("mispos支付失败：" + errMsg);
                }
            }));
        } else {
            recharge(params);
        }
    }

    /**
     * Posts the recharge form and maps the reply to the listener.
     */
    private void recharge(final HashMap<String, String> params) {
        HttpRequest.post(App.getWWJURL() + "/recharge", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs these callbacks off the main thread, so each listener call is posted
                // to the main handler.
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onRechargeFailure("网络不畅通，请检查");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                App.log("----会员充值结果----->" + result);
                final RechargeResult rechargeResult = JsonUtil.fromJson(result, RechargeResult.class);
                // Any reply that parses into a RechargeResult is passed on as success; its fields
                // are not checked here.
                if (rechargeResult != null) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onRechargeSuccess(rechargeResult);
                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onRechargeFailure("会员充值失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives the Sunmi payment result for a scan payment started in recharge and turns it into a
     * server recharge, a failure, or a loading state.
     */
    @Override
    public void onReceive(String json) {
        SunmiPayResponse response = JsonUtil.fromJson(json, SunmiPayResponse.class);
        if (response == null) {
            mListener.onRechargeFailure("获取不到支付结果");
            SunmiPayManager.get().removeWather(this);
            return;
        }
        if (response.isSucceed()) {
            String authCode = response.authNum;
            // Each known platform string maps to its pay method label, and anything else gets the
            // cashier label; a null platform would throw here.
            String payMethod = response.platform.equals("alipay") ? "支付宝支付" :
                    (response.platform.equals("wxpay") ? "微信支付" :
                            (response.platform.equals("unionpay") ? "银联钱包支付" :
                                    (response.platform.equals("card") ? "银行卡支付" :
                                            "商米收银台")));
            // The amount comes back scaled by 100, so 1250 becomes 12.5 before it is trimmed.
            float price = DecimalUtil.trim(response.amount / 100f);
            // The watcher is removed before re-entering recharge.
            SunmiPayManager.get().removeWather(this);
            String payDetail = "{\"pay_method\":\"" + payMethod + "\",\"price\":\"" + price + "\"}";
            // The rebuilt detail carries a method label, not the scan label, so this call skips
            // the scan branch. When misId is non-empty, it also skips the MisPos branch and posts
            // directly with pay_no and sunmi_pay set.
            recharge(mRechargeId, mCardNo, mOriginalPrice, payDetail, authCode, response.misId);
        } else {
            // In this branch the failure is reported but the watcher stays registered, so a later
            // result can still arrive.
            if (response.needQuery()) {
                mListener.onRechargeFailure(response.resultMsg);
            } else {
                if (response.resultCode.equals("Q07")) {
                    mListener.onRechargeFailure(response.resultMsg);
                    SunmiPayManager.get().removeWather(this);
                } else if (response.resultCode.equals("Q09")) {
                    mListener.onRechargeLoading();
                } else {
                    mListener.onRechargeFailure(response.resultMsg);
                    SunmiPayManager.get().removeWather(this);
                }
            }
        }
    }
}
