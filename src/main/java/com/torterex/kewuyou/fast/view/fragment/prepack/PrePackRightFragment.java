/*
 * Shows only loose-weighed products (type "散称") as a category list beside a product grid, and
 * hands the product the user picks to mAction.onProSelected. A pick can come from tapping the
 * grid, confirming a keyword search, scanning a barcode or an AI scale match. setupListData groups
 * products by category id in mMapProOfCate, with "-1" holding all of them. selectCate, search
 * results and AI matches all overwrite mListCurProduct, the list the grid adapter reads.
 * onViewCreated runs initData before initView, then starts loading after 200 ms; the grid stays
 * empty until the load task succeeds and setupListData fills the map.
 */
package com.torterex.kewuyou.fast.view.fragment.prepack;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArrayUtils;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ProductLogic;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.ClearFocusEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshBase;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.SearchProductItemTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.CreateGoodsActivity;
import com.torterex.kewuyou.fast.view.adapter.PrePackageProductAdapter;
import com.torterex.kewuyou.fast.view.adapter.listadapter.CateRetailAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements OnScanListener so the scan gun helper created in initData reports decoded barcodes to
 * onScanForBarCode. mAction is set by the owner; pickPro skips it when null, but the keyboard
 * confirm path calls it directly, so it must be set before confirm is pressed on an empty keyword.
 */
public class PrePackRightFragment extends BaseFragment implements ScanGunKeyEventHelper.OnScanListener {
    private float mQuickWeight;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    public PrePackEventAction mAction;

    // search
    private EditText etSearch;
    private ImageView ivSearchClean;
    private KeyboardForSearchProduct kbSearch;
    /**
     * True whenever the search text is non-empty; the search callback uses it to drop stale
     * results, and keyboard confirm uses it to pick the first hit.
     */
    private boolean mIsSearchMode;
    /**
     * Set when an AI match has replaced the grid, so clearKeyword knows it must restore the full
     * product list even though the search text is empty.
     */
    private boolean mAiMode;

    // cate
    private ListView lvCate;
    private ArrayList<Cate> mListCate;
    private CateRetailAdapter mAdapterCate;

