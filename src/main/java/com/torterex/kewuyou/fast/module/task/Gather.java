/*
 * Collects payment for one order across a list of payment methods, one after another on the task's
 * worker thread. exec first confirms online any bonus trades, coupons and shopping cards already
 * on the order, then routes each method by its name to a handler. A handler calls a server, runs a
 * payment sub-task or drives a card terminal, and returns the record to keep. A running sub-task
 * is kept in mCurTask so that cancel() can stop it, and the canceled flag is checked between
 * steps. Results reach the GatherListener and the PayEventWatcher list through runOnMainThread: on
 * success, all paid records; on failure, each paid record is handed back, then the error is
 * reported unless canceled.
 */
package com.torterex.kewuyou.fast.module.task;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.mis.bean.ResponsePojo;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MisPosManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.KwyResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PayCancelResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ShoppingCardPayResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.UpdateBonusResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VipPayResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ZjVipPayResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.interfaces.PayEventWatcher;
import com.torterex.kewuyou.fast.model.setting.PosConfig;
import com.torterex.kewuyou.fast.module.iot.IotPayEventWatcher;
import com.torterex.kewuyou.fast.module.pay.EPayType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 收款：把一个订单的若干支付方式逐一收款。
 * <p>
 * 先处理订单上已有、还未在线确认的积分换购、优惠券和购物卡，再按顺序收每一笔支付：
 * 付款码/刷脸（MicroPayTask，云Mis刷码走 YunMisPayTask）、会员余额与会员挂账
 * （中金、外部会员在其账户）、存零、银行卡（S70 或 MIS-POS 终端）、数字人民币/云Mis刷卡
 * （CloudMisGather），其余（现金等）直接记账。
 * 全部成功回调 onPayComplete(order, 已收支付)，由调用方加入订单；中途失败时已收到的支付逐笔
 * onPayAdded 交给调用方，再回调 onPayError。回调都在主线程。
 */
public class Gather extends Task {

    /**
     * Message used when a check finds the task canceled; it becomes the failure message that
     * exec's catch receives.
     */
    private static final String CANCELED = "支付已取消";

    private final Order mOrder;
    private final ArrayList<PayMethod> mPayMethods;
    private final GatherListener mListener;
    private final Context mContext;
    /**
     * Observers told of each call, polling message, success and failure; an IoT watcher is added
     * first when Config.IOT_VICE_SCHEME_V2 is on, and others come through addEventWatcher.
     */
    private final List<PayEventWatcher> mListEventWatcher = new ArrayList<>();
    /**
     * 正在执行的收款子任务（付款码轮询、云mis等），取消时一并取消
     */
    private Task mCurTask;

    public Gather(Order order, PayMethod payMethod, GatherListener listener, Context context) {
        // Wraps the single method in a mutable list so the list constructor can hold it like any
        // other.
        this(order, new ArrayList<>(Arrays.asList(payMethod)), listener, context);
    }

    public Gather(Order order, ArrayList<PayMethod> payMethods, GatherListener listener, Context context) {
        mOrder = order;
        // A null list becomes empty, so exec then only runs prepareOrderPays and reports
        // completion with an empty paid list.
        mPayMethods = payMethods == null ? new ArrayList<>() : payMethods;
        mListener = listener;
        mContext = context;
        if (Config.IOT_VICE_SCHEME_V2) {
            mListEventWatcher.add(new IotPayEventWatcher());
        }
    }

    /**
     * 支付弹窗等关注支付过程的观察者
     */
    public void addEventWatcher(PayEventWatcher watcher) {
        if (watcher != null) {
            mListEventWatcher.add(watcher);
        }
    }

    @Override
    public void exec() throws Exception {
        // Records in the order they were collected; on failure these are money already taken and
        // are handed back one by one.
        ArrayList<PayMethod> paid = new ArrayList<>();
        try {
            prepareOrderPays();
            for (PayMethod pay : mPayMethods) {
                // Checked before each method, so a cancel between payments stops before the next
                // charge starts.
                checkCanceled();
                // pay() returns the record to keep; for code and face payments this is the record
                // built from the sub-task's result, not the input.
                paid.add(pay(pay));
            }
        } catch (Exception e) {
            e.printStackTrace();
            final String msg = e.getMessage();
            Logger.get().commit("收款失败", mOrder.getNo(), msg);
            runOnMainThread(() -> {
                // 已收到的钱不能丢：逐笔交给调用方加入订单
                for (PayMethod pay : paid) {
                    mListener.onPayAdded(pay, true);
                }
                // A canceled run still hands back the already-paid records above, but it skips the
                // watchers' onPayFail and the listener's onPayError.
                if (canceled) {
                    return;
                }
                for (PayEventWatcher watcher : mListEventWatcher) {
                    watcher.onPayFail(mOrder, msg);
                }
                mListener.onPayError(msg);
            });
            return;
        }
        // Reached only when every prepare step and every payment returned; watchers hear of
        // success before the listener gets the full paid list.
        runOnMainThread(() -> {
            for (PayEventWatcher watcher : mListEventWatcher) {
                watcher.onPaySuc(mOrder);
            }
            mListener.onPayComplete(mOrder, paid);
        });
    }

