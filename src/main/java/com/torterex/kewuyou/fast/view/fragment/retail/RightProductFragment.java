/*
 * Shows the retail product catalogue as a category grid above a product grid, and turns taps,
 * barcode scans, hardware-keyboard input and AI scale matches into order lines. Lists arrive from
 * the presenter in onGetProductListSuccess, which refills the shared product list, rebuilds the
 * adapters and marks cart quantities. Chosen products go through pickPro, which picks a path
 * (quick weighing, temporary price, package, edit dialog, style dialog or direct add) and hands
 * the result to OrderSubjectImpl. The current order lives in the OrderManager singleton and
 * suspended orders in HangUpManager; both are read back to refresh counts and the hang-up buttons.
 * mScales and mWeighCfg are set in onCreate before onCreateView uses them, and mWeighCfg is
 * reloaded on every onResume.
 */
package com.torterex.kewuyou.fast.view.fragment.retail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.db.dao.PackageDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.EditOrderEvent;
import com.torterex.kewuyou.fast.module.event.HangupEvent;
import com.torterex.kewuyou.fast.module.event.ManagerGoodEvent;
import com.torterex.kewuyou.fast.module.event.RetailProductNeedRefreshEvent;
import com.torterex.kewuyou.fast.module.event.SerialPortEvent;
import com.torterex.kewuyou.fast.module.event.SoftInputEvent;
import com.torterex.kewuyou.fast.module.hardware.keyboard.HardKeyBoardHandle;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.pulltorefresh.ILoadingLayout;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshBase;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.presenter.impl.GetProductListPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetProductListPresenter;
import com.torterex.kewuyou.fast.view.activity.MainActivity;
import com.torterex.kewuyou.fast.view.adapter.CateAdapter;
import com.torterex.kewuyou.fast.view.adapter.ProductAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.impl.OrderSubjectImpl;
import com.torterex.kewuyou.fast.view.interfaces.IActivityResultObserver;
import com.torterex.kewuyou.fast.view.interfaces.IGetProductListResult;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.AddOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HangUpListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HangupMsgDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PackageDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.SyncGoodsGuideDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's result callback, the scan helper's listener and an activity-result
 * observer, so lists, scans and returned screens all arrive through methods of this one class.
 */
public class RightProductFragment extends BaseFragment implements IGetProductListResult, ScanGunKeyEventHelper.OnScanListener, IActivityResultObserver {

    private static final String TAG = RightProductFragment.class.getName();

    /**
     * Receives only the key events that the search box's key listener classifies as scan-gun
     * input, and reports decoded products back through onScanForResult.
     */
    private final ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();