    // product
    private PullToRefreshGridView gvProduct;
    private ArrayList<ProductItem> mListProduct;        // 所有商品列表
    private ArrayList<ProductItem> mListCurProduct;     // 当前分类的商品列表
    /**
     * Maps category id to its loose products, with "-1" holding all of them; categories left with
     * no products are removed, so selectCate shows an empty grid for them.
     */
    private HashMap<String, List<ProductItem>> mMapProOfCate;
    private PrePackageProductAdapter mAdapterProduct;
    private String mCurCateId = "-1";   // 当前分类id, -1代表全部商品
    private WeighConfig mWeighCfg = new WeighConfig();
    /**
     * Created lazily on the first barcode that finds no product, then reused for later misses.
     */
    private AlertDialog mDialogProNotFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_prepack_right, container, false);
        bindView(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        // Observing with the view lifecycle owner detaches the AI observer when the view is
        // destroyed.
        LiveEventBus.get("AIScaleMatchEvent", AIScaleMatchEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        // Shows the refresh indicator until loadProList's task reports success or failure.
        gvProduct.setRefreshing(true);
        initView();

        delay(() -> {
            loadProList();
            kbSearch.setVisibility(View.VISIBLE);
        }, 200);
    }

    private void initData() {
        // The check avoids registering the same instance twice, which greenrobot EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mListCate = new ArrayList<>();
        mListProduct = new ArrayList<>();
        mListCurProduct = new ArrayList<>();
        mMapProOfCate = new HashMap<>();
        mCurCateId = "-1";
        mWeighCfg = mWeighCfg.load();

        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
    }

    private void loadProList() {
        TaskManager.get().addTask(new Task(new TaskListener() {
            @Override
            public void onSucceed() {
                // The task finishes later on its own schedule, so results are dropped once the
                // fragment is destroyed rather than touching dead views.
                if(isDestroyed()) return;
                setupListData();
                gvProduct.onRefreshComplete();
                gvProduct.onReset();
                // Reapplies the remembered category, so a pull-to-refresh keeps the user's
                // category if it still has products.
                selectCate(mCurCateId);
            }

            @Override
            public void onFailed(String reason) {
                if (isDestroyed()) return;
                gvProduct.onRefreshComplete();
                gvProduct.onReset();
                toast(reason);
            }
        }) {
            @Override
            public void exec() throws Exception {
                sleep(1000);
            }
        });
    }

    /**
     * 处理分类和商品列表数据,只保留散称商品
     * */
    private void setupListData() {
        // Lists are cleared in place because the adapters hold these same list objects; assigning
        // new lists would leave the adapters showing stale data.
        mListCate.clear();
        mListProduct.clear();
        mListCurProduct.clear();
        mMapProOfCate.clear();

        Cate allCate = new Cate();
        allCate.setName("全部");
        allCate.setId("-1");
        // Supermarkets take the loose list from ProPoolSuper, other shops take every SKU from the
        // database; both sources are then filtered.
        List<ProductItem> items = new ArrayList<>();
        // 超市把所有散称商品加入列表
        if(ShopConfUtils.get().isSuperMarket()){
            items.addAll(ProPoolSuper.get().getLooseProList());
        }else{
            items.addAll(DaoManager.get().getSkuDao().queryAll());
        }
        // Removes through the iterator every item whose type is empty or not exactly "散称".
        ArrayUtils.iteration(items, (iter, value) -> {
            String unit = value.getType();
            if(TextUtils.isEmpty(unit) || !unit.equals("散称")){
                iter.remove();
            }
            return false;
        });
        // The same items list is stored under "-1" and later copied into mListProduct, so "全部" and
        // the search source hold the same products.
        mMapProOfCate.put(allCate.getId(), items);
        mListCate.add(allCate);

        List<Cate> cateList = ShopConfUtils.get().getCateList();
        mListCate.addAll(cateList);
        // 先添加分类id和对应的list
        for (Cate cate: cateList) {
            String cateId = cate.getId();
            // The containsKey check keeps a category whose id repeats, or equals "-1", from
            // replacing a list that is already filled.
            if(!mMapProOfCate.containsKey(cateId)){
                mMapProOfCate.put(cateId, new ArrayList<>());
            }
        }
        // 遍历商品列表, 把商品按分类加入到对应的list中
        for (ProductItem item: items) {
            String cateId = item.getCateId();
            List<ProductItem> list = mMapProOfCate.get(cateId);
            // Items whose category id matches no known category appear only under "全部".
            if (list != null) {
                list.add(item);
            }
        }
        // 移除没有商品的分类集合
        Iterator<Map.Entry<String, List<ProductItem>>> iterator = mMapProOfCate.entrySet().iterator();
        while (iterator.hasNext()) {
            if (isEmpty(iterator.next().getValue())) {
                iterator.remove();
            }
        }

        mListProduct.addAll(items);
    }

    private void initView() {
        // The first watcher only toggles the clear icon; the second one drives searching.
        etSearch.addTextChangedListener(new SimpleTextChangedListener(){
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    ivSearchClean.setVisibility(View.GONE);
                } else {
                    ivSearchClean.setVisibility(View.VISIBLE);
                }
            }
        });
        fvb(R.id.ll_bottom).setVisibility(View.GONE);

        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                // Each keystroke queues its own search over mListProduct, so results can come back
                // in any order.
                mIsSearchMode = notEmpty(s);
                if (mIsSearchMode) {
                    //搜索
                    TaskManager.get().addTask(new SearchProductItemTask(mListProduct, s) {
                        @Override
                        public void onCompleted(List<ProductItem> list) {
                            // Drops results for text that is no longer current. For example, if
                            // results for "ap" arrive after the user has typed "app", they are
                            // ignored.
                            if (!mIsSearchMode || !s.equals(etSearch.getText().toString())) return;
                            mListCurProduct.clear();
                            mListCurProduct.addAll(list);
                            refreshUI();
                        }

                        @Override
                        public void onError(String err) {
                            toast(err);
                        }
                    });
                } else {
                    // Emptying the keyword returns both the category highlight and the grid to the
                    // first category, "全部".
                    if (mAdapterCate != null) {
                        mAdapterCate.setSelectedPosition(0);
                    }
                    selectCate("-1");
                }
            }
        });

        // Confirm picks the first search hit as listed, without copying it, unlike a grid tap. An
        // empty keyword forwards the confirm to mAction. A keyword with no hits does nothing.
        kbSearch.attachTextView(etSearch, s -> {
            if (mIsSearchMode && mListCurProduct.size() > 0) {
                ProductItem item = mListCurProduct.get(0);
                pickPro(item);
                toast("已选择商品：" + item.getName());
            } else if (TextUtils.isEmpty(s)) {
                mAction.onKeyboardClickConfirm();
            }
        });

        // Runs before setupAdapter, so both adapters are still null and their notifications are
        // skipped; the map is empty until loading completes.
        selectCate(mCurCateId);
        setupAdapter();
        mAdapterCate.setSelectedPosition(0);
    }

    private void setupAdapter() {
        // left cate adapter
        mAdapterCate = new CateRetailAdapter(mListCate, getContext());
        lvCate.setAdapter(mAdapterCate);
        lvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks past the end of the list, which can happen while a reload is
                // rebuilding mListCate.
                if (mListCate.size() <= position) return;
                mAdapterCate.setSelectedPosition(position);
                Cate cate = mListCate.get(position);
                selectCate(cate.getId());
            }
        });
        // right product adapter
        refreshProAdapter();
    }

    private void refreshProAdapter() {
        mAdapterProduct = new PrePackageProductAdapter(getContext(), mListCurProduct);
        gvProduct.setAdapter(mAdapterProduct);
        gvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductItem item = mListCurProduct.get(position);
                // Passes a copy of the listed item rather than the instance the adapter is
                // showing.
                pickPro(item.copy());
            }
        });

        gvProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Only a pull-down reloads products; pull-up is left empty.
                loadProList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

            }
        });
    }

    private void selectCate(String cateId) {
        // The id is remembered even when the map has no entry for it; the grid is then empty. The
        // category adapter is notified as well so its highlight redraws.
        mCurCateId = cateId;
        mListCurProduct.clear();
        if(mMapProOfCate.containsKey(cateId)){
            mListCurProduct.addAll(mMapProOfCate.get(cateId));
        }
        if (mAdapterProduct != null) {
            mAdapterProduct.notifyDataSetChanged();
        }
        if (mAdapterCate != null) {
            mAdapterCate.notifyDataSetChanged();
        }
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_search_clean) {
            etSearch.setText("");
            hideSoftInput(view);
        }else if (id == R.id.ll_exit) {
            getActivity().finish();
        }
        // Both clickable views end by broadcasting a focus clear.
        clearFocus();
    }

    /**
     * 选择商品
     * */
    private void pickPro(ProductItem item){
        if (mAction != null) {
            mAction.onProSelected(item);
        }
        // clearKeyword() decides whether to hide input before the text is cleared, so it hides
        // only when a keyword was present; clearFocus then runs regardless.
        clearKeyword();
        clearFocus();
    }

    public void clearKeyword(boolean hide) {
        if(etSearch.length() > 0) {
            // Setting empty text makes the second watcher in initView reset the grid to "全部".
            etSearch.setText("");
        }

        // In AI mode the text is already empty, so this branch restores the full list itself; the
        // clear icon's click also hides the soft input and clears focus.
        if (mAiMode) {
            ivSearchClean.callOnClick();
            selectCate("-1");
            mAiMode = false;
        }

        if (hide){
            clearFocus();
        }
    }

    public void clearKeyword() {
        clearKeyword(isShouldHideInput());
    }

    public boolean isShouldHideInput() {
        // True only while the fragment is attached and visible and the search field holds text.
        return isAdded() && isVisible() && etSearch.getText().toString().length() > 0;
    }

    public void refreshUI() {
        // Only notifies; callers edit mListCurProduct or mListCate themselves beforehand.
        if (mAdapterProduct != null) {
            mAdapterProduct.notifyDataSetChanged();
        }
        if (mAdapterCate != null) {
            mAdapterCate.notifyDataSetChanged();
        }
    }

    public void clearFocus() {
        // Broadcasts a ClearFocusEvent on LiveEventBus instead of clearing focus on a view
        // directly.
        LiveEventBus.get("ClearFocusEvent").post(new ClearFocusEvent());
    }

    public boolean onKeyEvent(KeyEvent event) {
        // Scanner keys are consumed and fed to the helper, which later calls onScanForBarCode;
        // other keys return false so the caller can handle them.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the weighing settings on every resume so changes to ai_beep or ai_enable take
        // effect.
        mWeighCfg = mWeighCfg.load();
        refreshUI();
    }

    public void onEventMainThread(AIScaleMatchEvent event) {
        // Ignores events while AI is disabled, which is rechecked from fresh settings on each
        // event, or while the fragment is hidden.
        if(!aiEnable() || !isVisible()) return;
        if (event.suc) {
            if (event.clear) {
                clearKeyword();
            } else {
                List<String> proIds = event.item;
                List list = new ArrayList<>();
                if (proIds != null && proIds.size() > 0) {
                    for (String proId : proIds) {
                        // Ids not found in ProPoolRetail are skipped, so a match list made only of
                        // unknown ids counts as no match.
                        Product pro = ProPoolRetail.get().getProByProId(proId);
                        if (pro != null) {
                            list.add(pro);
                        }
                    }
                }
                // With at least one match, the grid is replaced by the matches, the clear icon is
                // shown so the user can undo them, and mAiMode is set so clearKeyword restores the
                // full list.
                if (!list.isEmpty()) {
                    if(mWeighCfg.ai_beep) SpeechUtils.get().beep();
                    mListCurProduct.clear();
                    mListCurProduct.addAll(list);
                    ivSearchClean.setVisibility(View.VISIBLE);
                    mAiMode = true;
                    refreshUI();
                } else {
                    if (event.needAlert) {
                        toast("未识别商品，请手动选择商品帮助AI学习");
                    }
                    clearKeyword();
                }
            }
        } else {
            if (event.needAlert) {
                toast("未识别商品，请手动选择商品帮助AI学习");
            }
            clearKeyword();
        }
    }

    private boolean aiEnable() {
        // Settings are loaded again on every call rather than cached.
        mWeighCfg = mWeighCfg.load();
        return mWeighCfg.ai_enable;
    }

    public void onWeightParsed(float weight) {
        // Divides the parsed value by 1000, for example 1500 becomes 1.5.
        mQuickWeight = weight / 1000;
    }

    @Override
    public void onScanForBarCode(String code) {
        // A found product is picked at once; otherwise the dialog shows the code and offers to
        // create the product.
        ProductItem item = ProductLogic.getProductByBarcode(code);
        if (item != null) {
            pickPro(item);
        } else {
            showNotFoundDialog("未找到商品，请检查条码是否正确：" + code, code);
        }
    }

    @Override
    public void onScanForResult(Product product, String code) {

    }

    private void initProNotFoundDialog() {
        mDialogProNotFound = new AlertDialog(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // On key down, registered hot keys are tried first. Unhandled keys and all key-up
                // events go to onKeyEvent, so scan gun input still reaches the helper while the
                // dialog is open.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    AlertDialog self = PrePackRightFragment.this.mDialogProNotFound;
                    boolean handle = HotKeyManager.get().handle(self, event.getKeyCode());
                    if (handle) {
                        return true;
                    }
                }
                PrePackRightFragment.this.onKeyEvent(event);
                return false;
            }
        }.setTitle("找不到商品").setCancelText("去添加");
    }

    private void showNotFoundDialog(String hint, String code) {
        if (mDialogProNotFound == null) {
            initProNotFoundDialog();
        }

        // In keyboard mode, Android key codes 66 (Enter) and 160 (numpad Enter) map to confirm and
        // 111 (Escape) maps to close; they are registered again on every show.
        if (Config.KEYBOARD_MODE_ENABLE) {
            HashMap<Integer, Integer> groups = new HashMap<>();
            //回车键
            groups.put(66, R.id.tv_confirm_alert);
            groups.put(160, R.id.tv_confirm_alert);
            groups.put(111, R.id.iv_close_alert);
            HotKeyManager.get().registerAndBindViewClickEvent(groups, mDialogProNotFound);
        }
        mDialogProNotFound.setHint(hint);
        // The listener is replaced on every show so "去添加" (cancel) opens CreateGoodsActivity with
        // the latest unmatched barcode prefilled.
        mDialogProNotFound.setListener(new AlertDialog.Listener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                Intent intent = new Intent(getContext(), CreateGoodsActivity.class);
                if (!TextUtils.isEmpty(code)) {
                    intent.putExtra("PARAM_BAR_CODE", code);
                }
                startActivity(intent);
            }
        });
        // If the dialog is already open, only its hint and listener change and it is not shown a
        // second time.
        if (!mDialogProNotFound.isShowing()) {
            mDialogProNotFound.show();
        }
    }

    /**
     * Runs from onCreateView, so these views exist before onViewCreated initializes data; both
     * clickable views share onViewClicked.
     */
    private void bindView(View root) {
        etSearch = root.findViewById(R.id.et_search);
        ivSearchClean = root.findViewById(R.id.iv_search_clean);
        lvCate = root.findViewById(R.id.lv_cate);
        gvProduct = root.findViewById(R.id.gv_product);
        kbSearch = root.findViewById(R.id.kb_search);

        View llExit = root.findViewById(R.id.ll_exit);

        ivSearchClean.setOnClickListener(this::onViewClicked);
        llExit.setOnClickListener(this::onViewClicked);
    }
}
