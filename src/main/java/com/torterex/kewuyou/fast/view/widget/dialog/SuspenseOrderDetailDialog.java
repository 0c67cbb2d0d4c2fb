/*
 * Shows one order's details in a dialog and lets the operator act on it. A constructor stores the
 * order, a type label and a status, then initView fills the views, reveals the action row for that
 * status and shows the dialog. Delivery, third-party and online-mall orders come in as a
 * SuspenseOrderDetail, and in-store orders come in as an OrderDetail. Taps go to onClick, which
 * prints through PrintManager, toggles a refusal-reason panel, or calls orderOp. orderOp posts an
 * operation code and the order number to the orderDeliveryOp endpoint, then on success refreshes
 * the host list, may print, and dismisses.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.BsDataProvider;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.PayDetail;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RefusalReason;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.activity.BaseActivity;
import com.torterex.kewuyou.fast.view.activity.OrderInSuspenseActivity;
import com.torterex.kewuyou.fast.view.adapter.OrderDetailAdapter;
import com.torterex.kewuyou.fast.view.adapter.RefusalReasonAdapter;
import com.torterex.kewuyou.fast.view.adapter.SuspenseOrderDetailAdapter;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单挂单-详情-dialog
 */

public class SuspenseOrderDetailDialog extends BaseLifeCycleDialog{
    private static final String TAG = "com.torterex.kewuyou.fast.view.widget.dialog.SuspenseOrderDetailDialog";
    /**
     * Context passed to the two full constructors; it is used for adapters and printing, and
     * orderOp casts it to BaseActivity, so it must be one. The single-argument constructor leaves
     * it null.
     */
    private Context context;
    private TextView tvTableName;
    private ListView listProduct;
    private TextView tvLabelTotal;
    private TextView tvTotal;
    private TextView tvPayMethods;
    private TextView tvDiscountPrice;
    private TextView tvCancelAndRefund;
    private TextView tvPrintAndAccept;
    private TextView tvSuspenseOrderName;
    private TextView tvSuspenseReceiversName;
    private TextView tvSuspenseReceiversPhone;
    private TextView tvAddress;
    private TextView tvSuspensePrint;
    private LinearLayout llTypeSuspense;
    private View llTypeAfterSale;
    private RelativeLayout llTypeWaitDelivery;
    private TextView tvOrderCompleted;
    private RelativeLayout rlTypeDelivery;
    private TextView tvOrderDelivery;
    private RelativeLayout rlTypeMaking;
    private ImageView imgBack;
    private TextView tvSuspenseId;
    private LinearLayout llInsideContent;
    private LinearLayout llOutsideContent;
    private TextView tvPackagePrice;
    private TextView tvPackage;
    private TextView tvSuspenseRemark;
    private String type;
    private LinearLayout layoutOrderDetail;
    private EditText editReason;
    private GridView gvRefusalReason;
    private LinearLayout layoutOrderRefusal;
    private TextView tvDelivery;
    private TextView tvDeliveryPrice;
    private TextView tvOrderPickup;
    private TextView tvServiceTime;
    /**
     * These View fields hold the same clickable views as the typed fields above, found again by
     * the same ids; bindView uses them only to attach click listeners.
     */
    private View mTvCancelAndRefund;
    private View mTvPrintAndAccept;
    private View mTvOrderCompleted;
    private View mTvOrderDelivery;
    private View mTvOrderPickup;
    private View mTvOrderAfterSaleRefuse;
    private View mTvOrderAfterSaleAgree;
    private View mImgBack;
    private View mTvSuspensePrint;

    /**
     * Only calls super: it sets no content, binds no views, attaches no listeners and does not
     * show the dialog, and it leaves order, orderDetail, type and status null.
     */
    public SuspenseOrderDetailDialog(Context context) {
        super(context);
    }

    /**
     * Set only by the SuspenseOrderDetail constructor. It is read whenever type is a delivery,
     * third-party or mall type, so those types must be built with this constructor.
     */
    private SuspenseOrderDetail order;
    /**
     * Picks which action row initView reveals; a value that matches no case in that switch leaves
     * every row hidden.
     */
    private String status;
    /**
     * Set only by the OrderDetail constructor and read for every other type, such as "店内订单". If
     * the type does not match the constructor used, the code dereferences the null one of the two
     * order fields.
     */
    private OrderDetail orderDetail;

