/*
 * Lets the user find one product by typed text or a scanner barcode, show its fields, change them
 * one at a time and post the whole record back to the server. A search, or a scan passed through
 * dispatchKeyEvent and onScanForBarCode, goes to query, which hands a chosen result to applyGoods.
 * The only shared state is mCurGoods: refreshUI renders it, and the edit dialog, list picker and
 * invokeAfterEdit change it in place. Save serializes mCurGoods to JSON, and on success clears it,
 * which hides the field panel again. Every click is sent through a single handler that tells views
 * apart by their resource id.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.BsDataProvider;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Goods;
import com.torterex.kewuyou.fast.model.bean.Optional;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.UnitName;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SearchGoodsResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.widget.EditGoodsFieldDialog;
import com.torterex.kewuyou.fast.view.widget.GoodsFieldLayout;
import com.torterex.kewuyou.fast.view.widget.ProListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.SearchBar;
import com.torterex.kewuyou.fast.view.widget.dialog.OptionalListDialogV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the scanner listener so that barcodes read by a hardware scan gun start the same
 * lookup as a typed search.
 */
public class GoodsManager2Activity extends BaseActivity implements ScanGunKeyEventHelper.OnScanListener {
    private SearchBar searchBar;
    private GoodsFieldLayout flName;
    private GoodsFieldLayout flBarcode;
    private GoodsFieldLayout flUnit;
    private GoodsFieldLayout flSpe;
    private GoodsFieldLayout flCate;
    private GoodsFieldLayout flSupplier;
    private GoodsFieldLayout flCostPrice;
    private GoodsFieldLayout flPrice;
    private GoodsFieldLayout flVipPrice;

