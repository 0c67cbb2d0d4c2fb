/*
 * Runs a retail checkout screen that shows a category-paged product grid, builds the current order
 * in a cart list and takes payment. Products arrive from grid taps, search text, barcode scans, AI
 * scale matches and LiveEventBus posts; each goes through pickPro and smartAdd, which may open a
 * price, package, style or edit dialog, and ends in addProToShoppingCart, which adds to the shared
 * OrderManager and notifies OrderEventHub. refreshUI re-reads the order from OrderManager and
 * redraws the cart, totals and member line, so it runs after every order change. Scale readings
 * arrive through WeightParsedListener callbacks and feed quick weighing and AI marking.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.app.utils.Utils;
import com.torterex.kewuyou.fast.app.utils.VipBsHandler;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.databinding.ActivityNewRetailBinding;
import com.torterex.kewuyou.fast.model.bean.LiveBean;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.db.dao.PackageDao;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.RetailProductEditedHandler;
import com.torterex.kewuyou.fast.module.event.RetailProductNeedRefreshEvent;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParser;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.printer.colorPrint.PrintContent;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.PracticeOrderFinishTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.BaseActivity;
import com.torterex.kewuyou.fast.view.activity.CreateGoodsActivity;
import com.torterex.kewuyou.fast.view.activity.GoodsNoticeActivity;
import com.torterex.kewuyou.fast.view.activity.HandOverActivity;
import com.torterex.kewuyou.fast.view.activity.OrderInSuspenseActivity;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.CodeLessProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.QRCodePayDialog;
import com.torterex.kewuyou.fast.view.widget.popupwindow.WaterMarkBg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class NewRetailActivity extends BaseActivity implements OrderEventHub.EventWatcher,
        VipEventHub.Watcher, WeightParsedListener, ScanGunKeyEventHelper.OnScanListener {


    /**
     * Data binding for the screen layout; set first in onCreate because every later step reads
     * views through it.
     */
    private ActivityNewRetailBinding mBinding;
    private OrderEventHub mEventHub;
    /**
     * Re-read from OrderManager at the top of each refreshUI call, so it is current only after a
     * redraw; member login, hang-up, clearing and scan payment all read it.
     */
    private Order mOrder;
    /**
     * Category id to product list, copied from ProPoolRetail once in initData; putAll copies the
     * entries only, so the lists are the pool's own objects.
     */
    private HashMap<String, ArrayList<Product>> mMapProOfCate = new HashMap<>();
    /**
     * Reloaded with load() in onCreate, onResume and every aiEnable call; the fields read here are
     * enable, quick_mode, ai_enable and ai_beep.
     */
    private WeighConfig mWeighCfg = new WeighConfig();
    /**
     * True while the search box holds text; with SP_STAY_AFTER_SEARCH it decides the flag passed
     * to clearKeyword after an add.
     */
    private boolean mIsSearchMode;
    /**
     * Assigned in refreshUI; initData ends with a refreshUI call, so it is set before any button
     * or list handler can use it.
     */
    private OrderManager mOrderMng;
    /**
     * Built on the first missing-barcode lookup and reused for later ones; only its hint and
     * listener change per call.
     */
    private AlertDialog mDialogProNotFound;
    /**
     * Last reading from onWeightParsed divided by 1000, matching the kg shown on screen, so 1250
     * becomes 1.25; quick weighing and AI marking multiply it by 1000 again to get back 1250.
     */
    private float mQuickWeight;
    //轮询商品版本的时间间隔180秒
    private static final int mIntervalQueryProVer = 1000 * 180;
    /**
     * Payment collection task for the current scanned pay code; a newer scan cancels it before a
     * new one is created.
     */
    private Gather mGather;
    private PagingViewModule viewModule;
    /**
     * While this dialog is showing, onScanForBarCode drops every scan so a second code can't start
     * another payment.
     */
    private QRCodePayDialog payDialog;
    private PagingProductsAdapter productsAdapter;
    private NewRetailAdapter retailAdapter;
    /**
     * Category id last picked in homeBar; empty until the first pick, and used to restore the grid
     * after a search is cleared or the list refreshes.
     */
    private String beforeChooseId = "";
    private GridLayoutManager manager;
    /**
     * True while the grid shows AI scale matches; typing, clearKeyword, or a raw reading under 10
     * turns it off, and it is passed to aiMark when a product is added.
     */
    private boolean mAiMode = false;
    /**
     * Cart line that the delete and edit buttons act on; a tap on a cart line sets it, and
     * refreshUI resets it to the last line or to null when the cart is empty.
     */
    private OrderPro nowPro = null;
    /**
     * Time in milliseconds of the last accepted grid tap; taps within 1000 ms of it are dropped.
     */
    private long lastAddTime = 0l;
    private NewLonblogAdapter bAdapter;
    private NewShopCarAdapter shopAdapter;
    private boolean isWeightKeep = false;
    /**
     * Built once by blinkBlink and reused for the network icon each time the connection is lost.
     */
    private AlphaAnimation mAnimBlink;
    private AIAdapter aiAdapter;
    /**
     * Starts true and is not reassigned in this class, so a scanned pay code opens the payment
     * activity rather than paying in place.
     */
    private boolean isOld = true;
    /**
     * Counts pay-status loop queries for the current scan payment; reset to 0 on completion, and
     * the third query plays a voice prompt.
     */
    int mPayRetryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_retail);
        viewModule = new PagingViewModule();
        mBinding.setVM(viewModule);
        mBinding.setLifecycleOwner(this);

        // Weight display helper that is created without being stored; each callback returns at
        // once while the screen isn't visible and posts its view changes to the UI thread with
        // runOnUiThread.
        new WeightParser("克") {
            @Override
            public void onParsed(float weight) {
                if (!isVisible()) return;
                runOnUiThread(() -> {
                    // The reading is divided by 1000 for kg, so 1250 shows as 1.25 kg once
                    // formatted.
                    mBinding.tvWeigh.setText(DecimalUtil.format3(weight / 1000) + "kg");
                });

            }

            @Override
            public void onWeightKeep(float weight) {
                if (!isVisible()) return;

                runOnUiThread(() -> {
                    mBinding.tvWeighStatus.setText("稳定");
                    mBinding.llWeighBar.setBackgroundResource(R.drawable.shape_blue_bottom_radius4);
                });
            }

            @Override
            public void onFloating() {
                if (!isVisible()) return;
                runOnUiThread(() -> {
                    mBinding.tvWeighStatus.setText("未稳定");
                    mBinding.llWeighBar.setBackgroundResource(R.drawable.shape_thin_blue_bottom_radius4);
                });
            }
        };

        // These watchers make the hubs and scales call onProAdded, onWeightParsed and the other
        // callbacks below.
        mEventHub = OrderEventHub.get();
        mEventHub.register(this);
        VipEventHub.get().register(this);
        // load() returns the stored config, so the result must be assigned back for the new values
        // to take effect.
        mWeighCfg = mWeighCfg.load();
        ScalesManager.get().addWatcher(this);
        AIScalesUtils.get().initAsync();
        enableMallCheckTask();
        // Needs mBinding and viewModule to be set already, since nearly every step inside reads
        // them.
        initData();
        mBinding.tvSy.setOnClickListener(view -> {

        });

        // Finish type 1 or -1 closes this screen; any other value leaves it open.
        LiveEventBus.get("ActivityManagerEvent", ActivityManagerEvent.class).observe(this, event -> {
            if (event.getFinishType() == 1 || event.getFinishType() == -1) {
                finish();
            }
        });
        // Runs the view model's periodic checks at the 180-second interval above.
        RxTimerUtil.timer(mIntervalQueryProVer, number -> {
            viewModule.timeTasks();
        });

        LiveEventBus.get("RetailProductNeedRefreshEvent", RetailProductNeedRefreshEvent.class).observe(this, event -> {
            // Starting a refresh on the layout runs the onRefresh handler set in initData, which
            // reloads products and resets the grid.
            mBinding.srf.autoRefresh();
        });


        // A priceAlter notice is only logged as JSON, a type starting with goodsNotice becomes a
        // toast, and any other type goes to dealPushMsg; whatever the type, the event is then
        // passed to RetailProductEditedHandler as well.
        LiveEventBus.get("NotifyEvent", NotifyEvent.class).observe(this, event -> {
            NotifyEvent data = (NotifyEvent) event;
            if (data.getType().equals("priceAlter")) {
                Log.d("TAG_", new Gson().toJson(data));
            } else if (data.getType().startsWith("goodsNotice")) {
                toast(data.getTitle(), true);
            } else {
                dealPushMsg(data);
            }

            RetailProductEditedHandler.INSTANCE.onEventMainThread(data);
        });

    }


    /**
     * Builds every adapter, observer and click handler on the screen and draws the first cart
     * state with refreshUI at the end. It is called once from onCreate, after the binding and view
     * model exist.
     */
    private void initData() {
        mBinding.tvShopName.setText(ShopConfUtils.get().getShopName());
        mBinding.tvVersion.setText("v" + App.getVersionName());
        mMapProOfCate = new HashMap<>();
        // Copies the pool's category map so the grid has a list for each category id that homeBar
        // reports.
        mMapProOfCate.putAll(ProPoolRetail.get().getMapProOfCate());
        viewModule.mapProOfCate.observe(this, map -> {
        });
        // Tapping a cart line makes it the target of the function buttons; a long press deletes
        // that line straight away, tells the hub and redraws.
        shopAdapter = new NewShopCarAdapter(this).setAction(new NewShopCarAdapter.ScInterface() {
            @Override
            public void onClick(OrderPro pro) {
                nowPro = pro;
            }

            @Override
            public void onLongClick(OrderPro pro) {
                mOrderMng.delPro(pro);
                mEventHub.notifyForProEdited(pro);
                refreshUI();
            }
        });
        mBinding.rvOrder.setAdapter(shopAdapter);
        // Practice mode puts a watermark on the cart list and clearing it restores a transparent
        // background; the stored flag below sets the state when the screen opens.
        LiveEventBus.get("CF_QRCODE_PRINT_TRY", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                mBinding.rvOrder.setBackground(new WaterMarkBg("练习模式", false));
            } else {
                mBinding.rvOrder.setBackgroundColor(getResources().getColor(R.color.transparent, null));
            }
        });

        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            mBinding.rvOrder.setBackground(new WaterMarkBg("练习模式", false));
        } else {
            mBinding.rvOrder.setBackgroundColor(getResources().getColor(R.color.transparent, null));

        }
        // Shows the paid, received and change panel for a completed scan payment; the next
        // refreshUI hides it again.
        LiveEventBus.get("LiveBean", LiveBean.class).observe(this, bean -> {
            mBinding.llCb.setVisibility(View.VISIBLE);
            mBinding.tvYs.setText("应收:" + bean.getYs());
            mBinding.tvSs.setText("实收:" + bean.getSs());
            mBinding.tvZl.setText("找零:" + bean.getZl());
        });

        viewModule.goodS.observe(this, indentCount -> {
            try {
                MenuDialog.indentCount = indentCount.count;
                // An empty count or "0" hides the new-goods badge; any other count shows it with a
                // short shake.
                if (isEmpty(indentCount.count) || indentCount.count.equals("0")) {

                    mBinding.rlMessage.setVisibility(View.GONE);
                } else {
                    mBinding.rlMessage.setVisibility(View.VISIBLE);

                    // Slides from -5 dp to +5 dp over 300 ms and reverses, with 4 repeats, so the
                    // badge moves 5 times in all.
                    Animation anim = new TranslateAnimation(dp2px(-5),
                            dp2px(5), 0, 0);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setDuration(300);// 动画持续时间
                    anim.setRepeatCount(4);
                    mBinding.rlMessage.startAnimation(anim);
                    mBinding.tvMsg.setText(indentCount.count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Built once; a main tap picks the item itself through the edit path, a side tap picks a
        // copy directly, and a single match is added only when AI_SINGLE_PRO is on. With
        // AI_VOICE_SHOP set, the product name is spoken.
        if (aiAdapter == null) {
            aiAdapter = new AIAdapter(this, SPUtils.getBool("SP_SHOW_PRO_IMG", false)).
                    setmOnShopInterface(new AIAdapter.OnShopInterface() {
                        @Override
                        public void onPic(int position) {
                            pickPro(aiAdapter.getData().get(position), true);
                            if (SPUtils.getBool("AI_VOICE_SHOP")) {
                                SpeechUtils.get().speak(aiAdapter.getData().get(position).copy().getName());
                            }
                        }

                        @Override
                        public void onParent(int position) {
                            pickPro(aiAdapter.getData().get(position).copy(), false);
                            if (SPUtils.getBool("AI_VOICE_SHOP")) {
                                SpeechUtils.get().speak(aiAdapter.getData().get(position).copy().getName());
                            }
                        }

                        @Override
                        public void onSingle(Product product) {
                            if (SPUtils.getBool("AI_SINGLE_PRO")) {
                                pickPro(product.copy(), false);
                            }
                        }
                    });
        }

        // Ignored while AI is off or the screen is hidden; a clear flag only resets the search,
        // and otherwise the matched ids are turned into products and shown in both grids.
        LiveEventBus.get("AIScaleMatchEvent", AIScaleMatchEvent.class).observe(this, event -> {
            if (!aiEnable())
                return;
            if (!isVisible())
                return;
            if (event.suc) {

                if (event.clear) {
                    clearKeyword(true);
                    return;
                }

                List<String> item = event.item;
                List<Product> list = new ArrayList<>();
                // Ids the pool doesn't know are dropped, so a match of three ids with one unknown
                // shows two products.
                if (item!=null&&item.size()>0) {
                    for (String proId : item) {
                        Product pro = ProPoolRetail.get().getProByProId(proId);
                        if (pro != null) {
                            list.add(pro);
                        }
                    }
                }
                // Any resolved product switches on AI mode and replaces the grid with the matches;
                // an empty result falls through to the prompt and clears the search.
                if (!list.isEmpty()) {
                    if (mWeighCfg.ai_beep)
                        SpeechUtils.get().beep();
                    refreshUI();
                    mAiMode = true;
                    productsAdapter.setData(list);
                    retailAdapter.setData(list);
                } else {
                    if (event.needAlert) {
                        toast("未识别商品，请手动选择商品帮助AI学习");
                    }
                    clearKeyword(true);
                }
            } else {
                if (event.needAlert) {
                    toast("未识别商品，请手动选择商品帮助AI学习");
                }
                clearKeyword(true);
            }
        });

        viewModule.netChecked.observe(this, event -> {
            // The delay is truncated to whole seconds. 0 s shows good (blue), 1–9 s shows normal
            // (orange), and 10 s or more shows the delayed icon in red as a poor signal.
            // Disconnected shows red with a blinking icon.
            int seconds = (int) (event.delayed_time / 1000);
            int color = Color.parseColor("#0F7DFF");
            int signalResource;
            String signalDescription;

            if (event.connected) {
                // A delay of 9999 ms truncates to 9 and shows orange, while 10000 ms gives 10 and
                // shows red.
                if (seconds == 0) {
                    Log.d("Pri", "ter");
                    signalResource = R.mipmap.ic_wifi_well;
                    signalDescription = "信号良好";
                } else if (seconds <= 9) {
                    signalResource = R.mipmap.ic_wifi_delayed;
                    color = Color.parseColor("#FF7D00");
                    signalDescription = "信号普通";
                } else {
                    signalResource = R.mipmap.ic_wifi_delayed;
                    color = Color.parseColor("#FE4141");
                    signalDescription = "信号较差";
                }
                // Stops any blinking left from an earlier disconnect once the connection is back.
                mBinding.ivWifiSignal.clearAnimation();
            } else {
                signalResource = R.mipmap.ic_wifi_disconnect;
                color = Color.parseColor("#FE4141");
                blinkBlink(mBinding.ivWifiSignal);
                signalDescription = "网络可能断开";
            }

            mBinding.ivWifiSignal.setImageResource(signalResource);
            mBinding.tvWifiSignal.setText(signalDescription);
            mBinding.tvWifiSignal.setTextColor(color);

        });


        // Asks the view model for shop info, which arrives through staffMutableLiveData below.
        viewModule.getShopMsg();
        viewModule.staffMutableLiveData.observe(this, staff -> {
            // Both the new and old layout labels are filled; a null staff shows "--" as the
            // cashier number.
            mBinding.tvStaff.setText("收银员：" + (staff != null ? staff.no : "--"));
            mBinding.tvStaffOld.setText("收银员：" + (staff != null ? staff.no : "--"));
            mBinding.tvModel.setText("型号：" + App.getModel());
            mBinding.tvModelOld.setText("型号：" + App.getModel());
            mBinding.tvSn.setText("SN：" + App.getSn());
            mBinding.tvSnOld.setText("SN：" + App.getSn());
        });
        viewModule.mMainCateList.observe(this, cateList -> {
            // homeBar gets the category list together with the map, so it can report ids that
            // exist as keys in mMapProOfCate.
            mBinding.homeBar.setDates(cateList, mMapProOfCate);
        });

        // A normal tap picks the product without the edit flag, and a tap on the left area picks
        // it with the flag, which makes smartAdd open the edit dialog.
        productsAdapter = new PagingProductsAdapter(this).
                setmItemClickListener(new PagingProductsAdapter.ItemClickListener() {
                    @Override
                    public void getPro(int pos, Product pro) {
                        pickPro(pro, false);
                    }

                    @Override
                    public void left(int pos, Product product) {
                        pickPro(product, true);
                    }
                });
        // This adapter is the one attached to the product grid; one 1-second window covers every
        // item, so taps at 0 ms and 1200 ms both add but a tap at 800 ms is dropped.
        retailAdapter = new NewRetailAdapter(this).setOnItemClick((pos, item, isLeft) -> {
            Log.e("TAG_", "NewRetailAdapter time -" + System.currentTimeMillis());
            if ((System.currentTimeMillis() - lastAddTime) < 1000) {
                return;
            }
            lastAddTime = System.currentTimeMillis();
            pickPro(item, isLeft);
        });
        mBinding.gvProduct.setAdapter(retailAdapter);

        //获取一级分类
        mBinding.homeBar.setCateId(beforeId -> {
            beforeChooseId = beforeId;
            Log.e("TAG_", "beforeChooseId = " + beforeChooseId);
            productsAdapter.setData(mMapProOfCate.get(beforeChooseId));
            retailAdapter.setData(mMapProOfCate.get(beforeChooseId));
        });

        // Products posted by other components go through the same pickPro path as grid taps.
        LiveEventBus.get("PagingLivedata", PagingLivedata.class).observe(this, livedata -> {
            pickPro(livedata.getProduct(), livedata.isLeft());

        });
        mBinding.srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more appends the grid's next page; both refresh indicators are closed after
                // 500 ms, whichever gesture started them.
                mBinding.srf.finishLoadMore(500);
                mBinding.srf.finishRefresh(500);
                retailAdapter.addNext();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Asks the view model to reload products, then resets the grid to the current
                // category list from mMapProOfCate.
                viewModule.loadProList();
                retailAdapter.setData(mMapProOfCate.get(beforeChooseId));
                mBinding.srf.finishLoadMore(500);
                mBinding.srf.finishRefresh(500);
            }
        });
        mBinding.srf.setEnableOverScrollDrag(false);

        // The column count is chosen once here: 3 with product images and 4 without; the image
        // event reattaches this same manager.
        manager = new GridLayoutManager(this, SPUtils.getBool("SP_SHOW_PRO_IMG", false) ? 3 : 4);
        LiveEventBus.get("SP_SHOW_PRO_IMG", Boolean.class).observe(this, aBoolean -> {
            mBinding.gvProduct.setLayoutManager(manager);
        });

        //软键盘
        mBinding.kbSearch.bindTextView(mBinding.etSearch);
        // A tap on the search box brings up the on-screen keyboard, which kbSearch feeds into this
        // box.
        mBinding.etSearch.setOnClickListener(v -> {
            if (mBinding.kbSearch.getVisibility() == View.GONE) {
                mBinding.kbSearch.setVisibility(View.VISIBLE);
            }
        });
        mBinding.ivSearchClean.setVisibility(View.GONE);
        mBinding.ivSearchClean.setOnClickListener(v -> {
            clearKeyword(true);
        });

        mBinding.etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                // Any text change leaves AI mode; empty text restores the current category, if one
                // was picked, and other text starts a search whose result comes back through
                // searchProducts.
                mBinding.ivSearchClean.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                mIsSearchMode = (!TextUtils.isEmpty(s));
                if (mAiMode) {
                    mAiMode = false;
                }
                if (TextUtils.isEmpty(s)) {
                    //恢复显示当前分类的商品
                    if (!TextUtils.isEmpty(beforeChooseId)) {
                        productsAdapter.setData(mMapProOfCate.get(beforeChooseId));
                        retailAdapter.setData(mMapProOfCate.get(beforeChooseId));
                    }
                } else {
                    viewModule.toSearchShopProducts(s);
                    mBinding.ivSearchClean.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModule.searchProducts.observe(this, list -> {
            productsAdapter.setData(list);
            retailAdapter.setData(list);
        });
        // Each menu list the view model publishes opens a new menu dialog whose confirm does
        // nothing.
        viewModule.menuLists.observe(this, list -> {
            MenuDialog menuDialog = new MenuDialog(context, true) {
                @Override
                public void onConfirm() {


                }
            };
            menuDialog.show();
        });
        // Function buttons send their label; each case below acts on the current order or on the
        // cart line held in nowPro.
        bAdapter = new NewLonblogAdapter(this).setAction((t) -> {
            switch (t) {
                case "删除":
                    // Deletes the selected line, which after a redraw is the last one; with an
                    // empty cart only the redraw runs.
                    if (nowPro != null) {
                        mOrderMng.delPro(nowPro);
                        mEventHub.notifyForProEdited(nowPro);
                    }
                    refreshUI();
                    break;
                case "软键盘":
                    if (mBinding.kbSearch.getVisibility() == View.VISIBLE) {
                        mBinding.kbSearch.setVisibility(View.GONE);
                    } else {
                        mBinding.kbSearch.setVisibility(View.VISIBLE);
                    }
                    break;
                case "开钱箱":
                    // Without the cash drawer permission only a toast is shown; with it the drawer
                    // opens, the open is reported and the customer display is told.
                    if (AuthManager.get().able("开钱箱")) {
                        CashBoxManager.openDrawer();
                        Reporter.get().openCashBoxManual();
                        OsdManager.get().openCash(true);
                    } else {
                        showToast0("当前员工没有开钱箱权限");
                    }
                    break;
                case "线上订单":
                    context.startActivity(new Intent(this, OrderInSuspenseActivity.class));
                    break;
                case "重打上单":
                    PrintContent.printMenu(NewRetailActivity.this, false);//上单小票打印
                    break;
                case "挂单":
                    //挂单
                    viewModule.hangUp(this, mOrder, new PagingViewModule.HangUpListener() {
                        @Override
                        public void onUp(Order o) {
                            mEventHub.notifyForChanged();
                            refreshUI();
                        }

                        @Override
                        public void onFetch(Order o) {
                            mEventHub.notifyForChanged();
                            refreshUI();
                        }

                        @Override
                        public void onClear() {
                            mEventHub.notifyForChanged();
                            refreshUI();
                        }
                    });
                    break;
                case "置零":
                    ScalesManager.get().zero(); //随时可调零
                    break;
                case "去皮":
                    ScalesManager.get().tare();
                    break;
                case "整单清空":
                    // After confirmation the report and customer display get mOrder while it still
                    // holds its lines, and only then is the manager cleared.
                    AlertDialog alertDialog = new AlertDialog(this) {
                        @Override
                        public void onConfirm() {
                            Reporter.get().clearOrder(mOrder);
                            OsdManager.get().clearOrder(mOrder);
                            mOrderMng.clear();
                            refreshUI();
                           }
                    };
                    alertDialog.setTitle("提示")
                            .setHint("是否清空购物车商品")
                            .show();
                    break;
                // Quantity, discount and gift edits share one path: a line must be selected and
                // isEditable must allow it, with its reason shown when it doesn't.
                case "改数量":
                case "改折扣": //改折扣和修改数量写法一样
                case "赠送": {
                    OrderPro currPro = nowPro;
                    if (currPro == null) {
                        showToast0("请先选择商品");
                        return;
                    }
                    Pair<Boolean, String> can = currPro.isEditable();
                    if (!can.first) {
                        toast(can.second);
                        return;
                    }
                    // Package lines edit through the package dialog; other lines use
                    // EditOrderDialog, whose dismiss also redraws the cart.
                    if (currPro.isCombo()) {
                        new com.torterex.kewuyou.fast.view.widget.dialog.PackageDialogV2(context, currPro) {
                            @Override
                            public boolean onConfirm(OrderPro pro) {
                                editPro(currPro);
                                return true;
                            }
                        };
                    } else {
                        EditOrderDialog.OnEditOrderListener listener = new EditOrderDialog.OnEditOrderListener() {
                            @Override
                            public void onEditOrder(OrderPro pro) {
                                editPro(pro);
                            }

                            @Override
                            public void onEditDialogDismiss() {
                                refreshUI();
                            }
                        };
                        new EditOrderDialog(context, listener, currPro, false);
                    }
                    break;
                }
                case "临时商品": {
                    // The temporary product goes straight to mOrderMng.addPro, so the price,
                    // quantity and promotion steps of addProToShoppingCart don't run for it.
                    new CodeLessProDialog(this) {
                        @Override
                        public void onConfirm(OrderPro pro) {
                            mOrderMng.addPro(pro);
                            mEventHub.notifyForProAdded(pro);
                            refreshUI();
                        }
                    }.show();
                    break;
                }
            }
        });
        mBinding.rvFunction.setAdapter(bAdapter);

        //登陆会员
        mBinding.llMember.setOnClickListener(v -> {
            // The member button logs out a logged-in member, or else searches for one and logs
            // them into the current order.
            if (mOrder.isLogined()) {
                mOrder.logoutMember();
                refreshUI();
            } else {
                VipBsHandler.searchMember(this, m -> {
                    toast("会员：" + m.getName() + " 已登录");
                    mOrder.loginMember(m);
                    mEventHub.notifyForChanged();
                    refreshUI();
                });
            }
        });
        mBinding.llJs.setOnClickListener(v -> {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("PARAM_QUICK_PAY_METHOD", "scan");
            viewModule.startPayActivity(this, extra);
        });

        mBinding.llJs.setOnClickListener(v -> {
            viewModule.startPayActivity(this, null);
        });

        // Must come after shopAdapter and bAdapter are built, since refreshUI uses both and also
        // sets mOrderMng for the handlers above.
        refreshUI();


        mBinding.rlMessage.setOnClickListener(view -> startActivity(new Intent(this, GoodsNoticeActivity.class)));
        mBinding.rlMessageOld.setOnClickListener(view -> startActivity(new Intent(this, GoodsNoticeActivity.class)));
        // Same count rule as goodS, but updates both the new and old badges; only the old badge
        // shakes here.
        viewModule.goodsMul.observe(this, indentCount -> {
            try {
                MenuDialog.indentCount = indentCount.count;
                if (TextUtils.isEmpty(indentCount.count) || indentCount.count.equals("0")) {
                    mBinding.rlMessage.setVisibility(View.GONE);
                    mBinding.rlMessageOld.setVisibility(View.GONE);
                } else {
                    mBinding.rlMessage.setVisibility(View.VISIBLE);
                    mBinding.rlMessageOld.setVisibility(View.VISIBLE);

                    Animation anim = new TranslateAnimation(dp2px(-5),
                            dp2px(5), 0, 0);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setDuration(300);// 动画持续时间
                    anim.setRepeatCount(4);
                    mBinding.rlMessageOld.startAnimation(anim);
                    mBinding.tvMsg.setText(indentCount.count);
                    mBinding.tvMsgOld.setText(indentCount.count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Both delivery-count views open the held online orders screen.
        mBinding.rlDeliveryOrderNum.setOnClickListener(view -> startActivity(new Intent(this, OrderInSuspenseActivity.class)));
        mBinding.rlDeliveryOrderNumOld.setOnClickListener(view -> startActivity(new Intent(this, OrderInSuspenseActivity.class)));

    }

    /**
     * Entry point for adding a product from any source; the price string must parse as a float,
     * and a price of "0" or below asks for a temporary price before smartAdd runs, while "12.5"
     * goes straight on.
     */
    private void pickPro(Product product, boolean isLeft) {

        if (Float.parseFloat(product.getPrice()) <= 0) {
            new AddTempPriceProDialog(this, product) {
                @Override
                public boolean onConfirm(Product apro) {
                    smartAdd(apro, isLeft);
                    return true;
                }
            }.show();
        } else {
            smartAdd(product, isLeft);
        }

    }

    /**
     * Picks how a product enters the cart, in this order: floating-price products without styles
     * ask for a price, quick weighing adds the scale weight, packages open the package dialog,
     * products without styles either open the edit dialog or add directly, and styled products
     * open the style dialog. Every path ends in addProToShoppingCart.
     */
    private void smartAdd(Product product, boolean isLeft) {

        if (product.isAllow_fluctuation_price() &&
                (product.getStyle_list() == null || product.getStyle_list().size() == 0)) {
            new AddTempPriceProDialog(this, product) {
                @Override
                public boolean onConfirm(Product product) {
                    addProToShoppingCart(new OrderPro(product));
                    return true;
                }
            }.show();
            return;
        }
        // Quick weighing needs a plain tap, weighing and quick mode on, a weight-unit product
        // without styles, and something on the scale; 0.5 becomes 500 again and ScalesManager
        // converts that into the product's unit before trimming to 5 decimals.
        if (!isLeft && mWeighCfg.enable && mWeighCfg.quick_mode &&
                product.isUnitOfWeight() && mQuickWeight > 0 && (
                product.getStyle_list() == null || product.getStyle_list().size() == 0
        )) {
            OrderPro pro = new OrderPro(product);
            String u = pro.unit_name;
            float oldNum = ScalesManager.getWeightByUnit(mQuickWeight * 1000, u);
            pro.num = DecimalUtil.trim(oldNum, 5);
            addProToShoppingCart(pro);
            return;
        }

        String u = product.getUnit_name() == null ? "" : product.getUnit_name();
        Collection<StyleList> style_list = product.getStyle_list();
        String type = product.getType();

        final OrderPro orderPro = new OrderPro(product);
        if ("套餐".equals(type)) {
            // Package contents are read from the local package table by product id; with none
            // found the add stops with an error toast.
            com.torterex.kewuyou.fast.model.bean.Package aPackage = PackageDao.getInstance().getPackageDetail(orderPro.proid);
            if (aPackage == null) {
                toast("套餐数据有误");
                return;
            }
            orderPro.setPackage(aPackage);
            new com.torterex.kewuyou.fast.view.widget.dialog.PackageDialogV2(context, orderPro) {
                @Override
                public boolean onConfirm(OrderPro pro) {
                    addProToShoppingCart(pro);
                    return true;
                }
            };
            return;
        }
        if (isEmpty(style_list)) {
            // Weight-unit products, left taps, products with flavors and the unit "串" open the
            // edit dialog; any other plain product is added as one line at once.
            if (product.isUnitOfWeight() || isLeft || (!(product.getFlavor() == null || product.getFlavor().size() <= 0) || u.equals("串"))) {
                new EditOrderDialog(context, new EditOrderDialog.OnEditOrderListener() {
                    @Override
                    public void onEditOrder(OrderPro pro) {
                        pro.setVipPrices(product.getVip_price());
                        addProToShoppingCart(pro);
                    }

                    @Override
                    public void onEditDialogDismiss() {

                    }
                }, new OrderPro(product), true) {
                    @Override
                    public void onStop() {
                        super.onStop();
                    }
                };
            } else {
                addProToShoppingCart(orderPro);
            }
        } else {
            new com.torterex.kewuyou.fast.view.widget.dialog.AddOrderDialog(context, (orderPro1, toABC) -> {
                addProToShoppingCart(orderPro1);
            }, product, true) {
                @Override
                public void onStop() {
                    super.onStop();
                }
            };
        }

    }

    /**
     * Last step before the cart: it rejects a price or quantity of 0 or less, marks the item for
     * AI learning, applies promotions and adds the line. The hub notice makes onProAdded redraw
     * the cart, and the search is cleared afterwards.
     */
    private void addProToShoppingCart(OrderPro pro) {
        if (pro.price <= 0) {
            toast("禁止零元商品加入购物车!");
            return;
        }
        if (pro.num <= 0) {
            toast("商品数量有误");
            return;
        }
        // A weight of 0.0095 kg gives 9 and skips marking, while 0.25 kg gives 250 and marks the
        // item with that weight.
        int eWeight = (int) (mQuickWeight * 1000); //精确重量 - ai时有用
        if (eWeight >= 10 && aiEnable()) { //如果称上已有物品, 则为其标记商品
            AIScalesUtils.get().aiMark(pro, eWeight, mAiMode);
        }

        // Items flagged with intercept_promotion keep their price, and all others are checked
        // against the running promotions.
        if (!pro.intercept_promotion) {
            PromotionUtils.get().setIfOnSale(pro);
        }
        mOrderMng.addPro(pro, isSplit(pro));
        mEventHub.notifyForProAdded(pro);

        final boolean shouldForceInterrupt = mIsSearchMode && SPUtils.getBool("SP_STAY_AFTER_SEARCH", false);
        // The flag only decides whether clearKeyword logs; the search text and keyboard are
        // cleared either way.
        clearKeyword(!shouldForceInterrupt);
    }

    private boolean isSplit(OrderPro pro) {
        // True for weight-unit items, loose items, or when the shop setting asks for it; the
        // result is the second argument to OrderManager.addPro.
        return ProductUtils.isUnitOfWeight(pro) || pro.is_loose || ShopConfUtils.get().isSplitPro();
    }

    /**
     * Clearing the search text fires the text watcher, which restores the current category in the
     * grid; the log flag only controls the log line.
     */
    private void clearKeyword(boolean log) {
        if (log) {
            Log.i("TAG_", "clearKeyword");
        }
        mBinding.etSearch.setText("");
        mBinding.kbSearch.clearAllData();
        if (mAiMode) {
            mAiMode = false;
        }
    }


    /**
     * Reloads the weigh config on each call, so a changed AI setting applies on the next event
     * without reopening the screen.
     */
    private boolean aiEnable() {
        this.mWeighCfg = this.mWeighCfg.load();
        return mWeighCfg.ai_enable;
    }

    /**
     * Shows the weight bar only when weighing is enabled, reading a fresh config without storing
     * it.
     */
    public void resetWeighBarUI() {
        if (((WeighConfig) mWeighCfg.load()).enable) {
            mBinding.llWeighBar.setVisibility(View.VISIBLE);
        } else {
            mBinding.llWeighBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fades between 0.01 and full opacity every 600 ms, reversing, without end; the view stops
     * only when clearAnimation is called.
     */
    private void blinkBlink(View view) {
        if (mAnimBlink == null) {
            //透明度动画
            mAnimBlink = new AlphaAnimation(0.01f, 1.0f);
            mAnimBlink.setDuration(600); //闪烁频率
            mAnimBlink.getFillAfter();
            mAnimBlink.setRepeatCount(Animation.INFINITE);
            mAnimBlink.setRepeatMode(Animation.REVERSE);
        }
        view.startAnimation(mAnimBlink);
    }

    /**
     * A quantity of 0 or less removes the line; otherwise promotions are applied again, and in
     * both cases discounts are recounted before the hub is notified and the cart redrawn.
     */
    private void editPro(OrderPro pro) {
        if (pro.num <= 0) {
            OrderManager.get().delPro(pro);
        } else {
            PromotionManager.get().setup(pro);
        }
        mOrder.recountDiscountPrice();
        mEventHub.notifyForProEdited(pro);
        refreshUI();
    }

    @Override
    public void onProAdded(OrderPro pro) {
        refreshUI();
    }

    /**
     * Redraws from OrderManager each time, so the screen always matches the shared order, however
     * it changed. It selects the last line, scrolls to it, shows the held order count, the member
     * phone, the item count and the unpaid total.
     */
    private void refreshUI() {
        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
        Log.e("TAG_refreshUI", "mListOrderPro before time = " + System.currentTimeMillis());
        shopAdapter.getList();
        ArrayList<OrderPro> mListOrderPro = mOrderMng.getPros();
        mBinding.llCb.setVisibility(View.GONE);
        shopAdapter.setList(mListOrderPro);
        if (!mListOrderPro.isEmpty()) {
            nowPro = mListOrderPro.get(mListOrderPro.size() - 1);

            mBinding.rvOrder.smoothScrollToPosition(shopAdapter.getItemCount() - 1);

        } else {
            nowPro = null;
        }
        Log.e("TAG_refreshUI", "mListOrderPro after time = " + System.currentTimeMillis());

        mBinding.tvEmptyOrderPro.setVisibility(mListOrderPro.isEmpty() ? View.VISIBLE : View.GONE);

        // 更新挂单信息
        bAdapter.setGd(viewModule.mng().getSize());
        if (mOrder.isLogined()) {
            Member m = mOrder.mMember;
            mBinding.tvMemberTel.setText(m.getTel());
        } else {
            mBinding.tvMemberTel.setText("登录会员");
        }

        // Compound assignment narrows each step to int, so lines of 1.5 and 2 give 1 then 3 and
        // show 3 items.
        int proCount = 0;
        for (OrderPro pro : mListOrderPro) {
            proCount += pro.num;
        }

        mBinding.tvNumber.setText("共" + proCount + "件");
        float unpaidPrice = OrderManager.get().getUnpaidPrice();
        mBinding.tvRealTotalPrice.setText("" + DecimalUtil.format(unpaidPrice));
    }

    @Override
    public void onWeightParsed(float weight) {
        mQuickWeight = weight / 1000;
        runOnUiThread(() -> {
            mBinding.tvWeigh.setText(DecimalUtil.format3(weight / 1000) + "kg");
            if (mAiMode && weight < 10) {
                clearKeyword(true);
            }
        });
    }

    @Override
    public void onWeightKeep(float weight) {
        if (!isVisible()) return;
        runOnUiThread(() -> {
            mBinding.tvWeighStatus.setText("稳定");
            mBinding.llWeighBar.setBackgroundResource(R.drawable.shape_blue_bottom_radius4);
            if (mAiMode && weight < 10) {
                clearKeyword(true);
            }
        });
        isWeightKeep = true;
    }

    @Override
    public void onFloating() {
        if (!isVisible()) return;
        isWeightKeep = false;
        runOnUiThread(() -> {
            mBinding.tvWeighStatus.setText("未稳定");
            mBinding.llWeighBar.setBackgroundResource(R.drawable.shape_thin_blue_bottom_radius4);
        });
    }

    @Override
    public void onProDeleted(OrderPro pro) {

    }

    @Override
    public void onProEdited(OrderPro pro) {

    }

    @Override
    public void onOrderClear() {

    }

    @Override
    public void onOrderFinish() {

    }


    @Override
    public void onPreFinish(Order order) {

    }

    @Override
    public void onGather(Order order, List<PayMethod> payMethods) {

    }

    @Override
    public void onOrderChanged() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mWeighCfg = mWeighCfg.load();
        resetWeighBarUI();
        refreshUI();
        //只有秤亮时加载
        ScalesManager man = ScalesManager.get();
        boolean mIsOpen = man.isRunning();
        if (((WeighConfig) mWeighCfg.load()).enable) {
            man.keep();
            if (!mIsOpen) {
                man.open();
            }
        } else if (mIsOpen) {
            man.close();
        }
    }

    @Override
    protected void onDestroy() {
        mEventHub.unRegister(this);
        VipEventHub.get().unRegister(this);
        ScalesManager.get().removeWatcher(this);
        super.onDestroy();
    }


    @Override
    public void onVipLogin(Member m) {

    }

    @Override
    public void onVipLogout(Member m) {

    }

    @Override
    public void onVipConsume(Member m) {

    }

    @Override
    public void onScanForResult(Product pro, String barcode) {

    }

    @Override
    public void onScanForBarCode(String barcode) {

        if (payDialog != null && payDialog.isShowing())
            return;
        if (Utils.INSTANCE.isPayAuthCode(barcode) && ShopConfUtils.get().quickScanPayEnable()) {
            if (isOld) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("PARAM_QUICK_PAY_METHOD", "scan");
                viewModule.startPayActivity(this, extra);
            } else {
                //直接调起支付逻辑
                mOrderMng.getPros();
                // Payment starts only when something is unpaid, and the amount is trimmed before
                // it is shown and charged.
                float unpay = mOrder.getUnpaidPrice();
                if (unpay > 0) {
                    float finalPrice = DecimalUtil.trim(unpay);
                    // Cancelling the dialog stops face pay on that scheme and cancels and removes
                    // any running collection before dismissing.
                    payDialog = new QRCodePayDialog(context, DecimalUtil.format(finalPrice), "刷码支付", () -> {

                        if (Config.IOT_VICE_SCHEME_V2) {
                            BpsUtils.get().cancelFacePay();
                        }
                        if (mGather != null) {
                            mGather.cancelOrder(new Action() {
                                @Override
                                public void invoke(Object obj) {
                                    mGather.cancel();
                                    TaskManager.get().removeTask(mGather);
                                    runOnUiThread(() -> {
                                        if (Config.IOT_VICE_SCHEME_V2) {
                                            BpsUtils.get().cancelFacePay();
                                        }
                                        mGather.cancel();
                                        TaskManager.get().removeTask(mGather);
                                        payDialog.dismiss();
                                    });
                                }
                            });
                        } else {
                            if (Config.IOT_VICE_SCHEME_V2) {
                                BpsUtils.get().cancelFacePay();
                            }
                            payDialog.dismiss();
                        }
                    });

                    // The scanned code travels as the pay method's auth code; an earlier
                    // collection is cancelled first so only one charge runs at a time.
                    final PayMethod payMethod = new PayMethod("刷码支付", finalPrice);
                    payMethod.auth_code = barcode;
                    if (mGather != null) {
                        mGather.cancel();
                    }
                    viewModule.autoFraction(mOrder);
                    mGather = new Gather(mOrder, payMethod, new GatherListener() {
                        @Override
                        public void onPayComplete(Order order, ArrayList<PayMethod> list) {
                            mPayRetryCount = 0;
                            LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(finalPrice)), 500);
                            runOnUiThread(() -> {
                                order.addPay(list);
                                if (order.isPayup()) {
                                    OrderFinish(order);
                                } else {
                                    refreshUI();
                                }
                            });
                        }

                        @Override
                        public void onPayError(String errMsg) {
                            // Errors are shown on the pay dialog only while it is showing.
                            try {
                                runOnUiThread(() -> {
                                    if (payDialog != null && payDialog.isShowing()) {
                                        payDialog.setPayStatus(errMsg);
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onPayAdded(PayMethod method, boolean isLast) {

                        }

                        @Override
                        public void onPayLoopQuery(String msg) {
                            mPayRetryCount = mPayRetryCount + 1;
                            if (mPayRetryCount == 3) {
                                SpeechUtils.get().playVoice(Uri.parse("android.resource://" + context.getPackageName() + "/2131755031"));
                            }
                        }

                        @Override
                        public void onChangeToWalletSucceed() {

                        }
                    }, this);
                    // The collection runs through TaskManager; the dialog is shown if needed and
                    // switched to its paying state.
                    TaskManager.get().addTask(mGather);
                    if (!payDialog.isShowing()) {
                        payDialog.show();
                    }
                    payDialog.setPaying();
                    payDialog.setPayStatus("正在支付中...");
                }
            }

        } else {
            // One match is added at once when loose, or goes through pickPro otherwise; several
            // matches are shown in the grid for the cashier to choose.
            List<Product> list = ProPoolRetail.get().getProByBarcodeV2(barcode);
            if (!list.isEmpty()) {
                if (list.size() == 1) {
                    final Product p = list.get(0);
                    if (p.is_loose) {
                        addProToShoppingCart(new OrderPro(p));
                    } else {
                        pickPro(p, false);
                    }
                } else {
                    // Setting the barcode as search text also fires the text watcher, which starts
                    // a keyword search whose result will also be shown in both adapters.
                    mBinding.etSearch.setText(barcode);
                    productsAdapter.setData(list);
                    retailAdapter.setData(list);
                    refreshUI();
                }
            } else {
                //未找到商品时提示，可携带条码去添加商品
                showNotFoundDialog("未找到商品，请检查条码是否正确：" + barcode, barcode);
            }

        }


    }

    /**
     * Shows a missing-barcode dialog whose cancel button opens product creation with the barcode
     * filled in. The listener is replaced on each call so it always carries the latest code.
     */
    private void showNotFoundDialog(String hint, final String inputCode) {
        if (mDialogProNotFound == null) {
            mDialogProNotFound = new AlertDialog(this) {
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    // Only key-down events that HotKeyManager handles are consumed; everything
                    // else returns false.
                    return event.getAction() == KeyEvent.ACTION_DOWN &&
                            HotKeyManager.get().handle(mDialogProNotFound, event.getKeyCode());
                }
            }.setTitle("找不到商品").setCancelText("去添加");
        }
        // In keyboard mode Enter and numpad Enter press confirm and Escape presses close.
        if (Config.KEYBOARD_MODE_ENABLE) {
            HashMap<Integer, Integer> map = new HashMap<>();
            map.put(KeyEvent.KEYCODE_ENTER, R.id.tv_confirm_alert);
            map.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.tv_confirm_alert);
            map.put(KeyEvent.KEYCODE_ESCAPE, R.id.iv_close_alert);
            HotKeyManager.get().registerAndBindViewClickEvent(map, mDialogProNotFound);
        }
        mDialogProNotFound.setHint(hint);
        mDialogProNotFound.setListener(new AlertDialog.Listener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                Intent intent = new Intent(NewRetailActivity.this, CreateGoodsActivity.class);
                if (!TextUtils.isEmpty(inputCode)) {
                    intent.putExtra("PARAM_BAR_CODE", inputCode);
                }
                startActivity(intent);
            }
        });
        if (!mDialogProNotFound.isShowing()) {
            mDialogProNotFound.show();
        }
    }

    private void OrderFinish(Order order) {
        // Practice mode finishes the order with the practice task, and otherwise with the normal
        // finish task.
        Task t;
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            t = new PracticeOrderFinishTask(order);
        } else {
            t = new OrderFinishTask(order);
        }
        t.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                // On success the loading dialogs close, the serial number is saved, result 257 is
                // set, the pay dialog closes and the order manager is cleared.
                NewRetailActivity.this.dismissLoadingDialog();
                NewRetailActivity.this.dismissProgressDialog();
                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                NewRetailActivity.this.setResult(257);
                if (payDialog != null) {
                    if (payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                }
                mOrderMng.clear();
            }

            @Override
            public void onFailed(String msg) {
                // A failure after the screen is destroyed is ignored; otherwise the message is
                // shown and the cart redrawn.
                if (NewRetailActivity.this.isDestroyed()) {
                    return;
                }
                NewRetailActivity.this.dismissLoadingDialog();
                NewRetailActivity.this.dismissProgressDialog();
                NewRetailActivity.this.toast(msg, true);
                NewRetailActivity.this.refreshUI();
            }
        });
        TaskManager.get().addTask(t);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                if (OrderManager.get().getPros().isEmpty()) {
                    Intent intent = new Intent();
                    intent.setClass(this, HandOverActivity.class);
                    this.startActivity(intent);
                } else {
                    ToastUtils.showShort("购物车还有商品,请先清空或者挂起之后再操作");
                }
            }
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Result 530 with a barcode extra is handled as if that code had just been scanned.
        if (resultCode == 530) {
            String barcode = data.getStringExtra("PARAM_BAR_CODE");
            if (!TextUtils.isEmpty(barcode)) {
                onScanForBarCode(barcode);
            }
        }
    }
}