    /**
     * Fields are assigned before initView because initView reads type, status and the order right
     * away.
     */
    public SuspenseOrderDetailDialog(Context context, OrderDetail orderDetail, String type, String status){
        super(context);
        this.status = status;
        this.context = context;
        this.orderDetail = orderDetail;
        this.type = type;
        initView();
    }

    public SuspenseOrderDetailDialog(Context context, SuspenseOrderDetail order, String type, String status){
        super(context);
        this.status = status;
        this.context = context;
        this.order = order;
        this.type = type;
        initView();
    }

    /**
     * Builds the content, populates it and shows the dialog in one pass. The window feature must
     * be requested before setContentView, because Android rejects feature requests once content
     * has been added.
     */
    private void initView(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        setContentView(R.layout.dialog_suspense_order_detail);
        // Views exist only after setContentView, so binding has to come after it and before any
        // text is set below.
        bindView(getWindow().getDecorView());

        tvSuspenseOrderName.setText(type);
        // Mall orders get the delivery type appended to the title; for example "线上商城订单" with a
        // delivery type of 自提 reads "线上商城订单(自提)".
        if(isMallOrder()){
            tvSuspenseOrderName.setText(type+"("+order.order.getDeliveryType()+")");
        }
        // The same type test picks the data source here and again in orderOp: these types read
        // order.order, and every other type reads orderDetail.
        if(type.equals("外送订单") || type.equals("外送单") || type.equals("第三方订单") || isMallOrder()){
            SuspenseOrderDetail.Order mOrder = order.order;
            tvSuspenseReceiversName.setText(mOrder.name);
            tvSuspenseReceiversPhone.setText(mOrder.tel);
            // The daily serial number shows by default; for a mall order with a non-empty code,
            // the pickup code replaces it on the next lines.
            tvTableName.setText("     序号："+mOrder.day_serial_num);
            if(isMallOrder()){
                if(!TextUtils.isEmpty(mOrder.service_time)){
                    tvServiceTime.setVisibility(View.VISIBLE);
                    tvServiceTime.setText("预约时间:"+mOrder.service_time);
                }
                if(!TextUtils.isEmpty(mOrder.code)){
                    tvTableName.setText("取货码:"+mOrder.code);
                }
            }
            llOutsideContent.setVisibility(View.VISIBLE);
            tvAddress.setText(mOrder.address);
            listProduct.setAdapter(new SuspenseOrderDetailAdapter(context, mOrder.product_list));
            tvTotal.setText(mOrder.price + "元");
            tvDiscountPrice.setText(mOrder.discount_price + "元");
            // External orders hide the plate-number line and show the packaging and delivery fee
            // rows, which the in-store branch leaves untouched.
            tvSuspenseId.setVisibility(View.GONE);
            tvPackage.setVisibility(View.VISIBLE);
            tvPackagePrice.setText(mOrder.package_price + "元");
            tvDelivery.setVisibility(View.VISIBLE);
            tvDeliveryPrice.setText(mOrder.delivery_price + "元");
            if(!TextUtils.isEmpty(mOrder.remark)){
                tvSuspenseRemark.setVisibility(View.VISIBLE);
                tvSuspenseRemark.setText("备注："+mOrder.remark);
            }
            // Payment entries are joined with a trailing space each. For example, two entries of
            // 微信 10 and 现金 5 give "支付明细：微信：10 现金：5 ". The line is only made visible when at least
            // one entry exists.
            String pay = "支付明细：";
            if(mOrder.pay_detail != null && mOrder.pay_detail.size() > 0){
                tvPayMethods.setVisibility(View.VISIBLE);
                for (PayDetail payDetail : mOrder.pay_detail) {
                    pay += payDetail.getPay_method() + "：" + payDetail.getPrice() + " ";
                }
                tvPayMethods.setText(pay);
            }
            // Mall orders relabel the two bottom buttons. If the delivery type is neither 自提 nor
            // 外送, the combined label "发货/完成备货" stays, and onClick then does nothing for the
            // confirm button.
            if(isMallOrder()){
                tvCancelAndRefund.setText("取消订单");
                tvPrintAndAccept.setText("发货/完成备货");
                if(isMallSelfPickupOrder()){
                    tvPrintAndAccept.setText("完成备货");
                }else if(isMallDeliveryOrder()){
                    tvPrintAndAccept.setText("发货");
                }
            }
        }else {
            // The in-store branch shows the original price, discount and plate number; the product
            // list gets an adapter only when prolist is non-null.
            tvTotal.setText(orderDetail.getOriginal_price() + "元");
            tvDiscountPrice.setText(orderDetail.getDiscount() + "元");
            tvSuspenseId.setText("牌号：" + orderDetail.getDay_serial_num());
            llInsideContent.setVisibility(View.VISIBLE);
            if(orderDetail.getProlist() != null){
                listProduct.setAdapter(new OrderDetailAdapter(context, orderDetail.getProlist(), false));
            }
            String pay = "支付明细：";
            if(orderDetail.pay_detail != null && orderDetail.pay_detail.size() > 0){
                tvPayMethods.setVisibility(View.VISIBLE);
                for (PayDetail payDetail : orderDetail.pay_detail) {
                    pay += payDetail.getPay_method() + "：" + payDetail.getPrice() + " ";
                }
                tvPayMethods.setText(pay);
            }
        }

        // Each recognised status reveals one action container. A null status would make this
        // String switch throw a NullPointerException.
        switch (status){
            case "待确认": //接单/挂单详情
                llTypeSuspense.setVisibility(View.VISIBLE);
                break;
            case "待提货":
                llTypeWaitDelivery.setVisibility(View.VISIBLE);
                break;
            case "制作中":
                // While making, delivery and third-party orders get the making row; mall and
                // in-store orders get the delivery row instead.
                if(type.equals("外送订单") || type.equals("外送单") || type.equals("第三方订单")){
                    rlTypeMaking.setVisibility(View.VISIBLE);
                }else{
                    rlTypeDelivery.setVisibility(View.VISIBLE);
                }
                break;
            case "待售后":
                llTypeAfterSale.setVisibility(View.VISIBLE);
                break;
            case "配送中" : //正在制作--配送
                rlTypeDelivery.setVisibility(View.VISIBLE);
                break;
        }
        // An exception from show() is swallowed, so a window that cannot be attached leaves the
        // dialog unshown instead of crashing the caller.
        try {
            show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Requires type to be non-null, as do all the equals calls on type in this class.
     */
    private boolean isMallOrder() {
        return type.equals("线上商城订单");
    }
    /**
     * For mall orders this needs order.order.delivery_type to be non-null, since equals is called
     * on it directly; the same holds for the delivery check below.
     */
    private boolean isMallSelfPickupOrder(){
        if(!isMallOrder())return false;
        return order.order.delivery_type.equals("自提");
    }
    private boolean isMallDeliveryOrder(){
        if(!isMallOrder())return false;
        return order.order.delivery_type.equals("外送");
    }

    /**
     * Dispatches every bound button by view id. The two bottom buttons change meaning depending on
     * refusalUIIsShowing and the order type.
     */
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                dismiss();
                break;
            case R.id.tv_suspense_print: //手动打印
                if(type.equals("外送订单") || type.equals("外送单") || type.equals("线上商城订单")){
                    // Mall orders have their type label written onto the order object before
                    // printing, so the printer receives it alongside the order data.
                    if(isMallOrder()){
                        order.order.type = type;
                    }
                    PrintManager.getInstance().printSuspenseOrder(getContext(), order.order, true, false, true, false);
                    PrintManager.getInstance().printLabel(context, order.order,false);
                }else if(type.equals("第三方订单")){
                    // Third-party orders print the print_data string carried on the order rather
                    // than a ticket built from the order fields, and their label call passes true
                    // instead of false.
                    PrintManager.getInstance().printCustomData(getContext(), order.order.print_data, true, false, true, false);
                    PrintManager.getInstance().printLabel(context, order.order,true);
                }else if(type.equals("店内订单")){
                    PrintManager.getInstance().print(context, PrintManager.TYPE_DINNER, orderDetail, "前台", null,false,false);
                    PrintManager.getInstance().printLabel(context, orderDetail);
                }
                break;
            // Acts as a toggle: the first tap opens the refusal panel, and a second tap (now
            // labelled 返回) closes it again.
            case R.id.tv_cancel_and_refund: //取消并退款--返回
                showOrHideRefusalUI(!refusalUIIsShowing);
                break;
            case R.id.tv_print_and_accept: //接单并打印--确定
                // With the panel open, this button confirms a cancellation. Mall orders send
                // "mall_order_cancel" with the chosen reason text as the remark, while other
                // orders send "cancel", for which orderOp adds the reason fields.
                if(refusalUIIsShowing){//取消并退款--确定
                    if(isMallOrder()){
                        orderOp("mall_order_cancel",reason!=null && !TextUtils.isEmpty(reason.reason)?reason.reason:"");
                    }else {
                        orderOp("cancel");
                    }
                }else{
                    // With the panel closed, it advances the order: mall self-pickup completes
                    // stocking, mall delivery asks for a shipping method, and every non-mall order
                    // is confirmed.
                    if(isMallOrder()){
                        if(isMallSelfPickupOrder()){
                            orderOp("mall_complete_stock");
                        }else if(isMallDeliveryOrder()){
                            // The delivery method list arrives through a callback. A null list
                            // falls back to the two built-in methods, and the choice is matched by
                            // substring, so any other method only shows an update prompt.
                            BsDataProvider.get().getDeliveryTypeList(list -> {
                                if(list == null){
                                    list = new ArrayList<String>(){{
                                        add("自配送");
                                        add("达达配送");
                                    }};
                                }
                                StringItemsDialogV2 dialogV2 = new StringItemsDialogV2(getContext(), list, s -> {
                                    if(s.contains("自配送")){
                                        orderOp("mall_self_delivery");
                                    }else if(s.contains("达达")){
                                        orderOp("mall_dd_delivery");
                                    }else{
                                        MyToast.show(getContext(),"暂不支持该发货方式,请更新客户端后再试");
                                    }
                                    return true;
                                });
                                dialogV2.setTitle("发货方式").show();
                            });
                        }
                    }else {
                        orderOp("confirm");
                    }
                }
                break;
            // The same button finishes delivery, with a mall-specific operation code for mall
            // orders.
            case R.id.tv_order_completed: //完成配送
                if(isMallOrder()){
                    orderOp("mall_finish_delivery");
                }else {
                    orderOp("finishdelivery");
                }
                break;
            case R.id.tv_order_delivery:
                // Mall orders ignore this button.
                if(!isMallOrder()){
                    orderOp("delivery");
                }
                break;
            case R.id.tv_order_pickup:
                // Pickup verification is sent only for mall self-pickup orders; this tap does
                // nothing for any other order.
                if(isMallOrder()){
                    if(isMallSelfPickupOrder()){
                        orderOp("mall_order_verifiy");
                    }
                }
                break;
            case R.id.tv_order_after_sale_refuse:
                // Asks for a rejection reason first, and orderOp sends the entered text as the
                // remark.
                InputDialog dialog = new InputDialog(getContext(),s -> {
                    orderOp("mall_aftersale_reject",s);
                });
                dialog.setHint("输入拒绝原因").show();
                break;
            case R.id.tv_order_after_sale_agree:
                orderOp("mall_aftersale_agree");
                break;
            default:
                break;
        }
    }

