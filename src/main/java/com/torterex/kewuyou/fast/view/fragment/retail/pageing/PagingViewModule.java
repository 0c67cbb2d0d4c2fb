/*
 * Holds the state for a retail checkout screen: LiveData fields that a view observes, filled from
 * shop configuration, the in-memory retail product pool, shared preferences and HTTP calls.
 * allProduct is the central refresh path. It posts staff info, the category-to-products map and a
 * category list trimmed to categories that actually hold products. getShopMsg runs it once, then
 * starts a five-second polling loop for network delay and order notifications, and loadProList
 * reruns it after a full shop data load. The remaining methods handle side-menu clicks, hanging up
 * and restoring carts through HangUpManager, and manual or automatic 抹零 amounts on an Order.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.GoodsNotice;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.MainCate;
import com.torterex.kewuyou.fast.model.bean.MenuItem;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ProListResult;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GoodsNoticeListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;
import com.torterex.kewuyou.fast.model.db.dao.RetailProductJsonDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.AutoConfirmConfig;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.QueryNotify;
import com.torterex.kewuyou.fast.module.event.RetailProductEditedHandler;
import com.torterex.kewuyou.fast.module.task.InitNormalShopDataTask;
import com.torterex.kewuyou.fast.module.task.NetCheckTask;
import com.torterex.kewuyou.fast.module.task.SearchRetailProTask;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.activity.GoodsManager3Activity;
import com.torterex.kewuyou.fast.view.activity.HandOverActivity;
import com.torterex.kewuyou.fast.view.activity.PrintSettingActivity;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HangUpListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputFractionDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputPassWordDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps no Context of its own. Methods that open dialogs or start activities take a Context,
 * Activity or View from the caller and use that.
 */
public class PagingViewModule extends ViewModel {

    private MutableLiveData<String> liveData;
    public MutableLiveData<Staff> staffMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<MainCate>> mMainCateList = new MutableLiveData<>();
    public  MutableLiveData<List<Product>> searchProducts = new MutableLiveData<>();
    /**
     * Keys are category ids and values are the products in that category. It is reassigned to the
     * pool's map on every allProduct call and is only read by that method's filtering.
     */
    private HashMap<String, ArrayList<Product>> mMapProOfCate = new HashMap<>();
    /**
     * Observers receive the same pool map that allProduct stores in mMapProOfCate, posted before
     * any filtering.
     */
    public MutableLiveData<HashMap<String, ArrayList<Product>>> mapProOfCate = new MutableLiveData<>();

    /**
     * 网络检测结果
     */
    public MutableLiveData<NetCheckedEvent> netChecked = new MutableLiveData<>();
    /**
     * Receives the count of "未处理" notices from getShopMsg's own one-off request. goodS gets the
     * same kind of count from computeUndealNum.
     */
    public MutableLiveData<GoodsNoticeCountEvent> goodsMul = new MutableLiveData<>();
    /**
     * 更多
     */
    public MutableLiveData<ArrayList<MenuItem>> menuLists=new MutableLiveData<>();
    /**
     * 未处理的商品通知
     */
    public MutableLiveData<GoodsNoticeCountEvent> goodS = new MutableLiveData<>();

