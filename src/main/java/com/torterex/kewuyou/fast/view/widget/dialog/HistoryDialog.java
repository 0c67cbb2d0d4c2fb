/*
 * Shows one past order in a dialog and offers the follow-up actions on it: reprint, invoice print,
 * calling the guest, back-paying through MainActivity, revoking, refunding, exchanging and
 * completing missing payment data. The constructor only stores the order. onCreate binds the views
 * and asks the detail presenter for the order by its number. onGetOrderDetailSuccess then fills
 * the views through refreshOrder and decides which action buttons become visible. Printing and
 * revoking do nothing until that load has returned, and invoice printing shows an error instead.
 * Revoke, refund and exchange each pass a permission check in AuthManager, plus a password prompt
 * when the shop has a refund password set; the scrap result comes back through
 * onOrderScrapSuccess.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OnlineOrder;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.PayDetail;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderCallResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;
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
import com.torterex.kewuyou.fast.view.activity.HistoryActivity_v2;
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

public class HistoryDialog extends BaseLifeCycleDialog implements IGetOrderDetailResult, IOrderScrapResult, IOrderCallResult {
    private static final String TAG = HistoryDialog.class.getName();
    /**
     * Both start from the OnlineOrder passed in. refreshOrder later overwrites serial_no with the
     * serial of the loaded detail, and serial_no is what the call-guest announcement speaks.
     */
    private String serial_no = null, orderNo = null;
    /**
     * Read once in the constructor from shop config. When it is empty, revoke, refund and exchange
     * skip the password prompt; otherwise the typed text must equal it exactly.
     */
    private final String mPasswordForRefund;
    /**
     * Created lazily by verifyPsw and reused for every password prompt this dialog shows.
     */
    private VerifyPswDialog mDialogVerifyPsw;
    private IGetOrderDetailPresenter mIGetOrderDetailPresenter;
    private IOrderScrapPresenter mIOrderScrapPresenter;
    private IOrderCallPresenter mIOrderCallPresenter;
    /**
     * Copies of the loaded detail's original price, price and table name, set in refreshOrder and
     * used to fill tvTotal, tvDiscountPrice and tv_table_no.
     */
    private String original_price = null, priceStr = null, tableNo = null;
    private TextView tvTableName, tvTotal, tvPayMethods, tvDiscountPrice;
    private TextView tv_table_no, tv_relation_no, tvTitle;
    private Button btnDeleteOrder, btnRefundOrder, btnFixPayOrder, btnEditOrder, btnCallGuest;
    private ListView listProduct;
    private ArrayList<Product> data;
    private OrderDetailAdapter adapter;
    /**
     * Stays true until refreshOrder copies the server's value. When it is false, the edit button
     * shows unallowed_backpay_reason, or a default toast, instead of opening MainActivity.
     */
    public boolean allow_backpay = true;//是否可以重复反结账
    private String unallowed_backpay_reason = null;
    /**
     * Kept so that a second refund request can dismiss a refund dialog that is still showing
     * before it opens a new one.
     */
    private OrderRefundDialog orderRefundDialog;

    private boolean isDirectPayment = false;
    /**
     * Set in refreshOrder when a payment is "抖音支付" or "美团支付". onGetOrderDetailSuccess reads it
     * after refreshOrder to hide the refund button. Nothing in this class sets it back to false.
     */
    private boolean isIncludeTuangou = false;
    /**
     * The host activity. It is also used to start MainActivity for a result, to finish on session
     * expiry, and, when it is a HistoryActivity_v2, to refresh its list.
     */
    private Activity context;
    private HistoryDialogCallBack callBack;
    /**
     * The list entry this dialog was opened for. Its type drives the title, labels and button
     * rules, and refreshOrder copies relation_no into it from the detail.
     */
    private OnlineOrder order;
    /**
     * Null until the first detail load succeeds; printing, invoice printing, revoking and
     * back-paying all read it.
     */
    private OrderDetail orderDetail;
    /**
     * Set when the relation-number label is tapped, so the next detail result opens a new dialog
     * for the related order instead of refreshing this one. A failed load clears it.
     */
    private boolean jumpAnotherFlag;
    /**
     * Recomputed on each detail load. It ends true only for orders whose type is not "退货单" and
     * that have no "刷脸支付" payment.
     */
    private boolean mAllowRefund;

    /**
     * 反结账或退货
     */
    public HistoryDialog(Activity context, OnlineOrder order, HistoryDialogCallBack callBack) {
        // Stores the inputs and reads the refund password; views and presenters are created in
        // onCreate. If order is null, the dialog shows its layout but loads nothing.
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.context = context;
        this.callBack = callBack;
        this.order = order;
        if (order != null) {
            serial_no = order.getSerial_no();
            orderNo = order.getNo();
        }
        mPasswordForRefund = ShopConfUtils.get().refundOrderPsw();
    }

    /**
     * Looks up views in the decor view, so it must run after setContentView. The print, invoice,
     * back and exchange views are only wired to onClick, so they stay locals. Every wired view
     * shares the one onClick dispatcher, which switches on the view id.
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
        tvTitle = view.findViewById(R.id.tv_title_history_order);
        View btnPrint = view.findViewById(R.id.btn_print);
        View btnPrintInvoice = view.findViewById(R.id.btn_print_invoice);//直接打印发票
        View imgBack = view.findViewById(R.id.img_back);

        View btnBarter = view.findViewById(R.id.btn_barter);

        btnPrint.setOnClickListener(this::onClick);
        btnPrintInvoice.setOnClickListener(this::onClick);
        imgBack.setOnClickListener(this::onClick);
        btnDeleteOrder.setOnClickListener(this::onClick);
        btnEditOrder.setOnClickListener(this::onClick);
        btnCallGuest.setOnClickListener(this::onClick);
        btnRefundOrder.setOnClickListener(this::onClick);
        btnBarter.setOnClickListener(this::onClick);
        btnFixPayOrder.setOnClickListener(this::onClick);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_history);
        // bindView needs the inflated layout, so it must follow setContentView.
        bindView(getWindow().getDecorView());
        // The presenters exist only when an order was given. The detail request starts here, and
        // its answer arrives in onGetOrderDetailSuccess or onGetOrderDetailFailure.
        if (order != null) {
            mIGetOrderDetailPresenter = new GetOrderDetailPresenterImpl(this);
            mIOrderScrapPresenter = new OrderScrapPresenterImpl(context, this);
            mIGetOrderDetailPresenter.getOrderDetail(orderNo);
            mIOrderCallPresenter = new OrderCallPresenterImpl(this);
            // The title takes the order type first, then a non-empty title overrides it.
            // refreshOrder repeats this with the loaded detail.
            if (!TextUtils.isEmpty(order.getType())) {
                tvTitle.setText(order.getType());
            }
            if (!TextUtils.isEmpty(order.getTitle())) {
                tvTitle.setText(order.getTitle());
            }
        }
    }

    private void onClick(View view) {
        // A new Intent is made on every click, but only the edit branch fills and uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_barter:
                // Without the exchange permission, the staff member is offered an authorization
                // request and the click ends here whatever that request's outcome.
                if (! AuthManager.get().able("换货",true)){
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "换货") {
                                @Override
                                public void onAccepted() {

                                }

                                @Override
                                public void onRefused() {

                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有换货权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                    return;
                }
                // With a refund password set, the exchange runs from the password callback only on
                // an exact match. A wrong password shows a toast and returns false to the prompt.
                if (!TextUtils.isEmpty(mPasswordForRefund)) {
                    verifyPsw(new VerifyPswDialog.CallBack() {
                        @Override
                        public boolean onConfirm(String psw) {
                            if (mPasswordForRefund.equals(psw)) {
                                showBarterGoodsDialog(order.getNo());
                                return true;
                            } else {
                                MyToast.show(getContext(), "密码错误");
                            }
                            return false;
                        }
                    });
                    return;
                }
                showBarterGoodsDialog(order.getNo());
                break;
            case R.id.btn_call_guest:
                // The server call request and the spoken announcement run independently, so the
                // announcement still plays if the request fails.
                mIOrderCallPresenter.orderCall(orderNo);
                // Each "【牌号】" in the saved text is replaced by the serial plus "号". For example,
                // "请【牌号】取餐" with serial_no "12" becomes "请12号取餐". Nothing is spoken when no text
                // is saved.
                String content = (String) SPUtils.get("SP_CALL_NUMBER_CONTENT", "");
                if (!TextUtils.isEmpty(content)) {
                    if (content.contains("【牌号】")) {
                        content = content.replace("【牌号】", serial_no + "号");
                    }
                    SpeechUtils.get().speak(content);
                }
                break;
            // Revoke needs the permission and, when one is set, the refund password before
            // revoke() runs; revoke() then asks for its own final confirmation.
            case R.id.btn_delete_order:
                //撤单
                if (! AuthManager.get().able("撤单")){
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "撤单") {
                                @Override
                                public void onAccepted() {

                                }

                                @Override
                                public void onRefused() {

                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有撤单权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                    return;
                }
                if (!TextUtils.isEmpty(mPasswordForRefund)) {
                    verifyPsw(new VerifyPswDialog.CallBack() {
                        @Override
                        public boolean onConfirm(String psw) {
                            if (mPasswordForRefund.equals(psw)) {
                                HistoryDialog.this.revoke();
                                return true;
                            } else {
                                MyToast.show(getContext(), "密码错误");
                            }
                            return false;
                        }
                    });
                    return;
                }
                HistoryDialog.this.revoke();
                break;
            // Back-pay needs the permission and an order the server still allows. It passes the
            // loaded detail to MainActivity under "order_detail", with the values 259 and 260 as
            // they stand. It then closes this dialog; the activity result returns to the host
            // activity, not to this dialog.
            case R.id.btn_edit_order:
                if (! AuthManager.get().able("反结账")){
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "反结账") {
                                @Override
                                public void onAccepted() {

                                }

                                @Override
                                public void onRefused() {

                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有反结账权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                    return;
                }
                // allow_backpay keeps its default of true until the detail has loaded; after that
                // it follows the server.
                if (!allow_backpay) {
                    if (!TextUtils.isEmpty(unallowed_backpay_reason)) {
                        MyToast.show(getContext(), "" + unallowed_backpay_reason, false);
                    } else {
                        MyToast.show(getContext(), "该订单已反结账，不允许重复反结账", false);
                    }
                    return;
                } else {
                    intent.setClass(context, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 259);
                    bundle.putSerializable("order_detail", orderDetail);
                    intent.putExtras(bundle);
                    context.startActivityForResult(intent, 260);
                    cancel();
                }
                break;
            case R.id.btn_fix_pay_order:
                // Asks the server to complete missing payment data for this order. On success the
                // detail is reloaded, so onGetOrderDetailSuccess reruns and the views show the new
                // payments.
                HashMap<String, String> map = new HashMap<>();
                map.put("no", orderNo);
                LoadingDialog.showDialog(getContext());
                HttpRequest.post(App.getTP5URL() + "/SaleReport/fixCashierPayOrder", map, "YOUR_TP5_TOKEN", new CallbackPro<BaseResult>(BaseResult.class) {
                    @Override
                    public void success(BaseResult data) {
                        LoadingDialog.dismissDialog();
                        if (data.isSucceed()) {
                            MyToast.show(HistoryDialog.this.getContext(), "支付信息已补全");
                            mIGetOrderDetailPresenter.getOrderDetail(orderNo);
                        } else {
                            MyToast.show(HistoryDialog.this.getContext(), data.getErrmsg());
                        }
                    }

                    @Override
                    public void failure(ErrorType eType, int httpCode) {
                        LoadingDialog.dismissDialog();
                        MyToast.show(HistoryDialog.this.getContext(), "网络不给力");
                    }
                });
                break;
            case R.id.btn_print:
                // Printing is queued as a task only once the detail has loaded; before that, the
                // tap does nothing.
                if (orderDetail != null) {
                    TaskManager.get().addTask(new PrintHistoryOrderTask(orderDetail, orderDetail.getNo()));
                }
                break;
            case R.id.btn_print_invoice:
                // Invoice printing needs both the detail and its invoice bitmap; without either, a
                // toast reports the failure.
                if (orderDetail != null && orderDetail.getInvoice_bitmap() != null) {
                    PrintManager.getInstance().printInvoice(context, orderDetail);
                } else {
                    MyToast.show(getContext(), "获取发票信息失败");
                }
                break;
            // Refund follows the same permission and password steps as exchange and revoke, then
            // loads a fresh detail in showRefundGoodsDialog.
            case R.id.btn_refund_order:
                if (!AuthManager.get().able("退货")) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "退货") {
                                @Override
                                public void onAccepted() {

                                }

                                @Override
                                public void onRefused() {

                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有退货权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                    return;
                }
                if (!TextUtils.isEmpty(mPasswordForRefund)) {
                    verifyPsw(new VerifyPswDialog.CallBack() {
                        @Override
                        public boolean onConfirm(String psw) {
                            if (mPasswordForRefund.equals(psw)) {
                                showRefundGoodsDialog(order.getNo());
                                return true;
                            } else {
                                MyToast.show(getContext(), "密码错误");
                            }
                            return false;
                        }
                    });
                    return;
                }
                showRefundGoodsDialog(order.getNo());
                break;
            case R.id.img_back:
                cancel();
                break;
        }
    }

    /**
     * Revokes the loaded order after the staff member confirms in a RecycleDialog, constructed
     * with 9 as it stands. If the HuiBei shop option is on and a "刷脸支付" payment carries a
     * non-empty pay_no, that pay_no is refunded through an HbRefundTask queued under "huibei_pos".
     * In that case the order is scrapped only after the refund succeeds; otherwise the scrap
     * request goes out at once. The scrap callbacks, or the refund error branch, close the loading
     * dialog shown here.
     */
    private void revoke() {
        // Nothing happens before the detail has loaded, since both the payment scan and the scrap
        // request need it.
        if (orderDetail == null) return;

        new RecycleDialog(context, 9, new RecycleDialog.OnCompleteListener() {
            @Override
            public void OnComplete(String code, int type) {
                boolean isHbUsed = false;
                String authCode = null;
                if (ShopConfUtils.get().HuiBeiShopEnable() && orderDetail.paymethod_list != null) {
                    for (OrderDetail.PayMethod paymethod : orderDetail.paymethod_list) {
                        // Only the first face payment with a pay number is refunded; the loop
                        // stops there.
                        if (paymethod.name.equals("刷脸支付")) {
                            if (!TextUtils.isEmpty(paymethod.pay_no)) {
                                isHbUsed = true;
                                authCode = paymethod.pay_no;
                                break;
                            }
                        }
                    }
                }
                LoadingDialog.showDialog(context);
                if (isHbUsed) {
                    TaskManager.get().addSyncTask("huibei_pos", new HbRefundTask(authCode) {
                        @Override
                        public void onSucceed(String msg) {
                            mIOrderScrapPresenter.orderScrap(orderDetail);
                        }

                        @Override
                        public void onRefundError(final String error_msg) {
                            // The loading dialog is closed and the error shown through
                            // runOnMainThread. A failed refund leaves the order unscrapped.
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismissDialog();
                                    MyToast.show(context, error_msg, false);
                                }
                            });
                        }

                        @Override
                        public void onQuery(String description) {

                        }
                    });
                } else {
                    mIOrderScrapPresenter.orderScrap(orderDetail);
                }
            }
        }, "确定要撤销订单？撤单后所有支付的款项将退还给客人，包括移动支付和会员支付");
    }

    @Override
    public void onGetOrderDetailLoading() {
    }

    /**
     * Handles both the first load and later reloads. An empty result is treated as a failure. With
     * jumpAnotherFlag set, this dialog is dismissed and a new one opens for the related order,
     * which loads its own detail. Otherwise refreshOrder fills the views, and the buttons are
     * chosen from the order type, the payment names and the saved call text. Buttons are only made
     * visible here, or the refund button invisible; none is set back to gone.
     */
    @Override
    public void onGetOrderDetailSuccess(OrderDetailResult result) {
        LoadingDialog.dismissDialog();
        if (result == null || result.getOrder() == null) {
            onGetOrderDetailFailure("找不到订单，请重试");
            return;
        }
        if (jumpAnotherFlag) {//跳转订单
            dismiss();
            new HistoryDialog(context, result.toOnlineOrder(), callBack).show();
            return;
        }
        // refreshOrder must run first. It sets orderDetail, copies relation_no into order and sets
        // isIncludeTuangou, and all three are read below.
        refreshOrder(result.getOrder());
        mAllowRefund = false;
        // Refund orders ("退货单") get no edit button, no delete button and no refund permission.
        // Supermarket mode also hides the edit button.
        if (!"退货单".equals(order.getType())) {
            if (!App.IS_SUPERMARKET) {
                btnEditOrder.setVisibility(View.VISIBLE);
            }
            btnDeleteOrder.setVisibility(View.VISIBLE);
            mAllowRefund = true;
        }
        // fixPayFlag drops to false on any "支付宝支付", "微信支付" or "余额支付" payment. For example,
        // payments of "现金" and "微信支付" give false, so the fix button stays hidden.
        boolean fixPayFlag = true, huibeiRefundEnabled = ShopConfUtils.get().HuiBeiShopEnable();
        if (orderDetail.paymethod_list != null) {
            for (OrderDetail.PayMethod paymethod : orderDetail.paymethod_list) {
                String payName = paymethod.name;
                if (payName.equals("支付宝支付") || payName.equals("微信支付") || payName.equals("余额支付")) {
                    fixPayFlag = false;//含有支付宝、微信或余额支付时，不需要显示补录支付信息
                }
                if (huibeiRefundEnabled && payName.equals("刷脸支付")) {
                    mAllowRefund = false;
                }
            }
            // Any "刷脸支付" payment clears mAllowRefund here, whether or not the HuiBei option is on.
            for (OrderDetail.PayMethod paymethod : orderDetail.paymethod_list) {
                if (paymethod.name.equals("刷脸支付")) {
                    mAllowRefund = false;
                    break;
                }
            }
        }

        if (mAllowRefund) {
            btnRefundOrder.setVisibility(View.VISIBLE);
        }

        // A group-buy payment ("抖音支付" or "美团支付") hides the refund button even when refunds were
        // allowed above. INVISIBLE keeps the button's layout space.
        if (isIncludeTuangou) {
            btnRefundOrder.setVisibility(View.INVISIBLE);
        }
        if (!"退货单".equals(order.getType()) && fixPayFlag) { //退货单，不用补录支付信息。
            btnFixPayOrder.setVisibility(View.VISIBLE);
        }
        // relation_no comes from the detail through refreshOrder. Tapping the label reloads with
        // the related number and sets jumpAnotherFlag, so the reply opens a new dialog for that
        // order.
        final String relationNo = order.relation_no;
        if (!TextUtils.isEmpty(relationNo)) {
            tv_relation_no.setVisibility(View.VISIBLE);
            tv_relation_no.setText("关联订单：" + relationNo);
            tv_relation_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingDialog.showDialog(getContext());
                    jumpAnotherFlag = true;
                    mIGetOrderDetailPresenter.getOrderDetail(relationNo);
                }
            });
        }
        // The call button appears only when a call text is saved; it is the same text the click
        // handler speaks.
        String call_number_content = (String) SPUtils.get("SP_CALL_NUMBER_CONTENT", "");
        if (!TextUtils.isEmpty(call_number_content)) {
            btnCallGuest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a loaded detail as the dialog's state and renders it. It changes the passed object:
     * its type is replaced by the list order's type, and its pay_detail and day serial number are
     * rebuilt. The list order, in turn, gets the detail's relation_no.
     */
    public void refreshOrder(OrderDetail order) {
        orderDetail = order;
        if (this.order != null) {
            order.setType(this.order.getType());
            this.order.relation_no = order.relation_no;
        }
        // Each pay method becomes a PayDetail whose name and method are both the pay method name
        // and whose price is the parsed amount as text. If DecimalUtil.parse returns 30.0f for
        // "30", the price reads "30.0".
        ArrayList<PayDetail> pay_detail = new ArrayList<>();
        if (orderDetail.paymethod_list != null) {
            for (OrderDetail.PayMethod paymethod : orderDetail.paymethod_list) {
                String payName = paymethod.name;
                float payAmount = DecimalUtil.parse(paymethod.price);
                String payType = paymethod.no;
                String type = paymethod.type;
                String create_time = paymethod.create_time;
                PayDetail payDetail = new PayDetail();
                payDetail.setName(payName);
                payDetail.setPrice("" + payAmount);
                payDetail.setPay_method(payName);
                pay_detail.add(payDetail);
            }
        }
        orderDetail.setPay_detail(pay_detail);
        if (!TextUtils.isEmpty(orderDetail.getType())) {
            tvTitle.setText(orderDetail.getType());
        }
        if (!TextUtils.isEmpty(orderDetail.getTitle())) {
            tvTitle.setText(orderDetail.getTitle());
        }
        // A new adapter is made on every refresh, so the list shows the product list of the latest
        // load.
        data = orderDetail.getProlist();
        adapter = new OrderDetailAdapter(context, data, true);
        listProduct.setAdapter(adapter);
        original_price = orderDetail.getOriginal_price();
        priceStr = orderDetail.getPrice();
        tableNo = orderDetail.getTableName();
        // These two values drive the edit button's check in onClick.
        allow_backpay = orderDetail.allow_backpay;
        unallowed_backpay_reason = orderDetail.unallowed_backpay_reason;

        // The detail's serial replaces the one from the list order and is copied into the detail's
        // day serial number.
        serial_no = orderDetail.getSerial_no();
        orderDetail.setDay_serial_num(serial_no);
        if (!TextUtils.isEmpty(serial_no)) {
            // Without a list order, the type counts as "订单". "点餐单" and "订单" label the serial as
            // "牌号：" and "外送单" labels it as "外送号："; other types leave the label as the layout set
            // it.
            String orderType = this.order != null ? this.order.getType() : "订单";
            if (!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("点餐单") || orderType.equals("订单")) {
                    tvTableName.setText("牌号：" + serial_no);
                } else if (orderType.equals("外送单")) {
                    tvTableName.setText("外送号：" + serial_no);
                }
            }
        }
        if (!TextUtils.isEmpty(priceStr)) {
            tvTotal.setText(priceStr + "元");
        }
        // Float.parseFloat throws on non-numeric price text. The catch then skips the rest of this
        // block, so the pay summary can stay hidden while the table number below is still shown.
        try {
            if (!TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(original_price)) {
                // The discount is original price minus paid price, passed through
                // DecimalUtil.trimByStrValue with 2. For example, original "38" and price "30"
                // give 8.0 before trimming, shown with "元".
                float discount = DecimalUtil.trimByStrValue(Float.parseFloat(original_price) - Float.parseFloat(priceStr), 2);
                tvDiscountPrice.setText(discount + "元");
            }
            if (orderDetail.pay_detail != null && orderDetail.pay_detail.size() > 0) {
                tvPayMethods.setVisibility(View.VISIBLE);
                // Builds one line such as "支付明细：现金：20.0 微信支付：10.0 ", and flags group-buy payments
                // along the way.
                String pay_methods = "支付明细：";
                for (PayDetail payDetail : orderDetail.pay_detail) {
                    if (payDetail.getPay_method().equals("抖音支付") || payDetail.getPay_method().equals("美团支付")) {
                        isIncludeTuangou = true;
                    }
                    pay_methods += payDetail.getPay_method() + "：" + payDetail.getPrice() + " ";
                }
                tvPayMethods.setText(pay_methods);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(tableNo)) {
            tv_table_no.setVisibility(View.VISIBLE);
            tv_table_no.setText("桌号：" + tableNo);
        }
    }

    /**
     * Also reached from onGetOrderDetailSuccess for an empty result. Clearing jumpAnotherFlag
     * means a failed related-order load leaves this dialog showing its own order.
     */
    @Override
    public void onGetOrderDetailFailure(String failureMsg) {
        LoadingDialog.dismissDialog();
        jumpAnotherFlag = false;
        MyToast.show(getContext(), failureMsg);
    }

    @Override
    public void onOrderScrapLoading() {

    }

    /**
     * Result of the scrap request started by revoke. Only errcode "0" counts as success: it
     * toasts, queues a refund-receipt print for result.refund_no, posts
     * callBack.onOrderScrapCallBack to the main handler and cancels this dialog.
     * "SESSIONID_EXPIRE" posts an ActivityManagerEvent with 1, opens the login page and finishes
     * the host activity. Other codes show errmsg, and a null result only closes the loading
     * dialog.
     */
    @Override
    public void onOrderScrapSuccess(final OrderScrapResult result) {
        LoadingDialog.dismissDialog();
        if (result != null) {
            final String errMsg = result.getErrmsg();
            String errcode = result.getErrcode();
            if (errcode.equals("0")) {
                //提示
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.show(context, "撤单成功", false);
                    }
                });
                //打印
                TaskManager.get().addTask(new PrintRefundOrderTask(result.refund_no));
                //通知列表刷新
                if (callBack != null) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onOrderScrapCallBack(result);
                        }
                    });
                }
                //关闭当前弹窗
                cancel();
            } else if (errcode.equals("SESSIONID_EXPIRE")) {
                MyToast.show(context, errMsg, false);
                LiveEventBus.get(ActivityManagerEvent.class.getSimpleName()).post(new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(context, false);
                context.finish();
            } else {
                MyToast.show(context, errMsg, false);
            }
        }
    }

    /**
     * Failure of the scrap request itself; the message is shown after the prefix "撤单失败：".
     */
    @Override
    public void onOrderScrapFailure(String failureMsg) {
        LoadingDialog.dismissDialog();
        MyToast.show(context, "撤单失败：" + failureMsg, false);
    }

    @Override
    public void onOrderCallLoading() {

    }

    /**
     * Whatever the server returns, its errmsg is shown; only a null result shows "呼叫失败".
     */
    @Override
    public void onOrderCallSuccess(OrderCallResult result) {
        if (result != null) {
            String errMsg = result.getErrmsg();
            MyToast.show(context, errMsg, false);
        } else {
            MyToast.show(context, "呼叫失败", false);
        }
    }

    @Override
    public void onOrderCallFailure(String failureMsg) {

    }

    /**
     * Loads a fresh detail from the history-order endpoint rather than reusing orderDetail, then
     * opens an OrderRefundDialog in "退货" mode. A completed refund refreshes the host's list when
     * the host is HistoryActivity_v2, then dismisses this dialog. A revoke request from inside the
     * refund dialog runs revoke(), with its confirmation and loading steps.
     */
    private void showRefundGoodsDialog(final String orderNo) {
        HashMap<String, String> args = new HashMap<>();
        args.put("no", orderNo);
        HttpRequest.post(App.getWWJURL() + "/historyOrderDetail", args, new CallbackPro<OrderDetailResult>(OrderDetailResult.class) {
            @Override
            public void success(OrderDetailResult data) {
                if (data.getErrcode().equals("0")) {
                    // Only one refund dialog stays open: an earlier one that is still showing is
                    // dismissed first.
                    if (orderRefundDialog != null && orderRefundDialog.isShowing()) {
                        orderRefundDialog.dismiss();
                    }
                    orderRefundDialog = new OrderRefundDialog(HistoryDialog.this.context, data.getOrder(), "退货") {
                        @Override
                        public void onRefunded(String refundNo) {
                            if (HistoryDialog.this.context instanceof HistoryActivity_v2) {
                                HistoryActivity_v2 historyActivity = (HistoryActivity_v2) HistoryDialog.this.context;
                                historyActivity.refresh();
                            }
                            HistoryDialog.this.dismiss();
                        }

                        @Override
                        public void onListenRevoke(OrderDetail orderDetail) {
                            HistoryDialog.this.revoke();
                        }
                    };
                    orderRefundDialog.show();
                } else {
                    MyToast.show(HistoryDialog.this.context, data.getErrmsg());
                }
            }
        });
    }

    /**
     * Makes the same fetch as showRefundGoodsDialog but opens the dialog in "换货" mode. The dialog
     * is held in a local variable, so earlier exchange dialogs are not dismissed, and no revoke
     * hook is overridden.
     */
    private void showBarterGoodsDialog(final String orderNo) {
        HashMap<String, String> args = new HashMap<>();
        args.put("no", orderNo);
        HttpRequest.post(App.getWWJURL() + "/historyOrderDetail", args, new CallbackPro<OrderDetailResult>(OrderDetailResult.class) {
            @Override
            public void success(OrderDetailResult data) {
                if (data.getErrcode().equals("0")) {
                    OrderRefundDialog orderRefundDialog = new OrderRefundDialog(HistoryDialog.this.context, data.getOrder(), "换货") {
                        @Override
                        public void onRefunded(String refundNo) {
                            if (HistoryDialog.this.context instanceof HistoryActivity_v2) {
                                HistoryActivity_v2 historyActivity = (HistoryActivity_v2) HistoryDialog.this.context;
                                historyActivity.refresh();
                            }
                            HistoryDialog.this.dismiss();
                        }
                    };
                    orderRefundDialog.show();
                } else {
                    MyToast.show(HistoryDialog.this.context, data.getErrmsg());
                }
            }
        });
    }

    /**
     * Shows the shared password prompt with the given callback. If the prompt is already showing,
     * a new call is ignored and the earlier callback stays. The input is cleared after show, so
     * each prompt starts empty. The callbacks passed from onClick return true only on an exact
     * match.
     */
    public void verifyPsw(VerifyPswDialog.CallBack callback) {
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(getContext()).setHint("输入密码以继续操作");
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(callback);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

    /**
     * Implemented by the opener. Its one method receives the scrap result after a successful
     * revoke, posted through the main-thread handler.
     */
    public interface HistoryDialogCallBack {
        void onOrderScrapCallBack(OrderScrapResult result);
    }
}