    /**
     * Decides whether the bottom buttons mean cancel/accept or back/confirm, and is flipped only
     * by showOrHideRefusalUI.
     */
    private boolean refusalUIIsShowing = false;
    /**
     * Last reason tapped in the grid. It stays null until a tap and is kept when the panel is
     * closed and reopened.
     */
    private RefusalReason reason;
    /**
     * Swaps the detail and refusal panels and relabels the buttons and title. Closing the panel
     * restores the generic labels and the plain type title, not the mall labels or delivery-type
     * suffix set in initView.
     */
    private void showOrHideRefusalUI(boolean refusalUIIsShowing){
        this.refusalUIIsShowing = refusalUIIsShowing;
        tvCancelAndRefund.setText(refusalUIIsShowing?"返回":"取消并退款");
        tvPrintAndAccept.setText(refusalUIIsShowing?"确定":"接单并打印");
        layoutOrderDetail.setVisibility(refusalUIIsShowing?View.GONE:View.VISIBLE);
        layoutOrderRefusal.setVisibility(refusalUIIsShowing?View.VISIBLE:View.GONE);
        tvSuspenseOrderName.setText(refusalUIIsShowing?"拒绝理由":type);

        // The adapter is created once, on the first opening. It takes cancel_data from orderDetail
        // for in-store orders and from order otherwise, and later openings reuse it.
        if (refusalReasonAdapter == null && refusalUIIsShowing){
            refusalReasonAdapter = new RefusalReasonAdapter(getContext(), type.equals("店内订单")?orderDetail.cancel_data:order.cancel_data, new RefusalReasonAdapter.ReasonSeletedListener() {
                @Override
                public void onReasonSelected(RefusalReason reason) {

                    SuspenseOrderDetailDialog.this.reason = reason;
                }
            });
            gvRefusalReason.setAdapter(refusalReasonAdapter);
        }
    }