    public void getShopMsg() {
        // Categories and products are posted first, before the polling timer and notice requests
        // below are set up.
        allProduct();
        //定时检查网络延迟
        RxTimerUtil.interval(5 * 1000, tick -> {
            // Each tick queues a fresh network check. postValue is used because it may be called
            // from any thread, including the task's callback thread.
            TaskManager.get().addTask(new NetCheckTask() {
                @Override
                public void onFinish(boolean succeed, long delay) {
                    netChecked.postValue(new NetCheckedEvent(succeed, delay));
                }
            });

            //外卖，堂食云打印没开就不用查了
            boolean autoNotify = (boolean) SPUtils.getBool("CF_ORDER_OUTSIDE") || (boolean) SPUtils.getBool("CF_ORDER_INSIDE");

            // If neither order flag is on, the auto-confirm mall_print setting can still enable
            // the query. A new AutoConfirmConfig is built on every tick, so a setting changed at
            // runtime is picked up on the next tick.
            if (!autoNotify) {
                AutoConfirmConfig autoConf = new AutoConfirmConfig();
                if (autoConf.mall_print) {
                    autoNotify = true;
                }
            }
            if (autoNotify) {
                // 下单提醒通知
                HttpRequest.post(App.getWWJURL() + "/mailNotify", null, new CallbackPro<MainNotifyResult>(MainNotifyResult.class) {
                    @Override
                    public void success(MainNotifyResult result) {
                        float orderNum = DecimalUtil.trim(result.getOrder_num());
                        // Nothing is posted when the request reports failure or when the trimmed
                        // order count is zero or negative.
                        if (!result.isSucceed() || orderNum <= 0) {
                            return;
                        }
                        String orderDeliveryNos = result.getOrder_delivery_nos();
                        String getOrder_dinner_nos = result.getOrder_dinner_nos();
                        // Delivery and dinner numbers go out as two separate NotifyEvents on the
                        // same "NotifyEvent" channel. Each is sent only if its number string is
                        // non-empty, so one tick can post zero, one or two events.
                        if (!TextUtils.isEmpty(orderDeliveryNos)) {
                            NotifyEvent notifyEvent = new NotifyEvent();
                            notifyEvent.active = true;
                            notifyEvent.setType("delivery");
                            notifyEvent.setNo(orderDeliveryNos);
                            LiveEventBus.get("NotifyEvent").post(notifyEvent);
                        }
                        if (!TextUtils.isEmpty(getOrder_dinner_nos)) {
                            NotifyEvent notifyEvent = new NotifyEvent();
                            notifyEvent.active = true;
                            notifyEvent.setType("dinner");
                            notifyEvent.setNo(getOrder_dinner_nos);
                            LiveEventBus.get("NotifyEvent").post(notifyEvent);
                        }
                        // The QueryNotify is posted whenever the order count is positive, even if
                        // both number strings were empty.
                        QueryNotify queryNotify=new QueryNotify();
                        queryNotify.setType(queryNotify.getType());
                        LiveEventBus.get("QueryNotify").post(queryNotify);
                    }
                });
            }
        });


        //未读商品通知
        HttpRequest.post(
                App.getWWJURL() + "/goodsNoticeList",
                ParamsMaker.get().make()
                        .add("page", "1")
                        .add("page_size", "20")
                , new CallbackPro<GoodsNoticeListResult>(GoodsNoticeListResult.class) {
                    @Override
                    public void success(GoodsNoticeListResult result) {
                        // Only the first page of 20 notices is requested, so the posted count can
                        // be at most 20.
                        if (result.isSucceed() && result.list != null) {
                            int p = 0;
                            for (GoodsNotice notice : result.list) {
                                if (notice.status.equals("未处理")) {
                                    p++;
                                }
                            }
                            goodsMul.postValue(new GoodsNoticeCountEvent(p+""));
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });

        // Issues the same notice query again but posts to goodS, subject to the every-fifth-call
        // counter.
        computeUndealNum();
    }

    /**
     * Refreshes staff, the product map and the filtered category list from local sources, and in
     * offline mode also schedules a reload of the pool from the local database.
     */
    public void allProduct() {
        Staff staff = ShopConfUtils.get().getStaffInfo();
        staffMutableLiveData.postValue(staff);
        mapProOfCate.postValue(ProPoolRetail.get().getMapProOfCate());
        mMapProOfCate = ProPoolRetail.get().getMapProOfCate();
        //查看目录下面是否有商品

        ArrayList<MainCate> oldMainCateList = (ArrayList<MainCate>) SPUtils.getObj(Constant.SP_MAIN_CATE_LIST, new TypeToken<ArrayList<MainCate>>() {
        }.getType());
        // Built fresh each call, keeping the stored order of main categories and dropping those
        // without products.
        ArrayList<MainCate> MainCateList = new ArrayList<>();

        // A main category without children is kept when its own id maps to a non-empty product
        // list. A main category with children is kept when any child id does.
        for (MainCate mainCate : oldMainCateList) {
            if (mainCate.child == null || mainCate.child.isEmpty()) {
                if (mMapProOfCate.containsKey(mainCate.getId())) {
                    if (mMapProOfCate.get(mainCate.getId()) != null && !mMapProOfCate.get(mainCate.getId()).isEmpty()) {
                        MainCateList.add(mainCate);

                    }
                }
            } else {
                //遍历子分类
                for (Cate cate : mainCate.child) {
                    if (mMapProOfCate.containsKey(cate.getId())) {
                        // The contains check stops the parent being added once per qualifying
                        // child. For example, a parent whose children A and B both have products
                        // is added only once.
                        if (mMapProOfCate.get(cate.getId()) != null && !mMapProOfCate.get(cate.getId()).isEmpty() && !MainCateList.contains(mainCate)) {
                            MainCateList.add(mainCate);
                        }
                    }
                }
            }
        }
        mMainCateList.postValue(MainCateList);

        // In offline mode the category list above has already been posted from whatever the pool
        // held at that moment.
        if (Global.isOfflineMode) {
            Log.d("TAG", "离线模式 尝试从本地数据库加载商品");
            //离线模式
            RxTimerUtil.timer(1200, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {

                            long b = System.currentTimeMillis();
                            ProListResult result = RetailProductJsonDao.getInstance().getLocalData();
                            // If no local product list exists, a toast is shown and the pool is
                            // left unchanged.
                            if (result.prolist == null) {
                                ToastUtils.showShort("找不到离线数据");
                                return;
                            }

                            long e = System.currentTimeMillis();
                            Log.d("TAG", "本地数据库加载商品" + result.prolist.size());
                            ProPoolRetail.get().replace(result);

                        }
                    }
            );

        }
    }

    public void toSearchShopProducts(String barcode) {
        // The barcode search runs as a queued task. Results go to searchProducts, and errors are
        // only shown as a long toast.
        TaskManager.get().addTask(new SearchRetailProTask(barcode) {
            @Override
            public void onCompleted(List<Product> list) {
                searchProducts.postValue(list);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }
    /**
     * Counts calls to computeUndealNum. It starts at 0, so the very first call performs the query.
     */
    private int goodNoticeCounter = 0;
    /**
     * 计数为5的倍数时才查询
     */
    private void computeUndealNum() {
        // The test uses the value before the increment. Calls 1, 6 and 11 (counter 0, 5 and 10)
        // query; calls 2 to 5 return early.
        if (goodNoticeCounter++ % 5 != 0) {
            return;
        }
        //未读商品通知
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("page_size", "20");
        HttpRequest.post(App.getWWJURL() + "/goodsNoticeList", params, new CallbackPro<GoodsNoticeListResult>(
                GoodsNoticeListResult.class) {
            @Override
            public void success(GoodsNoticeListResult result) {
                if (result.isSucceed() && result.list != null) {
                    int p = 0;
                    for (GoodsNotice notice : result.list) {
                        if (notice.status.equals("未处理")) {
                            p++;
                        }
                    }
                    goodS.postValue(new GoodsNoticeCountEvent(p+""));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    public void timeTasks() {
        // Delegates to the edited-product handler's version query, passing false as its only
        // argument.
        RetailProductEditedHandler.INSTANCE.queryProAndPromotionVer(false);
    }

    public void loadProList() {
        // On success the full refresh in allProduct runs again, so observers get the newly loaded
        // data. Failure is ignored and nothing is posted.
        TaskManager.get().addTask(new InitNormalShopDataTask(new TaskListener() {
            @Override
            public void onSucceed() {
                allProduct();
            }

            @Override
            public void onFailed(String message) {

            }
        }));
    }

    /**
     * Callbacks from hangUp: onUp after the cart has been hung up and cleared, onFetch after a
     * hung-up order has been applied to the cart, and onClear when the list dialog reports a
     * clear.
     */
    public interface HangUpListener {
        void onUp(Order order);

        void onFetch(Order order);

        void onClear();
    }

    /**
     * Same filtering rule as allProduct, but applied to the map and list passed in. It returns the
     * result instead of posting it.
     */
    public ArrayList<MainCate> clearNullCate(HashMap<String, ArrayList<Product>> mapProOfCate, ArrayList<MainCate> mainCateList) {
        ArrayList<MainCate> oldMainCateList = mainCateList;
        ArrayList<MainCate> MainCateList = new ArrayList<>();

        for (MainCate mainCate : oldMainCateList) {
            if (mainCate.child == null || mainCate.child.isEmpty()) {
                if (mapProOfCate.containsKey(mainCate.id)) {
                    List<Product> products = mapProOfCate.get(mainCate.id);
                    if (products != null && products.size() > 0) {
                        MainCateList.add(mainCate);
                    }
                }
            } else {
                //遍历子分类
                for (Cate cate : mainCate.child) {

                    if (mapProOfCate.containsKey(cate.getId())) {
                        List<Product> products = mapProOfCate.get(cate.getId());
                        if (products != null && products.size() > 0) {
                            MainCateList.add(mainCate);
                            // The break stops at the first child with products, so each main
                            // category is added at most once without needing a contains scan.
                            break;
                        }
                    }

                }
            }

        }

        return MainCateList;
    }

    public void OnLeftClick(View v) {
        //得到context
        Context context = v.getContext();
        // Dispatches on the clicked view's id; an unmatched id does nothing.
        switch (v.getId()) {
            case R.id.tv_shop:
                //商品管理
                Intent intent = new Intent(context, GoodsManager3Activity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_order:
                //订单
                IntentUtil.toHistoryOrder(context);
                break;
            case R.id.tv_print:
                //打印

                //判断是否开启设置密码
                if ((boolean) SPUtils.get("CF_PRINT_SET_PASSWORD", false)) {
                    new InputPassWordDialog(context, password -> {
                        if (((String) SPUtils.get("CF_PRINT_PASSWORD", "")).equals(password)) {

                            context.startActivity(new Intent(context, PrintSettingActivity.class));
                        } else {
                            App.toast("打印机设置密码输入错误");
                        }
                    }).show();
                } else {

                    context.startActivity(new Intent(context, PrintSettingActivity.class));
                }

                break;
            case R.id.tv_change:
                //切班
                if (!OrderManager.get().getPros().isEmpty()) {
                    ToastUtils.showShort("购物车还有商品,请先清空或者挂起之后再操作");
                    return;
                }
                Intent handOverIntent = new Intent();
                handOverIntent.setClass(context, HandOverActivity.class);
                context.startActivity(handOverIntent);
                break;
            case R.id.tv_setting:
                //设置
                IntentUtil.toSettingPage(context,null);
                break;
            case R.id.tv_more:
                //更多
                ArrayList<MenuItem> otherMenuItems = new ArrayList<>();
                otherMenuItems.addAll(Global.getQuickMenuItem());
                menuLists.postValue(otherMenuItems);
                break;
        }


    }

    /**
     * Every hang-up operation goes through this singleton, so the hung-up orders it holds are
     * shared beyond this ViewModel.
     */
    public HangUpManager mng() {
        return HangUpManager.get();
    }

    public void hangUp(final Context context, final Order order, final HangUpListener listener) {
        // A null order or listener makes the call a silent no-op.
        if (order == null || listener == null) {
            return;
        }
        // One button serves both directions. A cart with products is stored and then cleared
        // before onUp. An empty cart instead triggers a fetch.
        if (order.getProCount() > 0) {
            //如果有商品，那么进行挂单
            mng().hangUp(order);
            order.clear();
            listener.onUp(order);

        } else {
            //没有商品，左取右挂
            final int size = mng().getSize();
            // With nothing hung up there is nothing to fetch, and no callback fires.
            if (size == 0) {
                return;
            }
            // With exactly one hung-up order it is restored without a dialog. With two or more,
            // the user picks from HangUpListDialog.
            if (size == 1) {
                //只要取一单
                order.applyHangupOrder(mng().fetchFirst());
                listener.onFetch(order);
            } else {
                new HangUpListDialog(
                        context,
                        new HangUpListDialog.HangupListener() {

                            @Override
                            public void onRecover(HangupOrder hangupOrder) {
                                order.applyHangupOrder(hangupOrder);
                                listener.onFetch(order);
                            }

                            @Override
                            public void onReplace(HangupOrder hangupOrder) {


                            }

                            @Override
                            public void onClear() {
                                listener.onClear();
                            }
                        }
                ).show();

            }
        }
    }

    /**
     * 去支付，传参
     *
     * @param activity
     * @param map
     */
    public void startPayActivity(Activity activity, HashMap<String, String> map) {
        OrderManager.get();
        // Only the activity and the parameter map vary. The -1, true and two null arguments are
        // fixed for every call.
        IntentUtil.toPayPageWithDialog(
                activity, -1, map, true, null, null
        );
    }

    private void fraction(final Context context,final Order mOrder) {
        // Without 抹零 permission, the user is asked whether to request authorization. When it is
        // accepted, fraction re-enters and repeats the whole permission check before any amount is
        // computed.
        if (!AuthManager.get().able("抹零")) {
            new AlertDialog(context) {
                @Override
                public void onConfirm() {
                    //需要授权
                    new RequestAuthDialog(getContext(), "抹零") {
                        @Override
                        public void onAccepted() {
                            fraction(context,mOrder);
                        }

                        @Override
                        public void onRefused() {
                            //do nothing
                        }
                    }.show();
                }
            }.setTitle("权限不足")
                    .setHint("当前员工没有抹零权限，是否申请授权？")
                    .setConfirmText("是")
                    .setCancelText("否")
                    .show();
            return;
        }

        float price = mOrder.getUnpaidPrice();
        // The remaining allowance is the staff maximum minus what this order has already had taken
        // off.
        float max = AuthManager.get().getMaxFraction() - mOrder.getFractionPrice();

        // The amount is capped so at least 0.01 stays unpaid. For example, unpaid 5.37, maximum
        // 1.00 and 0.20 already used gives max 0.80 and diff min(5.36, 0.80) = 0.80. Unpaid 0.02
        // gives diff 0.01, which is rejected.
        float diff = Math.min(price - 0.01f, max);
        if (diff <= 0.01f || max <= 0.01f) {
            ToastUtils.showShort("超出抹零限制");
            return;
        }

        // The dialog is given diff as its limit. The entered amount is applied to the order only
        // in onConfirm.
        new InputFractionDialog(context, diff, mOrder) {
            @Override
            public void onConfirm(float inputPrice) {
                mOrder.fraction(inputPrice);
            }
        }.show(1, 1);
    }

    /**
     * 自动抹零
     */
    protected boolean autoFraction(Order mOrder) {
        // Each early return leaves the order untouched. That happens when auto-round is off, the
        // staff lacks 抹零 permission, no rounding code is stored (-1), or the discount-only rule is
        // on and the order has no 打折 payment.
        if (!(boolean) SPUtils.get("SP_IS_AUTO_ROUND", false)) {
            //没开自动抹零，不做处理
            return false;
        }

        if (!AuthManager.get().able("抹零")) {
            //没有抹零权限，不做处理
            return false;
        }

        int code = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        if (code == -1) {
            return false;
        }
        if ((boolean) SPUtils.get("auto_fraction_by_discount",false) && !mOrder.containPay("打折")) {
            //当抹零规则为打折时，无打折不抹零
            return false;
        }

        // An existing 抹零 payment blocks auto rounding when it is not marked is_auto. Otherwise it
        // is removed so the new amount replaces it rather than sitting next to it.
        PayMethod fractionPay = mOrder.getPayByName("抹零");
        if (fractionPay != null) {
            if (!fractionPay.is_auto) {
                //不允许自动抹零，不作处理
                return false;
            }
            mOrder.removePay(fractionPay);
        }

        //保留的小数位数
        int precision = 3-code-2;
        float floor;

        // Codes 0 and 1 map to 0.1 and 1. Any other stored code falls through to 10.
        if (code == 0) {
            floor = 0.1f;
        } else if (code == 1) {
            floor = 1f;
        } else {
            floor = 10f;
        }

        float unpaidPrice = mOrder.getUnpaidPrice();
        // An unpaid amount at or below the floor is never rounded. For example, with code 1 (floor
        // 1), an unpaid 0.80 returns false.
        if (unpaidPrice <= floor) {
            return false;
        }

        float fractionPrice;

        // The round-up setting takes the difference between the price and its value trimmed to
        // precision digits. Otherwise the price and floor are passed as strings to
        // ArithUtil.divideAndRemainder.
        if ((boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false)) {
            fractionPrice = unpaidPrice-DecimalUtil.trimByStrValue(unpaidPrice,precision);
            fractionPrice = DecimalUtil.trim(fractionPrice, 2);
        } else {
            fractionPrice = ArithUtil.divideAndRemainder(unpaidPrice + "", floor + "");
        }

        //抹零金额，保留两位小数
        fractionPrice = DecimalUtil.trimByStrValue(fractionPrice, 2);

        // A zero amount leaves the order as it is. The return value is true only when a nonzero
        // amount was applied.
        if (fractionPrice != 0) {
            mOrder.fraction(fractionPrice, true, false);
        }
        return fractionPrice != 0;
    }

}
