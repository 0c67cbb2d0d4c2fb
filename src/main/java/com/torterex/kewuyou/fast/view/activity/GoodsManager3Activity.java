/*
 * Shows the shop's products in a paged list beside a category list, and lets the user edit one
 * product field at a time. reloadData fills the full product list and a per-category map. A
 * category tap or a search result hands a list to selectItems, which resets paging, and selectPage
 * copies a 50-item slice into mListProductCur, the list the RecyclerView adapter draws. Tapping a
 * cell opens a text dialog or a list picker chosen through fieldMap. edit then posts a one-field
 * Goods update and, on success, patches the local product and redraws. Scan-gun key events go to a
 * helper that feeds scanned barcodes into the same search.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.BsDataProvider;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ProductLogic;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.ViewUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Goods;
import com.torterex.kewuyou.fast.model.bean.InitProduct;
import com.torterex.kewuyou.fast.model.bean.Optional;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.UnitName;
import com.torterex.kewuyou.fast.model.bean.resultmodel.EditProResult;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ProListLoadedEvent;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.SearchProTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.listadapter.CateRetailAdapter;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.EditGoodsFieldDialog;
import com.torterex.kewuyou.fast.view.widget.SearchBar;
import com.torterex.kewuyou.fast.view.widget.dialog.OptionalListDialogV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsManager3Activity extends BaseActivity implements ScanGunKeyEventHelper.OnScanListener {
    /**
     * Items per page; selectPage cuts mListProductResult into slices of this size.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Synthetic "all" category. reloadData adds it to mListCate before any other category, so it
     * sits at adapter row 0, which query relies on when it re-highlights position 0.
     */
    private Cate mCateAll;
    /**
     * Category id to its products, rebuilt by reloadData; the "all" id maps to mListProductAll
     * itself rather than to a copy.
     */
    private HashMap<String, List<ProductItem>> mMapCatePro;
    /**
     * Page number to its cached slice of mListProductResult; selectItems clears it so slices of an
     * earlier list are never shown again.
     */
    private HashMap<Integer, List<ProductItem>> mMapPagePro;
    private int mCurTotal = 0;
    private int mCurPage = 1;
    private int mPageCount;  //共几页数据
    /**
     * The adapter's backing list, so it is cleared and refilled in place and must never be
     * reassigned.
     */
    List<ProductItem> mListProductCur;  //当前列表
    List<ProductItem> mListProductAll;
    /**
     * Filled by copying the list given to selectItems, so the page slices stay tied to this copy
     * rather than to a category list or a search result.
     */
    List<ProductItem> mListProductResult;  //查询结果/所点击分类数据源(全部)
    private List<Cate> mListCate;
    private CateRetailAdapter mAdapterCate;
    private SimpleRecycleViewAdapter<ProductItem> mAdapterPro;

    private SearchBar searchBar;
    private RecyclerView rv;
    private ListView lvCate;
    private TextView tvNext;
    private TextView tvCurPage;
    private TextView tvPrev;
    /**
     * Receives the scan-gun key events diverted by dispatchKeyEvent and calls back
     * onScanForBarCode with the scanned code.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private View mTvAddGoods;
    private View mTvLabelPrint;
    private View mTvPrevPage;
    private View mTvNextPage;
    private View mLlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager3);
        // Views must be bound first, because initView and selectCate use them; initData must run
        // before initView because setupAdapter wraps the lists it creates.
        bindView(getWindow().getDecorView());
        initData();
        initView();
    }

    private void initData() {
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);

        mListProductCur = new ArrayList<>();
        mListProductAll = new ArrayList<>();
        mListProductResult = new ArrayList<>();
        mMapCatePro = new HashMap<>();
        mMapPagePro = new HashMap<>();
        mListCate = new ArrayList<>();
        reloadData();
    }

    /**
     * Rebuilds only the product list, the category map and the category list; mListProductResult
     * and the page cache keep old data until selectCate runs again, which is why the reload
     * observer calls it right after.
     */
    private void reloadData() {
        mMapCatePro.clear();
        mListProductAll.clear();
        mListProductCur.clear();
        mListCate.clear();

        // In supermarket mode products come from the in-memory pool; otherwise every SKU is read
        // from the local database.
        if (ShopConfUtils.get().isSuperMarket()) {
            mListProductAll.addAll(ProPoolSuper.get().getProMap().values());
        } else {
            mListProductAll.addAll(new SkuDao().queryAll());
        }

        // Groups products by category id. For example, A and B in category 3 and C with no
        // category give {3:[A,B]}, while C still appears under "all".
        for (ProductItem item : mListProductAll) {
            String cateId = item.getCateId();
            if (notEmpty(cateId)) {
                if (!mMapCatePro.containsKey(cateId)) {
                    mMapCatePro.put(cateId, new ArrayList<>());
                }
                mMapCatePro.get(cateId).add(item);
            }
        }

        // 全部分类
        mCateAll = Cate.GetAllCate();
        mListCate.add(mCateAll);
        // Shares the list instance, so "all" sees exactly what reloadData loaded.
        this.mMapCatePro.put(mCateAll.getId(), this.mListProductAll);

        // Config categories follow "all", so each row position in the category adapter equals the
        // index in mListCate.
        this.mListCate.addAll(ShopConfUtils.get().getCateList());
    }

    private void initView() {
        // The search bar hands its text to query; empty text is ignored there.
        searchBar.setSearchAction(this::query);
        searchBar.setShowSearchButton(true);
        setupAdapter();
        // Needs mAdapterCate from setupAdapter, so it must come after that call; it also draws
        // page 1 of every product.
        selectCate(mCateAll);
        ViewUtil.setOverScroll(rv);
        ViewUtil.setOverScroll(lvCate);

        if (isEmpty(mListProductAll)) {
            toast("商品为空，请先添加商品或等待商品加载完成");
        }

        // Tied to this activity's lifecycle. A reload rebuilds the data lists, then the "all"
        // category is selected again to redraw and repage.
        LiveEventBus.get("ProListLoadedEvent", ProListLoadedEvent.class)
                .observe(this, s -> {
                    reloadData();
                    selectCate(mCateAll);
                });
    }

    private void setupAdapter() {
        mAdapterCate = new CateRetailAdapter(mListCate, this);
        lvCate.setAdapter(mAdapterCate);
        // The row position indexes mListCate directly because the adapter was built on that same
        // list.
        lvCate.setOnItemClickListener((parent, view, position, id) -> selectCate(mListCate.get(position)));
        mAdapterPro = new SimpleRecycleViewAdapter<ProductItem>(this, mListProductCur, R.layout.item_manager_goods_v3) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, ProductItem item) {
                // Even positions get the white rounded background and odd ones get none. The reset
                // matters because recycled holders would otherwise keep a background from an
                // earlier row.
                if (position % 2 == 0) {
                    holder.getRootView().setBackgroundResource(R.drawable.shape_white_radius5);
                } else {
                    holder.getRootView().setBackgroundResource(0);
                }

                TextView tvBarcode = (TextView) holder.findView(R.id.tv_barcode);
                TextView tvName = (TextView) holder.findView(R.id.tv_name);
                TextView tvUnit = (TextView) holder.findView(R.id.tv_unit);
                TextView tvSpe = (TextView) holder.findView(R.id.tv_spe);
                TextView tvCateName = (TextView) holder.findView(R.id.tv_cate_name);
                TextView tvSupplierName = (TextView) holder.findView(R.id.tv_supplier_name);
                TextView tvCostPrice = (TextView) holder.findView(R.id.tv_cost_price);
                TextView tvSalePrice = (TextView) holder.findView(R.id.tv_sale_price);
                TextView tvVipPrice = (TextView) holder.findView(R.id.tv_vip_price);
                TextView tvPosition = (TextView) holder.findView(R.id.tv_position);
                TextView tvStockNum = (TextView) holder.findView(R.id.tv_stock_num);

                tvStockNum.setText(DecimalUtil.format4(item.getStockNum()));
                // Evaluated left to right as an int sum before the string join, so position 0
                // shows "1."; numbering restarts on each page because position is within
                // mListProductCur.
                tvPosition.setText(position + 1 + ".");
                tvBarcode.setText(item.getBarcode());
                tvName.setText(item.getName());
                tvUnit.setText(item.getUnitName());
                String spe = item.getSpe();
                tvSpe.setText(spe == null ? "" : spe);
                // Category and supplier are stored as ids and shown as names; an unknown id shows
                // an empty cell.
                tvCateName.setText(getCateNameById(item.getCateId()));
                tvSupplierName.setText(getSupplierNameById(item.getSupplierId()));
                tvCostPrice.setText(format(item.getCost_price()));
                tvSalePrice.setText(format(item.getPrice()));
                tvVipPrice.setText(format(item.getVipPriceStr()));
                // The stock cell gets a listener too, so onClickItem can tell the user stock
                // cannot be edited.
                bindClickListener(item, tvName, tvBarcode, tvUnit, tvSpe, tvCateName, tvSupplierName, tvCostPrice, tvSalePrice, tvVipPrice, tvStockNum);
            }

            private void bindClickListener(ProductItem item, View... views) {
                for (View v : views) {
                    // Passes the tapped view's id so onClickItem knows which field to edit.
                    v.setOnClickListener(v1 -> onClickItem(item, v1.getId()));
                }
            }

        };

        rv.setAdapter(mAdapterPro);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void selectCate(Cate cate) {
        // indexOf gives -1 for a category not in mListCate, so no row would be highlighted.
        mAdapterCate.setSelectedPosition(mListCate.indexOf(cate));
        mAdapterCate.notifyDataSetChanged();
        List<ProductItem> temp = mMapCatePro.get(cate.getId());
        // A category with no products shows as a single empty page rather than failing.
        if (temp == null) {
            temp = new ArrayList<>();
        }
        this.selectItems(temp);
    }


    /**
     * Swaps in a new result list and resets paging to page 1.
     */
    private void selectItems(List<ProductItem> aPros) {
        mListProductCur.clear();

        mListProductResult.clear();
        mListProductResult.addAll(aPros);
        this.mCurTotal = aPros.size();

        this.mCurPage = 1;
        // Ceiling division: 120 items give 120 / 50 = 2 with remainder 20, so 3 pages.
        this.mPageCount = this.mCurTotal / PAGE_SIZE;
        if (this.mCurTotal % PAGE_SIZE != 0) {
            this.mPageCount += 1;
        }
        // An empty list still counts as one page, so the label never reads zero pages.
        if (this.mPageCount == 0) {
            this.mPageCount = 1;
        }

        // Must be cleared before selectPage, or page 1 would come from the previous list's cache.
        mMapPagePro.clear();
        this.selectPage(this.mCurPage);
        hideSoftInput(this.searchBar.getSearchEditText());
    }

    private void selectPage(int pPage) {
        // Only the upper bound is checked; the previous button is disabled on page 1.
        if (pPage > this.mPageCount) {
            return;
        }

        this.tvPrev.setEnabled(pPage > 1);
        this.tvNext.setEnabled(pPage < this.mPageCount);

        this.mCurPage = pPage;
        // Each page is sliced once per result list and then served from the cache.
        if (!this.mMapPagePro.containsKey(pPage)) {
            List<ProductItem> list = new ArrayList<>();

            int start = (pPage - 1) * PAGE_SIZE;
            int end = start + PAGE_SIZE;

            int len = this.mListProductResult.size();
            // Clamps the end to the list size: for page 3 of 120 items, start 100 and end 150
            // become 100 to 120. An empty list gives subList(0, 0).
            end = len == 0 ? 0 : (end > len ? len : end);
            // Copies the subList view, because mListProductResult is cleared later and a held view
            // over it would no longer be usable after that change.
            list.addAll(this.mListProductResult.subList(start, end));
            this.mMapPagePro.put(pPage, list);
        }

        this.mListProductCur.clear();
        this.mListProductCur.addAll(this.mMapPagePro.get(pPage));
        // Each page change starts at the top of the list.
        rv.scrollToPosition(0);
        mAdapterPro.notifyDataSetChanged();
        tvCurPage.setText(String.format("共%s页，当前第%s页", mPageCount, mCurPage));
    }

    private void query(String key) {
        if (isEmpty(key)) {
            return;
        }
        showProgressDialog();
        // Runs the search through TaskManager. An empty result only shows a toast and leaves the
        // current list in place; otherwise row 0, the "all" entry, is highlighted while the
        // results are paged.
        TaskManager.get().addTask(new SearchProTask(key) {

            @Override
            public void onCompleted(List<ProductItem> pRetList) {

                dismissProgressDialog();
                if (pRetList.isEmpty()) {
                    toast("没有结果返回");
                    return;
                }

                mAdapterCate.setSelectedPosition(0);
                mAdapterCate.notifyDataSetChanged();
                selectItems(pRetList);
            }
        });
    }

    /**
     * Returns an empty string when the id matches no category.
     */
    public String getCateNameById(String id) {
        Cate cate = ShopConfUtils.get().getCaterById(id);
        if (cate != null) {
            return cate.getName();
        }
        return "";
    }

    public String getSupplierNameById(String id) {
        Supplier supplier = ShopConfUtils.get().getSupplierById(id);
        if (supplier != null) {
            return supplier.name;
        }
        return "";
    }

    private String format(String money) {
        return DecimalUtil.format(money);
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            // Prev and next step one page; selectPage ignores a page past the last.
            case R.id.tv_prev_page:
                selectPage(mCurPage - 1);
                break;
            case R.id.tv_next_page:
                selectPage(mCurPage + 1);
                break;

            case R.id.tv_label_print:
                goToActivity(LabelPrintActivity.class);
                break;
            case R.id.tv_add_goods:
                goToActivity(CreateGoodsActivity.class);
                break;

            case R.id.ll_back:
                finish();
                break;

        }
    }


    /**
     * View id to {dialog title, hint, input type}. The stock cell has no entry, and index 2 is
     * only read for the free-text dialog.
     */
    private HashMap<Integer, Object[]> fieldMap = new HashMap<Integer, Object[]>() {{
        put(R.id.tv_name, new Object[]{"商品名称", "请输入商品名称", InputType.TYPE_CLASS_TEXT});
        put(R.id.tv_barcode, new Object[]{"条码", "请输入商品条码", InputType.TYPE_CLASS_NUMBER});
        put(R.id.tv_unit, new Object[]{"单位", "请选择商品单位", InputType.TYPE_CLASS_TEXT});
        put(R.id.tv_spe, new Object[]{"规格", "请输入商品规格", InputType.TYPE_CLASS_TEXT});
        put(R.id.tv_cate_name, new Object[]{"分类", "请选择商品分类", InputType.TYPE_CLASS_NUMBER});
        put(R.id.tv_supplier_name, new Object[]{"供应商", "请输入商品供应商", InputType.TYPE_CLASS_NUMBER});
        put(R.id.tv_cost_price, new Object[]{"商品进价", "请输入商品进价", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL});
        put(R.id.tv_sale_price, new Object[]{"商品售价", "请输入商品售价", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL});
        put(R.id.tv_vip_price, new Object[]{"会员价", "请输入商品会员价", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL});
    }
    };

    /**
     * Checks run in order: spec in non-supermarket mode and stock are refused with a toast, then
     * ids without a fieldMap entry stop, then list fields open a picker and the rest a text
     * dialog.
     */
    private void onClickItem(ProductItem pro, int viewId) {
        if (!ShopConfUtils.get().isSuperMarket() && viewId == R.id.tv_spe) {
            toast(" 零售版暂不支持修改规格");
            return;
        }

        if (viewId == R.id.tv_stock_num) {
            toast(" 不支持修改库存");
            return;
        }

        Object[] field = fieldMap.get(viewId);
        if (isEmpty(field)) {
            return;
        }

        // A missing value shows as a blank field rather than null.
        String value = getFieldValue(pro, viewId);
        if (value == null) {
            value = "";
        }

        String title = (String) field[0];
        String hint = (String) field[1];

        // Unit, category and supplier are picked from a list; the unit names are fetched through a
        // callback and the picker opens only once they arrive.
        if (selectForList(viewId)) {
            if (viewId == R.id.tv_unit) {
                BsDataProvider.get().getUnitNameList(list -> {
                    List<Optional> result = new ArrayList<>(UnitName.genFromStringList(list));
                    showListPicker(pro, title, viewId, result);
                });
            } else {
                List<Optional> list = new ArrayList<>();
                if (viewId == R.id.tv_cate_name) {
                    list.addAll(ShopConfUtils.get().getCateList());
                } else if (viewId == R.id.tv_supplier_name) {
                    list.addAll(ShopConfUtils.get().getSupplierList());
                }
                showListPicker(pro, title, viewId, list);
            }
        } else {
            // A free-text dialog whose confirmed text goes straight to edit for this product and
            // field.
            EditGoodsFieldDialog dialog = new EditGoodsFieldDialog(this) {
                @Override
                public void onConfirm(String text) {
                    edit(pro, viewId, text);
                }
            };
            // Uses the input type stored in fieldMap, for example decimal numbers for the three
            // prices.
            dialog.setInputType((Integer) field[2]);
            dialog.setValue(value).setTitle(title).setHint(hint);
            dialog.show();
        }
    }

    /**
     * Sends only the product id, the SKU number and the one changed field; all other Goods fields
     * stay unset.
     */
    private void edit(ProductItem pro, int viewId, String value) {
        Goods data = new Goods();
        data.proid = pro.getProId();
        data.sku_no = pro.getSkuNo();
        switch (viewId) {
            case R.id.tv_name:
                data.name = value;
                break;
            case R.id.tv_barcode:
                data.bar_code = value;
                break;
            case R.id.tv_unit:
                data.unit_name = value;
                break;
            case R.id.tv_spe:
                data.specification = value;
                break;
            case R.id.tv_cate_name:
                data.cate_id = value;
                break;
            case R.id.tv_supplier_name:
                data.supplier_id = value;
                break;
            case R.id.tv_cost_price:
                data.cost_price = value;
                break;
            case R.id.tv_sale_price:
                data.price = value;
                break;
            case R.id.tv_vip_price:
                data.vip_price = value;
                break;
        }

        showProgressDialog();
        // The Goods object is sent as JSON under the "goods" parameter.
        HttpRequest.post(App.getTP5URL() + "/CashApi/editProduct", map("goods", JsonUtil.toJson(data)),
                new CallbackPro<EditProResult>(EditProResult.class) {
                    @Override
                    public void success(EditProResult obj) {
                        dismissProgressDialog();
                        if (obj.isSucceed()) {
                            toast("修改成功");
                            // value holds an id for category and supplier, so it is swapped for a
                            // readable name for the report; if the lookup fails the id is kept.
                            String name = value;
                            // 分类/供应商取名称
                            String message = fieldMap.get(viewId)[0].toString();
                            if (viewId == R.id.tv_cate_name) {
                                Cate cate = ShopConfUtils.get().getCaterById(value);
                                if (cate != null) {
                                    name = cate.getName();
                                }
                            } else if (viewId == R.id.tv_supplier_name) {
                                Supplier supplier = ShopConfUtils.get().getSupplierById(value);
                                if (supplier != null) {
                                    name = supplier.getName();
                                }
                            }

                            // For example, setting the sale price to 12.5 logs the sale-price
                            // title followed by "：改为 12.5".
                            Reporter.get().editProduct(pro, String.format("%s ：改为 %s", message, name));
                            // Updates the local product from the server's returned record and
                            // redraws the list.
                            replace(pro, obj);
                        } else {
                            // On a refused edit the result object itself is passed to toast.
                            toast(obj);
                        }
                    }

                    @Override
                    public void failure(ErrorType type, int failCode) {
                        dismissProgressDialog();
                        toast("网络不给力");
                    }
                });
    }

    /**
     * These three fields open a list picker instead of free text.
     */
    public boolean selectForList(int viewId) {
        return viewId == R.id.tv_cate_name || viewId == R.id.tv_unit || viewId == R.id.tv_supplier_name;
    }

    private void showListPicker(ProductItem pro, String title, int viewId, List<Optional> list) {
        // An empty choice list shows a toast and no dialog.
        if (list.size() == 0) {
            toast("暂无数据，请先去后台添加");
            return;
        }
        OptionalListDialogV2 selectDialog = new OptionalListDialogV2(context, list, pOptional -> {
            // Returns false when nothing is selected and true once a choice has been handled.
            if (pOptional == null) {
                toast("请先选中数据");
                return false;
            }

            Goods data = new Goods();
            data.proid = pro.getProId();

            String value = pOptional.getId();
            // Category and supplier send the chosen item's id, while unit sends its name, matching
            // how getFieldValue reads them.
            switch (viewId) {
                case R.id.tv_cate_name:
                case R.id.tv_supplier_name:
                    value = pOptional.getId();
                    break;
                case R.id.tv_unit:
                    value = pOptional.getName();
                    break;
                default:
                    toast("不支持修改该字段");
                    return true;
            }

            edit(pro, viewId, value);
            return true;
        });
        selectDialog.setSearchable(true);
        selectDialog.setTitle(title);
        selectDialog.show();
    }

    /**
     * Returns the raw stored value, which is an id for category and supplier; an id not in the
     * switch returns an empty string, and a getter may still return null.
     */
    public String getFieldValue(ProductItem pro, int viewId) {
        String value = "";

        switch (viewId) {
            case R.id.tv_name:
                value = pro.getName();
                break;
            case R.id.tv_barcode:
                value = pro.getBarcode();
                break;
            case R.id.tv_unit:
                value = pro.getUnitName();
                break;
            case R.id.tv_spe:
                value = pro.getSpe();
                break;
            case R.id.tv_cate_name:
                value = pro.getCateId();
                break;
            case R.id.tv_supplier_name:
                value = pro.getSupplierId();
                break;
            case R.id.tv_cost_price:
                value = pro.getCost_price();
                break;
            case R.id.tv_sale_price:
                value = pro.getPrice();
                break;
            case R.id.tv_vip_price:
                value = pro.getVipPriceStr();
                break;
        }

        return value;
    }

    /**
     * A missing result record leaves the local product unchanged and the list is not redrawn.
     */
    private void replace(ProductItem pro, EditProResult result) {
        InitProduct data = result.result;
        if (data == null) return;
        ProductLogic.replaceLocal(pro, data);
        // Redraws the whole current page, since the changed row's position is not tracked.
        mAdapterPro.notifyDataSetChanged();
    }

    private void refreshUI() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan-gun events are handed to the helper and consumed; all other keys keep their normal
        // handling.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onScanForBarCode(String bar) {
        // 监听扫描枪
        searchBar.getSearchEditText().setText(bar);
        query(bar);
    }

    @Override
    public void onScanForResult(Product pro, String result) {

    }

    /**
     * Finds each view once. tvPrev and mTvPrevPage are the same view, and so are tvNext and
     * mTvNextPage: the first pair is used for enabling, the second for clicks.
     */
    private void bindView(View view) {
        searchBar = (SearchBar) view.findViewById(R.id.search_bar);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        lvCate = (ListView) view.findViewById(R.id.lv_cate);
        tvNext = (TextView) view.findViewById(R.id.tv_next_page);
        tvCurPage = (TextView) view.findViewById(R.id.tv_cur_page);
        tvPrev = (TextView) view.findViewById(R.id.tv_prev_page);
        mTvAddGoods = view.findViewById(R.id.tv_add_goods);
        mTvLabelPrint = view.findViewById(R.id.tv_label_print);
        mTvPrevPage = view.findViewById(R.id.tv_prev_page);
        mTvNextPage = view.findViewById(R.id.tv_next_page);
        mLlBack = view.findViewById(R.id.ll_back);

        // All five header buttons share onViewClicked, which switches on the view id.
        mTvAddGoods.setOnClickListener(v -> onViewClicked(v));
        mTvLabelPrint.setOnClickListener(v -> onViewClicked(v));
        mTvPrevPage.setOnClickListener(v -> onViewClicked(v));
        mTvNextPage.setOnClickListener(v -> onViewClicked(v));
        mLlBack.setOnClickListener(v -> onViewClicked(v));
    }
}
