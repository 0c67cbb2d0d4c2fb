/*
 * Runs a face payment for one order through an IoT vice screen, using one of two schemes chosen by
 * Config.IOT_VICE_SCHEME_V2. In the V2 scheme, a successful BpsUtils face scan queues a task that
 * calls execPay. In the other scheme, IotViceScreenUtils returns the auth code and openId. The
 * queued task can then look up or register a member, re-price the order and only then call
 * execPay. execPay fires the start action, replaces any running MicroPayTask, runs it and notifies
 * the watchers. Failures go to the shared result listener.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.IotViceScreenUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.SyncOrderModel;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryMemberByBuyerIdResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.PayEventWatcher;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.iot.IotFacePayListener;
import com.torterex.kewuyou.fast.module.iot.IotPayEventWatcher;
import com.torterex.kewuyou.fast.module.pay.EPayType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class IotBackgroundFacePayTask  extends Task {

    private final static int MAX_TRY_COUNT = 200;
    private final static int RETRY_INTERVAL = 3000;

    /**
     * The same order is re-priced in place when a member logs in.
     */
    private final Order mOrder;
    private MicroPayResultListener mListener;
    private MicroPayTask mPayTask;
    /**
     * Checked only in the non-V2 path, both before queueing and again when the queued task runs,
     * because cancel can arrive in between.
     */
    private boolean mIsCanceled;
    private Action<Void> mStartAction;
    /**
     * Only V2 adds a watcher, so in the other scheme the notify loop in execPay has nothing to
     * call.
     */
    private List<PayEventWatcher> mListEventWatcher;

    public IotBackgroundFacePayTask(Order order) {
        mOrder = order;

        mListEventWatcher = new ArrayList<>();
        if (Config.IOT_VICE_SCHEME_V2) {
            mListEventWatcher.add(new IotPayEventWatcher());
        }
    }

    public void setListener(MicroPayResultListener listener) {
        mListener = listener;
    }

    /**
     * Only exceptions thrown while starting the face scan are caught here. The queued payment
     * tasks report their own errors.
     */
    @Override
    public void exec() throws Exception {
        try {
            go();
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onError(e.getMessage());
            }
        }
    }

    private void go() throws Exception {
        Order order = mOrder;
        // The starting amount is the unpaid price at call time. pay.price can change later if a
        // member logs in.
        float money = order.getUnpaidPrice();
        PayMethod pay = new PayMethod("刷脸支付", money);
        pay.is_face_pay = true;

        String orderNo = order.getNo();

        if (Config.IOT_VICE_SCHEME_V2) {
            BpsUtils.get().callFacePay(DecimalUtil.format(money), true, (succeed, msg, authCode, openId) -> {
                if (succeed) {
                    // The payment runs in a queued Task instead of inside the scan callback.
                    TaskManager.get().addTask(new Task() {
                        @Override
                        public void exec() throws Exception {
                            try {
                                execPay(orderNo, pay, authCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                                IotBackgroundFacePayTask.this.mListener.onError(e.getMessage());
                            }
                        }
                    });
                } else {
                    mListener.onError(msg);
                }
            });

        } else {
            IotViceScreenUtils.get().callFacePay(orderNo, money, new IotFacePayListener() {

                @Override
                public void onSucceed(String authCode, String openId) {
                    if (mIsCanceled) {
                        return;
                    }

                    TaskManager.get().addTask(new Task() {
                        @Override
                        public void exec() throws Exception {
                            if (IotBackgroundFacePayTask.this.mIsCanceled) {
                                return;
                            }

                            boolean registerWhenFacePay = ShopConfUtils.get().registerWhenFacePay();
                            boolean loginWhenFacePay = ShopConfUtils.get().loginWhenFacePay();
                            // Member lookup runs only when the shop config enables registration or
                            // login on face pay.
                            if (registerWhenFacePay || loginWhenFacePay) {
                                // 获取会员信息
                                QueryMemberByBuyerIdResult result = HttpRequest.syncPost(App.getTP5URL() + "/vip/getAliFacePayVipByBuyerId",
                                        map("buyer_id", openId), QueryMemberByBuyerIdResult.class,
                                        "YOUR_APP_SECRET");
                                // A null lookup result skips all member handling, and the payment
                                // goes ahead at the original price.
                                if (result != null) {
                                    Member member = result.result;

                                    // A new member is registered only when none is found and
                                    // registration is enabled. The lookup is repeated either way,
                                    // and a failure in it is swallowed, so the payment still
                                    // proceeds.
                                    if (member == null && registerWhenFacePay) {
                                        // 注册会员
                                        HttpRequest.syncPost(App.getTP5URL() + "/vip/createAliFacePayVip",
                                                map("buyer_id", openId), BaseResult.class, "YOUR_APP_SECRET");
                                    }

                                    if (member == null) {
                                        try {
                                            QueryMemberByBuyerIdResult memberResult = HttpRequest.syncPost(App.getTP5URL() + "/vip/getAliFacePayVipByBuyerId",
                                                    map("buyer_id", openId), QueryMemberByBuyerIdResult.class,
                                                    "YOUR_APP_SECRET");
                                            if (memberResult != null) {
                                                member = memberResult.result;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // With a member found, the discount is recalculated and
                                    // pay.price follows it. For example, an unpaid 20.00 that
                                    // drops to 18.00 after the member discount is charged as
                                    // 18.00.
                                    if (member != null) {
                                        order.loginMember(member);
                                        order.recountDiscountPrice();
                                        pay.price = order.getUnpaidPrice();
                                    }
                                }
                            }

                            pay.auth_code = authCode;
                            pay.openid = openId;

                            HashMap<String, String> listener = new HashMap<>();
                            if (ShopConfUtils.get().getConf().needCommitProData()) {
                                listener.put("pro_list", genProParams(order.prolist));
                            }

                            listener.put("auth_code", pay.auth_code);
                            listener.put("price", DecimalUtil.trim2Str(pay.price));
                            String no = order.getNo();

                            // 取消上一次支付任务
                            if (mPayTask != null) {
                                mPayTask.cancel();
                            }

                            listener.put("no", no);
                            listener.put("appid", "YOUR_APP_ID");

                            execPay(no, pay, authCode);
                        }
                    });
                }

                @Override
                public void onFailed(String errMsg) {
                    mListener.onError(errMsg);
                }
            });
        }
    }

    /**
     * Order of steps: the start action runs first, then any previous MicroPayTask is cancelled and
     * a new one runs. The watchers are notified only if exec returns without throwing.
     */
    private void execPay(String orderNo, PayMethod pay, String authCode) throws Exception {
        if (mStartAction != null) {
            mStartAction.invoke(null);
        }

        if (mPayTask != null) {
            mPayTask.cancel();
        }

        // It charges pay.price, which already includes any member re-pricing, and reports through
        // the same listener.
        mPayTask = new MicroPayTask(orderNo, pay.price, authCode, EPayType.FACE_PAY);
        mPayTask.setListener(mListener);
        mPayTask.exec();

        for (PayEventWatcher watcher : mListEventWatcher) {
            watcher.onCall(mOrder, Arrays.asList(pay));
        }
    }

    /**
     * Sets the flag before cancelling so that queued non-V2 tasks that have not yet started return
     * early.
     */
    @Override
    public void cancel() {
        mIsCanceled = true;
        if (mPayTask != null) {
            mPayTask.cancel();
        }
    }

    private String genProParams(ArrayList<OrderPro> order_pros) {
        ArrayList<SyncOrderModel.Pro> pros = new ArrayList<>();

        if (ShopConfUtils.get().getConf().isUnionPayChannel()) {
            for (OrderPro orderPro : mOrder.prolist) {
                pros.add(new SyncOrderModel.Pro(orderPro));
            }
        }
        String proListStr = JsonUtil.toJson(order_pros);

        return proListStr;
    }

    /**
     * The action is invoked with null at the start of each execPay call, so it runs again on every
     * retry.
     */
    public void setOnStartListener(Action<Void> action) {
        mStartAction = action;
    }
}
