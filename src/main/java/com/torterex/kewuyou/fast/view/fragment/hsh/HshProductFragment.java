/*
 * Shows the retail product picker for a weighing point-of-sale screen: a category list beside a
 * product grid, both fed from ProPoolRetail and filtered so that only products whose cnPy is empty
 * or ends in "_FF" appear. A product reaches the order by a grid tap, a search result, a scan-gun
 * barcode, the hardware or soft keyboard, or an AI scale match. pickPro decides whether to add it
 * at once or open a price, package, edit or style dialog, and addProToShoppingCart applies AI
 * marking and promotions before handing it to OrderManager and OrderEventHub. Hub callbacks then
 * run refreshUI, which recounts cart quantities per category and per product for the badges.
 * bindView must run before initData, and initData before initView, because each stage reads fields
 * the previous one filled.
 */
package com.torterex.kewuyou.fast.view.fragment.hsh;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.ArrayUtils;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.Utils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;
import com.torterex.kewuyou.fast.model.db.dao.PackageDao;
import com.torterex.kewuyou.fast.model.setting.OtherConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.ClearFocusEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.PrintCompletedEvent;
import com.torterex.kewuyou.fast.module.event.RetailProductNeedRefreshEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.hardware.keyboard.HardKeyBoardHandle;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshBase;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.InitNormalShopDataTask;
import com.torterex.kewuyou.fast.module.task.SearchRetailProTask;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.CreateGoodsActivity;
import com.torterex.kewuyou.fast.view.activity.RetailActivity;
import com.torterex.kewuyou.fast.view.adapter.ProductRetailAdapter;
import com.torterex.kewuyou.fast.view.adapter.ProductRetailNoPicAdapter;
import com.torterex.kewuyou.fast.view.adapter.ProductRetailWithPicAdapter;
import com.torterex.kewuyou.fast.view.adapter.listadapter.CateHshAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct;
import com.torterex.kewuyou.fast.view.widget.dialog.AddOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PackageDialogV2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for three kinds of input: order changes from OrderEventHub, weights from ScalesManager
 * and scan results from ScanGunKeyEventHelper. The first two are registered in initData and
 * removed in onDestroyView.
 */
public class HshProductFragment extends BaseFragment implements OrderEventHub.EventWatcher, WeightParsedListener, ScanGunKeyEventHelper.OnScanListener {
    private ImageView ivSearch;
    private EditText etSearch;
    private ImageView ivSearchClean;
    private CheckBox cbKeyboardMode;
    private ListView lvCate;
    private PullToRefreshGridView gvProduct;
    private ImageView ivWifiSignal;
    private TextView tvWifiSignal;
    private TextView tvMsg;
    private RelativeLayout rlMessage;
    private TextView tvDeliveryOrderNum;
    private RelativeLayout rlDeliveryOrderNum;
    private TextView tvPrintErrorCount;
    private RelativeLayout llPrintError;
    private TextView tvStaff;
    private TextView tvModel;
    private TextView tvSn;
    private KeyboardForSearchProduct kbSearch;
    private View mIvSearchClean;

    private CateHshAdapter mAdapterCate;
    private ProductRetailAdapter mAdapterProduct;
    /**
     * "-1" is the id of the synthetic all-products category that setupListData puts first in
     * mListCate.
     */
    private String mCurCateId = "-1";

    private AlphaAnimation mAnimBlink;
    private AlertDialog mDialogProNotFound;

