/*
 * Shows the order history of one chosen day in a grid, with tabs for consume, exchange and locally
 * stored offline orders, plus daily and per-payment-method statistics. Every full reload goes
 * through getOrderList: it resets paging, stamps a request number and, depending on orderState,
 * calls LoadDataImpl or, for the offline tab, reads OrderPaySync rows synchronously through
 * getOfflineOrder. Full results land in onLoadSuccess and further pages in loadMorePage; both fill
 * mListOrderAll, which the search box's TextWatcher filters into mListOrderCur, the list the
 * adapter shows. isHistoryOrderLoading and orderListRequest keep overlapping requests from
 * overwriting each other.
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
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.EverydayStat;
import com.torterex.kewuyou.fast.model.bean.OfflineOrderDetail;
import com.torterex.kewuyou.fast.model.bean.OfflineOrderInfo;
import com.torterex.kewuyou.fast.model.bean.OnlineOrder;
import com.torterex.kewuyou.fast.model.bean.OrderList;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetEverydayStatResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.StatList;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.impl.LoadDataImpl;
import com.torterex.kewuyou.fast.model.interfaces.LoadDataListener;
import com.torterex.kewuyou.fast.model.interfaces.LoadDataMoreListener;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.view.adapter.EverydayStatAdapter_v2;
import com.torterex.kewuyou.fast.view.adapter.HistoryOrderAdapter_v3;
import com.torterex.kewuyou.fast.view.adapter.HistoryStatAdapter;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.HistoryDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HistoryOfflineDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RechargeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SuspenseOrderDetailDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @description:历史
 */
