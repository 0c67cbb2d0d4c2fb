/*
 * Shows a grid of orders fetched from /orderDeliveryList and lets staff switch status tabs, search
 * by keyword, confirm every pending order in one request, and open an order's detail dialog. Every
 * tab, search, refresh, checkbox change and incoming NotifyEvent goes through getDeliveryList,
 * which numbers each request so only the newest answer replaces orderList. orderFilter then keeps
 * only orders whose type checkbox is ticked. The grid's click handler reads orderList by position,
 * so the adapter and list must stay in step. currentStatus and currentKeyword carry the active tab
 * and typed text between calls.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderDeliveryList;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.AllConfirmResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.SuspenseOrderAdapter;
import com.torterex.kewuyou.fast.view.widget.dialog.RecycleDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SuspenseOrderDetailDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 外送订单页面
 */

public class OrderInSuspenseActivity extends BaseActivity {


    private ImageView ivSuspenseRefresh;
    private LinearLayout llOrderSuspense, llOrderMaking, llOrderWaitPickup, llOrderAfterSale, llOrderDelivery;
    /**
     * 返回
     */
    private ImageView imgBack;

    /**
     * 返回
     */
    private TextView tvBack;

    /**
     * 返回
     */
    private RelativeLayout layoutBack;

    private LinearLayout layoutDatePicker;

    /**
     * 外送
     */
    private CheckBox rbSuspenseOutside;

    /**
     * 全部接单
     */
    private TextView tvAllCook;

    /**
     * 查看历史
     */
    private TextView tvLookUpHistory;

    /**
     * 店内
     */
    private CheckBox rbSuspenseInside;
    /**
     * 第三方
     */
    private CheckBox rbSuspenseOther;
    /**
     * 全部
     */
    private TextView tvOrderAll;
    /**
     * 线上商城
     */
    private CheckBox rbSuspenseMall;

    /**
     * 搜索编辑框
     */
    private EditText editSearch;
    /**
     * 清除搜索关键字
     */
    private ImageView ivClearSearchKeyword;

    /**
     * 订单列表
     */
    private GridView gridviewSuspenseOrders;

    private SuspenseOrderAdapter orderAdapter;
    /**
     * Guards both the search button and the keyboard search action with one shared flag: cleared
     * when a search starts and set again DEBOUNCE_TIME_MS later, so repeated taps inside that
     * window send a single request.
     */
    private boolean isClickable = true;
    /**
     * One listener shared by all four order-type checkboxes; ticking or unticking any of them
     * refetches from the server with the current tab and keyword instead of refiltering the last
     * response.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private static final long DEBOUNCE_TIME_MS = 500; // 防抖延迟时间，单位毫秒


    /**
     * The filtered orders currently shown; this same instance is handed to every new
     * SuspenseOrderAdapter and is also read by allCook and the item click handler, and orderFilter
     * clears and refills it.
     */
    private List<OrderDeliveryList.List> orderList = new ArrayList<>();

    /**
     * An empty value means no status filter, because getDeliveryList leaves the status parameter
     * out when it is empty.
     */
    public String currentStatus = "";

    /**
     * Updated on every keystroke, so refreshes and checkbox changes apply whatever text is typed
     * even before a search is submitted.
     */
    public String currentKeyword = "";//当前搜索关键字
    private int listRequests; // the lists asked for; only the answer to the latest is shown

    /**
     * These views repeat lookups of the same ids as the typed fields above and are used only to
     * attach click listeners in bindView.
     */
    private View mBtSearch;
    private View mIvClearSearchKeyword;
    private View mTvAllCook;
    private View mLlBack;
    private View mTvLookUpHistory;
    private View mIvSuspenseRefresh;
    private View mLlOrderSuspense;
    private View mLlOrderMaking;
    private View mLlOrderWaitPickup;
    private View mLlOrderAfterSale;
    private View mLlOrderDelivery;
    private View mTvOrderAll;