    /**
     * Cart quantity totals keyed by category id and by product id. The same map objects are handed
     * to the adapters through setCounter, and reloadShoppingCartData clears and refills them in
     * place rather than reassigning them.
     */
    private HashMap<String, Float> mMapCateCounter, mMapProCounter;
    /**
     * mListProduct holds every filtered product. mListCurProduct is the list the grid adapter is
     * built over, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<Product> mListProduct, mListCurProduct;
    private ArrayList<Cate> mListCate;
    private OrderManager mOrderMng;
    private Order mOrder;
    private ArrayList<OrderPro> mListOrderPro; // 购物车中的商品
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private boolean mIsSearchMode;
    /**
     * Last parsed scale weight in kilograms (grams / 1000). It is read for quick-mode quantities
     * and for the AI grams threshold.
     */
    private float mQuickWeight; // 快称模式读取重量的时候使用
    private OrderEventHub mEventHub;
    /**
     * True while the grid shows AI-matched products instead of a category or search result;
     * clearKeyword resets it.
     */
    private boolean mAiMode;
    private WeighConfig mWeighCfg = new WeighConfig();
    private OtherConfig mOtherCfg = new OtherConfig();
    private HardKeyBoardHandle hardKeyBoardHandle;
    /**
     * Maps a category id to its products; the "-1" entry points at mListProduct itself.
     */
    private HashMap<String, ArrayList<Product>> mMapProOfCate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound here because onViewCreated's initData and initView already use them.
        View rootView = inflater.inflate(R.layout.fragment_hsh_product, container, false);
        bindView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first: initView reads mOtherCfg and calls selectCate, which needs the
        // lists and maps allocated there.
        initData();
        initView();
    }

    private void initData() {
        // Guards the greenrobot registration so a re-created view does not register the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mListCate = new ArrayList<>();
        mListProduct = new ArrayList<>();
        mListCurProduct = new ArrayList<>();
        mMapProOfCate = new HashMap<>();
        mMapProCounter = new HashMap<>();
        mMapCateCounter = new HashMap<>();
        // Called after the collections exist, since it clears and fills them.
        setupListData();
        mCurCateId = "-1";
        mWeighCfg = mWeighCfg.load();
        mOtherCfg = mOtherCfg.load();
        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
        mListOrderPro = mOrderMng.getPros();
        mEventHub = OrderEventHub.get();
        // Hub and scale watchers are removed again in onDestroyView; the LiveEventBus observers
        // below are instead bound to the view lifecycle owner.
        mEventHub.register(this);
        ScalesManager.get().addWatcher(this);
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        // Each observer is keyed by the event class's simple name and routes to the
        // onEventMainThread overload for that type.
        LiveEventBus.get(NetCheckedEvent.class.getSimpleName(), NetCheckedEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get(MainNotifyResult.class.getSimpleName(), MainNotifyResult.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get(GoodsNoticeCountEvent.class.getSimpleName(), GoodsNoticeCountEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get(AIScaleMatchEvent.class.getSimpleName(), AIScaleMatchEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get(RetailProductNeedRefreshEvent.class.getSimpleName(), RetailProductNeedRefreshEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
    }

    /**
     * Pull-to-refresh reload. It queues InitNormalShopDataTask, rebuilds the lists on success and
     * reapplies the current category; both outcomes end the refresh indicator. The isDestroyed
     * checks keep late callbacks from touching views that no longer exist.
     */
    private void loadProList() {
        TaskManager.get().addTask(new InitNormalShopDataTask(new TaskListener() {
            @Override
            public void onSucceed() {
                if (HshProductFragment.this.isDestroyed()) return;
                setupListData();
                gvProduct.onRefreshComplete();
                gvProduct.onReset();
                selectCate(mCurCateId);
            }

            @Override
            public void onFailed(String err) {
                if (HshProductFragment.this.isDestroyed()) return;
                gvProduct.onRefreshComplete();
                gvProduct.onReset();
                toast(err);
            }
        }));
    }

    private void setupListData() {
        // All four collections are cleared first, so calling this again after a reload leaves no
        // stale entries.
        mListCate.clear();
        mListProduct.clear();
        mListCurProduct.clear();
        mMapProOfCate.clear();

        Cate cate = new Cate();
        cate.setName("全部");
        cate.setId("-1");
        ProPoolRetail ppr = ProPoolRetail.get();
        // Filters a copy, so removeNotFF does not remove entries from the pool's own list.
        ArrayList<Product> products = new ArrayList<>(ppr.getListPro());
        removeNotFF(products);
        mListProduct.addAll(products);
        mMapProOfCate.put(cate.getId(), mListProduct);
        // Added after the "-1" entry, so a pool map with a "-1" key would replace the all-products
        // list.
        mMapProOfCate.putAll(ppr.getMapProOfCate());
        mListCate.add(cate);
        mListCate.addAll(ppr.getListCate());
    }

    /**
     * Drops products whose cnPy is non-empty and does not end with "_FF". For example, "ABC_FF" is
     * kept, "ABC" is removed, and an empty or null cnPy is kept.
     */
    private void removeNotFF(List<Product> products) {
        ArrayUtils.iteration(products, (iterator, p) -> {
            String cnPy = p.getCnPy();
            if (!TextUtils.isEmpty(cnPy)) {
                if (!cnPy.endsWith("_FF")) {
                    iterator.remove();
                }
            }
            return false;
        });
    }

    private void initView() {
        Staff staffInfo = ShopConfUtils.get().getStaffInfo();
        tvStaff.setText("收银员：" + (staffInfo != null ? staffInfo.no : "--"));
        tvModel.setText("型号：" + App.getModel());
        tvSn.setText("SN：" + App.getSn());
        // The first text listener only shows or hides the clear icon.
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    HshProductFragment.this.ivSearchClean.setVisibility(View.GONE);
                } else {
                    HshProductFragment.this.ivSearchClean.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs the print-error handler once directly, so the badge reflects the database before
        // any print event arrives.
        onEventMainThread(new PrintCompletedEvent());

        // The second text listener drives searching. Non-empty text queues a SearchRetailProTask;
        // empty text returns to the all-products category.
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String key) {
                mIsSearchMode = notEmpty(key);
                if (mIsSearchMode) {
                    TaskManager.get().addTask(new SearchRetailProTask(key) {
                        @Override
                        public void onCompleted(List<Product> pros) {
                            // Drops stale results. If "ab" and then "abc" are typed quickly, the
                            // "ab" result arrives with a key that no longer matches the box and is
                            // discarded.
                            if (!mIsSearchMode || !key.equals(etSearch.getText().toString())) return;
                            mListCurProduct.clear();
                            removeNotFF(pros);
                            mListCurProduct.addAll(pros);
                            refreshUI();
                        }

                        @Override
                        public void onError(String errMsg) {
                            toast(errMsg);
                        }
                    });
                } else {
                    selectCate("-1");  // 点击全部
                }

            }
        });

        // The soft keyboard's confirm picks the first current search result, and only when one
        // exists.
        kbSearch.attachTextView(etSearch, s -> {
            if (mIsSearchMode && mListCurProduct.size() > 0) {
                Product pro = mListCurProduct.get(0);
                pickPro(pro);
                toast("已选择商品：" + pro.getName());
            }

        });

        // The keyboard toggle is saved to OtherConfig each time it changes, so it is restored on
        // the next start.
        cbKeyboardMode.setChecked(mOtherCfg.show_soft_keyboard);
        cbKeyboardMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOtherCfg.show_soft_keyboard = isChecked;
            mOtherCfg.save();
            kbSearch.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        kbSearch.setVisibility(cbKeyboardMode.isChecked() ? View.VISIBLE : View.GONE);

        // Runs before setupAdapter, so the adapters are still null and only mListCurProduct is
        // filled; the adapter is then built over that list.
        selectCate(mCurCateId);


        setupAdapter();
        // Highlights position 0, which is the all-products category.
        mAdapterCate.setSelectedPosition(0);
    }

    private void setupAdapter() {
        mAdapterCate = new CateHshAdapter(mListCate, getContext());
        mAdapterCate.setCounter(mMapCateCounter);
        lvCate.setAdapter(mAdapterCate);
        lvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignores taps on positions beyond the category list.
                if (mListCate.size() <= position) return;

                mAdapterCate.setSelectedPosition(position);
                selectCate(mListCate.get(position).getId());
            }
        });
        refreshProAdapter();
    }

    /**
     * Swaps the product adapter only when the show-image setting no longer matches the current
     * adapter type, which is why onResume can call it cheaply. With images the grid uses 3
     * columns; without images it uses 4.
     */
    private void refreshProAdapter() {
        boolean showProImg = ShopConfUtils.get().isShowProImg();
        if (mAdapterProduct instanceof ProductRetailWithPicAdapter && showProImg) {
            return;
        }
        if (mAdapterProduct instanceof ProductRetailNoPicAdapter && !showProImg) {
            return;
        }
        int spanCount = 3;
        if (showProImg) {
            mAdapterProduct = new ProductRetailWithPicAdapter(getContext(), mListCurProduct);
        } else {
            mAdapterProduct = new ProductRetailNoPicAdapter(getContext(), mListCurProduct);
            spanCount = 4;
        }
        mAdapterProduct.setCounter(mMapProCounter);
        mAdapterProduct.setActionEdit(new Action<Integer>() {
            @Override
            public void invoke(Integer position) {
                // The edit action passes isEdit true, which forces a dialog in pickPro even for
                // plain products.
                Product pro = mListCurProduct.get(position);
                pickPro(pro.copy(), true);
            }
        });

        gvProduct.setNumColumns(spanCount);
        gvProduct.setAdapter(mAdapterProduct);
        gvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View
                    view, int position, long id) {

                Product pro = mListCurProduct.get(position);
                // A normal tap passes pro.copy() rather than the instance held in the grid list.
                pickPro(pro.copy());
            }
        });
        gvProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Only pulling down triggers a reload; pulling up does nothing.
                loadProList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

            }
        });
    }

    /**
     * Replaces the grid contents with the filtered products of the category. An unknown id leaves
     * the grid empty, and mCurCateId is stored so loadProList can reapply it.
     */
    private void selectCate(String catid) {
        mCurCateId = catid;
        mListCurProduct.clear();
        if (mMapProOfCate.containsKey(catid)) {
            ArrayList<Product> pros = mMapProOfCate.get(catid);
            removeNotFF(pros);
            mListCurProduct.addAll(pros);
        }

        if (mAdapterProduct != null)
            mAdapterProduct.notifyDataSetChanged();

        if (mAdapterCate != null)
            mAdapterCate.notifyDataSetChanged();
    }

    public void onEventMainThread(NetCheckedEvent event) {
        int unable_time = (int) (event.delayed_time / 1000);
        String text = "";
        int imgId = 0;
        int color = Color.parseColor("#0F7DFF");//网络状态显示：良好
        if (event.connected) {
            // delayed_time is in milliseconds and truncated to whole seconds: 3500 ms gives 3 and
            // 12000 ms gives 12, both shown as "normal"; 0 shows "good".
            if (unable_time == 0) {  //网络状态显示：良好
                imgId = R.mipmap.ic_wifi_well;
                text = "信号良好";
            } else {
                imgId = R.mipmap.ic_wifi_delayed;
                text = "信号普通";     //网络状态显示：普通
                color = Color.parseColor("#FF7D00");
            }
            // Stops any blinking left from an earlier disconnected state.
            ivWifiSignal.clearAnimation();
        } else {
            imgId = R.mipmap.ic_wifi_disconnect;
            color = Color.parseColor("#FE4141");
            text = "网络可能断开";
            blinkBlink(ivWifiSignal); //网络状态显示：断开
        }
        ivWifiSignal.setImageResource(imgId);
        tvWifiSignal.setText(text);
        tvWifiSignal.setTextColor(color);
    }

    /**
     * Lazily builds one alpha animation, 600 ms long, fading between 0.01 and 1.0 and reversing
     * forever. The same instance is shared by the wifi icon, the delivery-order badge and the
     * print-error badge.
     */
    private void blinkBlink(View v) {
        if (mAnimBlink == null) {
            mAnimBlink = new AlphaAnimation(0.01f, 1.0f);
            mAnimBlink.setDuration(600);
            mAnimBlink.getFillAfter();
            mAnimBlink.setRepeatCount(Animation.INFINITE);
            mAnimBlink.setRepeatMode(Animation.REVERSE);
        }
        v.startAnimation(mAnimBlink);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEventHub.unRegister(this);
        ScalesManager.get().removeWatcher(this);
    }

    /**
     * Only the clear icon is wired to this method in bindView. Clearing the text fires the search
     * listener, which switches back to the all-products category.
     */
    private void onViewClicked(View view) {
        if (view.getId() == R.id.iv_search_clean) {
            etSearch.setText("");
            hideSoftInput(view);
        }
        clearFocus();
    }

    private void pickPro(Product pro) {
        pickPro(pro, false);
    }

    /**
     * Checks cases in this order: a fluctuating price without styles opens the temp-price dialog;
     * quick weighing adds directly; a package opens the package dialog; a product without styles
     * that needs details opens the edit dialog; a plain product without styles is added directly;
     * otherwise the style dialog opens.
     */
    private void pickPro(Product pro, boolean isEdit) {
        if (pro.isAllow_fluctuation_price() && (pro.getStyle_list() == null || pro.getStyle_list().size() == 0)) {
            new AddTempPriceProDialog(getContext(), pro) {
                @Override
                public boolean onConfirm(Product product) {
                    OrderPro op = new OrderPro(product);
                    addProToShoppingCart(op);
                    return true;
                }
            }.show();
            return;
        }
        // Quick mode applies only when weighing is enabled and in quick mode, the product is sold
        // by weight, a positive weight has been read, the product has no styles and this is not an
        // edit.
        if (!isEdit && mWeighCfg.enable && mWeighCfg.quick_mode && pro.isUnitOfWeight() && mQuickWeight > 0
                && (pro.getStyle_list() == null || pro.getStyle_list().size() == 0)) {
            OrderPro op = new OrderPro(pro);
            String unit_name = op.unit_name;
            // The kilogram weight is turned back into grams before unit conversion. For example,
            // 0.25 kg becomes 250, which is converted for the unit name and trimmed to 5 decimal
            // places.
            op.num = DecimalUtil.trim(ScalesManager.getWeightByUnit(mQuickWeight * 1000, unit_name), 5);
            addProToShoppingCart(op);
            return;
        }

        String unit_name = pro.getUnit_name() == null ? "" : pro.getUnit_name();
        Collection<StyleList> styleLists = pro.getStyle_list();
        String type = pro.getType();
        final Product product = pro;

        OrderPro opTmp = new OrderPro(pro);
        if ("套餐".equals(type)) {
            // A package with no stored detail is rejected with a toast and nothing is added.
            com.torterex.kewuyou.fast.model.bean.Package pk = PackageDao.getInstance().getPackageDetail(opTmp.proid);
            if (pk == null) {
                toast("套餐数据有误");
                return;
            }

            opTmp.setPackage(pk);
            new PackageDialogV2(context, opTmp) {
                @Override
                public boolean onConfirm(OrderPro op) {
                    addProToShoppingCart(op);
                    return true;
                }
            };
        } else {
            if (isEmpty(styleLists)) {
                // A dialog is needed for weighed products, for edits, for products with flavors,
                // and for products whose unit name is "串".
                if (product.isUnitOfWeight() || isEdit || (product.getFlavor() != null && product.getFlavor().size() > 0) || unit_name.equals("串")) {
                    new EditOrderDialog(context, new EditOrderDialog.OnEditOrderListener() {
                        @Override
                        public void onEditOrder(OrderPro op) {
                            // The VIP prices come from the picked product and are set on the
                            // edited OrderPro before it is added.
                            op.setVipPrices(product.getVip_price());
                            addProToShoppingCart(op);
                        }

                        @Override
                        public void onEditDialogDismiss() {
                        }
                    }, new OrderPro(product), true).setNotAllowDiscount();
                } else {
                    // 不是称重商品，也没有口味的，直接添加
                    addProToShoppingCart(opTmp);
                }
            } else {
                final AddOrderDialog addOrderDialog = new AddOrderDialog(context, new AddOrderDialog.OnAddOrderByStyleListener() {

                    @Override
                    public void onAddOrderByStyle(OrderPro op, boolean isScan) {
                        addProToShoppingCart(op);
                    }

                }, product, true);
                addOrderDialog.setNotAllowDiscount();
            }

        }


    }


    /**
     * Single entry point for adding to the cart. It rejects non-positive quantities, applies AI
     * marking and promotion, adds the item to OrderManager, then notifies the hub, which calls
     * back onProAdded and so refreshUI.
     */
    private void addProToShoppingCart(OrderPro opTmp) {
        if (opTmp.num <= 0) {
            toast("商品数量有误");
            return;
        }

        int gram = (int) (mQuickWeight * 1000);
        // AI marking needs at least 10 g on the scale. A weight of 0.009 kg gives 9 g and is
        // skipped; 0.25 kg gives 250 g and is marked. aiEnable reloads the weigh config on each
        // call.
        if (gram >= 10 && aiEnable()) { // >=0.01kg才进行验证
            boolean forceRefresh = mAiMode;
            AIScalesUtils.get().aiMark(opTmp, gram, forceRefresh);
        }

        // 如果商品没有标记 不享受任何促销，就会按照自身促销设置触发营销
        if (!opTmp.intercept_promotion) {
            // Promotion rules run only when the item is not marked to skip all promotions.
            PromotionUtils.get().setIfOnSale(opTmp);    //促销判断
        }

        AIScalesUtils.get().skipCurAround();

        mOrderMng.addPro(opTmp);
        mEventHub.notifyForProAdded(opTmp);
        // Clearing the keyword after each add sends the grid back to all products, or out of AI
        // mode.
        clearKeyword();
        clearFocus();
    }

    /**
     * @param shouldHideInput 是否同时清除焦点
     */
    public void clearKeyword(boolean shouldHideInput) {
        // Setting the text to empty fires the search listener. AI mode needs its own reset because
        // its grid is not driven by the text, which may already be empty and would then not be set
        // again.
        if (etSearch.length() > 0)
            etSearch.setText("");
        if (mAiMode) {
            ivSearchClean.callOnClick();
            selectCate("-1");
            mAiMode = false;
        }
        if (shouldHideInput) {
            clearFocus();
        }

    }

    /**
     * 清空当前搜索条件
     */
    public void clearKeyword() {
        clearKeyword(isShouldHideInput());
    }

    /**
     * 页面可见且搜索框有内容时才需要清除焦点
     */
    public boolean isShouldHideInput() {
        // True only when the fragment is attached and visible and the search box has text, which
        // is when focus should also be dropped.
        return isAdded() && isVisible() && etSearch.getText().toString().length() > 0;
    }

    @Override
    public void onScanForResult(Product pro, String code) {
        // override to do nothing
    }

    @Override
    public void onScanForBarCode(String code) {
        // Payment auth codes are checked first, and only when quick scan pay is enabled; such
        // codes go to the pay screen and never to a product lookup.
        if (Utils.INSTANCE.isPayAuthCode(code) && ShopConfUtils.get().quickScanPayEnable()) {
            startPayActivity(map("PARAM_QUICK_PAY_METHOD", "scan").add("PARAM_BAR_CODE", code));
            return;
        }
        Product pro = ProPoolRetail.get().getProByBarcode(code);
        if (pro != null) {

            // Loose products skip pickPro and its dialogs, going straight to the cart with a
            // default OrderPro.
            if (pro.is_loose) {   //散装商品
                OrderPro op = new OrderPro(pro);
                addProToShoppingCart(op);
            } else {
                pickPro(pro);
            }
        } else {
            showNotFoundDialog("未找到商品，请检查条码是否正确：" + code, code);
        }
    }

    private void startPayActivity(HashMap<String, String> map) {
        // Payment starts only when the host is a RetailActivity; under any other host the scan is
        // ignored.
        if (getActivity() instanceof RetailActivity) {
            ((RetailActivity) getActivity()).startPayActivity(map);
        }
    }

    /**
     * On key-down the dialog tries registered hotkeys first. Other keys are forwarded to
     * onKeyEvent so scanning still works while the dialog is open, and false is returned so the
     * dialog handles them normally too.
     */
    private void initProNotFoundDialog() {
        mDialogProNotFound = new AlertDialog(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (HotKeyManager.get().handle(mDialogProNotFound, event.getKeyCode()))
                        return true;
                }
                HshProductFragment.this.onKeyEvent(event);
                return false;
            }
        }.setTitle("找不到商品").setCancelText("去添加");
    }

    /**
     * The dialog is created once and reused. Hotkeys and the listener are set again on every call,
     * so the "go add" action always carries the latest scanned code to CreateGoodsActivity.
     */
    private void showNotFoundDialog(String msg, final String inputCode) {
        if (mDialogProNotFound == null) {
            initProNotFoundDialog();
        }
        if (Config.KEYBOARD_MODE_ENABLE) {
            HashMap<Integer, Integer> hotKeyInfo = new HashMap<>();
            hotKeyInfo.put(KeyEvent.KEYCODE_ENTER, R.id.tv_confirm_alert);
            hotKeyInfo.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.tv_confirm_alert);
            hotKeyInfo.put(KeyEvent.KEYCODE_ESCAPE, R.id.iv_close_alert);
            HotKeyManager.get().registerAndBindViewClickEvent(hotKeyInfo, mDialogProNotFound);
        }

        mDialogProNotFound.setHint(msg);
        mDialogProNotFound.setListener(new AlertDialog.Listener() {
            @Override
            public void onCancel() {
                Intent intent = new Intent(getContext(), CreateGoodsActivity.class);
                if (!TextUtils.isEmpty(inputCode)) {
                    intent.putExtra("PARAM_BAR_CODE", inputCode);
                }
                startActivity(intent);
            }

            @Override
            public void onConfirm() {
            }
        });
        // Skips show() when the dialog is already open, so a rapid second miss only updates its
        // text.
        if (!mDialogProNotFound.isShowing()) {
            mDialogProNotFound.show();
        }
    }

    /**
     * Refreshes the grid only if a shown product appears in the event's list. Ids are joined as
     * ",a,b," and matched as ",id,", so id "1" does not match "12".
     */
    public void onEventMainThread(RetailProductNeedRefreshEvent event) {
        List<Product> list = event.products;
        boolean contain = false;
        if (list != null) {
            String x = ",";
            for (Product p : list) {
                x += p.getProId() + ",";
            }
            for (Product pp : mListCurProduct) {
                if (x.contains("," + pp.getProId() + ",")) {
                    contain = true;
                    break;
                }
            }
        }
        if (contain) {
            mAdapterProduct.notifyDataSetChanged();
        }
    }


    public void onEventMainThread(AIScaleMatchEvent event) {
        // AI results are ignored unless AI is enabled and the fragment is visible.
        if (aiEnable() && isVisible()) {
            if (event.suc) {
                if (event.clear) {
                    clearKeyword();
                    return;
                }
                List<String> proIdAry = event.item;
                List<Product> proList = new ArrayList<>();

                if (proIdAry != null && proIdAry.size() > 0) {
                    for (String proId : proIdAry) {
                        // Ids missing from the pool are skipped, so a match may turn into an empty
                        // list.
                        Product pro = ProPoolRetail.get().getProByProId(proId);
                        if (pro != null) {
                            proList.add(pro);
                        }
                    }
                }

                if (!proList.isEmpty()) {

                    if (mWeighCfg.ai_beep) {
                        SpeechUtils.get().beep();
                    }
                    mListCurProduct.clear();
                    removeNotFF(proList);
                    mListCurProduct.addAll(proList);
                    // The clear icon is shown even with an empty search box so the user can leave
                    // AI mode; its click runs onViewClicked.
                    ivSearchClean.setVisibility(View.VISIBLE);
                    mAiMode = true;
                    refreshUI();
                } else {
                    if (event.needAlert) {
                        toast("未识别商品，请手动选择商品帮助AI学习");
                    }
                    clearKeyword();
                }

            } else {
                if (event.needAlert) {
                    toast("未识别商品，请手动选择商品帮助AI学习");
                }
                clearKeyword();
            }
        }
    }

    @Override
    public void onGather(Order order, List<PayMethod> payList) {
    }

    @Override
    public void onOrderFinish() {
    }

    /**
     * Every cart-changing hub event ends in refreshUI; the payment and finish callbacks need
     * nothing here.
     */
    @Override
    public void onOrderClear() {
        refreshUI();
    }

    @Override
    public void onOrderChanged() {
        refreshUI();
    }

    @Override
    public void onProAdded(OrderPro pro) {
        refreshUI();
    }

    @Override
    public void onProDeleted(OrderPro pro) {
        refreshUI();
    }

    @Override
    public void onProEdited(OrderPro pro) {
        refreshUI();
    }

    @Override
    public void onPreFinish(Order order) {
    }

    @Override
    public void onFloating() {
    }

    /**
     * Recounts cart quantities before notifying, so both adapters redraw from fresh counters.
     */
    public void refreshUI() {
        reloadShoppingCartData();
        Log.d("TAG", "refreshUI() called >>>>>>>");
        if (mAdapterProduct != null)
            mAdapterProduct.notifyDataSetChanged();

        if (mAdapterCate != null)
            mAdapterCate.notifyDataSetChanged();
    }


    /**
     * Sums item quantities per category and per product. For a cart of A (category c1, 2), B (c1,
     * 0.5) and A again (1), this gives c1 3.5, A 3, B 0.5, and "-1" 3.5. "-1" is set only when the
     * total is positive, so an empty cart leaves both maps empty.
     */
    private void reloadShoppingCartData() {
        mMapCateCounter.clear();
        mMapProCounter.clear();

        float allCount = 0f;
        for (final OrderPro pro : mListOrderPro) {
            String cateId = pro.cate_id;
            String proId = pro.proid;
            if (!mMapCateCounter.containsKey(cateId)) {
                mMapCateCounter.put(cateId, 0f);
            }
            if (!mMapProCounter.containsKey(proId)) {
                mMapProCounter.put(proId, 0f);
            }
            float num = pro.num;

            allCount += num;
            mMapCateCounter.put(cateId, mMapCateCounter.get(cateId) + num);
            mMapProCounter.put(proId, mMapProCounter.get(proId) + num);

        }
        if (allCount > 0) {
            mMapCateCounter.put("-1", allCount);
        }

    }


    public void clearFocus() {
        // Posted under the plain string key; other screens observing that key drop their focus.
        LiveEventBus.get("ClearFocusEvent").post(new ClearFocusEvent());
    }

    /**
     * Scan-gun events always go to the scan helper and are consumed. In keyboard mode other keys
     * feed the search box through a lazily created HardKeyBoardHandle, and its result is returned;
     * otherwise they also go to the scan helper.
     */
    public boolean onKeyEvent(KeyEvent event) {
        if (DevicesUtil.isScanGun(event)) {
            //扫码枪监听键盘
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }

        if (cbKeyboardMode.isChecked()) {

            if (hardKeyBoardHandle == null) {
                hardKeyBoardHandle = new HardKeyBoardHandle(new HardKeyBoardHandle.HardKeyBoardInputListener() {
                    @Override
                    public void onEnter(KeyEvent event) {
                        if (mListCurProduct != null && mListCurProduct.size() > 0) {
                            // Enter adds a copy of the first grid product and then clears the
                            // keyword, which restores the full list.
                            pickPro(mListCurProduct.get(0).copy());
                            clearKeyword();
                        }
                    }

                    @Override
                    public void onDel() {
                        String keyWord = etSearch.getText().toString();
                        int length = keyWord.length();
                        if (length > 0) {
                            // Removes the last character; setText fires the search listener, so
                            // results update on each key.
                            etSearch.setText(keyWord.substring(0, length - 1));
                        }
                    }

                    @Override
                    public void onInput(String value) {
                        String ori = etSearch.getText().toString();
                        etSearch.setText(ori + value);
                    }
                });
            }

            return hardKeyBoardHandle.handle(event);
        } else {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
        }

        return true;
    }

    public void onEventMainThread(MainNotifyResult message) {
        String order_num = message.getOrder_num();
        // The badge is shown and blinks only when the order number text parses to a positive
        // value; otherwise it is hidden.
        if (DecimalUtil.trim(order_num) > 0) {
            tvDeliveryOrderNum.setText(order_num);
            rlDeliveryOrderNum.setVisibility(View.VISIBLE);
            blinkBlink(rlDeliveryOrderNum);
        } else {
            rlDeliveryOrderNum.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(PrintCompletedEvent event) {
        PrintHistoryDBHelper helper = PrintHistoryDBHelper.getInstance(getContext());
        // The badge shows the number of failed prints recorded in the print history database.
        int count = helper.getErrorCount();
        if (count != 0) {
            llPrintError.setVisibility(View.VISIBLE);
            tvPrintErrorCount.setText(count + "");
            blinkBlink(llPrintError);
        } else {
            llPrintError.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(GoodsNoticeCountEvent event) {
        try {
            // The count is also stored in the static MenuDialog.indentCount before the badge is
            // shown or hidden. Empty or "0" hides the badge.
            MenuDialog.indentCount = event.count;
            if (isEmpty(event.count) || event.count.equals("0")) {
                rlMessage.setVisibility(View.GONE);
            } else {
                remindForGoodsNotice(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void remindForGoodsNotice(GoodsNoticeCountEvent event) {
        rlMessage.setVisibility(View.VISIBLE);
        // Shakes the badge sideways from -5 dp to +5 dp for 300 ms, repeated 4 times with
        // reversal, so it makes 5 passes in all.
        TranslateAnimation mShowAction = new TranslateAnimation(dp2px(-5), dp2px(5), 0, 0);
        //左右往返晃动
        mShowAction.setRepeatMode(TranslateAnimation.REVERSE);
        mShowAction.setDuration(300);
        mShowAction.setRepeatCount(4);
        rlMessage.startAnimation(mShowAction);
        tvMsg.setText(event.count);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Weigh settings are reloaded because they may have changed on another screen.
        mWeighCfg = mWeighCfg.load();

        refreshUI();
        // Print errors are rechecked only while the badge is showing, so the badge can clear once
        // errors are resolved.
        if (llPrintError.getVisibility() == View.VISIBLE) {
            onEventMainThread(new PrintCompletedEvent());
        }
        refreshProAdapter();
    }

    /**
     * Reloads the config on every call, so switching AI on or off takes effect without waiting for
     * onResume.
     */
    private boolean aiEnable() {
        mWeighCfg = mWeighCfg.load();
        return mWeighCfg.ai_enable;
    }

    @Override
    public void onWeightParsed(float weightG) {
        // For example, a reading of 1250 g is stored as 1.25 kg.
        mQuickWeight = weightG / 1000;
    }

    @Override
    public void onWeightKeep(float weightG) {
        // In AI mode a weight under 0.01 kg means the item was taken off the scale, so the match
        // is cleared on the UI thread because it updates views.
        if (mAiMode) {  //识别模式下放上商品后，移走商品失重了，清空标签匹配
            if (mQuickWeight < 0.01) {
                runOnUiThread(() -> clearKeyword());
            }
        }
    }

    private void bindView(View rootView) {
        ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        ivSearchClean = (ImageView) rootView.findViewById(R.id.iv_search_clean);
        cbKeyboardMode = (CheckBox) rootView.findViewById(R.id.cb_keyboard_mode);
        lvCate = (ListView) rootView.findViewById(R.id.lv_cate);
        gvProduct = (PullToRefreshGridView) rootView.findViewById(R.id.gv_product);
        ivWifiSignal = (ImageView) rootView.findViewById(R.id.iv_wifi_signal);
        tvWifiSignal = (TextView) rootView.findViewById(R.id.tv_wifi_signal);
        tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
        rlMessage = (RelativeLayout) rootView.findViewById(R.id.rl_message);
        tvDeliveryOrderNum = (TextView) rootView.findViewById(R.id.tv_delivery_order_num);
        rlDeliveryOrderNum = (RelativeLayout) rootView.findViewById(R.id.rl_delivery_order_num);
        tvPrintErrorCount = (TextView) rootView.findViewById(R.id.tv_print_error_count);
        llPrintError = (RelativeLayout) rootView.findViewById(R.id.ll_print_error);
        tvStaff = (TextView) rootView.findViewById(R.id.tv_staff);
        tvModel = (TextView) rootView.findViewById(R.id.et_model);
        tvSn = (TextView) rootView.findViewById(R.id.tv_sn);
        kbSearch = (KeyboardForSearchProduct) rootView.findViewById(R.id.kb_search);

        // The clear icon is the only view given a click handler here.
        ivSearchClean.setOnClickListener(this::onViewClicked);
    }
}
