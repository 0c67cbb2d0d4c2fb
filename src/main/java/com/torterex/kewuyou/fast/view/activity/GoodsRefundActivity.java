/*
 * Lists sale orders for returns, filters them by the search box and lets the user cancel an order
 * with a refund. Tapping a row's type view fetches that order's detail and opens a refund dialog,
 * whose revoke hook asks for confirmation, may run a POS refund task first, then hands the order
 * to the scrap presenter. The presenter reports back through the IOrderScrapResult callbacks,
 * which close the loading dialog, queue a refund slip print on success and reload the list.
 * mListOrders is the single list shared by the network callback and the adapter.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SaleOrder;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SaleOrderListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.task.HbRefundTask;
import com.torterex.kewuyou.fast.module.task.PrintRefundOrderTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.presenter.impl.OrderScrapPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IOrderScrapPresenter;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.interfaces.IOrderScrapResult;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.OrderRefundDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RecycleDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description:退换货
 */
public class GoodsRefundActivity extends BaseActivity implements IOrderScrapResult {

    private RelativeLayout rlEmpty;
    private RecyclerView rvOrdersReturn;

    /**
     * The same list object is handed to the adapter, so loads clear and refill it in place and
     * then notify; assigning a new list to this field would leave the adapter showing the old one.
     */
    private ArrayList<SaleOrder> mListOrders = new ArrayList<>();
    private SimpleRecycleViewAdapter<SaleOrder> mAdapterOrders;
    /**
     * Holds the latest refund dialog so a new one can replace a showing one and the scrap
     * callbacks can close it.
     */
    private OrderRefundDialog orderRefundDialog;
    private IOrderScrapPresenter mIOrderScrapPresenter;
    private TextView itemTvOrderTime;
    private TextView itemTvOrderNo;
    private TextView itemTvOrderPrice;
    private EditText etSearchOrder;
    private ImageView ivCleanSearch;
    private TextView tvBackReturnGoods;
    private View mTvBackReturnGoods;
    private View mIvCleanSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        bindView(getWindow().getDecorView());
        initView();

    }

    private void initView() {

        // The adapter must exist before the first load returns, because the load's success
        // callback calls notifyDataSetChanged on it.
        setupAdapter();
        getOrderList("");
        bindListener();

        // Only revoke uses the presenter, and revoke needs a dialog opened by a row tap, so
        // creating it after the first load is sent is enough.
        mIOrderScrapPresenter = new OrderScrapPresenterImpl(context, this);

    }

    private void setupAdapter() {
        // The first call builds the adapter and attaches it with a vertical linear layout; later
        // calls only refresh the rows from mListOrders.
        if (mAdapterOrders == null) {

            mAdapterOrders = new SimpleRecycleViewAdapter<SaleOrder>(this, mListOrders, R.layout.item_order_return) {


                @Override
                protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int pos, SaleOrder data) {
                    holder.setText(R.id.item_tv_order_time, data.finish_time)
                            .setText(R.id.item_tv_order_no, data.no)
                            .setText(R.id.item_tv_order_price, Html.fromHtml("<font size='9'>￥</font>" + data.original_price));

                    View v = holder.findView(R.id.item_tv_type);

                    // Forces the type view visible on each bind, whatever state the reused holder
                    // had.
                    if (v.getVisibility() != View.VISIBLE) v.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind, so a reused holder opens the dialog
                    // for its current row's order number, not a previous one.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showRefundGoodsDialog(data.no);
                        }
                    });
                    // Stripes rows by position: position 0 or 2 is white, position 1 or 3 takes
                    // the gray color resource.
                    holder.getRootView().setBackgroundColor(pos % 2 == 0 ? Color.WHITE : context.getResources().getColor(R.color.gray));
                }
            };

            rvOrdersReturn.setAdapter(mAdapterOrders);
            rvOrdersReturn.setLayoutManager(new LinearLayoutManager(this));
        }else {
            mAdapterOrders.notifyDataSetChanged();
        }
    }


    /**
     * Posts the order number to the history detail endpoint and, when errcode is "0", opens a
     * return dialog for the returned order; any other code only shows the server message.
     */
    private void showRefundGoodsDialog(String orderNo) {
        HashMap map = new HashMap();
        map.put("no", orderNo);
        HttpRequest.post(App.getWWJURL() + "/historyOrderDetail", map, new CallbackPro<OrderDetailResult>(OrderDetailResult.class) {
            @Override
            public void success(OrderDetailResult data) {
                if (data.getErrcode().equals("0")) {
                    // Any refund dialog still showing is dismissed before the field is
                    // overwritten, so the old one is not left open.
                    if (orderRefundDialog != null && orderRefundDialog.isShowing()) {
                        orderRefundDialog.dismiss();
                    }
                    orderRefundDialog = new OrderRefundDialog(context, data.getOrder(), "退货") {
                        @Override
                        public void onRefunded(String refund_no) {
                            // Passing null makes getOrderList reuse the current search text, so
                            // the list refreshes under the same filter.
                            getOrderList(null);
                        }

                        @Override
                        public void onListenRevoke(final OrderDetail orderDetail) {
                            revoke(orderDetail);
                        }
                    };
                    orderRefundDialog.show();
                } else {
                    MyToast.show(context, data.getErrmsg());
                }
            }

        });
    }

    private void revoke(final OrderDetail orderDetail) {
        if (orderDetail == null) return;

        // 撤单确认对话框
        new RecycleDialog(context, 9, new RecycleDialog.OnCompleteListener() {
            @Override
            public void OnComplete(String text, int index) {
                // These stay false and empty unless the shop config enables the POS feature and a
                // pay method with the checked name carries a non-empty pay_no; the first such
                // method wins.
                boolean pos_refund = false;
                String auth_code = "";
                if (ShopConfUtils.get().HuiBeiShopEnable()) {
                    for (OrderDetail.PayMethod item : orderDetail.paymethod_list) {
                        if (item.name.equals("刷脸支付") && !TextUtils.isEmpty(item.pay_no)) {
                            pos_refund = true;
                            auth_code = item.pay_no;
                            break;
                        }
                    }
                }

                // The loading dialog is shown before either branch and is closed by onRefundError,
                // onOrderScrapSuccess or onOrderScrapFailure.
                LoadingDialog.showDialog(context);
                if (pos_refund) {

                    // The POS refund task is queued under the "huibei_pos" key, and only its
                    // success leads to the order being scrapped, so a failed POS refund leaves the
                    // order in place.
                    TaskManager.get().addSyncTask("huibei_pos", new HbRefundTask(auth_code) {
                        @Override
                        public void onSucceed(String data) {
                            mIOrderScrapPresenter.orderScrap(orderDetail);
                        }

                        @Override
                        public void onRefundError(String err) {
                            // The dialog and toast are touched only after switching to the main
                            // thread.
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismissDialog();
                                    MyToast.show(context, err, false);
                                }
                            });

                        }

                        @Override
                        public void onQuery(String data) {

                        }
                    });
                } else {
                    mIOrderScrapPresenter.orderScrap(orderDetail);

                }

            }
        }, "确定要撤销订单？撤单后所有支付的款项将退还给客人，包括移动支付和会员支付");

    }

    /**
     * A null number means use the search box text; any other value, including "", is sent as is.
     * Rows are replaced only when the response reports success.
     */
    public void getOrderList(String no) {

        HttpRequest.post("https://api.pos.example/FastOrderApi/saleOrderList",
                map("no", no == null ? etSearchOrder.getText().toString() : no),
                new CallbackPro<SaleOrderListResult>(SaleOrderListResult.class) {
                    @Override
                    public void success(SaleOrderListResult data) {
                        // A response arriving after the activity is destroyed is dropped so no
                        // views are touched.
                        if (isDestroyed()) return;

                        if (data.isSucceed()) {
                            mListOrders.clear();
                            mListOrders.addAll(data.list);
                            mAdapterOrders.notifyDataSetChanged();
                            // The empty placeholder shows only when the refreshed list has no
                            // rows.
                            rlEmpty.setVisibility(mListOrders.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            toast(data.getErrmsg());
                        }
                    }
                });
    }


    private void bindListener() {
        etSearchOrder.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                // Clearing the box hides the clear icon and reloads the full list. Non-empty
                // text reloads the filtered list.
                if (isEmpty(s)) {
                    ivCleanSearch.setVisibility(View.GONE);
                    getOrderList("");
                } else {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                    getOrderList(s);
                }
            }
        });
    }


    /**
     * Clearing the text here fires the search listener, which hides the clear icon and reloads the
     * list.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_return_goods:
               finish();
                break;
            case R.id.iv_clean_search:
                etSearchOrder.setText("");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Looks up views from the activity's decor view and wires the back and clear buttons to
     * onViewClicked.
     */
    private void bindView(View view) {

        tvBackReturnGoods = view.findViewById(R.id.tv_back_return_goods);
        etSearchOrder = view.findViewById(R.id.et_search_order);
        itemTvOrderTime = view.findViewById(R.id.item_tv_order_time);
        itemTvOrderNo = view.findViewById(R.id.item_tv_order_no);
        itemTvOrderPrice = view.findViewById(R.id.item_tv_order_price);
        rvOrdersReturn = view.findViewById(R.id.rv_orders_return);
        rlEmpty = view.findViewById(R.id.rl_empty);
        ivCleanSearch = view.findViewById(R.id.iv_clean_search);
        mTvBackReturnGoods = view.findViewById(R.id.tv_back_return_goods);
        mIvCleanSearch = view.findViewById(R.id.iv_clean_search);
        mTvBackReturnGoods.setOnClickListener(v -> onViewClicked(v));
        mIvCleanSearch.setOnClickListener(v -> onViewClicked(v));

    }

    /**
     * Ends the loading state, then handles the presenter's answer: errcode "0" means the order was
     * cancelled.
     */
    @Override
    public void onOrderScrapSuccess(OrderScrapResult result) {
        LoadingDialog.dismissDialog();
        // A null result only closes the loading dialog, with no message.
        if (result != null) {
            String msg = result.getErrmsg();
            String errcode = result.getErrcode();
            if (errcode.equals("0")) {
                MyToast.show(context, "撤单成功", false);
                // The print task gets the refund number from the result, then the list reloads
                // with the current search text.
                TaskManager.get().addTask(new PrintRefundOrderTask(result.refund_no));
                getOrderList(null);
                if (orderRefundDialog != null){
                    orderRefundDialog.dismiss();
                }
            } else {
                // An expired session closes the dialog, posts an ActivityManagerEvent with value 1
                // on the "ActivityManagerEvent" channel and opens the login page.
                if (errcode.equals("SESSIONID_EXPIRE")) {
                    if (orderRefundDialog != null){
                        orderRefundDialog.dismiss();
                    }
                    MyToast.show(context, msg, false);
                    LiveEventBus.get("ActivityManagerEvent").post(new ActivityManagerEvent(1));
                    LoginActivity3.toLoginPage(context, false);
                } else {
                    MyToast.show(context, msg, false);
                }
            }
        }
    }

    @Override
    public void onOrderScrapFailure(String msg) {
        // The failure message is prefixed with a fixed label before it is shown.
        LoadingDialog.dismissDialog();
        MyToast.show(context, "撤单失败：" + msg, false);
    }

    @Override
    public void onOrderScrapLoading() {

    }
}