    /**
     * Turns raw scanner key events into whole barcodes; only events that DevicesUtil identifies as
     * coming from a scan gun are fed to it.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    /**
     * The product being edited, or null when none is loaded; the field panel is visible exactly
     * when this is non-null, after each refreshUI.
     */
    private Goods mCurGoods;
    private LinearLayout llGoods;
    /**
     * Created on the first search that returns more than one match, then reused for every later
     * multi-match search.
     */
    private ProListPopupWindow mPopWindowProList;
    private View mTvAddGoods;
    private View mTvLabelPrint;
    /**
     * Plain View handles for the same field views as the typed fields above, used only to attach
     * click listeners.
     */
    private View mFlName;
    private View mFlBarcode;
    private View mFlUnit;
    private View mFlSpe;
    private View mFlCate;
    private View mFlSupplier;
    private View mFlCostPrice;
    private View mFlPrice;
    private View mFlVipPrice;
    private View mTvSave;
    private View mLlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scanner helper is set up before the layout exists, so any key event dispatched once
        // the view is inflated already has a listener.
        initData();
        initView();
    }

    private void initData() {
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
    }

    private void initView() {
        setContentView(R.layout.activity_goods_manager2);
        // setContentView has to run first, because bindView looks up every child of the decor view
        // that it inflates.
        bindView(getWindow().getDecorView());

        searchBar.setSearchAction(this::query);
        searchBar.setShowSearchButton(true);

        // These are the short labels shown on the field rows; the longer dialog titles and hints
        // come from fieldMap.
        flName.setField("名称");
        flBarcode.setField("条码");
        flUnit.setField("单位");
        flSpe.setField("规格");
        flCate.setField("分类");
        flSupplier.setField("供应商");
        flCostPrice.setField("进价");
        flPrice.setField("售价");
        flVipPrice.setField("会员价");
    }

    private void query(String text) {
        // A blank query returns before any request is sent, so no progress dialog is shown.
        if (isEmpty(text)) {
            return;
        }

        showProgressDialog();
        String url = App.getTP5URL() + "/CashApi/getSearchProduct";
        // The search term goes in the blurry_value form field; the callback closes the progress
        // dialog on both success and failure.
        HttpRequest.post(url, map("blurry_value", text), new CallbackPro<SearchGoodsResult>(SearchGoodsResult.class) {
            @Override
            public void success(SearchGoodsResult successResult) {
                dismissProgressDialog();
                if (successResult.isSucceed()) {
                    List<Goods> list = successResult.result;
                    if (list == null || list.size() == 0) {
                        toast("搜索不到商品", true);
                        return;
                    }

                    // A single match is loaded straight away without the popup; for example,
                    // scanning a unique barcode fills the form at once.
                    if (list.size() == 1) {
                        applyGoods(list.get(0));
                        return;
                    }

                    if (mPopWindowProList == null) {
                        mPopWindowProList = new ProListPopupWindow(GoodsManager2Activity.this);
                        // Picking a row loads that product and closes the popup; the cast holds
                        // because only Goods items are put into the list below.
                        mPopWindowProList.setClickListener((item, pos) -> {
                            applyGoods((Goods) item);
                            mPopWindowProList.dismiss();
                        });
                        mPopWindowProList.setTvTitle("搜索结果");
                    }
                    // The width is reset on each show, so the popup lines up with the search bar's
                    // current measured width.
                    mPopWindowProList.setWidth(searchBar.getMeasuredWidth());
                    mPopWindowProList.setTextSize(18);
                    mPopWindowProList.showAsDropDown(searchBar);
                    // The result list is copied into a list of ProductItem, the supertype that the
                    // popup takes.
                    mPopWindowProList.setListPro(new ArrayList<ProductItem>(list));
                } else {
                    toast(successResult);
                }
            }

            @Override
            public void failure(ErrorType errorType, int errorCode) {
                dismissProgressDialog();
                toast("网络不给力");
            }
        });
    }

    private void applyGoods(Goods goods) {
        // Clearing the search box here also clears a barcode that onScanForBarCode typed in, once
        // a product is picked.
        searchBar.clearText();
        mCurGoods = goods;
        // Passing null hides the panel, which is how a successful save resets the screen.
        refreshUI();
    }

    private void refreshUI() {
        if (mCurGoods != null) {
            llGoods.setVisibility(View.VISIBLE);
            flName.setValue(mCurGoods.getName());
            flBarcode.setValue(mCurGoods.getBarcode());
            flUnit.setValue(mCurGoods.getUnitName());
            flSpe.setValue(mCurGoods.getStyleName());
            // Category and supplier are stored as ids, so they are mapped to names through the
            // shop configuration; an unknown id shows as an empty string.
            flCate.setValue(getCateNameById(mCurGoods.getCateId()));
            flSupplier.setValue(getSupplierNameById(mCurGoods.supplier_id));
            // The three prices are stored as strings and shown in DecimalUtil's formatted form.
            flCostPrice.setValue(format(mCurGoods.getCost_price()));
            flPrice.setValue(format(mCurGoods.getPrice()));
            flVipPrice.setValue(format(mCurGoods.vip_price));
        } else {
            llGoods.setVisibility(View.GONE);
        }
    }

    public String getCateNameById(String cateId) {
        Cate cate = ShopConfUtils.get().getCaterById(cateId);
        // Returns "" rather than null when no category matches, so the field row never gets a null
        // value.
        return cate != null ? cate.getName() : "";
    }

    public String getSupplierNameById(String supplierId) {
        Supplier supplier = ShopConfUtils.get().getSupplierById(supplierId);
        return supplier != null ? supplier.name : "";
    }

    private String format(String strDecimal) {
        return DecimalUtil.format(strDecimal);
    }

    /**
     * Per-field settings for the text edit dialog, keyed by view id: index 0 is the dialog title,
     * 1 the hint, 2 the InputType flags. The three picker fields also have entries, but only the
     * title is used for them.
     */
    private HashMap<Integer, Object[]> fieldMap = new HashMap<Integer, Object[]>(){
        {
            put(R.id.fl_name, new Object[]{"商品名称", "请输入商品名称", InputType.TYPE_CLASS_TEXT});
            put(R.id.fl_barcode, new Object[]{"条码", "请输入商品条码", InputType.TYPE_CLASS_NUMBER});
            put(R.id.fl_unit, new Object[]{"单位", "请选择商品单位", InputType.TYPE_CLASS_TEXT});
            put(R.id.fl_spe, new Object[]{"规格", "请选择商品规格", InputType.TYPE_CLASS_TEXT});
            put(R.id.fl_cate, new Object[]{"分类", "请选择商品分类", InputType.TYPE_CLASS_NUMBER});
            put(R.id.fl_supplier, new Object[]{"供应商", "请输入商品供应商", InputType.TYPE_CLASS_NUMBER});
            // Prices allow a decimal point, for example 12.50, while barcodes use digits only.
            put(R.id.fl_cost_price, new Object[]{"商品进价", "请输入商品进价", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL});
            put(R.id.fl_price, new Object[]{"商品售价", "请输入商品售价", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL});
            put(R.id.fl_vip_price, new Object[]{"会员价", "请输入商品会员价", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL});
        }
    };

    private void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_add_goods:
                goToActivity(CreateGoodsActivity.class);
                break;
            case R.id.tv_label_print:
                goToActivity(LabelPrintActivity.class);
                break;
            case R.id.tv_save:
                // The save request is only sent when AuthManager allows product editing; otherwise
                // a toast is shown and the switch ends.
                if (AuthManager.get().unable("修改商品数据")) {
                    toast("当前收银员没有商品编辑权限");
                    break;
                }

                showProgressDialog();
                String url = App.getTP5URL() + "/CashApi/editProduct";
                // The whole mCurGoods object is sent as one JSON string in the goods form field,
                // so every change made since it was loaded goes out in a single request.
                HttpRequest.post(url, map("goods", JsonUtil.toJson(mCurGoods)),
                        new CallbackPro<BaseResult>(BaseResult.class) {
                            @Override
                            public void success(BaseResult successResult) {
                                dismissProgressDialog();
                                if (successResult.isSucceed()) {
                                    toast("修改成功");
                                    // After a successful save the product is cleared and the panel
                                    // hidden, so the next edit starts from a new search.
                                    applyGoods(null);
                                } else {
                                    toast(successResult);
                                }
                            }

                            @Override
                            public void failure(ErrorType errorType, int errorCode) {
                                dismissProgressDialog();
                                toast("网络不给力");
                            }
                        });

                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                // Every other clickable view is a field row; any other view type, or an id with no
                // fieldMap entry, does nothing.
                if (view instanceof GoodsFieldLayout) {
                    Object[] objects = fieldMap.get(id);
                    if (isEmpty(objects)) {
                        return;
                    }

                    // Read before the dialog opens, so the edit box starts with the current raw
                    // value; for category and supplier this is the id, not the displayed name.
                    final String value = getFieldByViewId(id);
                    final String fieldName = (String) objects[0];
                    final boolean required = selectForList(id);
                    if (required) {
                        // Unit names come from BsDataProvider through a callback, and are wrapped
                        // as UnitName options so they can share the list picker with categories
                        // and suppliers.
                        if (id == R.id.fl_unit) {
                            BsDataProvider.get().getUnitNameList(names ->
                                    showListPicker(fieldName, new ArrayList<>(UnitName.genFromStringList(names))));
                            break;
                        }

                        // Category and supplier options come from the shop configuration; if it
                        // has none, showListPicker shows a toast instead of an empty dialog.
                        ArrayList<Optional> list = new ArrayList<>();
                        if (id == R.id.fl_cate) {
                            list.addAll(ShopConfUtils.get().getCateList());
                        } else if (id == R.id.fl_supplier) {
                            list.addAll(ShopConfUtils.get().getSupplierList());
                        }
                        showListPicker(fieldName, list);
                        break;
                    }

                    EditGoodsFieldDialog dialog = new EditGoodsFieldDialog(this) {
                        @Override
                        public void onConfirm(String newValue) {
                            // A confirmed edit writes the new value into mCurGoods through
                            // invokeAfterEdit and redraws the panel.
                            invokeAfterEdit(id, newValue);
                        }
                    };
                    dialog.setInputType((Integer) objects[2]);
                    dialog.setValue(value).setTitle(fieldName).setHint((String) objects[1]);
                    dialog.show();
                }
                break;
        }
    }

    private void showListPicker(String title, List<Optional> optionals) {
        // An empty option list stops here, so the dialog is never shown with nothing to choose.
        if (optionals.size() == 0) {
            toast("暂无数据，请先去后台添加");
            return;
        }

        OptionalListDialogV2 dialog = new OptionalListDialogV2(context, optionals, optional -> {
            // With no option selected, the callback shows a toast and returns false instead of
            // true.
            if (optional == null) {
                toast("请先选中数据");
                return false;
            }

            String id = optional.getId();
            // The field is picked by the option's runtime type: categories and suppliers store
            // their id, while units store their display name, since goods keep the unit as text.
            if (optional instanceof Cate) {
                mCurGoods.cate_id = id;
            } else if (optional instanceof Supplier) {
                mCurGoods.supplier_id = id;
            } else if (optional instanceof UnitName) {
                mCurGoods.unit_name = optional.getName();
            }
            refreshUI();
            return true;
        });
        dialog.setSearchable(true);
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * Writes a value typed in the edit dialog into the field that matches the clicked view id. It
     * does nothing when no product is loaded; an id with no case still triggers a redraw.
     */
    public void invokeAfterEdit(int id, String value) {
        if (mCurGoods == null) {
            return;
        }

        switch (id) {
            case R.id.fl_barcode:
                mCurGoods.bar_code = value;
                break;
            case R.id.fl_cate:
                mCurGoods.cate_id = value;
                break;
            case R.id.fl_cost_price:
                mCurGoods.cost_price = value;
                break;
            case R.id.fl_name:
                mCurGoods.name = value;
                break;
            case R.id.fl_price:
                mCurGoods.price = value;
                break;
            case R.id.fl_spe:
                mCurGoods.specification = value;
                break;
            case R.id.fl_supplier:
                mCurGoods.supplier_id = value;
                break;
            case R.id.fl_unit:
                mCurGoods.unit_name = value;
                break;
            case R.id.fl_vip_price:
                mCurGoods.vip_price = value;
                break;
        }

        refreshUI();
    }

    /**
     * Returns the raw stored value behind a field row, or "" when no product is loaded or the id
     * is not a field row; a field that was never set can come back null.
     */
    public String getFieldByViewId(int viewId) {
        if (mCurGoods == null) {
            return "";
        }

        switch (viewId) {
            case R.id.fl_barcode:
                return mCurGoods.bar_code;
            case R.id.fl_cate:
                return mCurGoods.cate_id;
            case R.id.fl_cost_price:
                return mCurGoods.cost_price;
            case R.id.fl_name:
                return mCurGoods.name;
            case R.id.fl_price:
                return mCurGoods.price;
            case R.id.fl_spe:
                return mCurGoods.specification;
            case R.id.fl_supplier:
                return mCurGoods.supplier_id;
            case R.id.fl_unit:
                return mCurGoods.unit_name;
            case R.id.fl_vip_price:
                return mCurGoods.vip_price;
        }
        return "";
    }

    /**
     * These three fields are chosen from a list instead of typed; onViewClicked uses this to send
     * clicks to showListPicker rather than the text dialog.
     */
    public boolean selectForList(int fieldId) {
        return fieldId == R.id.fl_cate
                || fieldId == R.id.fl_unit
                || fieldId == R.id.fl_supplier;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each event from a scan gun, key down and key up alike, goes to the helper, which builds
        // the barcode across many events.
        boolean isScanGun = DevicesUtil.isScanGun(this, event);
        if (isScanGun) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);

            // Scanner input goes to the helper only and is not passed on to the views
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScanForBarCode(String barCode) {
        // The scanned code is put into the search box so it stays visible, then searched exactly
        // like typed text.
        searchBar.getSearchEditText().setText(barCode);
        query(barCode);
    }

    @Override
    public void onScanForResult(Product product, String barCode) {

    }

    private void bindView(View decorView) {
        // Each field row is looked up twice, here with its widget type for setting labels and
        // values, and again below as a View for its click listener.
        flName = (GoodsFieldLayout) decorView.findViewById(R.id.fl_name );
        flBarcode = (GoodsFieldLayout) decorView.findViewById(R.id.fl_barcode );
        flUnit = (GoodsFieldLayout) decorView.findViewById(R.id.fl_unit );
        flSpe = (GoodsFieldLayout) decorView.findViewById(R.id.fl_spe );
        flCate = (GoodsFieldLayout) decorView.findViewById(R.id.fl_cate );
        flSupplier = (GoodsFieldLayout) decorView.findViewById(R.id.fl_supplier );
        flCostPrice = (GoodsFieldLayout) decorView.findViewById(R.id.fl_cost_price );
        flPrice = (GoodsFieldLayout) decorView.findViewById(R.id.fl_price );
        flVipPrice = (GoodsFieldLayout) decorView.findViewById(R.id.fl_vip_price );
        searchBar = (SearchBar) decorView.findViewById(R.id.search_bar);
        llGoods = (LinearLayout) decorView.findViewById(R.id.ll_goods );

        mTvAddGoods = decorView.findViewById( R.id.tv_add_goods );
        mTvLabelPrint = decorView.findViewById( R.id.tv_label_print );
        mFlName = decorView.findViewById( R.id.fl_name );
        mFlBarcode = decorView.findViewById( R.id.fl_barcode );
        mFlUnit = decorView.findViewById( R.id.fl_unit );
        mFlSpe = decorView.findViewById( R.id.fl_spe );
        mFlCate = decorView.findViewById( R.id.fl_cate );
        mFlSupplier = decorView.findViewById( R.id.fl_supplier );
        mFlCostPrice = decorView.findViewById( R.id.fl_cost_price );
        mFlPrice = decorView.findViewById( R.id.fl_price );
        mFlVipPrice = decorView.findViewById( R.id.fl_vip_price );
        mTvSave = decorView.findViewById( R.id.tv_save );
        mLlBack = decorView.findViewById( R.id.ll_back );


        // All thirteen clickable views share onViewClicked, which tells them apart by view id.
        mTvAddGoods.setOnClickListener(v -> onViewClicked(v));
        mTvLabelPrint.setOnClickListener(v -> onViewClicked(v));
        mFlName.setOnClickListener(v -> onViewClicked(v));
        mFlBarcode.setOnClickListener(v -> onViewClicked(v));
        mFlUnit.setOnClickListener(v -> onViewClicked(v));
        mFlSpe.setOnClickListener(v -> onViewClicked(v));
        mFlCate.setOnClickListener(v -> onViewClicked(v));
        mFlSupplier.setOnClickListener(v -> onViewClicked(v));
        mFlCostPrice.setOnClickListener(v -> onViewClicked(v));
        mFlPrice.setOnClickListener(v -> onViewClicked(v));
        mFlVipPrice.setOnClickListener(v -> onViewClicked(v));
        mTvSave.setOnClickListener(v -> onViewClicked(v));
        mLlBack.setOnClickListener(v -> onViewClicked(v));


    }
}