    /**
     * 撤销付款码支付单（用户手动关闭支付弹窗时）。请求在后台执行，结束后（无论成败）调用 action，
     * 参数为撤单结果，网络失败时为 null。
     */
    public void cancelOrder(Action action) {
        final String orderNo = mOrder.getNo();
        // Runs as its own task through TaskManager, so this Gather's canceled flag does not stop
        // the cancel request.
        TaskManager.get().addTask(new Task() {
            @Override
            public void exec() throws Exception {
                PayCancelResult result = null;
                // Any exception is only printed, so action is still invoked, with result left
                // null.
                try {
                    result = HttpRequest.syncPost(App.getWWJURL() + ApiClient.OFF_LINE_CANCEL,
                            map("order_no", orderNo), PayCancelResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (action != null) {
                    action.invoke(result);
                }
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        // Read into a local once, because the worker thread sets mCurTask back to null when a
        // sub-task ends.
        Task task = mCurTask;
        if (task != null) {
            task.cancel();
        }
    }

    private void checkCanceled() throws Exception {
        if (canceled) {
            error(CANCELED);
        }
    }

    /**
     * 订单上已有但还未在线确认的积分换购、优惠券、购物卡
     */
    private void prepareOrderPays() throws Exception {
        for (PayMethod pay : new ArrayList<>(mOrder.paymethod_list)) {
            checkCanceled();
            // Only the first matching branch applies: a bonus trade or coupon is handled when not
            // yet paid, and a shopping card when it has no pay_no yet; gift-money entries for the
            // same card are settled along with their card.
            if (pay.isBonusTrade() && !pay.paid) {
                bonusTrade(pay);
            } else if (pay.is_coupon && !pay.paid) {
                verifyCoupon(pay);
            } else if (pay.isShoppingCard() && TextUtils.isEmpty(pay.pay_no)) {
                shoppingCardPay(pay, mOrder.paymethod_list);
            }
        }
    }

    /**
     * 收一笔支付，返回收款后的支付记录
     */
    private PayMethod pay(PayMethod pay) throws Exception {
        // A null name goes to the default branch, so the method is only recorded locally as paid.
        String name = pay.name == null ? "" : pay.name;
        // Entries of type 优惠 are returned as they are and are not marked paid.
        if (pay.type != null && pay.type.equals("优惠")) {
            return pay;
        }
        switch (name) {
            case "刷码支付":
            case "刷脸支付":
            case "云Mis刷码":
                return microPay(pay);
            case "余额支付":
            case "会员挂账":
                return vipPay(pay);
            case "存零":
                return changeToWallet(pay);
            case "购物卡":
                return shoppingCardPay(pay, mPayMethods);
            case "银行POS支付":
                return bankCardPay(pay);
            case "银行卡支付":
                // For this name only the MIS-POS switch decides: when it is off, the method is
                // recorded locally without going through bankCardPay, even if an S70 is
                // configured.
                return MisPosManager.get().enable() ? bankCardPay(pay) : localPay(pay);
            case "数字人民币":
            case "云Mis刷卡":
                return cloudMisPay(pay);
            default:
                return localPay(pay);
        }
    }

    /**
     * 现金及其他不需联网的支付方式，直接记账
     */
    private PayMethod localPay(PayMethod pay) {
        // No server call; whatever price the method carries is accepted as paid.
        pay.paid = true;
        return pay;
    }

    /**
     * 付款码 / 刷脸：向支付接口提交授权码，需要时轮询结果
     */
    private PayMethod microPay(PayMethod pay) throws Exception {
        if (TextUtils.isEmpty(pay.auth_code)) {
            // Face pay is recognised either by the is_face_pay flag or by the name 刷脸支付; the same
            // test sets isFacePay below.
            error(pay.is_face_pay || "刷脸支付".equals(pay.name) ? "未获取到刷脸支付授权码" : "请扫描付款码");
        }
        boolean isFacePay = pay.is_face_pay || "刷脸支付".equals(pay.name);
        // Watchers are told of the call before the code is submitted.
        notifyCall(pay);

        // Single-element arrays let the anonymous listener hand results back; task.exec() is
        // called directly, and they are read after it returns.
        final PayMethod[] result = new PayMethod[1];
        final String[] errMsg = new String[1];
        MicroPayResultListener listener = new MicroPayResultListener() {
            @Override
            public void onSucceed(PayMethod payMethod) {
                result[0] = payMethod;
            }

            @Override
            public void onQuery(String msg) {
                notifyQuery(msg);
            }

            @Override
            public void onError(String msg) {
                errMsg[0] = msg;
            }
        };

        Task task;
        // 云Mis刷码 goes through YunMisPayTask; payment codes and face pay go through MicroPayTask,
        // with FACE_PAY or MICRO_PAY.
        if ("云Mis刷码".equals(pay.name)) {
            YunMisPayTask yunMisPayTask = new YunMisPayTask(mOrder.getNo(), pay.price, pay.auth_code, EPayType.MICRO_PAY, null);
            yunMisPayTask.setListener(listener);
            task = yunMisPayTask;
        } else {
            MicroPayTask microPayTask = new MicroPayTask(mOrder.getNo(), pay.price, pay.auth_code, isFacePay ? EPayType.FACE_PAY : EPayType.MICRO_PAY);
            microPayTask.setListener(listener);
            task = microPayTask;
        }
        // The sub-task is published before the cancel check, so a cancel that arrives now is
        // either seen by checkCanceled or passed to the sub-task by cancel().
        mCurTask = task;
        checkCanceled();
        task.exec();
        mCurTask = null;

        // Without a success result, a canceled run reports the cancel message first; otherwise it
        // reports the sub-task's error or a generic retry message.
        if (result[0] == null) {
            checkCanceled();
            error(TextUtils.isEmpty(errMsg[0]) ? "支付失败，请重试" : errMsg[0]);
        }
        PayMethod method = result[0];
        // The returned record may lack a name or price, so those fall back to the request; e.g. a
        // result priced 0 for a request of 12.50 keeps 12.50.
        if (TextUtils.isEmpty(method.name)) {
            method.name = pay.name;
        }
        if (method.price <= 0) {
            method.price = pay.price;
        }
        method.auth_code = pay.auth_code;
        method.is_face_pay = isFacePay;
        method.is_barcode_pay = !isFacePay;
        method.order_no = mOrder.getNo();
        method.paid = true;
        return method;
    }

    /**
     * 会员余额支付 / 会员挂账
     */
    private PayMethod vipPay(PayMethod pay) throws Exception {
        if (!mOrder.isLogined()) {
            error("请先登录会员");
        }
        // The method's own vip_no wins over the logged-in member's card number.
        String cardNo = !TextUtils.isEmpty(pay.vip_no) ? pay.vip_no : mOrder.mMember.getCard_no();
        // A locally generated pay number is sent; ZJ and default members replace it with the
        // server's number when one comes back, while Fh members keep it.
        String payNo = App.genPayNo("");
        notifyCall(pay);
        ParamsMap params = map("card_no", cardNo)
                .add("price", DecimalUtil.trim2Str(pay.price))
                .add("order_no", mOrder.getNo())
                .add("pay_no", payNo)
                .add("pay_method", pay.name);
        // Three member back ends are used: ZJ members, Fh members and the default /vipPay; each
        // must report success.
        if (mOrder.mMember.isZjMember) {
            // 中金会员：在中金账户消费
            ZjVipPayResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.ZJ_CONSUME,
                    params.add("appid", "YOUR_APP_ID"), ZjVipPayResult.class, "YOUR_APP_SECRET");
            if (result == null || !result.isSucceed()) {
                error(result);
            }
            if (!TextUtils.isEmpty(result.payNo)) {
                payNo = result.payNo;
            }
        } else if (mOrder.mMember.isFhMember) {
            // 外部（Fhxm）会员：在其账户消费
            KwyResult result = HttpRequest.postJsonSync(App.getKWYURL() + ApiClient.FH_MEMBER_CONSUME,
                    params.add("shop_id", ShopConfUtils.get().getShopId()), KwyResult.class);
            if (result == null || !result.isSucceed()) {
                error(result);
            }
        } else {
            VipPayResult result = HttpRequest.syncPost(App.getWWJURL() + "/vipPay", params, VipPayResult.class);
            if (result == null || !result.isSucceed()) {
                error(result);
            }
            if (!TextUtils.isEmpty(result.pay_no)) {
                payNo = result.pay_no;
            }
        }
        pay.card_no = cardNo;
        pay.vip_no = cardNo;
        pay.pay_no = payNo;
        pay.order_no = mOrder.getNo();
        pay.paid = true;
        return pay;
    }

    /**
     * 找零存入会员余额
     */
    private PayMethod changeToWallet(PayMethod pay) throws Exception {
        // The card number comes from the method, else from the logged-in member, else it is empty,
        // and an empty number fails.
        String cardNo = !TextUtils.isEmpty(pay.card_no) ? pay.card_no
                : (mOrder.isLogined() ? mOrder.mMember.getCard_no() : "");
        if (TextUtils.isEmpty(cardNo)) {
            error("存零到余额需要先登录会员");
        }
        // The top-up runs synchronously; only after it returns is the record marked paid and the
        // listener told on the main thread.
        new WalletChangeTask(cardNo, pay.price, null).exec();
        pay.card_no = cardNo;
        pay.paid = true;
        runOnMainThread(mListener::onChangeToWalletSucceed);
        return pay;
    }

    /**
     * 购物卡扣款。同一张卡的“购物卡赠送金”一并扣除，并记同一支付单号。
     */
    private PayMethod shoppingCardPay(PayMethod pay, List<PayMethod> pays) throws Exception {
        // Sums every 购物卡赠送金 entry in pays with the same card number; e.g. gifts of 5 and 3 for
        // that card send a gift amount of 8 together with the card price.
        float gift = 0;
        List<PayMethod> giftPays = new ArrayList<>();
        for (PayMethod p : pays) {
            if ("购物卡赠送金".equals(p.name) && pay.card_no != null && pay.card_no.equals(p.card_no)) {
                gift += p.price;
                giftPays.add(p);
            }
        }
        notifyCall(pay);
        ParamsMap params = map("card_no", pay.card_no)
                .add("price", DecimalUtil.trim2Str(pay.price))
                .add("gift_price", DecimalUtil.trim2Str(gift))
                .add("order_no", mOrder.getNo())
                .add("appid", "YOUR_APP_ID");
        ShoppingCardPayResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.SHOPPING_CARD_PAY_V2,
                params, ShoppingCardPayResult.class, "YOUR_SIGN_KEY");
        // A null result, or a success without result.result, gets the network message; a server
        // failure gets its own errmsg.
        if (result == null || !result.isSucceed() || result.result == null) {
            error(result == null || result.isSucceed() ? "购物卡支付失败，网络不给力" : result.getErrmsg());
        }
        pay.pay_no = result.result.no;
        pay.order_no = mOrder.getNo();
        pay.paid = true;
        // Gift entries share the card's pay_no and are marked paid together with the card.
        for (PayMethod p : giftPays) {
            p.pay_no = result.result.no;
            p.paid = true;
        }
        return pay;
    }

    /**
     * 积分换购：扣除会员积分
     */
    private void bonusTrade(PayMethod pay) throws Exception {
        if (!mOrder.isLogined()) {
            error("积分换购需要登录会员");
        }
        String cardNo = mOrder.mMember.getCard_no();
        // An existing pay_no is reused, so a repeated attempt sends the same number.
        if (TextUtils.isEmpty(pay.pay_no)) {
            pay.pay_no = App.genPayNo("");
        }
        // 负数表示扣减，撤销时（BonusRollbackTask）以正数退回
        ParamsMap params = new ParamsMap()
                .add("card_no", cardNo)
                .add("bonus_price", -pay.price)
                .add("bonus_num", -pay.deduct_bonus)
                .add("pay_no", pay.pay_no);
        UpdateBonusResult result = HttpRequest.syncPost(App.getWWJURL() + ApiClient.updateBonus, params, UpdateBonusResult.class);
        if (result == null || !result.isSucceed()) {
            error(result == null ? "积分换购失败" : result.getErrmsg());
        }
        pay.card_no = cardNo;
        pay.paid = true;
        // The member's bonus is first lowered locally by deduct_bonus, then overwritten by the
        // server's balance when one is returned; e.g. 1000 with 200 deducted gives 800 unless the
        // server sends its own figure.
        mOrder.mMember.setBonus(mOrder.mMember.getBonus() - pay.deduct_bonus);
        if (!TextUtils.isEmpty(result.bonus)) {
            mOrder.mMember.setBonus(DecimalUtil.parse(result.bonus));
        }
        if (!TextUtils.isEmpty(result.wallet)) {
            mOrder.mMember.setWallet(result.wallet);
        }
    }

    /**
     * 核销优惠券
     */
    private void verifyCoupon(PayMethod pay) throws Exception {
        // The coupon number is carried in the method's card_no.
        ParamsMap params = map("no", pay.card_no)
                .add("order_no", mOrder.getNo())
                .add("appid", "YOUR_APP_ID");
        BaseResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.VERIFY_COUPON_BY_NO_CPT,
                params, BaseResult.class, "YOUR_APP_SECRET");
        if (result == null || !result.isSucceed()) {
            error(result == null ? "优惠券核销失败，网络不给力" : "优惠券" + pay.name + "核销失败：" + result.getErrmsg());
        }
        pay.paid = true;
    }

    /**
     * 银行卡：收款终端（S70 或 MIS-POS）；未接终端时按外接POS已刷卡记账
     */
    private PayMethod bankCardPay(PayMethod pay) throws Exception {
        // The S70 setting is checked before MIS-POS; with neither enabled, the method is only
        // recorded, as if swiped on an external POS.
        PosConfig config = (PosConfig) new PosConfig().load();
        notifyCall(pay);
        if (config.s70_enable) {
            S70PosPayTask task = new S70PosPayTask(null, pay.price);
            mCurTask = task;
            task.exec();
            mCurTask = null;
        } else if (MisPosManager.get().enable()) {
            final ResponsePojo[] response = new ResponsePojo[1];
            final String[] errMsg = new String[1];
            MisGather task = new MisGather(mOrder.getNo(), pay.price) {
                @Override
                public void onPaySucceed(ResponsePojo responsePojo) {
                    response[0] = responsePojo;
                }

                @Override
                public void onPayLoopQuery(String orderId) {
                    notifyQuery("请在收款终端上刷卡");
                }

                @Override
                public void onPayError(String state, String msg) {
                    errMsg[0] = msg;
                }
            };
            mCurTask = task;
            task.exec();
            mCurTask = null;
            if (response[0] == null) {
                error("银行卡支付失败：" + errMsg[0]);
            }
            // The terminal's whole response is kept as JSON on the record.
            pay.pay_json_result = JsonUtil.toJson(response[0]);
        }
        // A pay number is generated only if the method has none yet.
        if (TextUtils.isEmpty(pay.pay_no)) {
            pay.pay_no = App.genPayNo("");
        }
        pay.order_no = mOrder.getNo();
        pay.paid = true;
        return pay;
    }

    /**
     * 云mis：终端异步回调，这里等待结果
     */
    private PayMethod cloudMisPay(PayMethod pay) throws Exception {
        notifyCall(pay);
        // The terminal reports asynchronously, so a latch that onSuc or onErr counts down holds
        // the worker thread.
        final CountDownLatch latch = new CountDownLatch(1);
        final String[] errMsg = new String[1];
        final boolean[] succeed = new boolean[1];
        CloudMisGather task = new CloudMisGather(pay) {
            @Override
            public void onQuery(String msg) {
                notifyQuery(msg);
            }

            @Override
            public void onSuc() {
                succeed[0] = true;
                latch.countDown();
            }

            @Override
            public void onErr(String msg) {
                errMsg[0] = msg;
                latch.countDown();
            }
        };
        mCurTask = task;
        task.run();
        // Wakes every second to pass a cancel on to the sub-task; the wait itself ends only once
        // the sub-task calls onSuc or onErr.
        while (!latch.await(1, TimeUnit.SECONDS)) {
            if (canceled) {
                task.cancel();
            }
        }
        mCurTask = null;
        if (!succeed[0]) {
            checkCanceled();
            error(TextUtils.isEmpty(errMsg[0]) ? "支付失败，请重试" : errMsg[0]);
        }
        pay.order_no = mOrder.getNo();
        pay.paid = true;
        return pay;
    }

    private void notifyCall(PayMethod pay) {
        // Posted to the main thread; each watcher gets the order and a list holding just this
        // method.
        runOnMainThread(() -> {
            for (PayEventWatcher watcher : mListEventWatcher) {
                watcher.onCall(mOrder, Arrays.asList(pay));
            }
        });
    }

    private void notifyQuery(String msg) {
        // Polling text goes to the watchers and then to the listener, on the main thread.
        runOnMainThread(() -> {
            for (PayEventWatcher watcher : mListEventWatcher) {
                watcher.onPayQuery(mOrder, msg);
            }
            mListener.onPayLoopQuery(msg);
        });
    }
}
