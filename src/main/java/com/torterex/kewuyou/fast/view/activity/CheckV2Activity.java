/*
 * Runs a stock-count screen where products are added from a typed search, a scan-gun barcode or a
 * scale recognition event, and each one gets a counted quantity from a keypad or a weighing
 * dialog. Row order lives in mListProduct, while the counts live in mMapNum, keyed by product id
 * and sku number. Because of that split, every add, remove or clear must change both and then call
 * refreshUI to redraw the rows and the summed total. On commit, each row becomes an IndentPro
 * carrying its count and the list is posted as JSON; on success, stock is updated, a sheet is
 * printed and the screen is cleared. On each resume the scale is opened or closed from the saved
 * weighing setting, and its readings drive a weight label and decide how new weighed items get
 * their count.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.StockUtils;
import com.torterex.kewuyou.fast.app.utils.ViewUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CommitIndentOrderResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.IndentOrderDetailResult;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParser;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.PrintRefundOrderTask;
import com.torterex.kewuyou.fast.module.task.SearchProTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.ProListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.SearchBar;
import com.torterex.kewuyou.fast.view.widget.SupermarketKeyboard;
import com.torterex.kewuyou.fast.view.widget.dialog.AiIndentDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘点
 */
public class CheckV2Activity extends BaseActivity implements ScanGunKeyEventHelper.OnScanListener , WeightParsedListener {
    private SearchBar searchBar;
    private RecyclerView rv;
    private TextView tvCount;
    private View llWeigh;
    private TextView tvWeigh;

    /**
     * Weighing settings holder; load() is called on every resume, so changes saved elsewhere take
     * effect when the user returns here.
     */
    private WeighConfig mConfigWeigh;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    /**
     * Rows in display order, with the newest or most recently touched row first; the adapter holds
     * this same list, so each change is followed by refreshUI.
     */
    List<ProductItem> mListProduct;
    /**
     * Counted quantity per key from getKey; a row with no entry shows and submits zero. The same
     * map instance is handed to the weighing dialog.
     */
    private Map<String, Float> mMapNum;
    private List<Cate> mListCate;
    private Cate mCateAll;
    private Cate mCateCur;

