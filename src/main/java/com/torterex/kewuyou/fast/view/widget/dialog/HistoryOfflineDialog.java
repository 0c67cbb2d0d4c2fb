/*
 * Shows the full detail of one past offline order in a dialog and runs the after-sale actions on
 * it. The constructor takes an OnlineOrder summary and first looks for a locally stored pay-sync
 * record. onCreate either renders that stored detail at once or asks the detail presenter for it.
 * Each successful load goes through refreshOrder, which fills the views and the cached fields, and
 * then updateOrderState, which decides which action buttons appear. Button clicks are checked
 * against AuthManager permissions and, when configured, a refund password before they revoke,
 * return, exchange or re-check-out the order. The shared orderDetail field is read by most
 * actions, which skip or fetch fresh data while it is null.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OnlineOrder;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;
import com.torterex.kewuyou.fast.model.bean.PayDetail;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderCallResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.task.HbRefundTask;
import com.torterex.kewuyou.fast.module.task.PrintHistoryOrderTask;
import com.torterex.kewuyou.fast.module.task.PrintRefundOrderTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.presenter.impl.GetOrderDetailPresenterImpl;
import com.torterex.kewuyou.fast.presenter.impl.OrderCallPresenterImpl;
import com.torterex.kewuyou.fast.presenter.impl.OrderScrapPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetOrderDetailPresenter;
import com.torterex.kewuyou.fast.presenter.interfaces.IOrderCallPresenter;
import com.torterex.kewuyou.fast.presenter.interfaces.IOrderScrapPresenter;
import com.torterex.kewuyou.fast.view.activity.HistoryActivity_v3;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.activity.MainActivity;
import com.torterex.kewuyou.fast.view.adapter.OrderDetailAdapter;
import com.torterex.kewuyou.fast.view.interfaces.IGetOrderDetailResult;
import com.torterex.kewuyou.fast.view.interfaces.IOrderCallResult;
import com.torterex.kewuyou.fast.view.interfaces.IOrderScrapResult;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dialog is its own listener for three presenters (order detail, scrap and call), so their
 * results come back through the on…Success/Failure methods below.
 */
public class HistoryOfflineDialog extends BaseLifeCycleDialog implements IGetOrderDetailResult, IOrderScrapResult, IOrderCallResult {
    private final static String TAG = HistoryOfflineDialog.class.getName();

    private Activity context;
    /**
     * Starts as the summary's serial number and is replaced by the detail's serial in
     * refreshOrder; the call-guest announcement uses whichever value is current.
     */
    private String serial_no = null;
    /**
     * Order number used for detail fetches, the call-guest request and the fix-payment request.
     */
    private String orderNo = null;
    private TextView tvTableName;
    private ListView listProduct;
    private ArrayList<Product> data;
    private TextView tvTotal;
    private TextView tvPayMethods;
    private OrderDetailAdapter adapter;
    private TextView tvDiscountPrice;
    private HistoryDialogCallBack callBack;
    /**
     * original_price and priceStr are kept as the raw strings from the detail, because
     * refreshOrder parses them only inside its try block.
     */
    private String original_price = null;
    private String priceStr = null;
    private String tableNo = null;
    private Button btnDeleteOrder,
            btnRefundOrder,btnFixPayOrder, btnEditOrder, btnCallGuest;//状态操作按钮
    private TextView tv_table_no, tv_relation_no;//状态文案
    private TextView tvTitle;
    /**
     * Copied from the loaded detail in refreshOrder; the re-check-out button reads it to refuse a
     * second re-check-out.
     */
    public boolean allow_backpay = true;
    /**
     * Server-supplied text shown instead of the default message when re-check-out is refused.
     */
    private String unallowed_backpay_reason = null;

    private IGetOrderDetailPresenter mIGetOrderDetailPresenter;
    private IOrderScrapPresenter mIOrderScrapPresenter;
    private IOrderCallPresenter mIOrderCallPresenter;

    private OnlineOrder order;
    private OrderDetail orderDetail;
    private boolean isPayDirect;

    /**
     * Recomputed on every updateOrderState call; it is true only for orders that are not of type
     * "退货单" and carry no "刷脸支付" payment.
     */
    private boolean mAllowRefund;
    /**
     * Created lazily and reused by verifyPsw, so at most one password prompt exists per history
     * dialog.
     */
    private VerifyPswDialog mDialogVerifyPsw;
    /**
     * Read once in the constructor; when it is empty, revoke, return and exchange skip the
     * password prompt entirely.
     */
    private final String mPasswordForRefund;
    /**
     * Kept so showRefundDialog can close a return dialog that is still open before opening a new
     * one.
     */
    private OrderRefundDialog orderRefundDialog;

