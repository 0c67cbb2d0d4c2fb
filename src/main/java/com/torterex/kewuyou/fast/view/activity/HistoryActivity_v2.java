/*
 * Shows one day's order history in a grid, with a text filter, daily and per-payment-method
 * statistics, paging, and orders stored locally that are not yet uploaded. getOrderList asks
 * LoadDataImpl for page 1 of the chosen `date` and keyword, and onLoadSuccess then replaces
 * mListOrderAll and mListOrderCur. It also appends the matching offline rows built by
 * getOfflineOrder and refreshes the adapters. loadMore fetches page + 1, and loadMorePage appends
 * it. orderState picks the consumption or the exchange endpoints, and isHistoryOrderLoading keeps
 * most triggers from starting a second load. When Global.isOfflineMode is set, every network load
 * returns at once. synchroOrder uploads the stored orders, deletes the ones the server accepts and
 * reloads after the last answer.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.EverydayStat;
import com.torterex.kewuyou.fast.model.bean.OfflineOrder;
import com.torterex.kewuyou.fast.model.bean.OfflineOrderDetail;
import com.torterex.kewuyou.fast.model.bean.OfflineOrderInfo;
import com.torterex.kewuyou.fast.model.bean.OnlineOrder;
import com.torterex.kewuyou.fast.model.bean.OrderList;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetEverydayStatResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.StatList;
import com.torterex.kewuyou.fast.model.db.dao.OfflineOrderDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.impl.LoadDataImpl;
import com.torterex.kewuyou.fast.model.impl.SynchroOrderImpl;
import com.torterex.kewuyou.fast.model.interfaces.LoadDataListener;
import com.torterex.kewuyou.fast.model.interfaces.LoadDataMoreListener;
import com.torterex.kewuyou.fast.model.interfaces.SynchroOrderListener;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.view.adapter.EverydayStatAdapter_v2;
import com.torterex.kewuyou.fast.view.adapter.HistoryOrderAdapter_v2;
import com.torterex.kewuyou.fast.view.adapter.HistoryStatAdapter;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.HistoryDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RechargeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SuspenseOrderDetailDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HistoryActivity_v2 extends BaseActivity implements LoadDataListener<OrderList>, HistoryDialog.HistoryDialogCallBack {
    private static final String TAG = HistoryActivity_v2.class.getCanonicalName();
    private RecyclerView gridviewHistoryOrders;
    private TextView tvDate;
    private TextView tvOrderCount;
    private EditText editSearch;
    private ImageView ivClearKeyword;
    private ListView listEverydayStat;
    private GridView gridViewStatList;
    private Button btn_request_focus;//设置焦点
    private Button btn_synchro_order;
    private Button btn_order;
    private Button btn_excharge;
    private LinearLayout ll_stat;
    private SmartRefreshLayout srf;

    /**
     * Last page appended to the list; getOrderList resets it to 1, and only loadMorePage advances
     * it, after the answer for page + 1 arrives.
     */
    private int                        page          = 1;
    private String                     date;     //历史订单日期//
    private String                     keyword;  //搜索关键字//
    private HistoryOrderAdapter_v2     mAdapterOrder; //历史订单Adapter//
    private HistoryStatAdapter         historyStatAdapter; //订单统计Adapter//
    private EverydayStatAdapter_v2     everydayStatAdapter; //每日统计Adapter//
    /**
     * Set by the onLoading callbacks and cleared on success or failure; most reload triggers skip
     * their request while it is true.
     */
    private boolean                    isHistoryOrderLoading = false;
    /**
     * Incremented by every getOrderList call; each listener keeps the value it saw, so answers to
     * older requests are dropped.
     */
    private int                        orderListRequest      = 0;
    /**
     * Every row for the current day and mode: server rows followed by offline rows. The text
     * filter selects from this list.
     */
    ArrayList<OnlineOrder>             mListOrderAll         = new ArrayList<>();
    /**
     * The adapter holds this same instance, so the code always clears and refills it in place
     * instead of assigning a new list.
     */
    ArrayList<OnlineOrder>             mListOrderCur         = new ArrayList<>();
    private final LoadDataImpl         mLoadDataImpl         = new LoadDataImpl();
    /**
     * The two values of orderState; orderState starts at 0, so the screen opens in CONSUME mode.
     */
    private       int                  CONSUME                = 0;
    private       int                  EXCHANGE               = 1;
    private       int                  orderState            = 0;
    private       OfflineOrderDao      offlineOrderDao;
    /**
     * Rows read from the DAO by the last getOfflineOrder call; synchroOrder uploads exactly this
     * snapshot.
     */
    private       List<OfflineOrder>   offlineOrders;
    /**
     * Offline orders turned into OnlineOrder rows for the shown date and search text; it is kept
     * so loadMorePage can remove the old rows before adding fresh ones.
     */
    ArrayList<OnlineOrder> offlineOrderCurr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        bindView(getWindow().getDecorView());
        // The default date is today, in the same text form that getOfflineOrder compares with.
        date = DateUtil.getCurDate();
        tvDate.setText(date);
        // Shown only online, because offline getOrderList returns before any callback could
        // dismiss the dialog.
        if (!Global.isOfflineMode)
            LoadingDialog.showDialog(this);
        keyword = editSearch.getText().toString();
        offlineOrderDao = OfflineOrderDao.getInstance();
        // Statistics load once here; the order list itself loads in onResume, which runs after
        // onCreate.
        getHistoryAccountStat(); //获取统计信息 //

        //搜索过滤功能 //
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters only the rows already loaded, matching on order number plus serial
                // number, case-insensitively. For example, no "A12" and serial "7" give "A127", so
                // typing "a1" keeps the row. The `keyword` field used for requests is not changed
                // here.
                String str = s.toString();
                mListOrderCur.clear();
                if (isEmpty(str)) {
                    mListOrderCur.addAll(mListOrderAll);
                } else {
                    for (OnlineOrder order : mListOrderAll) {
                        String order_serial_no = order.getNo() + order.getSerial_no();
                        if (order_serial_no.toUpperCase().contains(str.toUpperCase())) {
                            mListOrderCur.add(order);
                        }
                    }
                }
                ivClearKeyword.setVisibility(isEmpty(str) ? View.GONE : View.VISIBLE);
                if (mAdapterOrder != null) {
                    mAdapterOrder.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //清除搜索关键字//
        ivClearKeyword.setOnClickListener(v -> {
            // Setting empty text fires onTextChanged, which restores the full list and hides this
            // icon.
            editSearch.setText("");
            ivClearKeyword.setVisibility(View.GONE);
        });

        // Clicks are routed by the order's type text. The 1, 2 and 3 passed to RechargeDialog
        // select which mode that shared dialog shows.
        mAdapterOrder = new HistoryOrderAdapter_v2(this, mListOrderCur, (order, position) -> {
            switch (order.getType()) {
                case "外送单":
                    getOrderDetail(order);
                    break;
                case "退款单":
                    new RechargeDialog(this, order.getNo(), 3).show();  //共用改变中间dialog做处理
                    break;
                case "订单":
                case "点餐单":
                case "退货单":
                case "零售单":
                    new HistoryDialog(this, order, this).show();
                    break;
                case "充值单":
                    new RechargeDialog(this, order.getNo(), 1).show();  //共用改变中间dialog做处理
                    break;
                case "扫码单":
                    new RechargeDialog(this, order.getNo(), 2).show();  //共用改变中间dialog做处理
                    break;
                case "未同步单":
                    MyToast.show(context, "未同步订单，请先同步", false);
                    break;
                default:
                    break;
            }
        });

        // Without the "查看账目表" permission, the statistics panel is hidden and the grid uses 6
        // columns instead of 5 to fill the freed width.
        if (AuthManager.get().unable("查看账目表")) {
            ll_stat.setVisibility(View.GONE);
            gridviewHistoryOrders.setLayoutManager(new GridLayoutManager(this, 6));
        } else {
            gridviewHistoryOrders.setLayoutManager(new GridLayoutManager(this, 5));
        }

        gridviewHistoryOrders.setAdapter(mAdapterOrder); //绑定历史订单记录//
        // Pull-down reloads page 1 unless a load is running; pull-up appends the next page.
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isHistoryOrderLoading) {
                    getOrderList(keyword);
                }
            }
        });

        // orderState is still its initial 0 here, so the else branch applies; the styling is the
        // same as in updateOrderState.
        if (orderState == EXCHANGE) {
            btn_order.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_order.setTypeface(Typeface.DEFAULT);
            btn_excharge.setTextColor(getResources().getColor(R.color.red, null));
            btn_excharge.setTypeface(Typeface.DEFAULT_BOLD);
            btn_synchro_order.setVisibility(View.INVISIBLE);
        } else {
            btn_order.setTextColor(getResources().getColor(R.color.red, null));
            btn_order.setTypeface(Typeface.DEFAULT_BOLD);
            btn_excharge.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_excharge.setTypeface(Typeface.DEFAULT);
            btn_synchro_order.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page + 1 for the current mode. page itself changes only in loadMorePage, so a
     * failed request leaves it as it was.
     */
    private void loadMore() {
        if (Global.isOfflineMode) {
            return;
        }

        // Both branches use the same callbacks. A failure only stops the load-more spinner, so
        // pulling up again retries the same page.
        if (!isHistoryOrderLoading) {
            if (EXCHANGE == orderState) {
                mLoadDataImpl.historyAccountExchangeList(page + 1, date, keyword, new LoadDataMoreListener<OrderList>() {
                    @Override
                    public void onLoading() {
                        isHistoryOrderLoading = true;
                    }

                    @Override
                    public void onLoadSuccess(OrderList bean, int page) {
                        isHistoryOrderLoading = false;
                        loadMorePage(bean, page); //load更多列表信息//
                    }

                    @Override
                    public void onLoadFailure(String msg) {
                        isHistoryOrderLoading = false;
                        if (srf != null) {
                            srf.finishLoadMore();
                        }
                    }
                }, OrderList.class);
            } else { //默认是0 //
                mLoadDataImpl.historyAccountList(page + 1, date, keyword, new LoadDataMoreListener<OrderList>() {
                    @Override
                    public void onLoading() {
                        isHistoryOrderLoading = true;
                    }

                    @Override
                    public void onLoadSuccess(OrderList bean, int page) {
                        isHistoryOrderLoading = false;
                        loadMorePage(bean, page); //load更多列表信息//
                    }

                    @Override
                    public void onLoadFailure(String msg) {
                        isHistoryOrderLoading = false;
                        if (srf != null) {
                            srf.finishLoadMore();
                        }
                    }
                }, OrderList.class);
            }
        }
    }

    /**
     * Each successful answer binds a new EverydayStatAdapter_v2 to the list. The isDestroyed check
     * protects against a callback arriving after the screen has closed.
     */
    private void getHistoryAccountStat() {
        if (Global.isOfflineMode) {
            return;
        }
        mLoadDataImpl.historyAccountStat("1", "10", new LoadDataListener<GetEverydayStatResult>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onLoadSuccess(GetEverydayStatResult bean) {
                if (isDestroyed()) {
                    return;
                }
                if (bean != null) {
                    List<EverydayStat> everydayStats = bean.getList();
                    if (everydayStats != null) {
                        everydayStatAdapter = new EverydayStatAdapter_v2(context, everydayStats);
                        listEverydayStat.setAdapter(everydayStatAdapter);
                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {
            }
        }, GetEverydayStatResult.class);
    }

    /**
     * Always starts again from page 1. The listener passes results on to this activity's own
     * LoadDataListener methods. For example, if the date is picked while request 1 is pending,
     * request 2 sets orderListRequest to 2, so request 1's answer is ignored when it arrives.
     * onLoading is passed on for every request.
     */
    private void getOrderList(String search_keyword) {
        if (Global.isOfflineMode) {
            return;
        }
        page = 1;
        // Only the answer to the latest list request is applied.
        final int request = ++orderListRequest;
        LoadDataListener<OrderList> listener = new LoadDataListener<OrderList>() {
            @Override
            public void onLoading() {
                HistoryActivity_v2.this.onLoading();
            }

            @Override
            public void onLoadSuccess(OrderList bean) {
                if (request == orderListRequest) {
                    HistoryActivity_v2.this.onLoadSuccess(bean);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                if (request == orderListRequest) {
                    HistoryActivity_v2.this.onLoadFailure(msg);
                }
            }
        };
        // The same listener serves both endpoints; only orderState decides which list is fetched.
        if (EXCHANGE == orderState) {
            mLoadDataImpl.historyAccountExchangeList(date, search_keyword, listener, OrderList.class);
        } else {
            mLoadDataImpl.historyAccountList(date, search_keyword, listener, OrderList.class);
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            // The picker opens on today's date, not on the date currently shown.
            case R.id.layout_show_date: //展示日期//
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, R.style.dialog_date, (datePicker, year, month, dayOfMonth) -> {
                    if (!Global.isOfflineMode) {
                        LoadingDialog.showDialog(this);
                    }
                    // DatePickerDialog months are zero-based, hence + 1. Month and day are
                    // zero-padded, like the dates of the offline orders.
                    date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                    tvDate.setText(date);
                    //根据当前输入的关键字，在请求订单信息 //
                    keyword = editSearch.getText().toString();
                    // The shown date and `keyword` are updated even when a load is running; only
                    // the request is skipped.
                    if (!isHistoryOrderLoading) {
                        getOrderList(keyword); //获取订单列表信息//
                    }
                }, mYear, mMonth, mDay);
                dialog.show();
                break;
            // Closing the screen via the back area.
            case R.id.ll_back:
                finish();
                break;
            // The search icon is the only control that copies the search text into `keyword`
            // besides the date picker.
            case R.id.img_search_action:
                if (!Global.isOfflineMode) {
                    LoadingDialog.showDialog(context);
                }
                keyword = editSearch.getText().toString();
                if (!isHistoryOrderLoading) {
                    getOrderList(keyword); //获取订单列表信息//
                }
                break;
            case R.id.btn_synchro_order:
                synchroOrder();
                break;
            case R.id.btn_order:
                // Switching mode clears the loading flag so the request always goes out; the
                // request counter then discards the answer of any load still running.
                orderState = CONSUME;
                updateOrderState(orderState);
                isHistoryOrderLoading = false;
                getOrderList(keyword); //获取订单列表信息//
                break;
            case R.id.btn_excharge:
                orderState = EXCHANGE;
                updateOrderState(orderState);
                isHistoryOrderLoading = false;
                getOrderList(keyword); //获取订单列表信息//
                break;
            default:
                break;
        }
    }

    /**
     * Restyles the two mode buttons and shows the sync button only in consumption mode. It empties
     * the visible list and the payment statistics so the previous mode's rows do not stay on
     * screen while the new list loads.
     */
    private void updateOrderState(int orderState) {
        if (orderState == EXCHANGE) {
            btn_order.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_order.setTypeface(Typeface.DEFAULT);
            btn_excharge.setTextColor(getResources().getColor(R.color.red, null));
            btn_excharge.setTypeface(Typeface.DEFAULT_BOLD);
            btn_synchro_order.setVisibility(View.INVISIBLE);
        } else {
            btn_order.setTextColor(getResources().getColor(R.color.red, null));
            btn_order.setTypeface(Typeface.DEFAULT_BOLD);
            btn_excharge.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_excharge.setTypeface(Typeface.DEFAULT);
            btn_synchro_order.setVisibility(View.VISIBLE);
        }

        mListOrderCur.clear();
        if (mAdapterOrder != null) {
            mAdapterOrder.notifyDataSetChanged();
        }

        if (historyStatAdapter != null) {
            historyStatAdapter.setData(null);
            historyStatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFocusOnBtn();
        // Reloads every time the screen comes to the front, without checking
        // isHistoryOrderLoading, using the last stored `keyword`.
        getOrderList(keyword); //获取订单列表信息
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the text now in the search box; the local `keyword` hides the field, so the
        // field keeps its old value.
        if (requestCode == 260) { //表示有数据回调//
            String keyword = editSearch.getText().toString();
            if (!isHistoryOrderLoading) {
                getOrderList(keyword); //获取订单列表信息
            }
        }
    }

    @Override
    public void onOrderScrapCallBack(OrderScrapResult bean) {
        if (!Global.isOfflineMode) {
            LoadingDialog.showDialog(this);
        }
        String keyword = editSearch.getText().toString();
        if (!isHistoryOrderLoading) {
            getOrderList(keyword); //获取订单列表信息
        }
    }

    @Override
    public void onLoading() {
        isHistoryOrderLoading = true;
    }

    /**
     * Receives the page 1 answers forwarded by getOrderList. It dismisses the loading dialog and
     * stops the refresh spinner before it checks the result.
     */
    @Override
    public void onLoadSuccess(OrderList bean) {
        if (isDestroyed()) {
            return;
        }
        LoadingDialog.dismissDialog();
        if (srf != null) {
            srf.finishRefresh();
        }
        isHistoryOrderLoading = false;
        if (bean != null) {
            String errMsg = bean.getErrmsg();
            String errCode = bean.getErrcode();
            // An error code of "0" means success; any code other than "0" and "SESSIONID_EXPIRE"
            // is ignored without a message.
            if (errCode.equals("0") && bean.getResult() != null) {
                if (bean.getResult().getList() != null) { //请求结果展示//
                    // Page 1 replaces both lists. offlineOrderCurr is emptied first because
                    // getOfflineOrder only appends to it.
                    mListOrderAll.clear();
                    mListOrderAll.addAll(bean.getResult().getList().getData());
                    mListOrderCur.clear();
                    mListOrderCur.addAll(mListOrderAll);
                    if (offlineOrderCurr  == null){
                        offlineOrderCurr = new ArrayList<>();
                    }else {
                        offlineOrderCurr.clear();
                    }
                    getOfflineOrder();
                    if (offlineOrderCurr.size()>0){
                        mListOrderAll.addAll(offlineOrderCurr);
                        mListOrderCur.addAll(offlineOrderCurr);
                    }
                    // The total comes from the server and does not count the offline rows appended
                    // above.
                    tvOrderCount.setText("总共" + bean.getResult().getList().getTotal() + "单");
                    // Clearing the box fires onTextChanged, which rebuilds mListOrderCur from
                    // mListOrderAll, so every reload resets the filter.
                    editSearch.setText("");
                    mAdapterOrder.notifyDataSetChanged();
                }

                   // The payment statistics are updated even when the order list in the answer is
                   // null. The adapter is created on first use and refilled after that.
                   ArrayList<StatList> paymethod_list = bean.getResult().getPaymethod_list();

                    if (historyStatAdapter == null) {
                        historyStatAdapter = new HistoryStatAdapter(context, paymethod_list);
                        gridViewStatList.setAdapter(historyStatAdapter);
                    } else {
                        historyStatAdapter.setData(paymethod_list);
                        historyStatAdapter.notifyDataSetChanged();
                    }
            } else if (errCode.equals("SESSIONID_EXPIRE")) {
                MyToast.show(context, errMsg, false);
                LiveEventBus.get("ActivityManagerEvent").post
                        (new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(HistoryActivity_v2.this, false);
                finish();
            }
        }
    }

    /**
     * Called only for the latest request. It stops both the loading dialog and the refresh spinner
     * and shows the message.
     */
    @Override
    public void onLoadFailure(String msg) {
        LoadingDialog.dismissDialog();
        if (srf != null) {
            srf.finishRefresh();
        }
        isHistoryOrderLoading = false;
        MyToast.show(context, msg, false);
    }

    /**
     * Used for 外送单 rows. It posts the order number to the /orderDetail path of App.getWWJURL(). On
     * error code "0", it builds a SuspenseOrderDetailDialog from the detail, the row's type and
     * the order status; otherwise it shows the server message.
     */
    public void getOrderDetail(OnlineOrder order) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("no", order.getNo());
        HttpRequest.post(App.getWWJURL() + "/orderDetail", params, new CallbackPro<SuspenseOrderDetail>(SuspenseOrderDetail.class) {
            @Override
            public void success(SuspenseOrderDetail result) {
                dismissLoadingDialog();
                if (result.errcode.equals("0")) {
                    new SuspenseOrderDetailDialog(HistoryActivity_v2.this, result, order.getType(), result.getOrder().status);
                } else {
                    toast(result.errmsg);
                }
            }

            @Override
            public void failure(ErrorType et, int code) {
                // The base callback handles the failure first; this override only adds closing the
                // loading dialog.
                super.failure(et, code);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Reads every stored offline order, and each one's content is a JSON array of
     * OfflineOrderDetail. Each detail that has order_info becomes an OnlineOrder typed "未同步单",
     * which the click handler answers with a sync hint. The button label counts all stored rows,
     * not only the rows of the shown day.
     */
    private void getOfflineOrder() {
        if (mListOrderAll != null) {
            offlineOrders = offlineOrderDao.queryAll();
        }else {
            return;
        }

        if (offlineOrders != null) {
            btn_synchro_order.setText("同步订单(" + offlineOrders.size() + ")");
            for (OfflineOrder offlineOrder : offlineOrders) {
                String order_content = offlineOrder.getContent();
                if (!TextUtils.isEmpty(order_content)) {
                    // JsonUtil gets the generic list type through a TypeToken, because
                    // List<OfflineOrderDetail>.class cannot be written in Java.
                    List<OfflineOrderDetail> orderDetails = (List<OfflineOrderDetail>) JsonUtil.fromJson(order_content, new TypeToken<List<OfflineOrderDetail>>() {
                    }.getType());
                    if (orderDetails != null) {
                        for (OfflineOrderDetail offlineOrderDetail : orderDetails) {
                            OfflineOrderInfo offlineOrderInfo = offlineOrderDetail.getOrder_info();
                            if (offlineOrderInfo != null) {
                                String order_time = offlineOrderInfo.getCreate_time();
                                String order_price = offlineOrderInfo.getPrice();
                                String order_no = offlineOrderInfo.getNo();
                                String day_serial_num = offlineOrderInfo.getSerial_no();
                                OnlineOrder order = new OnlineOrder();
                                order.setNo(order_no);
                                order.setPrice(order_price);
                                order.setType("未同步单");
                                order.setDay_serial_num(day_serial_num);
                                // The same value fills both serial fields, so the text filter,
                                // which reads serial_no, works on these rows too.
                                order.setSerial_no(day_serial_num);
                                long dataValue ;
                                try {
                                    // create_time may be an integer or a decimal text; when
                                    // Long.parseLong fails, DecimalUtil.parse is used and the
                                    // result is cut to a long, so "5.0" becomes 5.
                                    dataValue = Long.parseLong(order_time);
                                } catch (Exception e) {
                                    dataValue = (long)DecimalUtil.parse(order_time);
                                }
                                String transTime = App.date2String(dataValue, "HH:mm");
                                order.setCreate_time(transTime);
                                // The day of the order, formatted to compare with `date`; rows
                                // from any other day are not shown.
                                String transDate = App.date2String(dataValue, "yyyy-MM-dd");
                                if (date.equals(transDate)) {
                                    String editSearchStr = editSearch.getText().toString();
                                    if (TextUtils.isEmpty(editSearchStr)) {
                                        offlineOrderCurr.add(order);
                                    } else {
                                        // The search here is case-sensitive and looks at the order
                                        // number only, unlike the text watcher, which ignores case
                                        // and also looks at the serial number.
                                        if (order_no.contains(editSearchStr)) {
                                            offlineOrderCurr.add(order);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads each order of the last DAO snapshot with its own SynchroOrderImpl. Each accepted
     * order is deleted from the DAO by id, so it no longer appears as "未同步单" after the reload.
     */
    private void synchroOrder() {
        if (!Global.isOfflineMode) {
            LoadingDialog.showDialog(this);
        }
        if (offlineOrders != null && !offlineOrders.isEmpty()) {
            // The count sits in an array because the callbacks can only reach effectively final
            // locals. Each answer, success or failure, lowers it by one. For example, with 3
            // orders, two successes and one failure bring it to 0 on the third answer, which then
            // closes the dialog and reloads once.
            final int[] pending = {offlineOrders.size()};
            for (OfflineOrder order : offlineOrders) {
                int order_id = order.getId();
                String order_content = order.getContent();
                new SynchroOrderImpl().synchroOrder(order_content, new SynchroOrderListener() {
                    @Override
                    public void onSynchroSuccess(BaseResult result) {
                        String msg = result.getErrmsg();
                        String errcode = result.getErrcode();
                        if ("0".equals(errcode)) { //同步订单成功//
                            MyToast.show(HistoryActivity_v2.this, "订单已同步", false);
                            offlineOrderDao.deleteById(order_id);
                        } else {
                            MyToast.show(HistoryActivity_v2.this, msg, true);
                        }
                        if (--pending[0] == 0) {
                            LoadingDialog.dismissDialog();
                            refresh();
                        }
                    }

                    @Override
                    public void onSynchroFailure(String msg) {
                        MyToast.show(HistoryActivity_v2.this, "订单同步失败：" + msg, false);
                        if (--pending[0] == 0) {
                            LoadingDialog.dismissDialog();
                            refresh();
                        }
                    }
                });
            }
        } else {
            MyToast.show(this, "没有可同步的订单", false);
            // Runs only when there is nothing to sync; otherwise the last sync answer reloads.
            LoadingDialog.dismissDialog();
            refresh();
        }
    }

    /**
     * Reloads page 1 with the current search text; if a load is running, only the loading dialog
     * is shown and that load's answer closes it.
     */
    public void refresh() {
        if (!Global.isOfflineMode) {
            LoadingDialog.showDialog(this);
        }
        //根据当前输入的关键字，在请求订单信息 //
        String keyword = editSearch.getText().toString();
        if (!isHistoryOrderLoading) {
            getOrderList(keyword); //获取订单列表信息//
        }
    }

    //获取焦点//
    public void setFocusOnBtn() {
        btn_request_focus.setFocusable(true);
        btn_request_focus.setFocusableInTouchMode(true);
        btn_request_focus.requestFocus();
        btn_request_focus.findFocus();
    }

    /**
     * Answers to loadMore. Offline mode returns before the load-more spinner is stopped.
     */
    private void loadMorePage(OrderList bean, int page) { //请求当前页面的内容//
        if (isDestroyed() || Global.isOfflineMode) {
            return;
        }
        LoadingDialog.dismissDialog();
        if (srf != null) {
            srf.finishLoadMore();
        }
        if (bean != null) {
            String errMsg = bean.getErrmsg();
            String errCode = bean.getErrcode();
            if (errCode.equals("0")) {
                // Only the answer for the next page is applied. For example, with page 2, an
                // answer for page 3 is appended and sets page to 3; a repeated answer for page 3
                // is ignored because page + 1 is then 4.
                if (this.page + 1 == page && bean.getResult() != null) {
                    OrderList.ListDetail result = bean.getResult();
                    if (result.getList() != null) { //请求结果展示//
                        this.page = page;
                        int curListSize = mListOrderCur.size();
                        mListOrderAll.addAll(result.getList().getData());
                        mListOrderCur.addAll(result.getList().getData());
                        if (offlineOrderCurr  == null){
                            offlineOrderCurr = new ArrayList<>();
                        }else {
                            // The old offline rows are removed and rebuilt, so they stay once,
                            // after all server rows.
                            mListOrderAll.removeAll(offlineOrderCurr);
                            mListOrderCur.removeAll(offlineOrderCurr);
                            offlineOrderCurr.clear();
                        }
                        getOfflineOrder();
                        if (offlineOrderCurr.size()>0){
                            mListOrderAll.addAll(offlineOrderCurr);
                            mListOrderCur.addAll(offlineOrderCurr);
                        }
                        // The offline rows move to the end of the list, so the whole list is
                        // announced.
                        mAdapterOrder.notifyDataSetChanged();
                    }
                }
            } else if (errCode.equals("SESSIONID_EXPIRE")) {
                MyToast.show(context, errMsg, false);
                LiveEventBus.get("ActivityManagerEvent").post
                        (new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(HistoryActivity_v2.this, false);
                finish();
            }
        }
    }

    //绑定控件及点击事件//
    private void bindView(View view) {
        gridviewHistoryOrders = (RecyclerView) view.findViewById(R.id.gridview_history_orders);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvOrderCount = (TextView) view.findViewById(R.id.tv_order_count);
        editSearch = (EditText) view.findViewById(R.id.edit_search);
        ivClearKeyword = (ImageView) view.findViewById(R.id.iv_clear_search_keyword);
        listEverydayStat = (ListView) view.findViewById(R.id.list_everyday_stat);
        gridViewStatList = (GridView) view.findViewById(R.id.gridview_stat_list);
        btn_request_focus = (Button) view.findViewById(R.id.btn_request_focus);
        btn_synchro_order = (Button) view.findViewById(R.id.btn_synchro_order);
        btn_order = (Button) view.findViewById(R.id.btn_order);
        btn_excharge = (Button) view.findViewById(R.id.btn_excharge);
        ll_stat = (LinearLayout) view.findViewById(R.id.ll_stat_list);
        srf = (SmartRefreshLayout) view.findViewById(R.id.srf);
        View layoutShowDate = view.findViewById(R.id.layout_show_date);
        View llBack = view.findViewById(R.id.ll_back);
        View imgSearchAction = view.findViewById(R.id.img_search_action);
        layoutShowDate.setOnClickListener(this::onViewClicked);
        llBack.setOnClickListener(this::onViewClicked);
        imgSearchAction.setOnClickListener(this::onViewClicked);
        btn_synchro_order.setOnClickListener(this::onViewClicked);
        btn_order.setOnClickListener(this::onViewClicked);
        btn_excharge.setOnClickListener(this::onViewClicked);
    }

}