    /**
     * Status tabs highlight themselves, set currentStatus and fetch with a null keyword, so the
     * typed text is ignored for that fetch but still kept in currentKeyword for later refreshes.
     * The search button and refresh icon send both currentStatus and currentKeyword.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                if (isClickable) {
                    isClickable = false;
                    getDeliveryList(currentStatus, currentKeyword);
                    // The Handler is created on the main thread, so the flag reset runs on the UI
                    // thread 500 ms later; a tap inside that window is dropped, not queued.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickable = true; // 重置标志位
                        }
                    }, DEBOUNCE_TIME_MS); // 设置延迟时间
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_suspense_refresh:
                getDeliveryList(currentStatus, currentKeyword);
                break;
            case R.id.iv_clear_search_keyword: // 清除输入关键字
                // Clearing the text fires the TextWatcher, which empties currentKeyword and hides
                // this button; no list request is made here.
                editSearch.getText().clear();
                break;
            case R.id.tv_all_cook: // 待确认全部接单下厨
                // allCook runs from the dialog's OnComplete callback, not directly from this tap.
                new RecycleDialog(this, 9, new RecycleDialog.OnCompleteListener() {
                    @Override
                    public void OnComplete(String text, int type) {
                        allCook();
                    }
                }, "确认全部接单下厨？");
                break;
            case R.id.tv_look_up_history: // 查看历史
                IntentUtil.toHistoryOrder(this);
                break;
            case R.id.ll_order_suspense: // 待确认
                // The all-confirm button is shown only on this tab and the 全部 tab; every other tab
                // hides it.
                setBackground(llOrderSuspense);
                currentStatus = "待确认";
                tvAllCook.setVisibility(View.VISIBLE);
                getDeliveryList(currentStatus, null);
                break;
            case R.id.ll_order_making: // 制作中
                setBackground(llOrderMaking);
                tvAllCook.setVisibility(View.GONE);
                currentStatus = "制作中";
                getDeliveryList(currentStatus, null);
                break;
            case R.id.ll_order_wait_pickup: // 待提货
                setBackground(llOrderWaitPickup);
                tvAllCook.setVisibility(View.GONE);
                currentStatus = "待提货";
                getDeliveryList(currentStatus, null);
                break;
            case R.id.ll_order_after_sale:
                setBackground(llOrderAfterSale);
                tvAllCook.setVisibility(View.GONE);
                currentStatus = "待售后";
                getDeliveryList(currentStatus, null);
                break;
            case R.id.ll_order_delivery:
                setBackground(llOrderDelivery);
                tvAllCook.setVisibility(View.GONE);
                currentStatus = "配送中";
                getDeliveryList(currentStatus, null);
                break;
            case R.id.tv_order_all:
                setBackground(tvOrderAll);
                // 全部 empties currentStatus and passes nulls, so the request carries neither status
                // nor keyword.
                currentStatus = "";
                tvAllCook.setVisibility(View.VISIBLE);
                getDeliveryList(null, null);
                break;
        }
    }

    /**
     * Resets all six tabs to the gray border, then gives the chosen one the red border, so only
     * one is highlighted; a new tab must be added here or it keeps its last background.
     */
    private void setBackground(View view) {
        tvOrderAll.setBackground(getDrawable(R.drawable.border_gray_corner_shape));
        llOrderSuspense.setBackground(getDrawable(R.drawable.border_gray_corner_shape));
        llOrderMaking.setBackground(getDrawable(R.drawable.border_gray_corner_shape));
        llOrderDelivery.setBackground(getDrawable(R.drawable.border_gray_corner_shape));
        llOrderAfterSale.setBackground(getDrawable(R.drawable.border_gray_corner_shape));
        llOrderWaitPickup.setBackground(getDrawable(R.drawable.border_gray_corner_shape));
        view.setBackground(getDrawable(R.drawable.border_red_corner_shape));
    }