    private boolean jumpAnotherFlag; //跳转至关联或原单

    /**
     * Window features and animation are set before anything else so the layout added in onCreate
     * uses them. When order is null nothing is loaded, orderDetail stays null, and onCreate skips
     * all presenter setup.
     */
    public HistoryOfflineDialog(Activity context, OnlineOrder order, HistoryDialogCallBack callBack) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);

        this.context = context;
        this.callBack = callBack;

        this.order = order;
        if (order != null) {
            // A pay-sync row stored under this order number holds the detail as JSON; when found
            // it is parsed here, letting onCreate show it without a network request.
            OrderPaySync orderPaySync = OrderPaySyncDao.getInstance().queryByOrderNo(order.getNo());
            if (orderPaySync != null) {
                orderDetail = JsonUtil.fromJson(orderPaySync.getOrder_detail(), OrderDetail.class);
            }
            this.serial_no = order.getSerial_no();
            this.orderNo = order.getNo();
        }

        // The refund password comes from shop configuration, so a change to that setting only
        // affects dialogs created afterwards.
        mPasswordForRefund = ShopConfUtils.get().refundOrderPsw();
    }

    /**
     * The views must be bound before refreshOrder or updateOrderState run, because both write
     * straight into them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_history);
        bindView(getWindow().getDecorView());
        if (order != null) {
          
            mIGetOrderDetailPresenter = new GetOrderDetailPresenterImpl(this);
            // With no stored detail the request is sent and the screen stays empty until
            // onGetOrderDetailSuccess arrives; with a stored detail both render steps run at once.
            if (orderDetail == null) {
                mIGetOrderDetailPresenter.getOrderDetail(orderNo);
            }else {
                refreshOrder(orderDetail);
                updateOrderState();
            }
            // The scrap and call presenters are created only after the detail path has been
            // chosen; their results are needed only once a button is pressed.
            mIOrderScrapPresenter = new OrderScrapPresenterImpl(context, this);
            mIOrderCallPresenter = new OrderCallPresenterImpl(this);

            // The title prefers the order title over its type, because the second setText wins
            // when both are present. refreshOrder applies the same rule again from the detail.
            if (!TextUtils.isEmpty(order.getType()))
                tvTitle.setText(order.getType());
            if (!TextUtils.isEmpty(order.getTitle()))
                tvTitle.setText(order.getTitle());
        }
    }


    /**
     * Looks up every view once and routes all button clicks to the single onClick switch; the
     * related-order label gets its own listener later in updateOrderState.
     */
    private void bindView(View view) {
        tvTableName = view.findViewById(R.id.tv_table_name);
        listProduct = view.findViewById(R.id.list_product);
     
        tvTotal = view.findViewById(R.id.tv_total);
        tvPayMethods = view.findViewById(R.id.tv_pay_methods);
        tvDiscountPrice = view.findViewById(R.id.tv_discount_price);
        btnDeleteOrder = view.findViewById(R.id.btn_delete_order);
        btnRefundOrder = view.findViewById(R.id.btn_refund_order);
        btnFixPayOrder = view.findViewById(R.id.btn_fix_pay_order);
        btnEditOrder = view.findViewById(R.id.btn_edit_order);
        btnCallGuest = view.findViewById(R.id.btn_call_guest);
        tv_table_no = view.findViewById(R.id.tv_table_no);
        tv_relation_no = view.findViewById(R.id.tv_relation_no);
        tvTitle =  view.findViewById(R.id.tv_title_history_order);

        View btnPrint = view.findViewById(R.id.btn_print);
        View btnInvoicePrint = view.findViewById(R.id.btn_print_invoice);
        View btnBack = view.findViewById(R.id.img_back);
        View btnBarter = view.findViewById(R.id.btn_barter);

        btnPrint.setOnClickListener(this::onClick);
        btnInvoicePrint.setOnClickListener(this::onClick);
        btnBack.setOnClickListener(this::onClick);
        btnDeleteOrder.setOnClickListener(this::onClick);
        btnEditOrder.setOnClickListener(this::onClick);
        btnCallGuest.setOnClickListener(this::onClick);
        btnRefundOrder.setOnClickListener(this::onClick);
        btnBarter.setOnClickListener(this::onClick);
        btnFixPayOrder.setOnClickListener(this::onClick);
    }

    /**
     * A fresh Intent is built on every click but only the re-check-out branch uses it. Revoke,
     * return and exchange share one pattern: without permission, offer to request authorization;
     * otherwise, if a refund password is set, verify it first, then run the action.
     */
    private void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            //换货
            case R.id.btn_barter:
                // Unlike the other permission checks, the exchange check passes a second argument
                // of true to AuthManager.able.
                if (!AuthManager.get().able("换货",true)) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(),"换货") {
                                @Override
                                public void onAccepted() {

                                }

                                @Override
                                public void onRefused() {

                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有换货权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                }else {
                    // verifyPsw ignores the call while a prompt is already showing, so a second
                    // tap while the prompt is open keeps the first callback.
                    if (!TextUtils.isEmpty(mPasswordForRefund)) {
                        verifyPsw(new VerifyPswDialog.CallBack() {
                            @Override
                            public boolean onConfirm(String psw) {
                                // Returning true only on an exact match, and false after the error
                                // toast, tells the password dialog whether the attempt succeeded.
                                if (mPasswordForRefund.equals(psw)) {
                                    showBarterGoodsDialog(order.getNo());
                                    return true;
                                } else {
                                    MyToast.show(getContext(), "密码错误");
                                    return false;
                                }
                            }
                        });
                    } else {
                        showBarterGoodsDialog(order.getNo());
                    }
                }
                break;
            // The server call request is sent even when no local announcement template is set; the
            // spoken text is added only when a template exists.
            case R.id.btn_call_guest:
                mIOrderCallPresenter.orderCall(orderNo);
                // The template's "【牌号】" placeholder is replaced by the serial number plus "号"; for
                // example, serial 15 makes the placeholder read "15号" before SpeechUtils speaks
                // the text.
                String callNumberContent = (String) SPUtils.get("SP_CALL_NUMBER_CONTENT", "");
                if(!TextUtils.isEmpty(callNumberContent)) {
                    if(callNumberContent.contains("【牌号】")) {
                        callNumberContent = callNumberContent.replace("【牌号】", serial_no+"号");
                    }
                    SpeechUtils.get().speak(callNumberContent);
                }
                break;
            case R.id.btn_delete_order://撤单
                //撤单权限,判断
                if (!AuthManager.get().able("撤单")) {
                    // Same permission-then-password flow as exchange, ending in revoke, which
                    // itself does nothing while orderDetail is null.
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(),"撤单") {
                                @Override
                                public void onAccepted() {

                                }

                                @Override
                                public void onRefused() {

                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有撤单权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                }else {
                    // The same refund password guards revoke, return and exchange; an empty
                    // setting lets revoke run directly.
                    if (!TextUtils.isEmpty(mPasswordForRefund)) {
                        verifyPsw(new VerifyPswDialog.CallBack() {
                            @Override
                            public boolean onConfirm(String psw) {
                                if (mPasswordForRefund.equals(psw)) {
                                    revoke();
                                    return true;
                                } else {
                                    MyToast.show(getContext(), "密码错误");
                                    return false;
                                }
                            }
                        });
                    } else {
                        revoke();
                    }
                }
                break;
            //反结账
            case R.id.btn_edit_order:
                // Re-check-out has a permission check but no password step.
                if (!AuthManager.get().able("反结账")) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(),"反结账") {
                                @Override
                                public void onAccepted() {

                                }

                                @Override
                                public void onRefused() {

                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有反结账权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                }else {
                    // allow_backpay comes from the last loaded detail; when it is false the click
                    // ends here with the server's reason or the default message.
                    if(!allow_backpay) {
                        if (!TextUtils.isEmpty(unallowed_backpay_reason)) {
                            MyToast.show(getContext(), unallowed_backpay_reason + "", false);
                        } else {
                            MyToast.show(getContext(), "该订单已反结账，不允许重复反结账", false);
                        }
                        return;
                    }
                    // The loaded detail is handed to MainActivity as a serializable extra; the
                    // activity result goes to the host activity, not to this dialog, which is
                    // cancelled straight after.
                    intent.setClass(context,MainActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("from", 259);
                    b.putSerializable("order_detail",orderDetail);
                    intent.putExtras(b);
                    context.startActivityForResult(intent, 260);
                    cancel();
                }
                break;
            //补全支付信息
            case R.id.btn_fix_pay_order:
                // Asks the server to fill in payment information for this order number. On success
                // the detail is fetched again, so refreshOrder and updateOrderState redraw from
                // the new data.
                HashMap map = new HashMap<>();
                map.put("no", orderNo);
                LoadingDialog.showDialog(getContext());
                HttpRequest.post(App.getTP5URL() + "/SaleReport/fixCashierPayOrder", map, "YOUR_SIGN_KEY",
                        new CallbackPro<BaseResult>(BaseResult.class) {
                            @Override
                            public void success(BaseResult result) {
                                LoadingDialog.dismissDialog();
                                if (result.isSucceed()) {
                                    MyToast.show(getContext(), "支付信息已补全");
                                    // The refetch runs with jumpAnotherFlag unchanged, so it
                                    // re-renders this dialog unless a related-order jump is still
                                    // pending.
                                    mIGetOrderDetailPresenter.getOrderDetail(orderNo);
                                } else {
                                    MyToast.show(getContext(), result.getErrmsg());
                                }
                            }

                            @Override
                            public void failure(ErrorType errorType, int httpCode) {
                                LoadingDialog.dismissDialog();
                                MyToast.show(getContext(), "网络不给力");
                            }
                        });
                break;
            case R.id.btn_print:
                // Printing needs the loaded detail; before it arrives the tap does nothing and
                // shows no message.
                if (this.orderDetail != null)
                    TaskManager.get().addTask(new PrintHistoryOrderTask(orderDetail, orderDetail.getNo()));
                break;
            case R.id.btn_print_invoice:
                // An invoice is printed only when the detail carries an invoice bitmap; otherwise,
                // including when the detail is not yet loaded, a failure toast is shown.
                if (orderDetail != null && orderDetail.getInvoice_bitmap() != null ){
                    PrintManager.getInstance().printInvoice(context, orderDetail);
                }else{
                    MyToast.show(getContext(),"获取发票信息失败");
                }
                break;
            case R.id.btn_refund_order://退货
                // Return follows the same permission and password steps, then
                // showRefundGoodsDialog picks between the cached detail and a fresh fetch.
                if (!AuthManager.get().able("退货")) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(),"退货") {
                                @Override
                                public void onAccepted() {

                                }

                                @Override
                                public void onRefused() {

                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有退货权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                }else {
                    if (!TextUtils.isEmpty(mPasswordForRefund)) {
                        verifyPsw(new VerifyPswDialog.CallBack() {
                            @Override
                            public boolean onConfirm(String psw) {
                                if (mPasswordForRefund.equals(psw)) {
                                    showRefundGoodsDialog(order.getNo());
                                    return true;
                                } else {
                                    MyToast.show(getContext(), "密码错误");
                                    return false;
                                }
                            }
                        });
                    } else {
                        showRefundGoodsDialog(order.getNo());
                    }
                }
                break;
            // Back just cancels the dialog; it does not notify callBack.
            case R.id.img_back:
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Confirms the revoke through a RecycleDialog and, on completion, refunds any face-pay part
     * through its own task before scrapping the order. Both the plain and the face-pay paths end
     * in mIOrderScrapPresenter.orderScrap, whose result reaches onOrderScrapSuccess or
     * onOrderScrapFailure.
     */
    private void revoke() {
        if (orderDetail == null) return;
        new RecycleDialog(context, 9, new RecycleDialog.OnCompleteListener() {
            @Override
            public void OnComplete(String content, int type) {
                boolean isHbPayment = false;
                String outTradeNo = "";
                // A face-pay refund is attempted only when the HuiBei shop option is on and a
                // "刷脸支付" entry has a non-empty pay_no; the first matching entry supplies
                // outTradeNo.
                if (ShopConfUtils.get().HuiBeiShopEnable() && orderDetail.paymethod_list != null) {
                    for (OrderDetail.PayMethod mPaymethod : orderDetail.paymethod_list) {
                        if (mPaymethod.name.equals("刷脸支付") && !TextUtils.isEmpty(mPaymethod.pay_no)) {
                            isHbPayment = true;
                            outTradeNo = mPaymethod.pay_no;
                            break;
                        }
                    }
                }
                LoadingDialog.showDialog(context);
                if (isHbPayment) {
                    // The refund runs as a task on the "huibei_pos" sync queue, and the order is
                    // scrapped only after it reports success, so a failed refund leaves the order
                    // untouched.
                    TaskManager.get().addSyncTask("huibei_pos", new HbRefundTask(outTradeNo) {
                        @Override
                        public void onSucceed(String msg) {
                            mIOrderScrapPresenter.orderScrap(orderDetail);
                        }

                        @Override
                        public void onRefundError(String msg) {
                            // The error callback dismisses the loading dialog through
                            // runOnMainThread before touching the UI, then shows the refund error.
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismissDialog();
                                    MyToast.show(context, msg, false);
                                }
                            });
                        }

                        @Override
                        public void onQuery(String msg) {

                        }
                    });
                } else {
                    // Without a face-pay refund the scrap request goes out directly; the loading
                    // dialog opened above is closed in the scrap result handlers.
                    mIOrderScrapPresenter.orderScrap(orderDetail);
                }
            }
        }, "确定要撤销订单？撤单后所有支付的款项将退还给客人，包括移动支付和会员支付");
    }

    /**
     * A null result or a result without an order counts as a failure, which also clears
     * jumpAnotherFlag.
     */
    @Override
    public void onGetOrderDetailSuccess(OrderDetailResult result) {
        LoadingDialog.dismissDialog();
        if (result != null && result.getOrder() != null) {
            // Set only by tapping the related-order label. The next detail success then replaces
            // this dialog with a new one for the related order, passing on the same callBack. A
            // failed request clears the flag.
            if (jumpAnotherFlag) {
                dismiss();
                HistoryOfflineDialog historyOfflineDialog = new HistoryOfflineDialog(context, result.toOnlineOrder(), callBack);
                historyOfflineDialog.show();
                return;
            }
            // Detail fields must be copied by refreshOrder before updateOrderState, which reads
            // orderDetail.paymethod_list and order.relation_no set there.
            refreshOrder(result.getOrder());
            updateOrderState();
        } else {
            // Routing the empty case through the failure handler keeps one place that closes the
            // loading dialog, resets the jump flag and shows the message.
            onGetOrderDetailFailure("找不到订单，请重试");
        }
    }

    /**
     * Decides which action buttons to show from the order type and its payment methods. It only
     * ever sets buttons to VISIBLE, so a button shown by an earlier call stays shown after a later
     * refresh.
     */
    private void updateOrderState() {
        // Refund permission is recomputed from scratch; it becomes true only for non-"退货单" orders
        // and is then cleared by any face-pay entry.
        mAllowRefund = false;

        // Return orders ("退货单") get none of the revoke, re-check-out or return buttons.
        // Re-check-out is also withheld in supermarket mode.
        if (!"退货单".equals(order.getType())) {//不是退货单就可以撤单、反结账、退货
            if (!App.IS_SUPERMARKET) {
                //反结账在零售版本不可用
                btnEditOrder.setVisibility(View.VISIBLE);
            }
            btnDeleteOrder.setVisibility(View.VISIBLE);
            mAllowRefund = true;
        }

        // isHasOtherPayment starts true and becomes false as soon as one entry is Alipay, WeChat
        // or balance payment; isHBPayment simply mirrors the HuiBei shop setting.
        boolean isHBPayment, isHasOtherPayment = true;// 是否启用刷脸支付, 是否没有支付宝、微信、余额支付(补全支付过滤条件)
        if(ShopConfUtils.get().HuiBeiShopEnable()){
            isHBPayment = true;
        }else{
            isHBPayment = false;
        }

        //补全支付逻辑:有支付宝、微信、余额支付时不可补全
        if (null != orderDetail.paymethod_list) {
            // This loop checks every entry without breaking, so one Alipay, WeChat or balance
            // entry anywhere in the list is enough to hide the fix-payment button.
            for (OrderDetail.PayMethod paymethod : orderDetail.paymethod_list) {
                String payment = paymethod.name;
                if (payment.equals("支付宝支付") || payment.equals("微信支付") || payment.equals("余额支付")) {
                    isHasOtherPayment = false;
                }
                //刷脸支付不能退货,如果是刷脸支付配置不可用
                if (isHBPayment) {
                    if (payment.equals("刷脸支付")) {
                        mAllowRefund = false;
                    }
                }
            }
        }

        // This second scan clears return permission for any "刷脸支付" entry whatever the HuiBei
        // setting, and stops at the first one found.
        if (orderDetail.paymethod_list != null) {
            for (OrderDetail.PayMethod payMethod : orderDetail.paymethod_list) {
                //刷脸支付不能退货
                if (payMethod.name.equals("刷脸支付")) {
                    mAllowRefund = false;
                    break;
                }
            }
        }
        // Example: a normal order paid by cash and "刷脸支付" shows revoke but not return; a normal
        // order paid only in cash shows both, plus fix-payment.
        if (mAllowRefund) {
            btnRefundOrder.setVisibility(View.VISIBLE);
        }

        //非退货单且无支付宝、微信、余额支付时可补全支付
        if (!"退货单".equals(order.getType())&&isHasOtherPayment) {
            btnFixPayOrder.setVisibility(View.VISIBLE);
        }
        //关联单号
        String relationNo = order.relation_no;
        // relation_no is copied into order by refreshOrder, so the label appears only once a
        // detail that carries a related order number has been rendered.
        if (!TextUtils.isEmpty(relationNo)) {
            tv_relation_no.setVisibility(View.VISIBLE);
            tv_relation_no.setText("关联订单：" + relationNo);
            tv_relation_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingDialog.showDialog(getContext());
                    // The flag is set before the request so that onGetOrderDetailSuccess opens a
                    // new dialog for the related order instead of redrawing this one.
                    jumpAnotherFlag = true;
                    mIGetOrderDetailPresenter.getOrderDetail(relationNo);
                }
            });
        }

        // The call-guest button appears only when a local announcement template exists, matching
        // the template check in the click handler.
        if (!TextUtils.isEmpty((String) SPUtils.get("SP_CALL_NUMBER_CONTENT", ""))) {
            btnCallGuest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the given detail the current one, derives pay_detail from its payment methods, and
     * writes title, product list, totals, discount, payment text, serial and table labels. Public,
     * so it can be called with a detail from elsewhere; views must already be bound.
     */
    public void refreshOrder(final OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        // The summary's type is pushed into the detail, and the detail's relation_no is pushed
        // back into the summary, so both objects agree for the title and the related-order label.
        if (order != null) {
            orderDetail.setType(order.getType());

            order.relation_no = orderDetail.relation_no; //冗余字段
        }
        // pay_detail is rebuilt on every call, so repeated refreshes never pile up duplicate
        // entries.
        ArrayList<PayDetail> payDetails = new ArrayList<>();
        ArrayList<OrderDetail.PayMethod> payMethods = this.orderDetail.paymethod_list;
        if (payMethods != null) {
            for (OrderDetail.PayMethod paymethod : payMethods) {
                String payMethodName = paymethod.name;
                float price = DecimalUtil.parse(paymethod.price);
                String no = paymethod.no;
                String dealtype = paymethod.type;
                String transactionId = paymethod.create_time;
                PayDetail payDetail = new PayDetail();
                payDetail.setName(payMethodName);
                // The price is stored as a float's text form, so a price of 12 shows as "12.0" in
                // the payment line built below.
                payDetail.setPrice(price + "");
                payDetail.setPay_method(payMethodName);
                payDetails.add(payDetail);
            }
        }
        // With no payment methods an empty list is stored, which keeps the payment-detail text
        // hidden.
        this.orderDetail.setPay_detail(payDetails);

        // As in onCreate, a title overrides the type, and both override whatever onCreate already
        // wrote.
        if (!TextUtils.isEmpty(this.orderDetail.getType()))
            tvTitle.setText(this.orderDetail.getType());
        if (!TextUtils.isEmpty(this.orderDetail.getTitle()))
            tvTitle.setText(this.orderDetail.getTitle());

        // A new adapter is created from the detail's product list on each refresh instead of
        // updating the old one.
        data = this.orderDetail.getProlist();
        adapter = new OrderDetailAdapter(context, data, true);
        listProduct.setAdapter(adapter);

        original_price = this.orderDetail.getOriginal_price();
        priceStr = this.orderDetail.getPrice();
        tableNo = this.orderDetail.getTableName();
        // These two fields drive the re-check-out click; they always reflect the latest loaded
        // detail.
        this.allow_backpay = this.orderDetail.allow_backpay;
        this.unallowed_backpay_reason = this.orderDetail.unallowed_backpay_reason;
        // The detail's serial replaces the summary's, and is also stored as the day serial number,
        // which is the value printed later.
        serial_no = this.orderDetail.getSerial_no();

        this.orderDetail.setDay_serial_num(serial_no);

        // The serial label depends on the order type: "点餐单" and "订单" show "牌号", "外送单" shows "外送号",
        // and any other type leaves the label unchanged. With no summary the type defaults to
        // "订单".
        if (!TextUtils.isEmpty(serial_no)) {
            String type = "订单";
            if (order != null) {
                type = order.getType();
            }
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("点餐单") || type.equals("订单")) {
                    tvTableName.setText("牌号：" + serial_no);
                } else if (type.equals("外送单")) {
                    tvTableName.setText("外送号：" + serial_no);
                }
            }
        }
        if (!TextUtils.isEmpty(priceStr)) {
            tvTotal.setText(priceStr + "元");
        }
        // Both numbers are parsed here. A price that is not a number throws, prints the stack
        // trace and skips the payment-detail text as well, because both sit in the same try block.
        try {
            if (!TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(original_price)) {
                float originValue = Float.parseFloat(original_price);
                float priceValue = Float.parseFloat(priceStr);
                // Discount is original price minus paid price, passed through
                // DecimalUtil.trimByStrValue with 2; for example "30.00" and "25.50" give 4.5
                // before that call.
                float result = DecimalUtil.trimByStrValue(originValue - priceValue, 2);
                tvDiscountPrice.setText(result + "元");
            }
            if (this.orderDetail.pay_detail != null && this.orderDetail.pay_detail.size() > 0) {
                tvPayMethods.setVisibility(View.VISIBLE);
                String payMethodDetail = "支付明细：";
                for (PayDetail payDetail : this.orderDetail.pay_detail) {
                    // Each entry adds "name：price " with a trailing space; for example, WeChat 12
                    // and cash 3 give "支付明细：微信支付：12.0 现金：3.0 " (cash name as stored in the
                    // detail).
                    payMethodDetail += payDetail.getPay_method() + "：" + payDetail.getPrice() + " ";
                }
                tvPayMethods.setText(payMethodDetail);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The table label is shown only for orders with a table name; nothing hides it when a
        // later detail has none.
        if (!TextUtils.isEmpty(tableNo)) {
            tv_table_no.setVisibility(View.VISIBLE);
            tv_table_no.setText("桌号：" + tableNo);
        }
    }

    /**
     * Resetting jumpAnotherFlag here means a failed related-order lookup leaves the current dialog
     * working normally.
     */
    @Override
    public void onGetOrderDetailFailure(String errorMsg) {
        LoadingDialog.dismissDialog();
        jumpAnotherFlag = false;
        MyToast.show(getContext(), errorMsg);
    }

    /**
     * Error code "0" means the revoke succeeded: a refund receipt print is queued by refund
     * number, callBack is notified, and the dialog closes. An expired session sends everyone back
     * to login.
     */
    @Override
    public void onOrderScrapSuccess(OrderScrapResult result) {
        LoadingDialog.dismissDialog();
        if (result != null) {
            String errmsg = result.getErrmsg();
            String errcode = result.getErrcode();
            if (errcode.equals("0")) {
                MyToast.show(context, "撤单成功", false);
                TaskManager.get().addTask(new PrintRefundOrderTask(result.refund_no));
                if (callBack != null) {
                    callBack.onOrderScrapCallBack(result);
                }
                cancel();
            } else if (errcode.equals("SESSIONID_EXPIRE")) {
                MyToast.show(context, errmsg, false);
                // Posts event code 1 on the "ActivityManagerEvent" bus, opens the login page and
                // finishes the host activity, so this dialog's context is gone after this branch.
                LiveEventBus.get("ActivityManagerEvent").post(new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(context, false);
                context.finish();
            }else{
                MyToast.show(context, errmsg, false);
            }
        }
    }

    /**
     * A failed request shows the presenter's message prefixed with "撤单失败："; the order itself is
     * unchanged.
     */
    @Override
    public void onOrderScrapFailure(String errorMsg) {
        LoadingDialog.dismissDialog();
        MyToast.show(context, "撤单失败：" + errorMsg, false);
    }

    /**
     * The server's errmsg is shown as the message whether or not the call succeeded; only a null
     * result gets the fixed "呼叫失败" text.
     */
    @Override
    public void onOrderCallSuccess(OrderCallResult result) {
        if (result != null) {
            String errmsg = result.getErrmsg();
            MyToast.show(context, errmsg, false);
        } else {
            MyToast.show(context, "呼叫失败", false);
        }
    }

    /**
     * Only the first payment entry is inspected, because the loop breaks after one pass: the order
     * counts as direct payment when that entry's direct_payment is "1". An empty or null list
     * gives false.
     */
    private boolean isPayDirect(OrderDetail orderDetail) {
        boolean payDirect = false;
        ArrayList<OrderDetail.PayMethod> payMethodList = orderDetail.paymethod_list;
        if (payMethodList != null) {
            for (OrderDetail.PayMethod payMethod : payMethodList) {
                payDirect = "1".equals(payMethod.direct_payment);
                break;
            }
        }
        return payDirect;
    }

    private void showRefundGoodsDialog(String orderNo) {
        // For direct-payment orders the loaded detail is used as is; otherwise the full history
        // detail is fetched from /historyOrderDetail and the dialog opens only when errcode is
        // "0".
        if (orderDetail != null && isPayDirect(orderDetail)) {
            showRefundDialog(orderDetail);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("no", orderNo);
            HttpRequest.post(App.getWWJURL() + "/historyOrderDetail", map, new CallbackPro<OrderDetailResult>(OrderDetailResult.class) {
                @Override
                public void success(OrderDetailResult detailResult) {
                    if (detailResult.getErrcode().equals("0")) {
                        showRefundDialog(detailResult.getOrder());
                    } else {
                        MyToast.show(context, detailResult.getErrmsg());
                    }
                }
            });
        }
    }
    /**
     * Keeps at most one return dialog through orderRefundDialog: one still showing is dismissed
     * before the new one is built.
     */
    private void showRefundDialog(OrderDetail order) {
        if (orderRefundDialog != null && orderRefundDialog.isShowing()) {
            orderRefundDialog.dismiss();
        }
        orderRefundDialog = new OrderRefundDialog(context, order, "退货") {
            @Override
            public void onRefunded(String refundNo) {
                // After a completed return the host history list is refreshed only when the host
                // is HistoryActivity_v3, and this dialog closes either way.
                if (context instanceof HistoryActivity_v3)
                    ((HistoryActivity_v3) context).refresh();
                HistoryOfflineDialog.this.dismiss();
            }

            // A return dialog that asks for a revoke hands it back to this dialog's revoke, so the
            // same confirmation and face-pay refund path applies.
            @Override
            public void onListenRevoke(OrderDetail order) {
                revoke();
            }
        };
        orderRefundDialog.show();
    }

    /**
     * Exchange always fetches the detail fresh, whatever is cached, and opens an exchange-mode
     * OrderRefundDialog that is not kept in a field.
     */
    private void showBarterGoodsDialog(String orderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("no", orderNo);
        HttpRequest.post(App.getWWJURL() + "/historyOrderDetail", map, new CallbackPro<OrderDetailResult>(OrderDetailResult.class) {
            @Override
            public void success(OrderDetailResult detailResult) {
                if (detailResult.getErrcode().equals("0")) {
                    new OrderRefundDialog(context, detailResult.getOrder(), "换货") {
                        @Override
                        public void onRefunded(String refundNo) {
                            if (context instanceof HistoryActivity_v3)
                                ((HistoryActivity_v3) context).refresh();
                            HistoryOfflineDialog.this.dismiss();
                        }
                    }.show();
                } else {
                    MyToast.show(context, detailResult.getErrmsg());
                }
            }
        });
    }

    /**
     * Reuses one password dialog. The callback is replaced only when the dialog is not showing,
     * and the input is cleared after show so an earlier attempt's text does not stay.
     */
    public void verifyPsw(final VerifyPswDialog.CallBack callBack) {
        if (null == mDialogVerifyPsw) {
            mDialogVerifyPsw = new VerifyPswDialog(getContext())
                    .setHint("输入密码以继续操作");
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(callBack);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

    /**
     * The loading hooks and the call-failure hook do nothing; the loading dialog is opened and
     * closed directly by the click and result handlers.
     */
    @Override
    public void onGetOrderDetailLoading() {

    }

    @Override
    public void onOrderCallFailure(String errorMsg) {

    }

    @Override
    public void onOrderCallLoading() {

    }

    @Override
    public void onOrderScrapLoading() {

    }

    /**
     * Lets the opener react to a completed revoke; it is called only after a scrap result with
     * errcode "0", just before the dialog cancels.
     */
    public interface HistoryDialogCallBack {
        void onOrderScrapCallBack(OrderScrapResult orderScrapResult);
    }

}