    /**
     * The arguments bundle is empty, so getInt("from") in onCreate yields 0 rather than the
     * field's -1, and the start-up load goes through getProductList(false).
     */
    public static RightProductFragment newInstance() {
        RightProductFragment fragment = new RightProductFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The value is stored under "from" and read back in onCreate; initView and onResume compare it
     * with 259 to hide panels.
     */
    public static RightProductFragment newInstance(int from) {
        RightProductFragment fragment = new RightProductFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    private GridView gridViewCate;
    private PullToRefreshGridView gridViewProduct;
    public EditText editSearch;
    private ImageView ivClearKeyword;
    private LinearLayout layout_hang_up;
    private TextView btn_hang_up;
    private TextView btn_hang_down;
    private TextView tv_hangup_count;
    private Button btn_request_focus;
    private LinearLayout llQuickWeigh, llQuickWeighController;
    private SwitchButton sbQuickWeigh;
    private TextView tvWeight;
    private CheckBox cbKeyboardMode;
    private TextView btnResetZero, btnTare;

    /**
     * Rebuilt from every category response with a synthetic first entry, and its counts are
     * rewritten by reloadShoppingCartData from the current order.
     */
    private List<Cate> cateList;
    /**
     * The same list instance is handed to every ProductAdapter, so it is cleared and refilled in
     * place and never reassigned.
     */
    private final List<Product> mListProduct = new ArrayList<>();
    private final List<Product> mListProAIResult = new ArrayList<>();
    private CateAdapter mAdapterCate;
    private ProductAdapter mAdapterPro;

    private Handler mHandler;
    private IGetProductListPresenter mIGetProductListPresenter;
    private OrderSubjectImpl subject;

    /**
     * The last category tapped; a category response is cached on it so that a later tap on the
     * same category can skip the request.
     */
    private Cate mCurCate;
    /**
     * Last scale reading in kilograms (the label appends "kg"). It is updated only while the
     * quick-weigh switch is on and its panel is visible, and it is reset to 0 when the switch is
     * turned off.
     */
    private float mQuickWeight;
    /**
     * Set when a query-type-7 list (AI matches) is shown and cleared by clearKeyword, which then
     * also restores the category grid.
     */
    private boolean mAiMode;
    /**
     * True while the search box holds text; pickPro combines it with the SP_STAY_AFTER_SEARCH
     * setting to decide whether focus returns to the search box after an add.
     */
    private boolean mSearchMode;

    /**
     * The selected category id, reused to reload the same category after a ManagerGoodEvent or a
     * 257/263 activity result; it starts equal to the id given to the synthetic all-products
     * entry.
     */
    private String cateId = "query_all_product";
    private int from = -1;
    private HardKeyBoardHandle hardKeyBoardHandle;
    /**
     * Last list given to refreshIndentSign, reapplied after every list load so that new Product
     * objects carry their signs again.
     */
    private List<IndentPro> tempIndentPros = new ArrayList<>();

    /**
     * load() returns a fresh config, so callers assign its result back; the switch listener writes
     * quick_mode and saves it.
     */
    private WeighConfig mWeighCfg = new WeighConfig();

    /**
     * Creates the presenter and shows a loading dialog that onGetProductListSuccess or
     * onGetProductListFailure dismisses; the EventBus registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mIGetProductListPresenter = new GetProductListPresenterImpl(this);
        LoadingDialog.showDialog(context);
        // The fragment found under this tag is attached to the subject, and every later
        // subject.addOrder or subject.refresh call is directed at that subject.
        LeftOrderFragment leftOrderFragment = (LeftOrderFragment) getFragmentManager().findFragmentByTag("LeftOrderFragment");
        subject = new OrderSubjectImpl();
        subject.attach(leftOrderFragment);

        // Loaded before initView runs, which reads enable and quick_mode to decide whether the
        // scale is paused.
        mWeighCfg = mWeighCfg.load();
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
            // On create, from == 259 lists the product table; any other start loads the list as
            // a pull-down does. initView also hides the hang-up bar and the quick-weigh panel for 259.
            if (from == 259) {
                mIGetProductListPresenter.getAllProduct();
            } else {
                mIGetProductListPresenter.getProductList(false);
            }
        }
        // Must be assigned here because initView, called from onCreateView after onCreate, calls
        // mScales.pause() without a null check.
        mScales = ScalesManager.get();
        mScanGunKeyEventHelper.setOnScanListener(this);
        if (ShopConfUtils.get().syncStandardGoodsFlag()) {
            SyncGoodsGuideDialog syncGoodsGuideDialog = new SyncGoodsGuideDialog(getContext());
            syncGoodsGuideDialog.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers are bound to the view lifecycle, so they stop with the view; the three method
        // references resolve by event type to the matching onEventMainThread overloads.
        LiveEventBus.get(ManagerGoodEvent.class.getSimpleName(), ManagerGoodEvent.class).observe(getViewLifecycleOwner(), managerGoodEvent -> mIGetProductListPresenter.getProductListByCateId(false, cateId));
        LiveEventBus.get(EditOrderEvent.class.getSimpleName(), EditOrderEvent.class).observe(getViewLifecycleOwner(), editOrderEvent -> refreshUI());
        // editSearch is made non-focusable again; only a tap on the box, clearKeyword(true) or the
        // delayed focus request makes it focusable.
        LiveEventBus.get(SoftInputEvent.class.getSimpleName(), SoftInputEvent.class).observe(getViewLifecycleOwner(), softInputEvent -> {
            editSearch.setFocusable(false);
            setFocusOnBtn();
        });
        LiveEventBus.get(HangupEvent.class.getSimpleName(), HangupEvent.class).observe(getViewLifecycleOwner(), hangupEvent -> refreshHangupButton());
        LiveEventBus.get(SerialPortEvent.class.getSimpleName(), SerialPortEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get(AIScaleMatchEvent.class.getSimpleName(), AIScaleMatchEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get(RetailProductNeedRefreshEvent.class.getSimpleName(), RetailProductNeedRefreshEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
    }


    /**
     * After the views are built, whatever list App.productListBean holds is rendered at once; if
     * it is null, the success callback only ends refresh and loading and returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_right_product_list, container, false);
        initView(rootView);
        ProductList productList = App.productListBean;
        onGetProductListSuccess(productList);
        return rootView;
    }

    private void initView(View rootView) {

        gridViewCate = (GridView) rootView.findViewById(R.id.gridview_categroy);

        gridViewProduct = (PullToRefreshGridView) rootView.findViewById(R.id.gridview_product);

        editSearch = (EditText) rootView.findViewById(R.id.edit_search);

        ivClearKeyword = (ImageView) rootView.findViewById(R.id.iv_clear_search_keyword);

        layout_hang_up = (LinearLayout) rootView.findViewById(R.id.layout_hang_up);
        btn_hang_up = (TextView) rootView.findViewById(R.id.btn_hang_up);
        btn_hang_down = (TextView) rootView.findViewById(R.id.btn_hang_down);
        tv_hangup_count = (TextView) rootView.findViewById(R.id.tv_hangup_count);

        cbKeyboardMode = rootView.findViewById(R.id.cb_keyboard_mode);

        btn_request_focus = (Button) rootView.findViewById(R.id.btn_request_focus);

        llQuickWeigh = rootView.findViewById(R.id.ll_quick_weith);
        llQuickWeighController = rootView.findViewById(R.id.ll_quick_weigh_controller);
        sbQuickWeigh = rootView.findViewById(R.id.sb_quick_weigh);
        tvWeight = rootView.findViewById(R.id.tv_weight);
        btnResetZero = rootView.findViewById(R.id.btn_reset_zero);
        btnTare = rootView.findViewById(R.id.btn_tare);

        if (from == 259) {
            layout_hang_up.setVisibility(View.GONE);
            llQuickWeigh.setVisibility(View.GONE);
        }
        // The scale keeps running only when weighing is enabled and quick mode is on; any other
        // combination pauses it until the switch calls keep().
        if (!mWeighCfg.quick_mode || !mWeighCfg.enable) {
            mScales.pause();
        }
        // The tare button's parent container is hidden, so anything else in that container
        // disappears with it.
        if (!App.isS2Device()) {//非S2设备隐藏去皮按钮
            ((View) btnTare.getParent()).setVisibility(View.GONE);
        }

        // These three views only reflect the saved quick_mode here; the buttons' enabled state and
        // backgrounds are set in onResume and in the switch listener.
        llQuickWeighController.setSelected(mWeighCfg.quick_mode);
        sbQuickWeigh.setChecked(mWeighCfg.quick_mode);
        llQuickWeigh.setSelected(mWeighCfg.quick_mode);

        bindListener();
    }

    private void bindListener() {
        //大类点击逻辑
        gridViewCate.setOnItemClickListener((parent, view, position, id) -> {
            CateAdapter mAdapterCate;
            mAdapterCate = (CateAdapter) parent.getAdapter();
            mCurCate = (Cate) mAdapterCate.getItem(position);
            cateId = mCurCate.getId();
            if (mCurCate.getProductList() != null) {
                onGetProductListSuccess(mCurCate.getProductList());
            } else {
                mIGetProductListPresenter.getProductListByCateId(false, cateId);
            }
            mAdapterCate.mSelectedPosition = position;
            mAdapterCate.notifyDataSetChanged();
            setFocusOnBtn();
        });

        //给刷新控件绑定监听回调
        gridViewProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                mIGetProductListPresenter.getProductList(false);
                ((MainActivity) getActivity()).loadPackages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
            }
        });

        // Passes isAdapter false. For a plain product (no styles, no flavors, not sold by weight,
        // unit not "串") this adds it at once, whereas the adapter's own click passes true and
        // opens EditOrderDialog.
        gridViewProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Product product = (Product) ((ProductAdapter) parent.getAdapter()).getItem(position);
                pickPro(position, product, false);
            }
        });

        // Focus is enabled here because onResume and the SoftInputEvent observer turn it off.
        editSearch.setOnClickListener(v -> {
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();
            editSearch.findFocus();
            showSoftInput(v);
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Every text change, including a change to empty, sends a keyword query. The category
            // grid is hidden only when that query's result reaches the type-2 branch of
            // onGetProductListSuccess, but it is shown again here as soon as the text is empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputContent = s.toString();
                mIGetProductListPresenter.getProductListByKeywords(false, inputContent);
                if (TextUtils.isEmpty(inputContent)) {
                    mSearchMode = false;
                    gridViewCate.setVisibility(View.VISIBLE);
                    ivClearKeyword.setVisibility(View.GONE);
                } else {
                    ivClearKeyword.setVisibility(View.VISIBLE);
                    mSearchMode = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Scan-gun events are passed to the helper together with the text typed so far; returning
        // false lets the EditText still process the key.
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (DevicesUtil.isScanGun(event)) {
                    mScanGunKeyEventHelper.analysisKeyEvent(event, editSearch.getText().toString());
                }
                return false;
            }
        });

        // clearKeyword also triggers this listener through callOnClick when leaving AI mode.
        ivClearKeyword.setOnClickListener(v -> {
            editSearch.setText("");
            hideSoftInput(v);
            setFocusOnBtn();
        });

        // Does nothing when the order has no lines. Otherwise the order is stored in HangUpManager
        // and cleared, and the EditOrderEvent post comes back to this fragment's observer, which
        // runs refreshUI.
        btn_hang_up.setOnClickListener(v -> {
            Order mOrder = OrderManager.get().getOrder();
            if (notEmpty(mOrder.prolist)) {
                HangUpManager.get().hangUp(mOrder);
                mOrder.clear();
                setFocusOnBtn();
                LiveEventBus.get(EditOrderEvent.class.getSimpleName()).post(new EditOrderEvent());
                subject.refresh();
            }
        });

        // With two or more suspended orders a list dialog chooses one. With exactly one, a prompt
        // appears only if the current order has lines; otherwise that order is restored with
        // cover. With none, only the focus call runs.
        btn_hang_down.setOnClickListener(v -> {
            Map<String, HangupOrder> map = HangUpManager.get().getMap();
            int size = map.size();
            if (size > 1) {
                new HangUpListDialog(context, new HangUpListDialog.HangupListener() {
                    @Override
                    public void onReplace(HangupOrder order) {
                        replace(order);
                    }

                    @Override
                    public void onRecover(HangupOrder order) {
                        cover(order);
                    }

                    @Override
                    public void onClear() {
                        refreshUI();
                        subject.refresh();
                        refreshHangupButton();
                    }
                }).show();
            } else if (size == 1) {
                // The loop with break just reads the single entry of the one-entry map.
                for (Map.Entry<String, HangupOrder> map_entry : map.entrySet()) {
                    final String key = map_entry.getKey();
                    if (!OrderManager.get().isEmpty()) {
                        new HangupMsgDialog(context, new HangupMsgDialog.HangupRecoveryListener() {
                            @Override
                            public void onReplace() {
                                // The suspended order is fetched by key only when the user
                                // chooses, not when the prompt is built.
                                replace(HangUpManager.get().fetch(key));
                            }

                            @Override
                            public void onCover() {
                                cover(HangUpManager.get().fetch(key));
                            }
                        });
                    } else {
                        cover(HangUpManager.get().fetch(key));
                    }
                    break;
                }
            }
            setFocusOnBtn();
        });

        // The choice is saved at once. Turning the switch off also zeroes mQuickWeight, so
        // pickPro's quick-weigh path, which needs a weight above 0, cannot use a stale reading.
        sbQuickWeigh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            llQuickWeighController.setSelected(isChecked);
            mWeighCfg.quick_mode = isChecked;
            btnResetZero.setEnabled(isChecked);
            btnTare.setEnabled(isChecked);
            mWeighCfg.save();

            if (isChecked) {
                btnResetZero.setBackgroundResource(R.drawable.btn_hangup_left_shape_normal);
                btnTare.setBackgroundResource(R.drawable.btn_hangup_right_shape_normal);
                if (mScales != null) {
                    mScales.keep();
                }
            } else {
                btnResetZero.setBackgroundResource(R.drawable.btn_hangup_left_shape_disabled);
                btnTare.setBackgroundResource(R.drawable.btn_hangup_right_shape_disabled);
                if (mScales != null) {
                    mScales.pause();
                }
                tvWeight.setText("0.0kg");
                mQuickWeight = 0;
            }
        });

        // One listener serves both buttons by view id. Unlike the switch listener, it calls
        // mScales without a null check.
        View.OnClickListener onClickMarkButtonListener = v -> {
            switch (v.getId()) {
                case R.id.btn_reset_zero: {
                    // 清零
                    mScales.zero();
                    break;
                }
                case R.id.btn_tare: {
                    // 去皮
                    mScales.tare();
                    break;
                }
                default:
                    break;
            }
        };

        btnResetZero.setOnClickListener(onClickMarkButtonListener);
        btnTare.setOnClickListener(onClickMarkButtonListener);
    }

    /**
     * Maps a grid position to the time of the last accepted dialog open, for nofloatClick; entries
     * are never removed.
     */
    final HashMap<Integer, Long> clickTimeMap = new HashMap<>();

    /**
     * Turns a chosen product into an order line. The product is first reported to the AI scale,
     * then copied; then, in this order, the indent mode, the quick-weigh path, the temporary-price
     * dialog, and the package, edit or style dialogs decide how it is added. isAdapter true sends
     * plain products to the edit dialog instead of a direct add.
     */
    public void pickPro(int position, Product product, boolean isAdapter) {
        // Kilograms become whole grams by truncation: 0.0095 kg gives 9.5, cast to 9, which is
        // below 10, so no AI mark is sent.
        int weight = (int) (mQuickWeight * 1000);
        if (aiEnable() && weight >= 10) {
            AIScalesUtils.get().aiMark(product, weight, mAiMode);
        }
        AIScalesUtils.get().skipCurAround();
        // The order receives a new Product built field by field, with num "1" and original_price
        // equal to the current price; the listed product is only read, apart from being passed as
        // is to addIndentPro.
        Product copy_product = new Product();
        copy_product.setName(product.getName());
        copy_product.setNum("1");
        copy_product.setId(product.getId());
        copy_product.setOriginal_price(product.getPrice());
        copy_product.setPrice(product.getPrice());
        copy_product.setCate_id(product.getCate_id());
        copy_product.setCn_py(product.getCn_py());
        copy_product.setProid(product.getProid());
        copy_product.setStock_sum(product.getStock_sum());
        copy_product.setStyle_id(product.getStyle_id());
        copy_product.setStyle_list(product.getStyle_list());
        copy_product.setUnit_name(product.getUnit_name());
        copy_product.setBar_code(product.getBar_code());
        copy_product.setLabel_print(product.getLabel_print());
        copy_product.setType(product.getType());
        copy_product.setMin_discount_rate(product.getMin_discount_rate());
        copy_product.setVip_price(product.getVip_price());
        copy_product.setDescription(product.getDescription());
        copy_product.supplier_id = product.supplier_id;
        if (product.getBonus_change() != null) {
            String json = JsonUtil.toJson(product.getBonus_change());
            copy_product.bonus_change_json = json;
        }

        // A discount is copied only for a rate strictly between 0 and 10 on a discountable
        // product: 8.5 sets discount "8.5", while 0 or 10 leave the copy undiscounted.
        float discount_rate = product.getDiscountRate();
        if (discount_rate > 0 && discount_rate < 10 && !product.isUndiscount()) {
            copy_product.setDiscountRate(discount_rate);
            copy_product.setIs_discount(true);
            copy_product.setDiscount("" + discount_rate);
        }

        // Products with flavors never take the direct-add branch; they go through EditOrderDialog.
        boolean isFlavor = product.getFlavor() != null && product.getFlavor().size() > 0;

        // In any mode other than 1 the original product goes to MainActivity.addIndentPro and
        // nothing else happens, including no focus or keyboard reset.
        if (MainActivity.leftOpMode != 1) {
            ((MainActivity) getActivity()).addIndentPro(product);
            return;
        }
        // The quick-weigh path needs weighing enabled, quick mode on, a weight unit, a positive
        // reading and no styles; a styled weight product falls through to the later branches.
        boolean isWeightUnit = product.isUnitOfWeight();
        if (mWeighCfg.enable && mWeighCfg.quick_mode && isWeightUnit && mQuickWeight > 0
                && (product.getStyle_list() == null || product.getStyle_list().size() == 0)) {

            OrderPro orderPro = new OrderPro(copy_product);
            float finalWeight = mQuickWeight;
            String unit = orderPro.unit_name;
            // mQuickWeight is in kilograms and is converted to the product's unit. 1.25 kg gives
            // 2.5 for "斤", 25 for "两" and 1250 for "克", "g" or "G"; any other unit keeps 1.25. The
            // result is kept to at most three decimals.
            if ("斤".equals(unit)) {
                finalWeight *= 2f;
            } else if ("两".equals(unit)) {
                finalWeight *= 20f;
            } else if ("克".equals(unit) || "g".equals(unit) || "G".equals(unit)) {
                finalWeight *= 1000f;
            }
            orderPro.num = DecimalUtil.trimByStrValue(finalWeight, 3);
            subject.addOrder(orderPro, true);
            return;
        } else if (product.isAllow_fluctuation_price() && (product.getStyle_list() == null || product.getStyle_list().size() == 0)) {
            new AddTempPriceProDialog(getContext(), copy_product) {
                @Override
                public boolean onConfirm(Product product) {
                    product.setAddOrder(true);
                    subject.addOrder(new OrderPro(product), true);
                    // When the add came from a search and the stay-after-search setting is on, the
                    // box is cleared without asking for focus and the focus request is delayed
                    // instead; otherwise clearKeyword() chooses the focus itself.
                    if (mSearchMode && SPUtils.getBool("SP_STAY_AFTER_SEARCH", false)) {
                        clearKeyword(false);
                        delayRequestSearchBarFocus();
                    } else {
                        clearKeyword();
                    }
                    return true;
                }
            }.show();
            return;
        } else {
            Collection<StyleList> style_list = product.getStyle_list();
            String type = product.getType();

            OrderPro orderPro = new OrderPro(copy_product);
            // Package products need their detail from PackageDao by proid. A missing package shows
            // a toast and returns before the focus reset at the end.
            if ("套餐".equals(type)) {
                com.torterex.kewuyou.fast.model.bean.Package pak = PackageDao.getInstance().getPackageDetail(orderPro.proid);
                if (pak == null) {
                    toast("套餐数据有误");
                    return;
                }

                orderPro.setPackage(pak);
                new PackageDialogV2(context, orderPro) {
                    @Override
                    public boolean onConfirm(OrderPro pro) {
                        subject.addOrder(pro, true);

                        clearKeyword();
                        return true;
                    }
                };

            } else if (isEmpty(style_list)) {
                // A direct add happens only for a grid click on a countable, flavorless product
                // whose unit is not "串"; every other product without styles goes to
                // EditOrderDialog.
                if (!isAdapter && !copy_product.isUnitOfWeight() && !isFlavor && !copy_product.getUnit_name().equals("串")) {
                    copy_product.setAddOrder(true);
                    subject.addOrder(orderPro, true);
                    if (mSearchMode && SPUtils.getBool("SP_STAY_AFTER_SEARCH", false)) {
                        clearKeyword(false);
                        delayRequestSearchBarFocus();
                    } else {
                        clearKeyword();
                    }
                } else {
                    // nofloatClick drops a second open of the same position within one second, so
                    // a double tap does not open two dialogs.
                    if (nofloatClick(position)) {
                        new EditOrderDialog(context, new EditOrderDialog.OnEditOrderListener() {
                            @Override
                            public void onEditDialogDismiss() {
                            }

                            @Override
                            public void onEditOrder(OrderPro orderPro) {
                                // VIP prices are copied from the source product onto the edited
                                // line before it is added.
                                orderPro.setVipPrices(copy_product.getVip_price());
                                subject.addOrder(orderPro, true);
                                clearKeyword();
                            }
                        }, new OrderPro(copy_product), true) {
                            // When the edit dialog stops for a weight product, the scale is kept
                            // running if the quick-weigh switch is still on.
                            @Override
                            public void onStop() {
                                super.onStop();
                                if (copy_product.isUnitOfWeight()) {
                                    if (sbQuickWeigh.isChecked()) {
                                        if (mScales != null) {
                                            mScales.keep();
                                        }
                                    }
                                }
                            }
                        };
                    }
                }
            } else {
                // Products with styles always go through AddOrderDialog, and the listener's add
                // flag is passed on to subject.addOrder unchanged.
                if (nofloatClick(position)) {
                    new AddOrderDialog(context, new AddOrderDialog.OnAddOrderByStyleListener() {
                        @Override
                        public void onAddOrderByStyle(OrderPro pro, boolean add) {
                            subject.addOrder(pro, add);
                            if (mSearchMode && SPUtils.getBool("SP_STAY_AFTER_SEARCH", false)) {
                                clearKeyword(false);
                                delayRequestSearchBarFocus();
                            } else {
                                clearKeyword();
                            }
                        }
                    }, copy_product, true) {
                        @Override
                        public void onStop() {
                            super.onStop();
                            if (copy_product.isUnitOfWeight()) {
                                if (sbQuickWeigh.isChecked()) {
                                    if (mScales != null) {
                                        mScales.open();
                                    }
                                }
                            }
                        }
                    };
                }
            }
        }
        // Reached only by the package, edit-dialog, style-dialog and direct-add paths; the earlier
        // returns skip it.
        setFocusOnBtn();
        hideSoftInput(editSearch);
    }

    /**
     * The Handler is created on first use on the calling thread. After 200 ms the search box takes
     * focus and the keyboard opens, unless the fragment has been destroyed by then.
     */
    private void delayRequestSearchBarFocus() {
        if (mHandler == null) {
            mHandler = new Handler();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }

                editSearch.requestFocus();
                showSoftInput(editSearch);
            }
        }, 200);
    }

    /**
     * The config is reloaded so that settings saved while this fragment was paused take effect.
     * The zero and tare buttons are active only when both enable and quick_mode are set, and the
     * switch is updated only when weighing is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        editSearch.setFocusable(false);
        setFocusOnBtn();
        mWeighCfg = mWeighCfg.load();
        boolean enable = mWeighCfg.enable;
        llQuickWeigh.setVisibility(enable && from != 259 ? View.VISIBLE : View.GONE);
        boolean active = enable && mWeighCfg.quick_mode;
        btnResetZero.setEnabled(active);
        btnTare.setEnabled(active);
        btnResetZero.setBackgroundResource(active ? R.drawable.btn_hangup_left_shape_normal : R.drawable.btn_hangup_left_shape_disabled);
        btnTare.setBackgroundResource(active ? R.drawable.btn_hangup_right_shape_normal : R.drawable.btn_hangup_right_shape_disabled);
        llQuickWeighController.setSelected(mWeighCfg.quick_mode);
        if (enable) {
            sbQuickWeigh.setChecked(mWeighCfg.quick_mode);
        }
    }

    @Override
    public void onPause() {
        setFocusOnBtn();
        hideSoftInput(editSearch);
        super.onPause();
    }

    /**
     * Dispatches on resultCode, not requestCode. 257 and 263 reload the current category, and 528
     * starts a pull-to-refresh only when the returned intent reports an added item; data is read
     * only in that branch.
     */
    @Override
    public void onActivityResults(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 257:
                mIGetProductListPresenter.getProductListByCateId(false, cateId);
                break;
            case 263:
                mIGetProductListPresenter.getProductListByCateId(false, cateId);
                break;
            case 528:
                if (data.getBooleanExtra("PARAM_GOODS_IS_ADDED", false)) {
                    gridViewProduct.onRefreshing(true);
                }
                break;
        }
    }

    /**
     * Focus moves to btn_request_focus even when no product matched. A non-loose weight product
     * with weighing enabled goes through pickPro with position -1, so two such scans within one
     * second open only one dialog. Other products are added directly as scanned, without a copy.
     */
    @Override
    public void onScanForResult(Product product, String barCode) {
        if (!btn_request_focus.isFocused()) {
            btn_request_focus.requestFocus();
        }

        if (product == null) {
            return;
        }

        if (product.isAllow_fluctuation_price() && (product.getStyle_list() == null || product.getStyle_list().size() == 0)) {
            new AddTempPriceProDialog(getContext(), product) {
                @Override
                public boolean onConfirm(Product product) {
                    product.setAddOrder(true);
                    subject.addOrder(new OrderPro(product), true);
                    return true;
                }
            }.show();
        } else {
            if (product.isUnitOfWeight() && mWeighCfg.enable && product.is_loose == false) {
                pickPro(-1, product, true);
            } else {
                subject.addOrder(new OrderPro(product), true);
            }
        }
        clearKeyword();
        setFocusOnBtn();
    }

    @Override
    public void onScanForBarCode(String barCode) {

    }

    /**
     * Refresh and loading state always end first, even for a null list. Query types 0 and 3
     * rebuild the categories, 1 caches a category list, 2 toggles the category grid by the search
     * text and 7 enters AI mode; any non-null product list then replaces the shown one.
     */
    @Override
    public void onGetProductListSuccess(ProductList productList) {
        gridViewProduct.onRefreshComplete();
        gridViewProduct.onReset();
        LoadingDialog.dismissDialog();
        if (productList == null) {
            return;
        }
        switch (productList.getQueryType()) {
            case 0:
            case 3:
                //大类数据
                Collection<Cate> cates = productList.getCatelist();
                if (cates != null) {
                    cateList = new ArrayList<>(cates);
                    // The synthetic first entry uses the same id as cateId's default, so a tap on
                    // it reloads everything through getProductListByCateId.
                    Cate cate_all = new Cate();
                    cate_all.setName("全部");
                    cate_all.setId("query_all_product");
                    cateList.add(0, cate_all);
                    mAdapterCate = new CateAdapter(context, cateList);
                    gridViewCate.setAdapter(mAdapterCate);

                    // The height is derived from whole rows of six, capped at three and at least
                    // one: 12 entries give 2 rows (104 dp), 5 give 1, and 20 give 3.
                    int rows = cateList.size() / 6;
                    if (cateList.size() > 18) {
                        rows = 3;
                    }
                    if (rows == 0) {
                        rows = 1;
                    }
                    int height = rows * DensityUtils.dp2px(52);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    gridViewCate.setLayoutParams((layoutParams));
                }
                break;
            case 1:
                // A category response (its keyword is the cate id it was asked for) is cached on
                // mCurCate only if that category is still the selected one. A late reply for a
                // category the user has already left is not stored on the wrong Cate.
                if (mCurCate != null && mCurCate.getId().equals(productList.getKeyword())) {
                    mCurCate.setProductList(productList);
                }
                break;
            case 2:
                // The category grid is hidden while the box holds text and shown, with the clear
                // icon hidden, once it is empty.
                String keyword = editSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    gridViewCate.setVisibility(View.VISIBLE);
                    ivClearKeyword.setVisibility(View.GONE);
                } else {
                    gridViewCate.setVisibility(View.GONE);
                    ivClearKeyword.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }


        //商品数据
        Collection<Product> products = productList.getProlist();
        // A response with no product list leaves the shown products untouched; otherwise the
        // shared list is refilled and the cart counts are applied to the new items.
        if (products != null) {
            mListProduct.clear();
            mListProduct.addAll(products);
            reloadShoppingCartData();
        }

        // AI识别结果
        if (productList.getQueryType() == 7) {
            mAiMode = true;
            gridViewCate.setVisibility(View.GONE);
            ivClearKeyword.setVisibility(View.VISIBLE);
        }
        // A new adapter is built over the same list on every success. Its click listener checks
        // the position against the list size and passes isAdapter true.
        mAdapterPro = new ProductAdapter(context, mListProduct);
        mAdapterPro.setOnClickListener(new ProductAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (position < mListProduct.size()) {
                    Product product = mListProduct.get(position);
                    RightProductFragment.this.pickPro(position, product, true);
                }
            }
        });
        gridViewProduct.setAdapter(mAdapterPro);
        // Signs from the last refreshIndentSign call are reapplied because the refilled list holds
        // new Product objects.
        refreshIndentSign(tempIndentPros);
    }

    @Override
    public void onGetProductListLoading() {
    }

    /**
     * Ends the loading and refresh state and shows the presenter's message; the shown lists are
     * left unchanged.
     */
    @Override
    public void onGetProductListFailure(String msg) {
        LoadingDialog.dismissDialog();
        gridViewProduct.onRefreshComplete();
        MyToast.show(context, "商品加载失败：" + msg, true);
    }

    /**
     * 商品列表刷新 需要显示购物车状态
     */
    private void reloadShoppingCartData() {
        // The hang-up button looks active only when the order has lines. The HangupEvent post
        // comes back to this fragment's observer, which refreshes the suspended-order badge.
        List<OrderPro> orderPros = OrderManager.get().getPros();
        if (orderPros.size() > 0) {
            btn_hang_up.setBackgroundResource(R.drawable.btn_hangup_left_bg);
        } else {
            btn_hang_up.setBackgroundResource(R.drawable.btn_hangup_left_shape_disabled);
        }
        LiveEventBus.get(HangupEvent.class.getSimpleName()).post(new HangupEvent());
        //商品
        if (mListProduct != null) {
            // Counts are reset first so that products no longer in the order show "0". Then each
            // product sums all order lines with its proid: lines of 1 and 2.5 give "3.5", and one
            // line of 2 gives "2.0".
            for (Product vo : mListProduct) {
                vo.setNum("0");
            }

            for (Product vo : mListProduct) {
                String proId = vo.getProid();
                float num = 0;
                for (OrderPro orderPro : orderPros) {
                    if (orderPro.proid.equals(proId)) {
                        String quantity = orderPro.num + "";
                        if (!TextUtils.isEmpty(quantity)) {
                            num += Float.parseFloat(quantity);
                        }
                        vo.setNum(num + "");
                    }
                }
            }
        }
        //大类
        if (cateList != null) {
            // Categories are counted the same way by cate_id, so the synthetic all-products entry
            // counts only lines whose cate_id equals its id.
            for (Cate vo : cateList) {
                vo.setCount("0");
            }
            for (Cate vo : cateList) {
                String cateId = vo.getId();
                float num = 0;
                for (OrderPro orderPro : orderPros) {
                    if (cateId.equals(orderPro.cate_id)) {
                        String quantity = orderPro.num + "";
                        if (!TextUtils.isEmpty(quantity)) {
                            num += Float.parseFloat(quantity);
                        }
                        vo.setCount(num + "");
                    }
                }
            }
        }
    }

    /**
     * Keeps one timestamp per position. A rejected click does not move the timestamp, so taps at
     * 0, 600 and 1200 ms open at 0, are dropped at 600 (under 1000) and open at 1200 (1200 ms
     * after the last accepted one).
     */
    private boolean nofloatClick(int position) {
        long clickTime;
        long currentTime = System.currentTimeMillis();
        if (clickTimeMap.get(position) != null) {
            clickTime = clickTimeMap.get(position);
            if (currentTime - clickTime < 1000) return false;
            clickTimeMap.put(position, currentTime);
        } else {
            clickTimeMap.put(position, currentTime);
        }
        return true;
    }

    /**
     * The hang-up bar is shown only in mode 1. Both adapters must already exist, which needs a
     * list with categories to have been loaded.
     */
    public void notifyDataSetChanged() {
        if (MainActivity.leftOpMode == 1) {
            layout_hang_up.setVisibility(View.VISIBLE);
        } else {
            layout_hang_up.setVisibility(View.GONE);
        }
        mAdapterPro.notifyDataSetChanged();
        mAdapterCate.notifyDataSetChanged();
    }

    /**
     * 刷新外卖标志
     */
    public void refreshIndentSign(List<IndentPro> list) {
        if (MainActivity.leftOpMode == 1) {
            return;
        }
        tempIndentPros = list;

        for (Product product : mListProduct) {
            product.indentSign = 0;
            for (IndentPro indentPro : list) {

                if (product.getProid().equals(indentPro.proid)) {
                    product.indentSign = 1;
                    float proNum = DecimalUtil.trim(product.getStock_sum());
                    if (proNum == indentPro.amount) {
                        product.indentSign = 2;
                    }

                    break;
                }
            }
        }

        mAdapterPro.notifyDataSetChanged();
    }

    /**
     * Active only while keyboard mode is checked; the handler is created on first use. Each typed
     * input is appended to the box, which also triggers a keyword query through the TextWatcher.
     * Returning false leaves the event to the caller.
     */
    public boolean onKeyEvent(KeyEvent event) {
        if (cbKeyboardMode.isChecked()) {
            if (hardKeyBoardHandle == null) {
                hardKeyBoardHandle = new HardKeyBoardHandle(new HardKeyBoardHandle.HardKeyBoardInputListener() {

                    @Override
                    public void onInput(String input) {
                        String text = editSearch.getText().toString();
                        editSearch.setText(text + input);
                    }

                    @Override
                    public void onEnter(KeyEvent event) {
                        // Enter adds the first product in the current list as if it were clicked
                        // in the grid, then clears the search.
                        if (mListProduct != null && mListProduct.size() > 0) {
                            Product product = mListProduct.get(0);
                            pickPro(0, product, false);
                            clearKeyword();
                        }
                    }

                    @Override
                    public void onDel() {
                        String content = editSearch.getText().toString();
                        int length = content.length();
                        if (length > 0) {
                            editSearch.setText(content.substring(0, length - 1));
                        }
                    }
                });
            }
            return hardKeyBoardHandle.handle(event);
        }
        return false;
    }

    /**
     * 清空搜索框内容
     */
    public void clearKeyword(boolean requestFocus) {
        if (editSearch.length() > 0) {
            editSearch.setText("");
        }
        if (requestFocus) {
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();
            editSearch.findFocus();
        }
        if (mAiMode) {
            gridViewCate.setVisibility(View.VISIBLE);
            ivClearKeyword.callOnClick();
            mAiMode = false;
        }
    }

    /**
     * 清空搜索框内容
     */
    public void clearKeyword() {
        clearKeyword(isShouldHideInput());
    }

    /**
     * Used only by clearKeyword() to choose whether clearing should also request focus for the
     * search box.
     */
    public boolean isShouldHideInput() {
        return isAdded() && isVisible() && editSearch.getText().toString().length() > 0;
    }

    /**
     * Readings are ignored unless the switch is on and the panel is visible, so mQuickWeight keeps
     * its last value meanwhile. In AI mode a reading below 0.01 kg with status 1 ends the AI
     * result list.
     */
    public void onEventMainThread(SerialPortEvent event) {
        if (event != null && sbQuickWeigh.isChecked() && llQuickWeigh.getVisibility() == View.VISIBLE) {
            mQuickWeight = event.getWeight();
            if (mAiMode && mQuickWeight < 0.01 && event.status == 1) {
                clearKeyword();
            }
            tvWeight.setText(DecimalUtil.trimByStrValue(mQuickWeight, 3) + "kg");
        }
    }

    private ScalesManager mScales;

    /**
     * Undoes the EventBus registration made in onCreate; the LiveEventBus observers end with the
     * view lifecycle.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The current order is put into HangUpManager before OrderManager is cleared and refilled from
     * the chosen order, whose member then replaces the current one.
     */
    public void replace(HangupOrder order) {
        Order mOrder = OrderManager.get().getOrder();//正在使用的order
        HangUpManager.get().hangUp(mOrder);//挂起区域加入一条挂单
        OrderManager.get().clear();//orderpro清空
        OrderManager.get().addPro(order.getProlist());//orderpro填充挂单是内容
        mOrder.logoutMember();
        mOrder.loginMember(order.getMember());
        refreshUI();
        subject.refresh();
    }

    /**
     * Like replace, but the current order's lines are dropped instead of being hung up.
     */
    public void cover(HangupOrder order) {
        Order mOrder = OrderManager.get().getOrder();
        OrderManager.get().clear();
        OrderManager.get().addPro(order.getProlist());
        mOrder.logoutMember();
        mOrder.loginMember(order.getMember());
        refreshUI();
        subject.refresh();
    }

    /**
     * Runs when hung-up orders are recovered or cleared and on every EditOrderEvent. It refreshes
     * the badge and recounts cart quantities, and checks for null because either adapter may not
     * exist yet.
     */
    public void refreshUI() {
        refreshHangupButton();
        reloadShoppingCartData();
        if (mAdapterPro != null) {
            mAdapterPro.notifyDataSetChanged();
        }
        if (mAdapterCate != null) {
            mAdapterCate.notifyDataSetChanged();
        }
    }

    public boolean weightEnable() {
        return mWeighCfg.enable;
    }

    /**
     * The badge shows the number of suspended orders and is hidden when there are none, and the
     * hang-down button's background follows the same test.
     */
    public void refreshHangupButton() {
        HangUpManager hangUpManager = HangUpManager.get();
        Map<String, HangupOrder> hangupMap = hangUpManager.getMap();
        if (hangupMap.size() > 0) {
            tv_hangup_count.setVisibility(View.VISIBLE);
            tv_hangup_count.setText("" + hangupMap.size());
            btn_hang_down.setBackgroundResource(R.drawable.btn_hangup_right_bg);
        } else {
            tv_hangup_count.setVisibility(View.GONE);
            btn_hang_down.setBackgroundResource(R.drawable.btn_hangup_right_shape_disabled);
        }
    }

    /**
     * Ignored unless AI is enabled and the fragment is visible. Each matched proid is looked up in
     * ProductDao with num set to "1"; any matches are shown as a query-type-7 list through
     * onGetProductListSuccess. A failed or empty match may toast and then leaves AI mode through
     * clearKeyword.
     */
    public void onEventMainThread(AIScaleMatchEvent event) {
        if (aiEnable() && isVisible()) {
            if (event.suc) {
                if (event.clear) {
                    clearKeyword();
                    return;
                }
                List<String> item = event.item;
                List<Product> matchedGoods = new ArrayList<>();
                if (item != null && item.size() > 0) {
                    for (String proid : item) {
                        List<Product> pros = ProductDao.getInstance().queryProductByProid(proid);
                        if (pros != null) {
                            for (Product pro : pros) {
                                pro.setNum("1");
                            }
                            matchedGoods.addAll(pros);
                        }
                    }
                }
                if (!matchedGoods.isEmpty()) {
                    if (mWeighCfg.ai_beep) {
                        SpeechUtils.get().beep();
                    }

                    mListProAIResult.clear();
                    mListProAIResult.addAll(matchedGoods);
                    mAdapterPro.notifyDataSetChanged();

                    ProductList goodsList = new ProductList();
                    goodsList.setQueryType(7);
                    goodsList.setProlist(matchedGoods);
                    onGetProductListSuccess(goodsList);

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

    private boolean aiEnable() {
        return mWeighCfg.ai_enable;
    }

    /**
     * The refreshing label is replaced only around the setRefreshing call and set back to the
     * string resource straight after.
     */
    public void onEventMainThread(RetailProductNeedRefreshEvent event) {
        ILoadingLayout pullToRefreshProxy = gridViewProduct.getLoadingLayoutProxy();
        pullToRefreshProxy.setRefreshingLabel("商品自动更新中...");
        gridViewProduct.setRefreshing(true);
        // 再恢复文本
        pullToRefreshProxy.setRefreshingLabel(context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
    }
}