    private ProListPopupWindow mPopWindowProList;
    private SimpleRecycleViewAdapter<ProductItem> mAdapterPro;
    /**
     * Set true by the first parsed scale reading and not reset in this class; until then, a new
     * item always goes to the keypad.
     */
    private boolean mScaleIsActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before initView because setupAdapter hands mListProduct to the adapter and
        // selectCate uses mCateAll.
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }


    private void initData() {
        mConfigWeigh = new WeighConfig();
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        mListProduct = new ArrayList<>();
        mMapNum = new HashMap<>();
        mListCate = new ArrayList<>();
        // The category list starts with the all-categories entry, followed by the shop's
        // configured categories.
        mCateAll = Cate.GetAllCate();
        mListCate.add(mCateAll);
        mListCate.addAll(ShopConfUtils.get().getCateList());
    }

    private void initView() {
        setContentView(R.layout.activity_check_v2);
        // Views are bound right after the layout is set, so searchBar and rv exist before
        // listeners and the adapter are attached.
        bindView(this.getWindow().getDecorView());
        searchBar.setSearchAction(this::query);
        searchBar.setShowSearchButton(true);
        setupAdapter();
        selectCate(mCateAll);
        ViewUtil.setOverScroll(rv);
        addHideView();
        // Scale recognition results arrive on this channel, observed with the activity as
        // lifecycle owner so delivery stops with it.
        LiveEventBus.get("AIScaleMatchEvent", AIScaleMatchEvent.class)
                .observe(this, this::onEventMainThread);
    }


    private void setupAdapter(){
        (mAdapterPro = new SimpleRecycleViewAdapter<ProductItem>(this, mListProduct, R.layout.item_check_goods) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, final int position, final ProductItem data) {
                // Even rows get the rounded white background and odd rows none, giving alternating
                // stripes.
                if (position % 2 == 0) {
                    holder.getRootView().setBackgroundResource(R.drawable.shape_white_radius5);
                } else {
                    holder.getRootView().setBackgroundResource(0);
                }
                TextView tvBarcode = holder.findView(R.id.tv_barcode);
                TextView tv_name = holder.findView(R.id.tv_name);
                TextView tvUnitName = holder.findView(R.id.tv_unit);
                TextView tvSpe = holder.findView(R.id.tv_spe);
                TextView tvCateName = holder.findView(R.id.tv_cate_name);
                TextView tvSupplier = holder.findView(R.id.tv_supplier_name);
                TextView tvNum = holder.findView(R.id.tv_num);
                View fl = holder.findView(R.id.fl_op);
                // Tapping the count text opens the keypad bound to that same text view.
                tvNum.setOnClickListener(v -> onClickItem(data, (TextView) v));

                fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row and its count are removed together, so the total drops along
                        // with the row.
                        mListProduct.remove(data);
                        removeNum(data);
                        refreshUI();
                    }
                });

                // The count is read from mMapNum by key, so the row always shows the map's value
                // and not any field on the item.
                tvNum.setText(DecimalUtil.format3(getCheckNum(data)));
                tvBarcode.setText(data.getBarcode());
                tv_name.setText(data.getName());
                tvUnitName.setText(data.getUnitName());
                String spe = data.getStyleName();
                tvSpe.setText(spe == null ? "" : spe);
                tvCateName.setText(getCateNameById(data.getCateId()));
                tvSupplier.setText(getSupplierNameById(data.getSupplierId()));
            }
        }).setOnItemClickListener((item, position) -> {
            // A row tap opens the weighing dialog with newIn true, so a confirmed value replaces
            // the row's count instead of adding to it.
            initWeighDialog();
            ArrayList<ProductItem> list = new ArrayList<>();
            list.add(item);
            mDialogWeigh.showWithAiResult(list, true);
        });
        rv.setAdapter(mAdapterPro);
        rv.setLayoutManager(new LinearLayoutManager(CheckV2Activity.this));
    }


    private void selectCate(Cate cate) {
        mCateCur = cate;
    }

    /**
     * 搜索商品
     */
    private void query(String cont) {
        // Blank input is ignored and no search task is queued.
        if (isEmpty(cont)) {
            return;
        }
        showProgressDialog();
        TaskManager.get().addTask(new SearchProTask(cont) {
            @Override
            public void onCompleted(List<ProductItem> listResult) {
                dismissProgressDialog();
                if (listResult.isEmpty()) {
                    toast("没有结果返回");
                    return;
                }
                // The popup is built once and reused; picking a result adds it through into, which
                // also opens the count entry.
                if (mPopWindowProList == null) {
                    mPopWindowProList = new ProListPopupWindow(CheckV2Activity.this);
                    mPopWindowProList.setClickListener((item, position) -> {
                        into(item);
                        mPopWindowProList.dismiss();
                    });
                    mPopWindowProList.setTvTitle("搜索结果");
                }
                // Width is set on each show because it copies the search bar's measured width
                // after layout.
                mPopWindowProList.setWidth(searchBar.getMeasuredWidth());
                mPopWindowProList.setTextSize(18);
                mPopWindowProList.showAsDropDown(searchBar);
                mPopWindowProList.setListPro(new ArrayList<>(listResult));
            }
        });
    }

    private void into(ProductItem itemIn) {
        into(itemIn, true);
    }

    /**
     * Matching uses getKey, so the same product with a different sku number becomes a separate
     * row; needWeigh decides whether count entry opens afterwards.
     */
    private void into(ProductItem itemIn, boolean needWeigh) {
        searchBar.clearText();
        boolean isExist = false;
        int existPosition = 0;
        for (ProductItem item : mListProduct) {
            String key = getKey(item);
            String keyIn = getKey(itemIn);
            if (key.equals(keyIn)) {
                existPosition = mListProduct.indexOf(item);
                isExist = true;
                break;
            }
        }
        if (isExist) {
            // An existing row trades places with the top row: with rows A, B, C and C entered
            // again, the order becomes C, B, A.
            Collections.swap(mListProduct, 0, existPosition);
        } else {
            mListProduct.add(0, itemIn);
        }
        // a newly added item has its count replaced, an existing one has it added to
        boolean newIn = !isExist && needWeigh;
        // The list is redrawn before any count entry opens, so the row is already shown at index
        // 0.
        refreshUI();
        // needWeigh is false when called from the dialog's confirm, where the count is already
        // stored, so only the reordering happens.
        if (!needWeigh) {
            return;
        }
        // A new row goes to the keypad unless the scale has reported a weight and the item is a
        // weight-unit product. Every other case opens the dialog. For example, a new item before
        // any scale reading gets the keypad, while an existing item gets the dialog with newIn
        // false, so the weight is added.
        if (!isExist && (!mScaleIsActive || !ProductUtils.isUnitOfWeight(itemIn))) {
            // delay gives the RecyclerView time to lay out the redrawn list before the count view
            // is taken from its first child.
            delay(() -> onClickItem(itemIn, (TextView) rv.getChildAt(0).findViewById(R.id.tv_num)));
        } else {
            initWeighDialog();
            ArrayList<ProductItem> list = new ArrayList<>();
            list.add(itemIn);
            mDialogWeigh.showWithAiResult(list, newIn);
        }
    }

    void onClickItem(ProductItem data, TextView tvNum) {
        SupermarketKeyboard keyboardHelper = new SupermarketKeyboard(this, tvNum, true, false, false, new SupermarketKeyboard.IClick() {
            @Override
            public void onClickConfirm(String txt) {
                // The typed text is trimmed to 4 decimal places, while the keypad itself allows
                // only 3; a negative value is rejected and the count is left unchanged.
                float num = DecimalUtil.trim(txt, 4);
                if (num < 0) {
                    toast("盘点数量不能为负数");
                    return;
                }
                // Keypad entry replaces the count: typing 2 over a stored 5 leaves 2.
                setCheckNum(data, num, false);
                refreshUI();
            }

            @Override
            public void onClickDismiss() {
                // Dismissing also redraws, so the count view shows the stored value again rather
                // than leftover typed text.
                refreshUI();
            }
        });
        keyboardHelper.setMaxDecimalPlace(3);
    }

    private void refreshUI() {
        // The total is the sum of all stored counts, not the number of rows: counts of 1.5 and 2
        // show 3.5.
        float sum = 0;
        for (Float v : mMapNum.values()){
            sum += v;
        }
        tvCount.setText(DecimalUtil.format3(sum));
        mAdapterPro.notifyDataSetChanged();
    }

    /**
     * Returns an empty string when the id is not found, so the row shows blank text.
     */
    public String getCateNameById(String cid) {
        Cate cate = ShopConfUtils.get().getCaterById(cid);
        return cate != null ? cate.getName() : "";
    }

    public String getSupplierNameById(String sid) {
        Supplier supplier = ShopConfUtils.get().getSupplierById(sid);
        return supplier != null ? supplier.name : "";
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // With no rows, back just finishes; otherwise the user confirms, and the list is
                // cleared before leaving.
                if (mListProduct.isEmpty()) {
                    finish();
                    break;
                }
                alert("是否清空商品并返回", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        clear();
                        finish();
                    }
                });
                break;
            case R.id.tv_clear:
                // The clear prompt appears only when there is something to clear.
                if (mListProduct.isEmpty()) {
                    break;
                }
                alert("是否清空商品列表", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        clear();
                    }
                });
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        if (mListProduct.isEmpty()) {
            toast("未选中商品");
            return;
        }
        // Nothing is sent until the user confirms this dialog.
        new AlertDialog(this) {
            @Override
            public void onConfirm() {
                List<IndentPro> pros = new ArrayList<>();
                for (ProductItem item : mListProduct) {
                    float num = getCheckNum(item);
                    IndentPro indentPro = new IndentPro(item);
                    // Each count is trimmed to 3 decimal places, and every row is submitted,
                    // including rows whose count is zero.
                    indentPro.amount = DecimalUtil.trim(num, 3);
                    pros.add(indentPro);
                }
                execCommit(App.getWWJURL() + "/addInventoryOrder", pros);
            }
        }.setTitle("确认提交盘点单吗？").setHint("若还未完成盘点点击右上角关闭该窗口").show();
    }

    private void execCommit(String url, List<IndentPro> pros) {
        // Only the product list goes to the server, as JSON under "prolist"; the params object is
        // kept so the returned order number can be added for printing.
        final ParamsMap params = map(
                "prolist", JsonUtil.toJson(pros));
        showLoadingDialog();
        HttpRequest.post(url, params, new CallbackPro<CommitIndentOrderResult>(CommitIndentOrderResult.class) {
            @Override
            public void success(CommitIndentOrderResult result) {
                dismissLoadingDialog();
                // When the server reports failure, its message is shown and the list and counts
                // stay, so the user can retry.
                if (!result.isSucceed()) {
                    toast(result.getErrmsg());
                    return;
                }
                toast("提交盘点单成功");
                String no = result.no;
                // The order number is added only when one came back; printIndentOrder reads it
                // from these params.
                if (!TextUtils.isEmpty(no)) {
                    params.put("no", no);
                }
                // 记录库存流水
                StockUtils.getInstance().updateStockSum(pros, 5);
                // When the URL equals this refund endpoint and a refund number came back, a refund
                // print task is queued; otherwise the count sheet is printed from the params and
                // rows.
                if (url.equals("https://www.shop.example/FastOrderApi/refund") && !TextUtils.isEmpty(result.refund_no)) {
                    TaskManager.get().addTask(new PrintRefundOrderTask(result.refund_no));
                } else {
                    printIndentOrder(params, pros);
                }
                // The screen is cleared only after a successful submission.
                clear();
            }

            @Override
            public void failure(ErrorType type, int status) {
                // On a network failure the rows and counts are kept.
                super.failure(type, status);
                toast("网络不给力");
                dismissLoadingDialog();
            }
        });
    }

    private void clear() {
        // Counts, search text and rows are all reset before a single redraw.
        mMapNum.clear();
        searchBar.clearText();
        mListProduct.clear();
        refreshUI();
    }

    /**
     * 打印盘点单
     */
    private void printIndentOrder(ParamsMap params, List<IndentPro> pros) {
        IndentOrderDetailResult.Detail detail = new IndentOrderDetailResult.Detail();
        // Number and remark come from the params built in execCommit; the creation time is the
        // current device date.
        String remark = params.get("remark");

        detail.title = "盘点单";
        detail.no = params.get("no");
        detail.create_time = DateUtil.getCurSimpleDate();
        detail.remark = remark;
        detail.prolist.addAll(pros);
        PrintManager.getInstance().printIndentOrder(this, detail);
    }

    // ============================= 盘点数量存取 =========================
    private float getCheckNum(ProductItem item) {
        // A key with no stored count returns 0.
        String key = getKey(item);
        Float v = mMapNum.get(key);
        return v == null ? 0 : v;
    }

    private String getKey(ProductItem item) {
        // The key joins product id and sku number with an underscore, so product 12 with sku 3
        // gives "12_3".
        return item.getProId() + "_" + item.getSkuNo();
    }

    /**
     * With add true, num is added to the stored count, and a missing entry counts as 0: stored 2
     * plus 1.5 stores 3.5. With add false, num simply overwrites.
     */
    private void setCheckNum(ProductItem item, float num, boolean add) {
        String key = getKey(item);
        if (add) {
            Float v = mMapNum.get(key);
            if (v != null) {
                num += v;
            }
        }
        mMapNum.put(key, num);
    }

    private void removeNum(ProductItem item) {
        String key = getKey(item);
        mMapNum.remove(key);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan-gun key events are consumed here and fed to the helper, which assembles them and
        // calls onScanForBarCode; they never reach focused views such as the search bar.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScanForBarCode(String barcode) {
        // Supermarket shops look the code up through the product pool, which may go online; other
        // shops query the local sku table synchronously.
        if (ShopConfUtils.get().isSuperMarket()) {
            ProPoolSuper.get().findProByCode(barcode, new ProPoolSuper.GetProductListener() {
                @Override
                public void onGetProduct(SuperProduct superProduct) {
                    dismissProgressDialog();
                    into(superProduct);
                }

                @Override
                public void onProductNotFind(String code) {
                    dismissProgressDialog();
                    proNotFind();
                }

                @Override
                public void onGetProductByMultiCode(ArrayList<SuperProduct> data) {

                }

                @Override
                public void onNeedQueryOnline(String code) {
                    // The progress dialog is shown only when the pool goes online, and both the
                    // found and not-found callbacks dismiss it.
                    showProgressDialog("正在查找商品：" + code);
                }
            });
        } else {
            // 查询单品本地
            SkuDao skuDao = new SkuDao();
            Sku sku = skuDao.querySkuByBarCode(barcode);
            if (sku == null) {
                proNotFind();
            } else {
                into(sku);
            }
        }
    }

    @Override
    public void onScanForResult(Product pro, String fromCode) {

    }

    private void proNotFind() {
        toast("商品未找到");
    }


    private ArrayList<ProductItem> mListItemLocal;

    public void onEventMainThread(AIScaleMatchEvent event) {
        // The event is ignored when the screen is not visible, when it is a clear event, or when
        // recognition failed.
        if(!isVisible()){
            return;
        }
        if (event.clear) {
            return;
        }
        if (!event.suc) {
            return;
        }
        List<String> listID = event.item;
        List<ProductItem> list = new ArrayList<>();
        if (listID != null) {
            // The local product list is loaded on the first matching event and then cached for the
            // activity's lifetime, so later changes to the pool are not seen here.
            if (mListItemLocal == null) {
                mListItemLocal = new ArrayList<>();
                if (ShopConfUtils.get().isSuperMarket()) {
                    mListItemLocal.addAll(ProPoolSuper.get().getLooseProList());
                } else {
                    mListItemLocal.addAll(ProPoolRetail.get().getListPro());
                }
            }
            // Each id is checked against every cached item, so all matching items are added,
            // grouped in the order of the ids.
            for (String proId : listID) {
                for (ProductItem item : mListItemLocal) {
                    String itemproId = item.getProId();
                    if (itemproId.equals(proId)) {
                        list.add(item);
                    }
                }
            }
        }
        initWeighDialog();
        if (!list.isEmpty()) {
            // newIn is false here, so a confirmed weight is added to any existing count.
            mDialogWeigh.showWithAiResult(list, false);
        } else if (event.needAlert && isVisible() && !mDialogWeigh.isShowing()) {
            LiveEventBus.get("ToastMsgEvent")
                    .post(new ToastMsgEvent("未识别商品"));
        }
    }


    private AiIndentDialog mDialogWeigh;

    @Override
    protected void onResume() {
        super.onResume();
        // The scale state is checked again on every resume, following the saved setting.
        resetScales();
    }

    public void resetScales() {
        ScalesManager manager = ScalesManager.get();
        boolean isActive = manager.isRunning();
        WeighConfig config = mConfigWeigh.load();
        if (config.enable) {
            // When weighing is enabled, the scale is kept, opened if it is not running, and the
            // parser is registered to receive readings.
            manager.keep();
            llWeigh.setVisibility(View.VISIBLE);
            tvWeigh.setVisibility(View.VISIBLE);
            if (!isActive) {
                manager.open();
            }
            manager.addWatcher(mParser);
        } else {
            // When weighing is disabled, the weight panel is hidden and the scale is closed if it
            // is running.
            llWeigh.setVisibility(View.GONE);
            if(isActive){
                manager.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The parser is unregistered so the scale manager no longer calls back into the destroyed
        // activity.
        ScalesManager.get().removeWatcher(mParser);
    }


    private void initWeighDialog() {
        if (mDialogWeigh == null) {
            // The dialog is created once and shares mMapNum with this activity.
            mDialogWeigh = new AiIndentDialog(this, mMapNum) {
                @Override
                public void onConfirm(boolean newIn, ProductItem item, float num) {
                    if (num < 0) {
                        toast("盘点数量不能未负数");
                        return;
                    }
                    // newIn true replaces the count and newIn false adds to it; into then moves
                    // the row to the top without opening count entry again.
                    setCheckNum(item, num, !newIn);
                    into(item, false);
                }
            };
        }
    }

    @Override
    public void hideSoftInput(View vv) {
        super.hideSoftInput(vv);
        // Hiding the keyboard also clears focus from the current view.
        cancelFocus();
    }

    private void bindView(View v) {
        searchBar = v.findViewById(R.id.search_bar);
        rv = v.findViewById(R.id.rv);
        tvCount = v.findViewById(R.id.tv_count);
        llWeigh = v.findViewById(R.id.ll_weigh);
        tvWeigh = v.findViewById(R.id.tv_weigh);
        mLlBack = v.findViewById(R.id.ll_back);
        mTvClear = v.findViewById(R.id.tv_clear);
        mTvCommit = v.findViewById(R.id.tv_commit);
        // All three buttons go to onViewClicked, which switches on the view id.
        mLlBack.setOnClickListener(v1 -> onViewClicked(v1));
        mTvClear.setOnClickListener(v1 -> onViewClicked(v1));
        mTvCommit.setOnClickListener(v1 -> onViewClicked(v1));
    }

    private View mLlBack;

    private View mTvClear;

    private View mTvCommit;

    /**
     * Scale readings arrive through this parser; the activity's own listener methods are empty.
     */
    private WeightParsedListener mParser = new WeightParser("克") {
        @Override
        public void onParsed(float value) {
            // The first reading marks the scale active, which changes how into handles new
            // weight-unit items.
            mScaleIsActive = true;
            CheckV2Activity.this.runOnUiThread(() -> {
                // The value is taken as grams and divided by 1000, so 1250 is shown as 1.25 kg;
                // the update is posted to the UI thread.
                tvWeigh.setText(DecimalUtil.format(value / 1000) + "kg");
            });
        }

        @Override
        public void onWeightKeep(float keep) {
            if (!isVisible()){
                return;
            }
            CheckV2Activity.this.runOnUiThread(() -> {
                // A stable reading turns the weight text green and a floating one turns it red;
                // both are skipped while the screen is not visible.
                tvWeigh.setTextColor(getResources().getColor(R.color.dark_green));
            });
        }

        @Override
        public void onFloating() {
            if (!isVisible()){
                return;
            }
            CheckV2Activity.this.runOnUiThread(() -> {
                tvWeigh.setTextColor(getResources().getColor(R.color.red));
            });
        }
    };

    /**
     * Weight handling goes through mParser, so these interface methods do nothing.
     */
    @Override
    public void onFloating() {

    }

    @Override
    public void onWeightParsed(float weight) {

    }

    @Override
    public void onWeightKeep(float weight) {

    }
}