    private RefusalReasonAdapter refusalReasonAdapter;

    /**
     * An empty remark is skipped when the parameters are built, so this sends no remark field.
     */
    private void orderOp(String op){
        orderOp(op,"");
    }

    /**
     * Shows the loading dialog on the host BaseActivity, builds form parameters, and posts them.
     * Every path through the callbacks hides the loading dialog and dismisses this dialog.
     */
    private void orderOp(String op,String remark){
        ((BaseActivity) context).showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        if(type.equals("外送订单") || type.equals("外送单") || type.equals("第三方订单") || isMallOrder()){
            params.put("no",order.order.no);
        }else{
            params.put("no",orderDetail.getNo());
        }
        // The remark carries the mall cancel reason or the after-sale rejection text, and it is
        // left out when empty.
        if(!TextUtils.isEmpty(remark)) {
            params.put("remark",remark);
        }
        // Only the plain "cancel" code adds reason fields. Typed text overrides the picked reason:
        // picking one with code A and typing 客户要求 sends reason_code A with reason 客户要求.
        if(op.equals("cancel")){
            if(reason != null){
                if(!TextUtils.isEmpty(reason.code)) {
                    params.put("reason_code", reason.code);
                }
                if(!TextUtils.isEmpty(reason.reason)) {
                    params.put("reason", reason.reason);
                }
            }
            String editText = editReason.getText().toString();
            if(!TextUtils.isEmpty(editText)) {
                params.put("reason",editText);
            }
        }

        params.put("op",op);

        // The success callback posts its work to the main thread handler, because everything it
        // does touches views, toasts or the host activity.
        HttpRequest.post(App.getWWJURL()+"/orderDeliveryOp", params, new CallbackPro<SuspenseOrderDetail>(SuspenseOrderDetail.class) {
            @Override
            public void success(SuspenseOrderDetail data) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.show(context, data.errmsg, false);
                        ((BaseActivity) context).dismissLoadingDialog();
                        // When the host is the suspended-order list, it reloads with that
                        // activity's current status and keyword so the acted-on order moves or
                        // disappears.
                        if(context instanceof OrderInSuspenseActivity){
                            ((OrderInSuspenseActivity)context).getDeliveryList(((OrderInSuspenseActivity)context).currentStatus,((OrderInSuspenseActivity)context).currentKeyword);
                        }
                        // Accept-time printing runs only for "confirm" and only when the server
                        // message contains 成功. Any other operation, or a message without that
                        // word, prints nothing.
                        if(op.equals("confirm") && data.errmsg.contains("成功")){
                            if(type.equals("外送订单") || type.equals("外送单")) {
                                PrintManager.getInstance().printSuspenseOrder(getContext(), order.order, true, false, true, true);
                                PrintManager.getInstance().printLabel(context, order.order,false);
                            }else if(type.equals("第三方订单")){
                                PrintManager.getInstance().printCustomData(getContext(), order.order.print_data, true, false, true, false);
                                // Third-party orders print the server print data, then a second
                                // ticket through the seven-argument printSuspenseOrder, then the
                                // label.
                                PrintManager.getInstance().printSuspenseOrder(getContext(), order.order, true, false, false, true,true);
                                PrintManager.getInstance().printLabel(context, order.order,true);
                            }else if(type.equals("店内订单")){
                                // In-store orders print the label plus two tickets with the same
                                // data, one for the front desk and one for the kitchen.
                                PrintManager.getInstance().printLabel(context, orderDetail);
                                PrintManager.getInstance().print(context, PrintManager.TYPE_DINNER, orderDetail, "前台", null,false,false);
                                PrintManager.getInstance().print(context, PrintManager.TYPE_DINNER, orderDetail, "后厨", null,false,false);
                            }
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public void failure(ErrorType errorType, int httpCode) {
                super.failure(errorType, httpCode);
                ((BaseActivity) context).dismissLoadingDialog();
                dismiss();
            }
        });
    }

    /**
     * Looks up each view by id in the inflated layout, so every id and cast here must match
     * dialog_suspense_order_detail.
     */
    private void bindView(View decorView) {

        tvTableName = (TextView) decorView.findViewById(R.id.tv_table_name);
        listProduct = (ListView) decorView.findViewById(R.id.list_product);
        tvLabelTotal = (TextView) decorView.findViewById(R.id.tv_label_total);
        tvTotal = (TextView) decorView.findViewById(R.id.tv_total);
        tvPayMethods = (TextView) decorView.findViewById(R.id.tv_pay_methods);
        tvDiscountPrice = (TextView) decorView.findViewById(R.id.tv_discount_price);
        tvCancelAndRefund = (TextView) decorView.findViewById(R.id.tv_cancel_and_refund);
        tvPrintAndAccept = (TextView) decorView.findViewById(R.id.tv_print_and_accept);
        tvSuspenseOrderName = (TextView) decorView.findViewById(R.id.tv_suspense_order_name);
        tvSuspenseReceiversName = (TextView) decorView.findViewById(R.id.tv_suspense_receivers_name);
        tvSuspenseReceiversPhone = (TextView) decorView.findViewById(R.id.tv_suspense_receivers_phone);
        tvAddress = (TextView) decorView.findViewById(R.id.tv_address);
        tvSuspensePrint = (TextView) decorView.findViewById(R.id.tv_suspense_print);
        llTypeSuspense = (LinearLayout) decorView.findViewById(R.id.ll_type_suspense);
        // This field is a plain View because only its visibility is changed; its id is
        // rl_type_wait_after_sale.
        llTypeAfterSale = decorView.findViewById(R.id.rl_type_wait_after_sale);
        llTypeWaitDelivery = (RelativeLayout) decorView.findViewById(R.id.rl_type_wait_delivery);
        tvOrderCompleted = (TextView) decorView.findViewById(R.id.tv_order_completed);
        rlTypeDelivery = (RelativeLayout) decorView.findViewById(R.id.rl_type_delivery);
        tvOrderDelivery = (TextView) decorView.findViewById(R.id.tv_order_delivery);
        rlTypeMaking = (RelativeLayout) decorView.findViewById(R.id.rl_type_making);
        imgBack = (ImageView) decorView.findViewById(R.id.img_back);
        tvSuspenseId = (TextView) decorView.findViewById(R.id.tv_suspense_id);
        llInsideContent = (LinearLayout) decorView.findViewById(R.id.ll_inside_content);
        llOutsideContent = (LinearLayout) decorView.findViewById(R.id.ll_outside_content);
        tvPackagePrice = (TextView) decorView.findViewById(R.id.tv_package_price);
        tvPackage = (TextView) decorView.findViewById(R.id.tv_package);
        tvSuspenseRemark = (TextView) decorView.findViewById(R.id.tv_suspense_remark);
        layoutOrderDetail = (LinearLayout) decorView.findViewById(R.id.layout_order_detail);
        editReason = (EditText) decorView.findViewById(R.id.edit_reason);
        gvRefusalReason = (GridView) decorView.findViewById(R.id.gv_refusal_reason);
        layoutOrderRefusal = (LinearLayout) decorView.findViewById(R.id.layout_order_refusal);
        tvDelivery = (TextView) decorView.findViewById(R.id.tv_delivery);
        tvDeliveryPrice = (TextView) decorView.findViewById(R.id.tv_delivery_price);
        tvOrderPickup = (TextView) decorView.findViewById(R.id.tv_order_pickup);
        tvServiceTime = (TextView) decorView.findViewById(R.id.tv_service_time);

        mTvCancelAndRefund = decorView.findViewById(R.id.tv_cancel_and_refund);
        mTvPrintAndAccept = decorView.findViewById(R.id.tv_print_and_accept);
        mTvOrderCompleted = decorView.findViewById(R.id.tv_order_completed);
        mTvOrderDelivery = decorView.findViewById(R.id.tv_order_delivery);
        mTvOrderPickup = decorView.findViewById(R.id.tv_order_pickup);
        mTvOrderAfterSaleRefuse = decorView.findViewById(R.id.tv_order_after_sale_refuse);
        mTvOrderAfterSaleAgree = decorView.findViewById(R.id.tv_order_after_sale_agree);
        mImgBack = decorView.findViewById(R.id.img_back);
        mTvSuspensePrint = decorView.findViewById(R.id.tv_suspense_print);

        // Every listener forwards to the single onClick, so adding a button needs both a binding
        // here and a case there.
        mTvCancelAndRefund.setOnClickListener(v -> onClick(v));
        mTvPrintAndAccept.setOnClickListener(v -> onClick(v));
        mTvOrderCompleted.setOnClickListener(v -> onClick(v));
        mTvOrderDelivery.setOnClickListener(v -> onClick(v));
        mTvOrderPickup.setOnClickListener(v -> onClick(v));
        mTvOrderAfterSaleRefuse.setOnClickListener(v -> onClick(v));
        mTvOrderAfterSaleAgree.setOnClickListener(v -> onClick(v));
        mImgBack.setOnClickListener(view -> onClick(view));
        mTvSuspensePrint.setOnClickListener(v -> onClick(v));
    }
}