    /**
     * Joins the numbers of the 待确认 orders in the already filtered orderList with commas and posts
     * them with op=confirm to /orderDeliveryOp. On a response it refreshes the list and queues
     * printing of the returned orders. Orders hidden by an unticked type checkbox or by the
     * current tab are not included. Example: A1 (待确认), B2 (制作中), C3 (待确认) give "A1,C3".
     */
    private void allCook() {

        HashMap<String, String> params = new HashMap<>();
        StringBuilder pendingNos = new StringBuilder();
        for (OrderDeliveryList.List item : orderList) {
            if (item.status.equals("待确认")) {
                pendingNos.append(item.no).append(",");
            }
        }
        // Each pending number adds at least one character plus a comma, so a length above 1 means
        // at least one pending order; the substring then drops the trailing comma, turning
        // "A1,C3," into "A1,C3".
        if (pendingNos.length() > 1) {
            pendingNos = new StringBuilder(pendingNos.substring(0, pendingNos.length() - 1));
            params.put("no", pendingNos.toString());

            // Skips the request when this exact comma-joined set of order numbers equals
            // App.temId, the last set sent. The same pending set is confirmed only once, until the
            // set of 待确认 orders changes or the request fails.
            if (!TextUtils.isEmpty(pendingNos) && !pendingNos.toString().equals(App.temId)) {
                // Set before the request goes out, so a second confirm with the same set while
                // this one is in flight is skipped as well.
                App.temId = pendingNos.toString();
                params.put("op", "confirm");
                showLoadingDialog();
                HttpRequest.post(App.getWWJURL() + "/orderDeliveryOp", params, new CallbackPro<AllConfirmResult>(AllConfirmResult.class) {
                    @Override
                    public void success(AllConfirmResult data) {
                        dismissLoadingDialog();
                        // A response that reports no success is treated like a failure for the
                        // duplicate check, so the same set can be sent again.
                        if (!data.isSucceed()) App.temId = null;
                        getDeliveryList(currentStatus, currentKeyword);
                        // Printing runs as a queued Task rather than inside this callback. Each
                        // delivery order gets a suspense receipt and a label; each dinner order
                        // gets a 前台 copy, a 后厨 copy and a label. The 200 ms sleeps space out
                        // consecutive print jobs.
                        TaskManager.get().addTask(new Task() {
                            @Override
                            public void exec() throws Exception {
                                for (SuspenseOrderDetail.Order delivery : data.delivery_detail) {
                                    PrintManager.getInstance().printSuspenseOrder(OrderInSuspenseActivity.this, delivery, true, false, true, true);
                                    PrintManager.getInstance().printLabel(context, delivery, false);
                                    // The interruption is only logged, so interrupting the task
                                    // does not stop the remaining prints.
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                for (OrderDetail dinner : data.dinner_detail) {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    PrintManager.getInstance().print(OrderInSuspenseActivity.this.context, PrintManager.TYPE_DINNER, dinner, "前台", null, false, false);
                                    PrintManager.getInstance().print(OrderInSuspenseActivity.this.context, PrintManager.TYPE_DINNER, dinner, "后厨", null, false, false);
                                    PrintManager.getInstance().printLabel(context, dinner);
                                }

                            }
                        });
                    }

                    @Override
                    public void failure(ErrorType errorType, int responseCode) {
                        super.failure(errorType, responseCode);
                        // Clears App.temId so the same pending set can be confirmed again after a
                        // network or server error.
                        App.temId = null;
                        dismissLoadingDialog();
                    }
                });
            }
        } else {
            // Reached when orderList holds no 待确认 order, including when pending orders are hidden
            // by an unticked type checkbox or a tab that does not list them.
            toast("列表中无待确认订单", false);
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives NotifyEvent from the LiveEventBus observer set up in onCreate. Null events and
     * events with active set are ignored. For types starting with dinner, delivery or cancel_, the
     * list is refetched without the loading dialog, using the current tab and keyword.
     */
    public void onEventMainThread(NotifyEvent event) {
        if (event != null && !event.active) {
            if (event.getType().startsWith("dinner")
                    || event.getType().startsWith("delivery")
                    || event.getType().startsWith("cancel_")
            ) {
                //再请求下列表数据
                getDeliveryList(currentStatus, currentKeyword, false);
            }
        }

    }


    /**
     * bindView must run before the history check and registerListener, since both use the fields
     * it fills. The first load sends neither status nor keyword, matching the empty currentStatus.
     * The NotifyEvent observer is registered with this activity as its lifecycle owner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_in_suspense);
        bindView(getWindow().getDecorView());
        // The history button is hidden unless the shop's function list contains 历史订单.
        if (!ShopConfUtils.get().getFunctionList().contains("历史订单")) {
            tvLookUpHistory.setVisibility(View.GONE);
        }

        registerListener();
        getDeliveryList(null, null);
        //刷新数据
        LiveEventBus.get("NotifyEvent", NotifyEvent.class).observe(this, this::onEventMainThread);
    }

    /**
     * 注册监听器
     */
    private void registerListener() {
        // The watcher only records the text and toggles the clear button; it never sends a
        // request, so a search needs the search button or the keyboard action.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String keyword = s.toString();
                currentKeyword = keyword;
                if (!TextUtils.isEmpty(keyword)) {
                    ivClearSearchKeyword.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearchKeyword.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event may be null for IME actions, hence the check before reading the key code.
                // Returning true consumes the action even when the debounce drops the search.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (isClickable) {
                        isClickable = false;
                        getDeliveryList(currentStatus, currentKeyword);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickable = true; // 重置标志位
                            }
                        }, DEBOUNCE_TIME_MS); // 设置延迟时间
                    }

                    return true; // 表示事件已处理
                }
                return false;
            }
        });
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOnlineOrder) {
                getDeliveryList(currentStatus, currentKeyword);
            }
        };

        rbSuspenseInside.setOnCheckedChangeListener(checkedChangeListener);
        rbSuspenseOutside.setOnCheckedChangeListener(checkedChangeListener);
        rbSuspenseOther.setOnCheckedChangeListener(checkedChangeListener);
        rbSuspenseMall.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * 获取外送列表
     */
    public void getDeliveryList(String status, String keyword) {
        getDeliveryList(status, keyword, true);
    }

    /**
     * 获取外送列表
     */
    public void getDeliveryList(String status, String keyword, boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("tel", (String) SPUtils.get("tel", "-1"));
        params.put("app", "fast");
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
            params.remove("status");
        }

        final int request = ++listRequests;
        HttpRequest.post(App.getWWJURL() + "/orderDeliveryList", params, new CallbackPro<OrderDeliveryList>(OrderDeliveryList.class) {
            @Override
            public void success(OrderDeliveryList data) {
                // Posted to the main thread because the handling touches views and orderList. The
                // loading dialog is dismissed even for a stale answer.
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (request != listRequests) return; // a later tab, search or refresh was asked for
                        // errcode is compared as the string "0"; any other value shows errmsg and
                        // leaves the previous orders on screen.
                        if (data.errcode.equals("0")) {
                            if (data.list == null) {
                                toast("数据异常，请重试");
                            } else {
                                orderFilter(data);
                                // A new adapter is built over the same orderList each time, and
                                // the click handler indexes orderList by position, which matches
                                // the grid only while orderList changes together with a fresh
                                // adapter.
                                orderAdapter = new SuspenseOrderAdapter(OrderInSuspenseActivity.this, orderList);
                                gridviewSuspenseOrders.setAdapter(orderAdapter);
                                //设置listview的item的点击事件，点击时查看订单详情
                                gridviewSuspenseOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        getOrderDetail(orderList.get(position));
                                    }
                                });
                            }
                        } else {
                            toast(data.errmsg);
                        }

                    }
                });
            }

            @Override
            public void failure(ErrorType errorType, int responseCode) {
                // A failure only dismisses the dialog and keeps the previous orders; unlike
                // allCook, super.failure is not called here.
                dismissLoadingDialog();
            }
        });
    }

    //订单类型过滤
    protected void orderFilter(OrderDeliveryList order) {
        // Keeps an order only when its type is one of the four listed and that type's checkbox is
        // ticked; any other type is dropped. With only 外送 ticked, a response holding one 外送订单 and
        // one 店内订单 leaves one order.
        orderList.clear();
        for (OrderDeliveryList.List list : order.list) {
            String type = list.type;
            if (type.equals("外送订单") && rbSuspenseOutside.isChecked()) {
                orderList.add(list);
            } else if (type.equals("店内订单") && rbSuspenseInside.isChecked()) {
                orderList.add(list);
            } else if (type.equals("第三方订单") && rbSuspenseOther.isChecked()) {
                orderList.add(list);
            } else if (type.equals("线上商城订单") && rbSuspenseMall.isChecked()) {
                orderList.add(list);
            }
        }
    }

    /**
     * 获得配送列表里的订单详情
     */
    public void getOrderDetail(final OrderDeliveryList.List order) {
        // Both branches post only the order number to /orderDetail. For 店内订单 the reply is parsed
        // as OrderDetailResult and its order detail is passed on; for every other type it is
        // parsed directly as SuspenseOrderDetail. The type and status given to the dialog come
        // from the list item, not from the reply.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("no", order.no);
        //店内订单
        if (order.type.equals("店内订单")) {
            HttpRequest.post(App.getWWJURL() + "/orderDetail", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure only dismisses the loading dialog; no detail dialog opens.
                    MainThreadExecutor.getHandler().post(() -> dismissLoadingDialog());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // okhttp runs this callback off the main thread, so the body is read and
                    // parsed here and only the dialog work is posted to the main thread.
                    String results = response.body().string();
                    final OrderDetailResult data = JsonUtil.fromJson(results, OrderDetailResult.class);

                    //切换到主线程
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            new SuspenseOrderDetailDialog(OrderInSuspenseActivity.this, data.getOrder_detail(), order.type, order.status);
                        }
                    });


                }
            });
        }

        //其他订单(外送，三方）
        else {
            HttpRequest.post(App.getWWJURL() + "/orderDetail", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MainThreadExecutor.getHandler().post(() -> dismissLoadingDialog());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String results = response.body().string();
                    Log.i("订单信息", results);
                    final SuspenseOrderDetail data = JsonUtil.fromJson(results, SuspenseOrderDetail.class);
                    //切换到主线程
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            new SuspenseOrderDetailDialog(OrderInSuspenseActivity.this, data, order.type, order.status);
                        }
                    });
                }
            });
        }
    }


    /**
     * Fills the typed view fields, then attaches click listeners through the m-prefixed copies of
     * the same views; every listener routes to onClick, which switches on the view id.
     */
    private void bindView(View view) {
        layoutBack = (RelativeLayout) view.findViewById(R.id.ll_back);
        editSearch = (EditText) view.findViewById(R.id.edit_search);
        ivClearSearchKeyword = (ImageView) view.findViewById(R.id.iv_clear_search_keyword);
        rbSuspenseOutside = (CheckBox) view.findViewById(R.id.rb_suspense_outside);
        rbSuspenseInside = (CheckBox) view.findViewById(R.id.rb_suspense_inside);
        rbSuspenseOther = (CheckBox) view.findViewById(R.id.rb_suspense_other);
        rbSuspenseMall = (CheckBox) view.findViewById(R.id.rb_suspense_mall);
        tvAllCook = (TextView) view.findViewById(R.id.tv_all_cook);
        tvLookUpHistory = (TextView) view.findViewById(R.id.tv_look_up_history);
        gridviewSuspenseOrders = (GridView) view.findViewById(R.id.gridview_suspense_orders);
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        ivSuspenseRefresh = (ImageView) view.findViewById(R.id.iv_suspense_refresh);
        layoutDatePicker = (LinearLayout) view.findViewById(R.id.layout_date_picker);
        tvOrderAll = (TextView) view.findViewById(R.id.tv_order_all);
        llOrderSuspense = (LinearLayout) view.findViewById(R.id.ll_order_suspense);
        llOrderMaking = (LinearLayout) view.findViewById(R.id.ll_order_making);
        llOrderWaitPickup = (LinearLayout) view.findViewById(R.id.ll_order_wait_pickup);
        llOrderAfterSale = (LinearLayout) view.findViewById(R.id.ll_order_after_sale);
        llOrderDelivery = (LinearLayout) view.findViewById(R.id.ll_order_delivery);

        mLlBack = view.findViewById(R.id.ll_back);
        mIvClearSearchKeyword = view.findViewById(R.id.iv_clear_search_keyword);
        mTvAllCook = view.findViewById(R.id.tv_all_cook);
        mBtSearch = view.findViewById(R.id.bt_search);
        mTvLookUpHistory = view.findViewById(R.id.tv_look_up_history);
        mIvSuspenseRefresh = view.findViewById(R.id.iv_suspense_refresh);
        mLlOrderSuspense = view.findViewById(R.id.ll_order_suspense);
        mLlOrderMaking = view.findViewById(R.id.ll_order_making);
        mLlOrderWaitPickup = view.findViewById(R.id.ll_order_wait_pickup);
        mLlOrderAfterSale = view.findViewById(R.id.ll_order_after_sale);
        mLlOrderDelivery = view.findViewById(R.id.ll_order_delivery);
        mTvOrderAll = view.findViewById(R.id.tv_order_all);

        mBtSearch.setOnClickListener(v -> onClick(v));
        mLlBack.setOnClickListener(v -> onClick(v));
        mIvClearSearchKeyword.setOnClickListener(v -> onClick(v));
        mTvAllCook.setOnClickListener(v -> onClick(v));
        mTvLookUpHistory.setOnClickListener(v -> onClick(v));
        mIvSuspenseRefresh.setOnClickListener(v -> onClick(v));
        mLlOrderSuspense.setOnClickListener(v -> onClick(v));
        mLlOrderMaking.setOnClickListener(v -> onClick(v));
        mLlOrderWaitPickup.setOnClickListener(v -> onClick(v));
        mLlOrderAfterSale.setOnClickListener(v -> onClick(v));
        mLlOrderDelivery.setOnClickListener(v -> onClick(v));
        mTvOrderAll.setOnClickListener(v -> onClick(v));
    }
}
