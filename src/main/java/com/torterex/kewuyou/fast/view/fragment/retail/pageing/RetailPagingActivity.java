/*
 * Runs a paged retail cashier screen. It binds its layout to a PagingViewModule, copies the retail
 * pool's products-by-category map, and fills a category list and a product grid from that map.
 * Picking a category stores its id, and refresh or clearing the search box reloads the grid from
 * that id. Typed text instead asks the view model to search, and the results replace the grid.
 * View-model LiveData also drives the network indicator, the staff and device labels, and the
 * goods-reminder badge; each of these is written to both the plain and the "Old" variant of its
 * view.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.databinding.ActivityRetailPagingBinding;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.MenuItem;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.setting.OtherConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.activity.BaseActivity;
import com.torterex.kewuyou.fast.view.activity.GoodsNoticeActivity;
import com.torterex.kewuyou.fast.view.activity.OrderInSuspenseActivity;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:零售分页模式
 */
public class RetailPagingActivity extends BaseActivity implements
        OrderEventHub.EventWatcher, VipEventHub.Watcher, WeightParsedListener, ScanGunKeyEventHelper.OnScanListener {
    /**
     * Assigned in onCreate before initData runs, and every listener and observer below reaches its
     * views through it, so that order must hold.
     */
    private ActivityRetailPagingBinding binding;
    /**
     * Supplies every LiveData observed in initData; because the activity is the lifecycle owner,
     * those observers are removed when it is destroyed.
     */
    private PagingViewModule viewModule;

    private PagingMainCateAdapter mainCateAdapter;
    private PagingProductsAdapter productsAdapter;

    private SimpleRecycleViewAdapter<MenuItem> mAdapterQuickMenu;
    /**
     * Maps a category id to its products; initData replaces it with a fresh map filled by putAll,
     * which copies the entries but shares the product lists with the pool.
     */
    private HashMap<String, ArrayList<Product>> mMapProOfCate = new HashMap<>(); //商品 根据类别 分类

    /**
     * Id of the last category picked; while it is still empty, clearing the search box leaves the
     * grid unchanged.
     */
    private String beforeChooseId = "";
    /**
     * Kept as a field so the image-setting observer can change its span count later.
     */
    private GridLayoutManager manager;
    /**
     * Created on the main thread in onCreate; it is used here only to delay closing the load-more
     * indicator.
     */
    private MyHandler myHandler;

    private AlphaAnimation mAnimBlink; //闪烁动画
    private WeighConfig mWeighCfg = new WeighConfig();
    private OtherConfig mOtherCfg = new OtherConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_retail_paging);
        viewModule = new PagingViewModule();
        binding.setVM(viewModule);
        binding.setLifecycleOwner(this);
        myHandler = new MyHandler(this); // 创建 主线程的Handler对象
        // Must come after binding, viewModule and myHandler are set, since the listeners
        // registered here use all three.
        initData();
    }

    private void initData() {
        mMapProOfCate = new HashMap<>();
        mMapProOfCate.putAll(ProPoolRetail.get().getMapProOfCate());

        viewModule.netChecked.observe(this, checked -> {
            // Integer division truncates the delay: 2500 becomes 2, 999 becomes 0. When connected,
            // 0 shows the good icon, and 1 or more shows the ordinary (orange) icon.
            int delay = (int) (checked.delayed_time / 1000);
            // Blue stays only in the connected, zero-delay case; the other branches override it
            // with orange or red.
            int signalColor = Color.parseColor("#0F7DFF");
            int img;
            String signal;
            if (checked.connected) {
                if (delay == 0) {  // 良好
                    img = R.mipmap.ic_wifi_well;
                    signal = "信号良好";
                } else { // 普通
                    img = R.mipmap.ic_wifi_delayed;

                    signalColor = Color.parseColor("#FF7D00");
                    signal = "信号普通";
                }
                // Stops any blinking started in the disconnected branch, so the icon goes steady
                // once the network returns.
                binding.ivWifiSignal.clearAnimation(); // 清除 网络和信号 动画
            } else {
                img = R.mipmap.ic_wifi_disconnect;
                signalColor = Color.parseColor("#FE4141");
                blinkBlink(binding.ivWifiSignal); // 让图标一闪一闪
                signal = "网络可能断开";
            }
            binding.ivWifiSignal.setImageResource(img);
            binding.tvWifiSignal.setText(signal);
            binding.tvWifiSignal.setTextColor(signalColor);
        });
        viewModule.getShopMsg(); // 商店信息

        viewModule.staffMutableLiveData.observe(this, it -> {
            /*收银员号，型号，SN号*/
            binding.tvStaff.setText("收银员：" + (it != null ? it.no : "--"));
            binding.tvStaffOld.setText("收银员：" + (it != null ? it.no : "--"));
            binding.tvModel.setText("型号：" + App.getModel());
            binding.tvModelOld.setText("型号：" + App.getModel());
            binding.tvSn.setText("SN：" + App.getSn());
            binding.tvSnOld.setText("SN：" + App.getSn());
        });

        mainCateAdapter = new PagingMainCateAdapter(this); // 主类目的Adapter
        mainCateAdapter.setOnItemClick(new PagingMainCateAdapter.OnItemClick() {
            @Override
            public void onClickParent(int position, String goodsCateID) {
                Log.e("TAG", "onClickParent-" + position);
                // If the map has no entry for this id, the adapter receives null.
                productsAdapter.setData(mMapProOfCate.get(goodsCateID));// 根据商店类别,设置商品适配器数据
                beforeChooseId = goodsCateID;
            }

            @Override
            public void onClickChild(int parentPosition, int childPosition, String childCatID, String beforeChooseId) {
                Log.e("TAG", "onClickChild-" + beforeChooseId);

                // childCatID is not used: the grid loads the parent's list passed in as
                // beforeChooseId. The qualified field write is needed because that parameter
                // shadows the field.
                productsAdapter.setData(mMapProOfCate.get(beforeChooseId));// 根据商店类别,设置商品适配器数据
                RetailPagingActivity.this.beforeChooseId = beforeChooseId;
            }
        });
        binding.rvCate.setAdapter(mainCateAdapter); //cate 类目
        // Category lists are first filtered by the view model against the product map before they
        // reach the adapter.
        viewModule.mMainCateList.observe(this, lsMainCates -> //根据商店类别设置类目适配器数据
                mainCateAdapter.setDatas(viewModule.clearNullCate(mMapProOfCate, lsMainCates)));

        // The same preference key also sets the grid's column count below, so the image flag and
        // the column count start out matching.
        productsAdapter = new PagingProductsAdapter(this).setShowProImg(SPUtils.getBool("SP_SHOW_PRO_IMG", false)); // 商品的适配器
        binding.gvProduct.setAdapter(productsAdapter);

        binding.srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No data is loaded here. The indicators are closed after 2100 ms, and each close
                // is itself delayed by 500 ms, about 2.6 s in total.
                if (myHandler != null)
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.srf.finishLoadMore(500);
                            binding.srf.finishRefresh(500);
                        }
                    }, 2100);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads only the current category from the in-memory map; the pool is
                // not read again.
                productsAdapter.setData(mMapProOfCate.get(beforeChooseId)); // 根据 类别 设置 商品数据
                binding.srf.finishLoadMore(500);
                binding.srf.finishRefresh(500);
            }
        });

        binding.srf.setEnableOverScrollDrag(false);  // 禁止越界回弹
        // With images the grid uses 3 columns, and without them 4.
        int showImg = SPUtils.getBool("SP_SHOW_PRO_IMG", false) ? 3 : 4;
        manager = new GridLayoutManager(this, showImg);
        binding.gvProduct.setLayoutManager(manager);
        // A change to the image setting posted elsewhere updates the columns and the adapter
        // together, then reassigns the same manager to the grid.
        LiveEventBus.get("SP_SHOW_PRO_IMG", Boolean.class).observe(this, aBoolean -> {
            manager.setSpanCount(aBoolean ? 3 : 4);
            productsAdapter.setShowProImg(aBoolean);
            binding.gvProduct.setLayoutManager(manager);
        });
        // The on-screen keyboard only types into etSearch; its result callback does nothing, so
        // searching runs through the text watcher below.
        binding.kbSearch.attachTextView(binding.etSearch, result -> {
        });
        binding.etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String content) {
                // Emptying the box restores the selected category's products instead of the search
                // results.
                if (TextUtils.isEmpty(content)) {
                    if (!TextUtils.isEmpty(beforeChooseId)) productsAdapter.setData(mMapProOfCate.get(beforeChooseId)); //根据 类别 设置 商品数据
                } else {
                    viewModule.toSearchShopProducts(content); //搜店商品
                }
            }
        });

        // Search results replace the grid whatever category is selected.
        viewModule.searchProducts.observe(this, it -> productsAdapter.setData(it));

        // The checkbox is set before its listener is attached, so this initial value does not
        // trigger a save.
        binding.cbKeyboardMode.setChecked(mOtherCfg.show_soft_keyboard);
        binding.kbSearch.setVisibility(binding.cbKeyboardMode.isChecked() ? View.VISIBLE : View.GONE); //软键盘总是显示
        binding.cbKeyboardMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOtherCfg.show_soft_keyboard = isChecked; //总是显示/隐藏软键盘
            // Saved on every toggle.
            mOtherCfg.save();
            binding.kbSearch.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        binding.rlMessage.setOnClickListener(v -> {
            Intent intent = new Intent(this, GoodsNoticeActivity.class); //商品提醒
            startActivity(intent);
        });
        binding.rlMessageOld.setOnClickListener(v -> {
            Intent intent = new Intent(this, GoodsNoticeActivity.class); //商品提醒
            startActivity(intent);
        });
        viewModule.goodsMul.observe(this, it -> {
            try {
                // Stored in a static field, so MenuDialog sees the latest count. An exception
                // anywhere in this block, such as a null emission, is caught and only printed.
                MenuDialog.indentCount = it.count; //商品提醒 数量
                // An empty count or "0" hides both badges; any other string shows them with the
                // count as text.
                if (isEmpty(it.count) || it.count.equals("0")) {
                    binding.rlMessage.setVisibility(View.GONE);
                    binding.rlMessageOld.setVisibility(View.GONE);
                } else {
                    binding.rlMessage.setVisibility(View.VISIBLE);
                    binding.rlMessageOld.setVisibility(View.VISIBLE);
                    //左右抖动动画效果
                    TranslateAnimation translateAnimation;
                    // Shifts from -5 dp to +5 dp in 300 ms. Repeat count 4 in reverse mode gives 5
                    // passes, about 1.5 s, and only the "Old" badge shakes.
                    translateAnimation = new TranslateAnimation(dp2px(-5.0f), dp2px(5.0f), 0, 0);
                    translateAnimation.setRepeatMode(Animation.REVERSE);
                    translateAnimation.setDuration(300);
                    translateAnimation.setRepeatCount(4);
                    binding.rlMessageOld.startAnimation(translateAnimation);
                    binding.tvMsg.setText(it.count); //商品提醒 数量
                    binding.tvMsgOld.setText(it.count); //商品提醒 数量
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        /*订单待发货*/
        binding.rlDeliveryOrderNum.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderInSuspenseActivity.class);
            startActivity(intent);
        });
        binding.rlDeliveryOrderNumOld.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderInSuspenseActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 让图标闪烁的动画
     */
    private void blinkBlink(View view) {
        // Built once and reused on every disconnected emission.
        if (mAnimBlink == null) {
            // Fades between 1% and full opacity. A 600 ms duration, reversed and repeating
            // forever, gives one full blink every 1.2 s until clearAnimation is called.
            mAnimBlink = new AlphaAnimation(0.01f, 1.0f); // 改变透明度的范围
            mAnimBlink.setDuration(600);
            mAnimBlink.getFillAfter();
            mAnimBlink.setRepeatCount(Animation.INFINITE); // 设置无限重复
            mAnimBlink.setRepeatMode(Animation.REVERSE); // 表示反方向执行
        }
        // Starting it again on an already blinking view restarts the cycle.
        view.startAnimation(mAnimBlink); //运行动画效果
    }

    /**
     * Scale readings are not acted on by this screen.
     */
    @Override
    public void onWeightParsed(float weight) {
    }

    @Override
    public void onWeightKeep(float weight) {
    }

    private static class MyHandler extends Handler {
        /**
         * Holds the activity only weakly, so a pending delayed message does not keep a destroyed
         * activity reachable.
         */
        private final WeakReference<RetailPagingActivity> mActivity;

        public MyHandler(RetailPagingActivity activity) {
            mActivity = new WeakReference<RetailPagingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RetailPagingActivity activity = mActivity.get();
            super.handleMessage(msg);
        }
    }

    /**
     * Scanner results are not handled here; the grid changes only through category picks, refresh
     * and the search box.
     */
    @Override
    public void onScanForResult(Product product, String keyword) {

    }

    @Override
    public void onScanForBarCode(String barcode) {

    }

    /**
     * 收银订单操作
     */
    @Override
    public void onOrderChanged() {

    }

    /**
     * Order lifecycle events from OrderEventHub take no action on this screen.
     */
    @Override
    public void onPreFinish(Order order) {

    }

    @Override
    public void onOrderFinish() {

    }

    @Override
    public void onOrderClear() {

    }

    @Override
    public void onFloating() {

    }

    /**
     * 订单商品中的操作
     */
    @Override
    public void onProAdded(OrderPro orderPro) {
    }

    @Override
    public void onProDeleted(OrderPro orderPro) {

    }

    @Override
    public void onProEdited(OrderPro orderPro) {

    }

    /**
     * Payment collection events take no action here either.
     */
    @Override
    public void onGather(Order order, List<PayMethod> payMethods) {

    }

    /**
     * 会员的操作
     */
    @Override
    public void onVipLogin(Member member) {

    }

    /**
     * Member login, logout and consume events from VipEventHub do not change this screen.
     */
    @Override
    public void onVipLogout(Member member) {

    }

    @Override
    public void onVipConsume(Member vip) {

    }
}