public class HistoryActivity_v3 extends BaseActivity implements LoadDataListener<OrderList>,
        HistoryDialog.HistoryDialogCallBack {

    private static final String TAG = HistoryActivity_v3.class.getName();

    /**
     * Number of the last server page merged into the lists. getOrderList resets it to 1, and
     * loadMorePage raises it only when the page that arrives is exactly one past it.
     */
    private int page = 1;
    /**
     * Set by onLoading and cleared on every success or failure path. Refresh, load-more, search,
     * date change and scrap callbacks skip their reload while it is true. Tab clicks force it back
     * to false so a tab switch is never blocked.
     */
    private boolean isHistoryOrderLoading = false; // 历史订单是否正在加载
    private int orderListRequest = 0; // Sequence number of the latest full list request
    /**
     * The last search text that was submitted, not the live content of editSearch.
     * Pull-to-refresh, load-more, tab switches and onResume send this value to the server.
     */
    private String keyword;

    private RecyclerView gridviewHistoryOrders;
    private SmartRefreshLayout srf;
    private LinearLayout ll_stat;
    private TextView tvDate;
    private TextView tvOrderCount;
    private EditText editSearch;
    private ImageView ivClearKeyword;
    private ListView listEverydayStat;
    private GridView gridViewStatList;
    private Button btn_request_focus;
    private Button btn_synchro_order;
    private Button btn_order;
    private Button btn_offline;
    private Button btn_excharge;
    private EverydayStatAdapter_v2 everydayStatAdapter;
    private HistoryOrderAdapter_v3 mAdapterOrder;
    private HistoryStatAdapter historyStatAdapter;//统计列表
    private String mCurrDate;
    /**
     * Unfiltered rows for the current day and tab. The search watcher rebuilds mListOrderCur from
     * it, so rows must be added here as well as to mListOrderCur, or they vanish on the next
     * keystroke.
     */
    ArrayList<OnlineOrder> mListOrderAll = new ArrayList<>();//全部订单
    ArrayList<OnlineOrder> mListOrderCur = new ArrayList<>();//当前显示的订单
    private final LoadDataImpl mLoadDataImpl = new LoadDataImpl();
    /**
     * Holds the rows from the last date query in getOfflineOrder; the sync button label shows its
     * size.
     */
    private List<OrderPaySync> orderPaySyncs;//离线订单
    private OrderPaySyncDao orderPaySyncDao;
    /**
     * Scratch list that getOfflineOrder fills. It stays null until loadMorePage or offlineOrder
     * first creates it, and both clear it before each fill.
     */
    ArrayList<OnlineOrder> offlineOrderCurr;

    /**
     * Tab codes. orderState picks which loader getOrderList and onLoadMore call and which button
     * updateOrderVisual highlights.
     */
    private int CONSUME = 0, EXCHANGE = 1, OFFLINE = 2, orderState = CONSUME;//默认为零售单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_3);
        bindView(getWindow().getDecorView());

        // The screen opens on today's date; the server queries and the offline lookup all use
        // mCurrDate.
        mCurrDate = DateUtil.getCurDate();
        tvDate.setText(mCurrDate);
        keyword = editSearch.getText().toString();

        // Loads the daily statistics list once per creation. Loading and failure are ignored, so
        // on an error the list stays empty with no message.
        mLoadDataImpl.historyAccountStat("1", "10", new LoadDataListener<GetEverydayStatResult>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onLoadSuccess(GetEverydayStatResult result) {
                // The response can arrive after the activity has closed; touching views or
                // creating adapters then would act on a dead screen.
                if (HistoryActivity_v3.this.isDestroyed())
                    return;
                if (result != null) {
                    List<EverydayStat> list = result.getList();
                    if (list != null) {
                        everydayStatAdapter = new EverydayStatAdapter_v2(context, list);
                        listEverydayStat.setAdapter(everydayStatAdapter);
                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {

            }
        }, GetEverydayStatResult.class);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters locally on every keystroke, without a server call: an empty box restores
                // every row of mListOrderAll, otherwise only rows whose number and serial contain
                // the text are kept.
                String search = s.toString();

                mListOrderCur.clear();
                if (isEmpty(search)) {
                    mListOrderCur.addAll(mListOrderAll);
                } else {
                    for (OnlineOrder item :
                            mListOrderAll) {
                        // The match ignores case. For example, no "XS1001" and serial "23" give
                        // "XS100123", and typing "s10" becomes "S10", so the row stays.
                        String orderNumber = (item.getNo() + item.getSerial_no()).toUpperCase();
                        if (orderNumber.contains(search.toUpperCase())) {
                            mListOrderCur.add(item);
                        }
                    }
                }
                // The clear icon is shown only while there is text to clear.
                ivClearKeyword.setVisibility(isEmpty(search) ? View.GONE : View.VISIBLE);
                if (mAdapterOrder != null)
                    mAdapterOrder.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //清除输入框内容
        ivClearKeyword.setOnClickListener(v -> {
            // Setting empty text fires the watcher above, which restores the full list; the
            // explicit GONE only repeats what the watcher does.
            editSearch.setText("");
            ivClearKeyword.setVisibility(View.GONE);
        });

        // The adapter is built on mListOrderCur, and a tap is routed by the order's type string:
        // sale, order and return types open HistoryDialog with this activity as its scrap
        // callback, the three recharge-style types open RechargeDialog with different mode
        // numbers, the delivery type fetches its detail first, and the offline-payment type opens
        // HistoryOfflineDialog. A type that matches no case does nothing.
        mAdapterOrder = new HistoryOrderAdapter_v3(this, mListOrderCur, (item, position) -> {
            String type = item.getType();
            String no = item.getNo();
            switch (type) {
                case "点餐单":
                case "零售单":
                case "订单":
                case "退货单":
                    new HistoryDialog(HistoryActivity_v3.this, item, HistoryActivity_v3.this).show();
                    break;
                case "充值单":
                    new RechargeDialog(HistoryActivity_v3.this, no, 1).show();
                    break;
                case "退款单":
                    new RechargeDialog(HistoryActivity_v3.this, no, 3).show();
                    break;
                case "扫码单":
                    new RechargeDialog(HistoryActivity_v3.this, no, 2).show();
                    break;
                case "外送单":
                    getOrderDetail(item);
                    break;
                case "支付订单":// 离线支付（待同步）弹框
                    new HistoryOfflineDialog(this, item, new HistoryOfflineDialog.HistoryDialogCallBack() {
                        @Override
                        public void onOrderScrapCallBack(OrderScrapResult result) {
                            // After an offline order is scrapped, reloads with the live search
                            // text unless a load is already running.
                            String s = editSearch.getText().toString();
                            if (!isHistoryOrderLoading) {
                                getOrderList(s);
                            }
                        }
                    }).show();
                    break;
            }
        });

        // Without the permission named here, the statistics panel is hidden and the grid widens
        // from 5 to 6 columns to fill the space.
        if (AuthManager.get().unable("查看账目表")) {
            ll_stat.setVisibility(View.GONE);
            gridviewHistoryOrders.setLayoutManager(new GridLayoutManager(this, 6));
        } else {
            gridviewHistoryOrders.setLayoutManager(new GridLayoutManager(this, 5));
        }

        gridviewHistoryOrders.setAdapter(mAdapterOrder);

        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more gesture during any running load is dropped without calling
                // finishLoadMore.
                if (!isHistoryOrderLoading) {
                    // EXCHANGE pages through its own list, OFFLINE has no server pages, and
                    // every other state pages through historyAccountList.
                    if (EXCHANGE == orderState) {
                        // Asks for page + 1. The page number handed back to onLoadSuccess is
                        // checked again in loadMorePage, so a late or repeated page is ignored.
                        mLoadDataImpl.historyAccountExchangeList(page + 1, mCurrDate, keyword, new LoadDataMoreListener<OrderList>() {
                            @Override
                            public void onLoading() {
                                isHistoryOrderLoading = true;
                            }

                            @Override
                            public void onLoadSuccess(OrderList result, int page) {
                                isHistoryOrderLoading = false;
                                loadMorePage(result, page);
                            }

                            @Override
                            public void onLoadFailure(String msg) {
                                isHistoryOrderLoading = false;
                                refreshLayout.finishLoadMore();
                            }
                        }, OrderList.class);
                    } else if (OFFLINE == orderState) {
                        // Offline orders come from one database query, so the gesture is simply
                        // ended.
                        refreshLayout.finishLoadMore();
                    } else {
                        mLoadDataImpl.historyAccountList(page + 1, mCurrDate, keyword, new LoadDataMoreListener<OrderList>() {
                            @Override
                            public void onLoading() {
                                isHistoryOrderLoading = true;
                            }

                            @Override
                            public void onLoadSuccess(OrderList result, int page) {
                                isHistoryOrderLoading = false;
                                loadMorePage(result, page);
                            }

                            @Override
                            public void onLoadFailure(String msg) {
                                isHistoryOrderLoading = false;
                                refreshLayout.finishLoadMore();
                            }
                        }, OrderList.class);
                    }

                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isHistoryOrderLoading) {
                    // Refreshes with the last submitted keyword, not with any text typed since.
                    getOrderList(keyword);
                }
            }
        });
        // Only sets the button styles; the first list load happens in onResume, which follows
        // onCreate.
        updateOrderVisual(orderState);

    }

    /**
     * 仅仅更新UI
     *
     * @param orderState CONSUME 为零售单,EXCHANGE 为兑换单,OFFLINE 为离线订单
     */
    private void updateOrderVisual(int orderState) {
        // Highlights the button of the chosen tab in red bold and resets the other two to gray.
        // The sync button is set invisible in every branch.
        if (orderState == EXCHANGE) {
            btn_order.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_order.setTypeface(Typeface.DEFAULT);

            btn_offline.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_offline.setTypeface(Typeface.DEFAULT);

            btn_excharge.setTextColor(getResources().getColor(R.color.red, null));
            btn_excharge.setTypeface(Typeface.DEFAULT_BOLD);

            btn_synchro_order.setVisibility(View.INVISIBLE);


        } else if (orderState == OFFLINE) {

            btn_order.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_order.setTypeface(Typeface.DEFAULT);

            btn_offline.setTextColor(getResources().getColor(R.color.red, null));
            btn_offline.setTypeface(Typeface.DEFAULT_BOLD);

            btn_excharge.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_excharge.setTypeface(Typeface.DEFAULT);

            btn_synchro_order.setVisibility(View.INVISIBLE);

        } else {

            btn_order.setTextColor(getResources().getColor(R.color.red, null));
            btn_order.setTypeface(Typeface.DEFAULT_BOLD);

            btn_offline.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_offline.setTypeface(Typeface.DEFAULT);

            btn_excharge.setTextColor(getResources().getColor(R.color.text_gray, null));
            btn_excharge.setTypeface(Typeface.DEFAULT);

            btn_synchro_order.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * 加载更多数据时，添加项数据
     */
    private void loadMorePage(OrderList result, int page) {
        // Like onLoadSuccess, this can run after the activity has gone.
        if (HistoryActivity_v3.this.isDestroyed())
            return;
        // Ends both the exchange tab's loading dialog and the load-more spinner, so neither stays
        // up when the response is dropped.
        LoadingDialog.dismissDialog();
        if (srf != null) {
            srf.finishLoadMore();
        }
        if (result != null) {
            String errmsg = result.getErrmsg();
            String errcode = result.getErrcode();
            // Takes a page only when it directly follows the last merged one. With this.page at 1
            // the request asks for 2; a page 2 response passes (1 + 1 == 2) and page becomes 2,
            // and a repeated page 2 then fails (2 + 1 != 2) and is dropped.
            if (errcode.equals("0") && this.page + 1 == page) {
                if (result.getResult() != null) {
                    OrderList.ListDetail orderDetailList = result.getResult();
                    if (orderDetailList.getList() != null) {
                        this.page = page;
                        // Records the old size so that only the appended range is announced to the
                        // adapter.
                        int length = mListOrderCur.size();
                        mListOrderAll.addAll(orderDetailList.getList().getData());
                        mListOrderCur.addAll(orderDetailList.getList().getData());
                        // getOfflineOrder adds to offlineOrderCurr without creating it, so the
                        // list must exist and be empty before the call. It is refilled on every
                        // page, and the sync button count refreshes with it.
                        if (offlineOrderCurr == null) {
                            offlineOrderCurr = new ArrayList<OnlineOrder>();
                        } else {
                            offlineOrderCurr.clear();
                        }
                        // Offline orders for mCurrDate are appended once, after the first
                        // loaded page (page 2).
                        getOfflineOrder();
                        if (page == 2 && offlineOrderCurr.size() > 0) {
                            mListOrderAll.addAll(offlineOrderCurr);
                            mListOrderCur.addAll(offlineOrderCurr);
                        }
                        // Inserts from the old end; for example, with 20 rows shown and 20 server
                        // rows plus 3 offline rows added on page 2, it announces 23 items starting
                        // at position 20.
                        mAdapterOrder.notifyItemRangeInserted(length, mListOrderCur.size() - length);
                    }
                }
            } else if (errcode.equals("SESSIONID_EXPIRE")) {
                MyToast.show(context, errmsg, false);
                LiveEventBus.get("ActivityManagerEvent").post(new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(this, false);
                this.finish();
            }
        }
    }

    /**
     * 绑定ClickListener
     */
    private void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_synchro_order://同步订单
                synchroOrder();
                break;
            case R.id.btn_order://零售单
                // Each tab switch sets the state first, because updateOrderState and getOrderList
                // both act on it, then empties the shown list and reloads with the last keyword.
                orderState = CONSUME;
                updateOrderState(orderState);
                // Cleared on purpose so the reload below always starts, even while the previous
                // tab's request is still pending; that request's result is later discarded by the
                // request-number check.
                isHistoryOrderLoading = false;
                getOrderList(keyword);
                break;
            case R.id.btn_excharge://兑换单
                orderState = EXCHANGE;
                updateOrderState(orderState);
                isHistoryOrderLoading = false;
                getOrderList(keyword);
                break;
            case R.id.btn_offline://离线订单
                orderState = OFFLINE;
                updateOrderState(orderState);
                isHistoryOrderLoading = false;
                getOrderList(keyword);
                break;
            case R.id.layout_show_date://显示日期选择框
                // The picker opens on the device's current date, not on mCurrDate.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int monthOfYear = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, R.style.dialog_date, (view1, year1, monthOfYear1, dayOfMonth1) -> {
                    // The picker month is 0-based, hence + 1. Day and month are zero-padded,
                    // so the fifth day of March becomes year-03-05.
                    mCurrDate = String.format(Locale.US, "%d-%02d-%02d", year1, monthOfYear1 + 1, dayOfMonth1);
                    tvDate.setText(mCurrDate);
                    // Choosing a date also submits whatever is in the search box, so the new day's
                    // query is filtered by it.
                    keyword = editSearch.getText().toString();
                    if (!isHistoryOrderLoading) {
                        getOrderList(keyword);
                    }
                }, year, monthOfYear, dayOfMonth).show();
                break;
            case R.id.ll_back: // 返回按钮
                this.finish();
                break;
            case R.id.img_search_action: //搜索订单按钮
                // The search button is the only place, apart from a date pick, where typed text
                // becomes the submitted keyword.
                keyword = editSearch.getText().toString();
                if (!isHistoryOrderLoading) {
                    getOrderList(keyword);
                }
                break;
        }
    }

    /**
     * 更新UI并清空当前列表
     *
     * @param orderState CONSUME 为零售单,EXCHANGE 为兑换单,OFFLINE 为离线订单
     */
    private void updateOrderState(int orderState) {
        // Empties the shown rows and clears the payment statistics right away, so the old tab's
        // data is not shown while the new one loads. mListOrderAll is left as it is until the new
        // result replaces it.
        updateOrderVisual(orderState);
        mListOrderCur.clear();
        if (mAdapterOrder != null)
            mAdapterOrder.notifyDataSetChanged();
        if (historyStatAdapter != null) {
            historyStatAdapter.setData(null);
            historyStatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves focus onto btn_request_focus, away from any other view such as the search field.
        setFocusOnBtn();
        // Reloads on every resume without checking isHistoryOrderLoading, so returning from
        // another screen always shows fresh data.
        getOrderList(keyword);
    }

    /**
     * 返回后刷新订单列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for this request code cause a reload, which uses the live search text.
        if (requestCode == 0x104) {
            String s = editSearch.getText().toString();
            if (!isHistoryOrderLoading) {
                getOrderList(s);
            }
        }
    }

    /**
     * 订单作废回调
     */
    @Override
    public void onOrderScrapCallBack(OrderScrapResult result) {
        // Reloads after HistoryDialog reports a scrapped order, so the list reflects the change.
        String s = editSearch.getText().toString();
        if (!isHistoryOrderLoading) {
            getOrderList(s);
        }
    }

    @Override
    public void onLoading() {
        // Also reached through listenerFor for every full-list request, including ones whose
        // results are later discarded.
        isHistoryOrderLoading = true;
    }

    @Override
    public void onLoadSuccess(OrderList result) {
        // The result can come back after the activity was destroyed; then the loading flag and
        // spinners are left untouched.
        if (HistoryActivity_v3.this.isDestroyed())
            return;
        LoadingDialog.dismissDialog();
        if (srf != null) {
            srf.finishRefresh();
        }
        isHistoryOrderLoading = false;
        if (result != null) {
            String errmsg = result.getErrmsg();
            String errcode = result.getErrcode();
            // Only errcode "0" updates the lists; any other code except the session one is ignored
            // with no message.
            if (errcode.equals("0")) {
                if (result.getResult() != null) {
                    if (result.getResult().getList() != null) {
                        mListOrderAll.clear();
                        mListOrderCur.clear();
                        mListOrderAll.addAll(result.getResult().getList().getData());
                        // Both lists are replaced in place rather than appended, so a full reload
                        // never mixes days or tabs.
                        mListOrderCur.addAll(mListOrderAll);

                        tvOrderCount.setText("总共" + result.getResult().getList().getTotal() + "单");
                        // Clearing the box fires the search watcher, which copies mListOrderAll
                        // into mListOrderCur again and hides the clear icon; the submitted keyword
                        // field keeps its value.
                        editSearch.setText("");
                        mAdapterOrder.notifyDataSetChanged();
                    }
                    // The payment statistics are refreshed even when the order list part of the
                    // result is null. The adapter is created on the first result and reused
                    // afterwards.
                    ArrayList<StatList> payStats = result.getResult().getPaymethod_list();
                    if (historyStatAdapter == null) {
                        historyStatAdapter = new HistoryStatAdapter(context, payStats);
                        gridViewStatList.setAdapter(historyStatAdapter);
                    } else {
                        historyStatAdapter.setData(payStats);
                        historyStatAdapter.notifyDataSetChanged();
                    }
                }
            } else if (errcode.equals("SESSIONID_EXPIRE")) {
                MyToast.show(context, errmsg, false);
                LiveEventBus.get("ActivityManagerEvent").post(new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(this, false);
                this.finish();
            }
        }
    }

    @Override
    public void onLoadFailure(String msg) {
        // Failure resets the same state as success, so a later refresh is not blocked, and shows
        // the message.
        LoadingDialog.dismissDialog();
        if (srf != null) {
            srf.finishRefresh();
        }
        isHistoryOrderLoading = false;
        MyToast.show(context, msg, false);
    }

    /**
     * 按订单号查询外送单详情
     */
    public void getOrderDetail(final OnlineOrder order) {
        // Posts the order number to the delivery-order detail endpoint; the loading dialog is
        // dismissed on both success and failure.
        showLoadingDialog();
        HashMap params = new HashMap<>();
        params.put("no", order.getNo());
        String url = App.getWWJURL() + "/orderDetail";
        HttpRequest.post(url, params, new CallbackPro<SuspenseOrderDetail>(SuspenseOrderDetail.class) {
            @Override
            public void success(SuspenseOrderDetail data) {
                dismissLoadingDialog();
                if (data.errcode.equals("0")) {
                    // Builds the suspense detail dialog from the response, passing the order's
                    // type and the status read from the returned order.
                    new SuspenseOrderDetailDialog(HistoryActivity_v3.this, data, order.getType(), data.getOrder().status);
                } else {
                    toast(data.errmsg);
                }
            }

            @Override
            public void failure(CallbackPro.ErrorType error, int responseCode) {
                super.failure(error, responseCode);
                dismissLoadingDialog();
            }

        });
    }

    //获取离线订单
    private void getOfflineOrder(){
        // Reads the offline payment rows stored for mCurrDate. If the query returns null, nothing
        // is added and the sync button label keeps its old count.
        if (mListOrderAll != null
                && (orderPaySyncs = DaoManager.get().getOrderPaySyncDao().queryByDate(mCurrDate)) != null) {
            // The count is the number of stored rows, not of orders; one row can hold several
            // orders, and some may be filtered out below.
            btn_synchro_order.setText("同步订单(" + orderPaySyncs.size() + ")");
            for (OrderPaySync orderPaySync : orderPaySyncs) {
                String content = orderPaySync.getContent();
                if (!TextUtils.isEmpty(content)) {
                    //List 泛型类型需通过 TypeToken 获取
                    Type listType = new TypeToken<List<OfflineOrderDetail>>() {
                    }.getType();
                    // Each row's content is a JSON array of order details; the TypeToken keeps the
                    // element type for Gson. Rows with empty content or a null parse result are
                    // skipped.
                    List<OfflineOrderDetail> offlineOrderInfo = (List<OfflineOrderDetail>) JsonUtil.fromJson(content, listType);
                    if (offlineOrderInfo != null) {
                        for (OfflineOrderDetail item : offlineOrderInfo) {
                            OfflineOrderInfo order_info = item.getOrder_info();
                            if (order_info != null) {
                                String create_time = order_info.getCreate_time();
                                String price = order_info.getPrice();
                                String no = order_info.getNo();
                                String serial_no = order_info.getSerial_no();
                                String order_type = order_info.getOrder_type();

                                // Turns the stored order info into the same OnlineOrder shape the
                                // server rows use, so the adapter and the search watcher treat
                                // both alike. The serial fills both the day serial and the serial
                                // field.
                                OnlineOrder onlineOrder = new OnlineOrder();
                                onlineOrder.setNo(no);
                                onlineOrder.setPrice(price);
                                onlineOrder.setType(order_type);
                                onlineOrder.setDay_serial_num(serial_no);
                                onlineOrder.setSerial_no(serial_no);

                                String time = "";
                                String date = "";
                                long timeStamp;
                                // A creation time written as a plain integer parses directly; one
                                // that Long.parseLong rejects, such as a decimal string, goes
                                // through DecimalUtil.parse and is cast to long, dropping any
                                // fraction.
                                try {
                                    timeStamp = Long.parseLong(create_time);
                                } catch (Exception e) {
                                    timeStamp = (long) DecimalUtil.parse(create_time);
                                }
                                time = App.date2String(timeStamp, "HH:mm");
                                date = App.date2String(timeStamp, "yyyy-MM-dd");
                                onlineOrder.setCreate_time(time);
                                // Keeps only orders whose own creation day, formatted as
                                // yyyy-MM-dd, matches the shown date, whatever the row's stored
                                // date was.
                                if (mCurrDate.equals(date)) {
                                    String search = editSearch.getText().toString();
                                    if (TextUtils.isEmpty(search)) {//没有关键字搜索
                                        offlineOrderCurr.add(onlineOrder);
                                    } else {
                                        // Unlike the watcher, this match uses the order number
                                        // only and is case-sensitive, so "xs" does not match
                                        // "XS1001".
                                        if (no.contains(search)) {
                                            offlineOrderCurr.add(onlineOrder);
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

    private void synchroOrder() {
        // Only shows a toast; no orders are sent anywhere.
        toast("修复中");
    }

    private void offlineOrder() {
        //获取离线订单
        if (offlineOrderCurr == null) {
            offlineOrderCurr = new ArrayList<OnlineOrder>();
        } else {
            offlineOrderCurr.clear();
        }
        // getOfflineOrder filters by the search text that is still in the box; the box is cleared
        // only afterwards.
        getOfflineOrder();
        mListOrderAll.clear();
        mListOrderCur.clear();
        if (offlineOrderCurr.size() > 0) {// 插入离线订单
            mListOrderAll.addAll(offlineOrderCurr);
            mListOrderCur.addAll(offlineOrderCurr);
        }
        // The total counts the offline orders that passed the date and search filters, not the
        // stored rows.
        tvOrderCount.setText("总共" + mListOrderAll.size() + "单");
        isHistoryOrderLoading = false;
        // Clearing the box makes the watcher copy mListOrderAll into mListOrderCur again, so that
        // list ends up holding every filtered offline order.
        editSearch.setText("");
        mAdapterOrder.notifyDataSetChanged();
        if (srf != null) {
            srf.finishRefresh();
        }
    }

    private void getOrderList(String keyword) {
        // A full reload restarts paging, so the next load-more asks for page 2.
        page = 1;
        // Each full request takes the next number; only the newest one may deliver its result
        // through listenerFor.
        final int request = ++orderListRequest;
        if (EXCHANGE == orderState) {//兑换订单
            // Only the exchange tab shows the blocking loading dialog; both success and failure
            // dismiss it.
            LoadingDialog.showDialog(context);
            mLoadDataImpl.historyAccountExchangeList(mCurrDate, keyword, listenerFor(request), OrderList.class);
        } else if (OFFLINE == orderState) {//离线订单
            // Runs synchronously on the calling thread and never calls onLoading, so the loading
            // flag stays false.
            offlineOrder();
        } else {//查询消费订单
            mLoadDataImpl.historyAccountList(mCurrDate, keyword, listenerFor(request), OrderList.class);
        }
    }

    private LoadDataListener<OrderList> listenerFor(final int request) {
        // Wraps this activity's own listener methods. onLoading always passes through, while a
        // result is forwarded only if no newer getOrderList call has started. For example, if the
        // exchange tab starts request 3 and the consume tab starts request 4, a late answer to 3
        // is dropped because 3 != 4.
        return new LoadDataListener<OrderList>() {
            @Override
            public void onLoading() {
                HistoryActivity_v3.this.onLoading();
            }

            @Override
            public void onLoadSuccess(OrderList result) {
                if (request == orderListRequest)
                    HistoryActivity_v3.this.onLoadSuccess(result);
            }

            @Override
            public void onLoadFailure(String msg) {
                if (request == orderListRequest)
                    HistoryActivity_v3.this.onLoadFailure(msg);
            }
        };
    }

    public void refresh() {
        // Public reload hook that uses the live search text and does nothing while a load is
        // running.
        String s = editSearch.getText().toString();
        if (!isHistoryOrderLoading) {
            getOrderList(s);
        }
    }

    public void setFocusOnBtn() {
        // Makes the button focusable even in touch mode, so requestFocus can succeed.
        btn_request_focus.setFocusable(true);
        btn_request_focus.setFocusableInTouchMode(true);
        btn_request_focus.requestFocus();
        btn_request_focus.findFocus();
    }

    /**
     * Must run right after setContentView, before any field is used: it looks up every view and
     * sends all clicks that are handled here to onViewClicked.
     */
    private void bindView(View rootView) {
        gridviewHistoryOrders = rootView.findViewById(R.id.gridview_history_orders);
        tvDate = rootView.findViewById(R.id.tv_date);
        tvOrderCount = rootView.findViewById(R.id.tv_order_count);
        editSearch = rootView.findViewById(R.id.edit_search);
        ivClearKeyword = rootView.findViewById(R.id.iv_clear_search_keyword);
        listEverydayStat = rootView.findViewById(R.id.list_everyday_stat);
        gridViewStatList = rootView.findViewById(R.id.gridview_stat_list);
        btn_request_focus = rootView.findViewById(R.id.btn_request_focus);
        btn_synchro_order = rootView.findViewById(R.id.btn_synchro_order);
        btn_order = rootView.findViewById(R.id.btn_order);
        btn_offline = rootView.findViewById(R.id.btn_offline);
        btn_excharge = rootView.findViewById(R.id.btn_excharge);
        ll_stat = rootView.findViewById(R.id.ll_stat_list);
        srf = rootView.findViewById(R.id.srf);
        View layout_show_date = rootView.findViewById(R.id.layout_show_date);
        View ll_back = rootView.findViewById(R.id.ll_back);
        View img_search_action = rootView.findViewById(R.id.img_search_action);
        layout_show_date.setOnClickListener(this::onViewClicked);
        ll_back.setOnClickListener(this::onViewClicked);
        img_search_action.setOnClickListener(this::onViewClicked);
        btn_synchro_order.setOnClickListener(this::onViewClicked);
        btn_order.setOnClickListener(this::onViewClicked);
        btn_offline.setOnClickListener(this::onViewClicked);
        btn_excharge.setOnClickListener(this::onViewClicked);
    }
}
