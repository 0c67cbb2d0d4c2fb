/*
 * Builds a list of product lines for one stock document and submits it to the server. The document
 * type comes from the "PARAM_INDENT_MODE" extra: 2 order request, 3 transfer, 4 purchase, 5 stock
 * count, 6 sell-out, 7 refund. Products arrive from scan-gun key events, a keyword search popup or
 * a prefilled JSON detail; preAdd refreshes their stock, then addIndentPro opens a quantity dialog
 * that merges lines by proid and style_id into mListPros. refreshUI recomputes the header from
 * that shared list after each change. preConfirm chooses a mode-specific dialog and endpoint, and
 * execCommit posts the list, updates local stock, prints and then clears it.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProductLogic;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.StockUtils;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CommitIndentOrderResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.IndentOrderDetailResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.PrintRefundOrderTask;
import com.torterex.kewuyou.fast.module.task.SearchProTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.presenter.impl.GetProductListPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetProductListPresenter;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.interfaces.IGetProductListResult;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.OnConfirmListener;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;
import com.torterex.kewuyou.fast.view.widget.ProListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.SupermarketKeyboard;
import com.torterex.kewuyou.fast.view.widget.dialog.AddIndentProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.CompanyShopListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputNumDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.QueryStockResult;
import com.torterex.kewuyou.fast.view.widget.dialog.RemarkDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ReturnGoodsConfirmDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SupplierPickForPurchaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives decoded barcodes through OnScanListener and product-list results through
 * IGetProductListResult; both paths end in preAdd.
 */
public class SupermarketIndentActivity extends BaseActivity implements ScanGunKeyEventHelper.OnScanListener, IGetProductListResult {
    /**
     * Collects scan-gun key events passed from dispatchKeyEvent and reports each complete barcode
     * to onScanForBarCode.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    private Button btnRequestFocus;
    private TextView tvBackIndentSupermarket;
    private TextView tvCountAndNum;
    private RelativeLayout layoutMenu;
    private ImageView imgSearch;
    private EditText editSearch;
    private ImageView ivClearSearchKeyword;
    private RelativeLayout layoutSearch;
    private RelativeLayout layoutSearchCover;
    private TextView tvListTitleStock;
    private LinearLayout layoutTableTitle;
    private View divider4;
    private RecyclerView rvIndentPro;
    private RelativeLayout rlEmptyView;
    private TextView tvClearIndent;
    private TextView tvNextIndent;
    private RelativeLayout rlNextIndent;
    private LinearLayout activitySupermarket;
    private TextView tvTitleTotal;
    private SimpleRecycleViewAdapter<IndentPro> mAdapterIndentPro;

    /**
     * Document type from the intent. With the default 0, no preConfirm branch matches and no title
     * is set, so the next-step button does nothing.
     */
    private int opMode;
    /**
     * The working list of document lines, handed to the adapter when it is built. Every edit
     * changes this list in place and then redraws through refreshUI or notifyDataSetChanged.
     */
    private ArrayList<IndentPro> mListPros = new ArrayList<>();
    private IGetProductListPresenter mIGetProductListPresenter;
    /**
     * Search-result popup, created on the first keyword search that finds something and reused
     * after that.
     */
    private ProListPopupWindow mPopWindowProList;
    /**
     * Confirmation dialog for clearing the list, created on first use and shown again on later
     * taps.
     */
    private AlertDialog clearDialog;
    /**
     * These five fields point to the same views as the typed fields above and are used only to
     * attach click listeners in bindView.
     */
    private View mTvBackIndentSupermarket;
    private View mImgSearch;
    private View mTvClearIndent;
    private View mRlNextIndent;
    private View mIvClearSearchKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supermarket_indent);
        // Must run before any view field is touched, because the later lines and initView
        // dereference those fields.
        bindView(getWindow().getDecorView());

        // Read before initView, because setupAdapter captures whether the mode is refund when it
        // builds the row binder.
        opMode = getIntent().getIntExtra("PARAM_INDENT_MODE", 0);
        // Only refund mode shows the line-total column title, matching the total cell that setup
        // shows only in that mode.
        if (opMode == 7) {
            tvTitleTotal.setVisibility(View.VISIBLE);
        }
        mScanGunKeyEventHelper.setOnScanListener(this);
        mIGetProductListPresenter = new GetProductListPresenterImpl(this);

        initView();

        // An optional serialized order detail; its prolist replaces the list. A JSON string that
        // cannot be parsed only shows a toast, leaving the user to pick products by hand.
        String json = getIntent().getStringExtra("PARAM_INDENT");
        if (!isEmpty(json)) {
            IndentOrderDetailResult.Detail detail = JsonUtil.fromJson(json, IndentOrderDetailResult.Detail.class);
            if (detail != null) {
                addPro(detail.prolist);
            } else {
                toast("数据错误，请手动选择进货商品");
            }
        }
        addHideView();
    }


    private void initView() {
        setupAdapter();
        // Moves focus to the hidden button, the same target clearInputAndFocus uses after each
        // search.
        setFocus(btnRequestFocus);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear-keyword icon only while the search box has text.
                if (isEmpty(s)) {
                    ivClearSearchKeyword.setVisibility(View.GONE);
                } else {
                    ivClearSearchKeyword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a lookup. Every path returns false,
                // so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        toast("请输入搜索内容！");
                        return false;
                    } else {
                        searchProduct(keyword, true);
                    }
                }
                return false;
            }
        });
    }

    private void setupAdapter() {
        // Captured once, so rows bind the refund controls only if the mode was 7 when the adapter
        // was first built.
        boolean refundSupermarketIndent = opMode == 7;
        // The null guard lets this be called more than once without replacing the adapter or its
        // listeners.
        if (mAdapterIndentPro == null) {
            (mAdapterIndentPro = new SimpleRecycleViewAdapter<IndentPro>(this, mListPros, R.layout.item_indent_pro_supermarket) {
                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, IndentPro data) {
                    // The amount as it was when the row was bound. The total cell and the
                    // price-to-amount calculation below use this value, not later edits made
                    // before the next bind.
                    final float amount = data.amount;
                    holder
                            .setText(R.id.item_tv_indent_pro_bar_code, data.barCode)
                            .setText(R.id.item_tv_indent_pro_name, data.getName())
                            .setText(R.id.item_tv_indent_pro_stock, data.stock_num)
                            .setText(R.id.item_tv_indent_pro_num, amount);

                    // In refund mode the quantity and total cells become editable fields with
                    // borders. In other modes quantities change only through the row-click dialog.
                    if (refundSupermarketIndent) {
                        TextView tvNum = (TextView) holder.findView(R.id.item_tv_indent_pro_num);
                        TextView tvTotal = (TextView) holder.findView(R.id.item_tv_indent_pro_total);
                        tvNum.setBackground(getDrawable(R.drawable.shape_border_gray_radius3));
                        tvTotal.setBackground(getDrawable(R.drawable.shape_border_gray_radius3));
                        tvNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new SupermarketKeyboard(SupermarketIndentActivity.this, tvNum, true, false, false, new SupermarketKeyboard.IClick() {
                                    @Override
                                    public void onClickConfirm(String text) {
                                        // The keyboard allows 5 decimals, but the input is trimmed
                                        // to 3 here before the positive check. For example, "2.5"
                                        // becomes 2.5.
                                        float numF = DecimalUtil.trim(text, 3);
                                        // Zero or negative input is refused and the stored amount
                                        // stays as it was.
                                        if (numF <= 0) {
                                            toast("商品数量不能为零");
                                            return;
                                        }
                                        DecimalUtil.trim(data.amount, 5);
                                        data.amount = DecimalUtil.trim(numF, 5);
                                        tvNum.setText(data.amount + "");
                                        // Redraws every row so the total cell is recalculated from
                                        // the new amount. The header is not recalculated here, but
                                        // in refund mode it shows no totals anyway.
                                        mAdapterIndentPro.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onClickDismiss() {
                                        mAdapterIndentPro.notifyDataSetChanged();
                                    }
                                }).setMaxDecimalPlace(5);
                            }
                        });

                        // Line total is unit price × bound amount, using the discounted real price
                        // stored in proExtra when the product was discounted. For example, a real
                        // price of 4.5 × 2 gives 9, formatted by trim2Str.
                        tvTotal.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(data.proExtra)){
                            OrderPro orderPro = JsonUtil.fromJson(data.proExtra, OrderPro.class);
                            if(orderPro.discounted()){
                                tvTotal.setText(DecimalUtil.trim2Str(orderPro.getRealPrice() * amount));
                            }else{
                                tvTotal.setText(DecimalUtil.trim2Str(data.getPrice() * amount));
                            }
                        }else{
                            tvTotal.setText(DecimalUtil.trim2Str(data.getPrice() * amount));
                        }

                        //退货这里通过输入退货金额，生成相应的数量
                        tvTotal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new SupermarketKeyboard(SupermarketIndentActivity.this, tvTotal, true, false, false, new SupermarketKeyboard.IClick() {
                                    @Override
                                    public void onClickConfirm(String text) {
                                        float total = DecimalUtil.trim(text);
                                        float price = DecimalUtil.trim(data.getPrice());
                                        if (!TextUtils.isEmpty(data.proExtra)) {
                                            OrderPro extraPro = JsonUtil.fromJson(data.proExtra, OrderPro.class);
                                            if (extraPro.discounted()) {
                                                price = DecimalUtil.trim(extraPro.getRealPrice());
                                            }
                                        }

                                        float resultF = total / price;
                                        resultF = DecimalUtil.trim(resultF,5);
                                        // A total that yields zero or less, such as 0, leaves the
                                        // amount unchanged and shows a toast.
                                        if (resultF <= 0) {
                                            toast("退货数量不能为零");
                                            return;
                                        }
                                        DecimalUtil.trim(amount, 5);
                                        data.amount = DecimalUtil.trim(resultF,5);
                                        mAdapterIndentPro.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onClickDismiss() {
                                        mAdapterIndentPro.notifyDataSetChanged();
                                    }
                                }).setMaxDecimalPlace(2);
                            }
                        });
                    }


                    // Holders are recycled, so each bind resets the row background.
                    holder.getRootView().setBackgroundColor(Color.TRANSPARENT);
                    holder.findView(R.id.item_iv_del_indent_pro).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes this exact line object; refreshUI then updates the counts,
                            // the clear label and the empty view.
                            mListPros.remove(data);
                            refreshUI();
                        }
                    });
                }
            }).setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<IndentPro>() {
                @Override
                public void onItemClick(IndentPro priceChangeBean, int position) {
                    // Tapping a row reopens the quantity dialog for that line, except in refund
                    // mode, where amounts are edited inline in the row.
                    if (opMode != 7) {
                        addIndentPro(priceChangeBean);
                    }
                }
            });
            rvIndentPro.setAdapter(mAdapterIndentPro);
            rvIndentPro.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public void onScanForBarCode(String barCode) {
        // Scanned codes go through the exact-barcode lookup, not the keyword search.
        searchProduct(barCode, false);
    }

    @Override
    public void onGetProductListLoading() {

    }

    @Override
    public void onGetProductListSuccess(ProductList productList) {
        // The search box is cleared and the keyboard hidden before the result is checked, so the
        // box is empty on both success and "not found".
        editSearch.setText("");
        hideSoftInput(ivClearSearchKeyword);

        if (productList.getProlist() == null || productList.getProlist().size() == 0) {
            toast("找不到商品");
            return;
        }
        // Only the first product of the returned list is used; an empty or missing list, or a null
        // first entry, shows "not found".
        List<Product> prolist = new ArrayList(productList.getProlist());
        Product pro = prolist.get(0);
        if (pro == null) {
            toast("找不到商品");
            return;
        }
        preAdd(pro);
    }

    @Override
    public void onGetProductListFailure(String msg) {
    }

    @Override
    public void onScanForResult(Product product, String barcode) {

    }

    /**
     * A keyword search runs SearchProTask as a queued task and shows its matches in a dropdown. A
     * barcode search looks up one local product synchronously. Either way, the chosen product goes
     * to preAdd.
     */
    private void searchProduct(final String key, boolean byKeyword) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Clears the box and moves focus before searching, so the next scan or typed text starts
        // fresh.
        clearInputAndFocus();
        if (byKeyword) {
            TaskManager.get().addTask(new SearchProTask(key) {
                @Override
                public void onCompleted(List<ProductItem> dbList) {
                    if (dbList.isEmpty()) {
                        toast("没有结果返回");
                    } else {
                        // The popup and its click handler are built once. Picking an entry adds
                        // that product and closes the popup.
                        if (mPopWindowProList == null) {
                            mPopWindowProList = new ProListPopupWindow(SupermarketIndentActivity.this);
                            mPopWindowProList.setClickListener((priceChangeBean, position) -> {
                                preAdd(priceChangeBean);
                                mPopWindowProList.dismiss();
                            });
                            mPopWindowProList.setTvTitle("搜索结果");
                        }
                        // Width and anchor are set on every show, so the dropdown always lines up
                        // with the search box.
                        mPopWindowProList.setWidth(editSearch.getMeasuredWidth());
                        mPopWindowProList.setTextSize(18);
                        mPopWindowProList.showAsDropDown(editSearch);
                        mPopWindowProList.setListPro(new ArrayList(dbList));
                    }
                }
            });
            editSearch.setText("");
            hideSoftInput(ivClearSearchKeyword);
        } else {
            ProductItem productByBarcode = ProductLogic.getProductByBarcode(key);
            if (productByBarcode != null) {
                preAdd(productByBarcode);
            } else {
                toast("找不到该商品");
            }
        }
    }

    private void clearInputAndFocus() {
        editSearch.setText("");
        hideSoftInput(editSearch);
        btnRequestFocus.requestFocus();
        btnRequestFocus.findFocus();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search: {
                String keyword = editSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    searchProduct(keyword, true);
                } else {
                    MyToast.show(this, "搜索内容不能为空", false);
                }
                break;
            }
            case R.id.iv_clear_search_keyword:
                editSearch.setText("");
                break;
            case R.id.tv_back_indent_supermarket:
                // Leaving is refused while any line remains; the user must submit or clear the
                // list first.
                if (mListPros.size() > 0) {
                    int size = mListPros.size();
                    toast("还有商品未处理");
                    return;
                }
                finish();
                break;
            case R.id.tv_clear_indent:
                // Clearing an empty list only shows a toast; otherwise the user must confirm
                // before the list is emptied.
                if (mListPros.size() == 0) {
                    toast("暂未添加商品");
                    return;
                }
                if (clearDialog == null) {
                    clearDialog = new AlertDialog(this) {
                        @Override
                        public void onConfirm() {
                            mListPros.clear();
                            refreshUI();
                        }
                    }.setTitle("确认清空所有商品？").setHint("若无需清空点击右上角关闭该窗口");
                }
                clearDialog.show();
                break;
            case R.id.rl_next_indent:
                // The next-step control leads to the mode-specific submission flow.
                preConfirm();
                break;
        }
    }

    private void preConfirm() {
        if (mListPros.size() == 0) {
            toast("请先添加商品");
            return;
        }

        // The line list is serialized once, here. Each dialog submits this snapshot, while the
        // stock update and printing in execCommit read mListPros as it is when the response
        // arrives.
        final String proListJson = IndentPro.makeJson(mListPros);
        switch (opMode) {
            // Order request: the user enters a remark, then the remark and lines go to
            // addPrepurchaseOrder.
            case 2: {
                //订货申请
                RemarkDialog remarkDialog = new RemarkDialog(this, new OnConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        String url = App.getWWJURL() + "/addPrepurchaseOrder";
                        ParamsMap params = map("remark", text)
                                .add("prolist", proListJson);
                        execCommit(url, params);
                    }
                });
                remarkDialog.show();
                break;
            }

            // Transfer needs the cached company shop list. The chosen shop is sent as
            // from_shop_id, which printIndentOrder later reads back.
            case 3: {
                //调货
                List<Shop> list = ShopConfUtils.get().getCompanyShopList();
                if (list.size() == 0) {
                    toast("门店列表为空");
                    return;
                }
                CompanyShopListDialog companyShopListDialog = new CompanyShopListDialog(this, list, new OnListPickerConfirmListener<Shop>() {

                    @Override
                    public boolean onConfirm(Shop selData) {
                        // No selected shop means nothing is sent, and the listener returns false.
                        if (selData == null) {
                            toast("未选中门店");
                            return false;
                        }
                        String url = App.getWWJURL() + "/addTransferGoodsOrder";
                        ParamsMap params = map("from_shop_id", selData.getId())
                                .add("prolist", proListJson);
                        execCommit(url, params);
                        return true;
                    }
                });

                companyShopListDialog.show();
                break;
            }
            // Purchase: with no suppliers configured, only a remark is asked for. Otherwise the
            // flow chains a supplier-and-remark dialog into a prepayment amount dialog before
            // submitting.
            case 4: {
                //进货
                List<Supplier> supplierList = ShopConfUtils.get().getSupplierList();
                if (supplierList.size() == 0) {
                    RemarkDialog remarkDialog = new RemarkDialog(this, new OnConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            String url = App.getWWJURL() + "/addPurchaseOrder";
                            ParamsMap params = map("remark", text)
                                    .add("prolist", proListJson);
                            execCommit(url, params);
                        }
                    });
                    remarkDialog.show();
                } else {
                    new SupplierPickForPurchaseDialog(this, supplierList) {

                        @Override
                        protected boolean onConfirm(Supplier selData, String remark) {
                            if (selData == null) {
                                toast("请选择供应商");
                                return false;
                            }
                            new InputNumDialog(getContext()) {
                                @Override
                                public boolean onConfirm(String text) {
                                    // The prepayment text is sent unchanged as pre_price, and only
                                    // an empty value is refused here.
                                    if (SupermarketIndentActivity.this.isEmpty(text)) {
                                        toast("请输入正确的预付款金额");
                                        return false;
                                    }

                                    String url = App.getWWJURL() + "/addPurchaseOrder";
                                    ParamsMap params = map("remark", remark)
                                            .add("supplier_id", selData.id)
                                            .add("prolist", proListJson)
                                            .add("pre_price", text);
                                    execCommit(url, params);
                                    return true;
                                }
                            }.show();
                            return true;
                        }
                    }.setTitle("进货")
                            .setDesc("请选择供应商")
                            .show();
                }
                break;
            }
            // Stock count: confirming submits the lines to addInventoryOrder.
            case 5: {
                //盘点
                AlertDialog alertDialog = new AlertDialog(this) {
                    @Override
                    public void onConfirm() {
                        String url = App.getWWJURL() + "/addInventoryOrder";
                        ParamsMap params = map("prolist", proListJson);
                        execCommit(url, params);
                    }
                }.setTitle("确认提交盘点单吗？")
                        .setHint("若还未完成盘点点击右上角关闭该窗口");
                alertDialog.show();
                break;
            }
            // Sell-out uses the same endpoint as stock count; only the fixed remark tells the two
            // apart.
            case 6: {
                //沽清
                AlertDialog alertDialog = new AlertDialog(this) {
                    @Override
                    public void onConfirm() {
                        String url = App.getWWJURL() + "/addInventoryOrder";
                        ParamsMap params = map("prolist", proListJson).add("remark", "沽清");
                        execCommit(url, params);
                    }
                }.setTitle("确认提交沽清吗？")
                        .setHint("若还未完成沽清点击右上角关闭该窗口");
                alertDialog.show();
                break;
            }
            // Refund total is the sum of per-line subtotals, each using the discounted real price
            // when proExtra marks a discount. For example, (3 × 2) + (4.5 × 1) = 10.5, passed to
            // the dialog as text.
            case 7: {
                //退货
                float refundTotal = 0;
                for (IndentPro pro : mListPros) {
                    float subTotal = 0;
                    if(!TextUtils.isEmpty(pro.proExtra)){
                        OrderPro orderPro = JsonUtil.fromJson(pro.proExtra, OrderPro.class);
                        if(orderPro.discounted()){
                            float realPrice = orderPro.getRealPrice();
                            subTotal = DecimalUtil.trim(realPrice * pro.amount);
                        }else{
                            subTotal = DecimalUtil.trim(pro.getPrice() * pro.amount);
                        }
                    }else{
                        subTotal = DecimalUtil.trim(pro.getPrice() * pro.amount);
                    }
                    refundTotal += subTotal;
                }
                ReturnGoodsConfirmDialog gfirmDialog = new ReturnGoodsConfirmDialog(this, DecimalUtil.trim(refundTotal) + "", mListPros.size()) {
                    @Override
                    public void onConfirm(float refundPrice, String payMethodName) {
                        OrderDetail.PayMethod payMethod = new OrderDetail.PayMethod();
                        payMethod.price = refundPrice + "";
                        payMethod.name = payMethodName;

                        // The cash drawer opens only when the chosen payment method's name
                        // contains "现金".
                        if (payMethodName.contains("现金")) {
                            CashBoxManager.openDrawer();
                        }

                        // Refund uses a different parameter builder, base URL and three-argument
                        // execCommit. The payment is sent as a JSON object holding the refunded
                        // price and the method name.
                        ParamsMap params = ParamsMaker.get().make("prolist", proListJson)
                                .add("appid", "YOUR_APP_ID")
                                .add("staff_id", ShopConfUtils.get().getStaffInfo().id)
                                .add("pay", JsonUtil.toJson(payMethod));
                        execCommit(App.getTP5URL() + "/Refund/refund",params, "YOUR_REFUND_SIGN_KEY");
                        // The dialog is closed right after the request starts, without waiting for
                        // the response.
                        dismiss();

                    }
                };
                gfirmDialog.show();
                break;
            }
        }
    }

    public void refreshUI() {
        // totalNum adds up amounts across all lines. totalMoney is filled only for modes 3 and 4.
        float totalNum = 0;
        float totalMoney = 0;

        for (IndentPro pro : mListPros) {
            totalNum += pro.amount;
        }

        // The count text and button label are reset first, so modes without a summary show an
        // empty count.
        tvCountAndNum.setText("");
        tvNextIndent.setText("下一步");

        if (opMode == 2) {
            //订货申请
            tvBackIndentSupermarket.setText("订货申请");
            // Format is "<lines>款 / <pieces>件". For example, 2 lines with amounts 1 and 2.5 show
            // "2款 / 3.5件".
            tvCountAndNum.setText(mListPros.size() + "款 / " + DecimalUtil.trim(totalNum) + "件");

        } else if (opMode == 3) {
            //调货
            tvBackIndentSupermarket.setText("调货");

            for (IndentPro pro : mListPros) {
                // Transfer value uses each line's selling price.
                totalMoney += pro.getPrice() * pro.amount;
            }

            tvCountAndNum.setText(mListPros.size() + "款 / " + DecimalUtil.trim(totalNum) + "件/"
                    + DecimalUtil.trim(totalMoney) + "元");

        } else if (opMode == 4) {
            //进货
            tvBackIndentSupermarket.setText("进货");

            for (IndentPro pro : mListPros) {
                IndentPro indentPro = pro;
                // Purchase value uses cost_price parsed from text. For example, cost "2.5" × 4
                // plus "1" × 3 gives 7 pieces and 13 in money.
                totalMoney += DecimalUtil.parse(indentPro.cost_price) * indentPro.amount;
            }

            tvCountAndNum.setText(mListPros.size() + "款 / " + DecimalUtil.trim(totalNum) + "件/"
                    + DecimalUtil.trim(totalMoney) + "元");

        } else if (opMode == 5) {
            //盘点
            tvBackIndentSupermarket.setText("盘点");

        } else if (opMode == 6) {
            //沽清
            tvBackIndentSupermarket.setText("沽清");

        } else if (opMode == 7) {
            //退货
            tvBackIndentSupermarket.setText("退货");

        }
        // The clear button always shows the current line count, and the empty view appears only
        // when the list is empty.
        tvClearIndent.setText("清空(" + mListPros.size() + ")");
        mAdapterIndentPro.notifyDataSetChanged();
        rlEmptyView.setVisibility(mListPros.size() == 0 ? View.VISIBLE : View.GONE);//空布局跟随适配器变化
    }

    private void preAdd(final ProductItem pos) {
        // Request body: the shop id plus a one-item sku_list holding this product's proid and
        // sku_no.
        HashMap hashMap = new HashMap();
        String shopId = ShopConfUtils.get().getShopId();
        hashMap.put("shop_id", shopId);

        JSONArray skulist = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("proid", pos.getProId());
        json.put("sku_no", pos.getSkuNo());
        skulist.add(json);

        hashMap.put("sku_list", skulist);

        //查询是否存在库存
        HttpRequest.postJson(App.getKWYURL() + "/Product/Pss/queryStock", hashMap, new CallbackPro<QueryStockResult>(QueryStockResult.class) {
            @Override
            public void success(QueryStockResult result) {
                dismissProgressDialog();
                if (result.isSucceed()) {
                    // The response data maps "<proid>_<sku_no>" to a stock count.
                    Map<String, Float> data = (Map<String, Float>) result.data;
                    String skuNo = "";
                    if (!TextUtils.isEmpty(pos.getSkuNo())) {
                        skuNo = pos.getSkuNo();
                    }

                    // An empty sku gives a key ending in the underscore, for example proid 12 with
                    // no sku becomes "12_".
                    String label = pos.getProId() + "_" + skuNo;

                    if (data.containsKey(label)) {
                        float count = data.get(label);
                        // Local stock is replaced before the line is built, so the new IndentPro
                        // reflects the fresh count.
                        ProductLogic.replaceLocalStock(pos, count);
                    }
                }
                // The product is added whether or not the query succeeded; a stock count is
                // applied only when its key is present.
                addPro(pos, null);
            }

            @Override
            public void failure(ErrorType errorType, int errorCode) {
                dismissProgressDialog();
                // A failed stock query still adds the product, using the stock already held
                // locally.
                addPro(pos, null);
            }
        });
    }

    /**
     * Wraps the product in a new line and opens the quantity dialog. Callers here always pass null
     * for the amount.
     */
    public void addPro(ProductItem pos, Float amount) {
        IndentPro indentPro = new IndentPro(pos);
        //未指定数量时，沽清默认为0，其余默认为1
        indentPro.amount = amount != null ? amount : (opMode == 6 ? 0 : 1);
        addIndentPro(indentPro, pos);
    }

    /**
     * Row-click variant: opens the quantity dialog for an existing line without product details.
     * It keeps the same merge and zero-removal rules as the two-argument version, but applies no
     * refund discount.
     */
    public void addIndentPro(IndentPro indentPro) {
        String hintDesc = "请填写您要申请的订货数量";
        if (opMode == 3) {
            hintDesc = "请填写您要调货的数量";
        } else if (opMode == 4) {
            hintDesc = "请填写您要进货的数量";
        } else if (opMode == 5) {
            hintDesc = "请输入盘点的数量";
        } else if (opMode == 6) {
            hintDesc = "请输入沽清的数量";
        } else if (opMode == 7) {
            hintDesc = "请输入退货数量";
        }
        // A line matching both proid and style_id already in the list is edited instead of the
        // passed one, so each product-style pair appears once.
        IndentPro exist = indentPro;
        for (IndentPro indentPro1 : mListPros) {
            if (indentPro.proid.equals(indentPro1.proid) && indentPro.style_id.equals(indentPro1.style_id)) {
                exist = indentPro1;
                break;
            }
        }
        final IndentPro finalExistIndent = exist;
        AddIndentProDialog addIndentProDialog = new AddIndentProDialog(this, finalExistIndent, finalExistIndent.style_list, new AddIndentProDialog.OnConfirmListener() {
            @Override
            public void onConfirm(IndentPro amountBean, ProductItem item) {

                // The confirmed amount is copied onto the matching list entry and that entry
                // becomes the one kept, so references held by the adapter stay valid.
                for (IndentPro indentPro1 : mListPros) {
                    if (indentPro1.proid.equals(amountBean.proid) && indentPro1.style_id.equals(amountBean.style_id)) {
                        indentPro1.amount = amountBean.amount;
                        amountBean = indentPro1;
                        break;
                    }
                }

                // A pair not yet in the list is appended.
                if (!mListPros.contains(amountBean)) {
                    mListPros.add(amountBean);
                }
                // Lines with amount 0 are dropped, except in stock count and sell-out, where 0 is
                // a meaningful count.
                if(opMode != 6 && opMode != 5){
                    //移除数量为0的项
                    Iterator<IndentPro> iterator = mListPros.iterator();
                    while(iterator.hasNext()){
                        IndentPro current = iterator.next();
                        if(current.amount == 0){
                            iterator.remove();
                        }
                    }
                }

                refreshUI();

            }
        }).setHint(hintDesc);
        // Refund quantities may have up to 4 decimal places in this dialog.
        if (opMode == 7) {
            addIndentProDialog.setMaxDecimalPlace(4);
        }

        addIndentProDialog.show();

    }

    /**
     * Variant used for newly added products. It passes the ProductItem to the dialog and, in
     * refund mode, works out the discount for the line.
     */
    public void addIndentPro(IndentPro indentPro, ProductItem item) {
        String hintDesc = "请填写您要申请的订货数量";
        if (opMode == 3) {
            hintDesc = "请填写您要调货的数量";
        } else if (opMode == 4) {
            hintDesc = "请填写您要进货的数量";
        } else if (opMode == 5) {
            hintDesc = "请输入盘点的数量";
        } else if (opMode == 6) {
            hintDesc = "请输入沽清的数量";
        } else if (opMode == 7) {
            hintDesc = "请输入退货数量";
        }
        // Same lookup as above: reuse the list entry with the same proid and style_id if there is
        // one.
        IndentPro exist = indentPro;
        for (IndentPro indentPro1 : mListPros) {
            if (indentPro.proid.equals(indentPro1.proid) && indentPro.style_id.equals(indentPro1.style_id)) {
                exist = indentPro1;
                break;
            }
        }
        //查询列表中是否存在该元素
        final IndentPro finalExistIndent = exist;
        AddIndentProDialog addIndentProDialog = new AddIndentProDialog(this, finalExistIndent, item, finalExistIndent.style_list, new AddIndentProDialog.OnConfirmListener() {
            @Override
            public void onConfirm(IndentPro amountBean, ProductItem productItem) {
                // Merge the confirmed amount into the existing entry, as in the one-argument
                // variant.
                for (IndentPro indentPro1 : mListPros) {
                    if (indentPro1.proid.equals(amountBean.proid) && indentPro1.style_id.equals(amountBean.style_id)) {
                        indentPro1.amount = amountBean.amount;
                        amountBean = indentPro1;
                        break;
                    }
                }

                // In refund mode an OrderPro is built from the product, supermarket or plain, and
                // the refund promotion is applied to it. If setup2 reports a discount, the
                // OrderPro is stored as JSON in proExtra; the row binder and the refund total both
                // read proExtra to choose the real price.
                if(7 == opMode){
                    //退货模式判定折扣
                    OrderPro orderPro = null;
                    if(productItem instanceof SuperProduct){
                        //超市
                        SuperProduct superProduct = (SuperProduct)productItem;
                        orderPro = new OrderPro(superProduct);
                        PromotionUtils.get().onSaleRefund(superProduct, amountBean);
                    }else if(productItem instanceof Product){
                        Product product = (Product)productItem;
                        orderPro = new OrderPro(product);
                        PromotionUtils.get().onSaleRefund(product, amountBean);
                    }
                    boolean discounted = PromotionManager.get().setup2(orderPro);
                    if(discounted){
                        if(orderPro.discounted()){
                            float discountPrice = orderPro.getDiscountPrice();
                        }
                        amountBean.proExtra = JsonUtil.toJson(orderPro);
                    }

                }

                // Appended only when no matching entry was found above.
                if (!mListPros.contains(amountBean)) {
                    mListPros.add(amountBean);
                }

                // Zero-amount lines are removed outside stock count and sell-out, the same rule as
                // the other variant.
                if(opMode != 6 && opMode != 5){
                    //移除数量为0的项
                    Iterator<IndentPro> iterator = mListPros.iterator();
                    while(iterator.hasNext()){
                        IndentPro current = iterator.next();
                        if(current.amount == 0){
                            iterator.remove();
                        }
                    }
                }
                refreshUI();

            }
        }).setHint(hintDesc);
        if (opMode == 7) {
            addIndentProDialog.setMaxDecimalPlace(4);
        }

        addIndentProDialog.show();

    }


    /**
     * Replaces the whole list with the given lines, used for prefilled intent data; any exception
     * thrown by refreshUI is caught and ignored here.
     */
    public void addPro(List<IndentPro> proList) {
        mListPros.clear();
        mListPros.addAll(proList);
        try {
            refreshUI();
        } catch (Exception e) {
        }
    }

    /**
     * Submits with the default sign key. Every mode except refund uses this overload.
     */
    private void execCommit(String url, final ParamsMap params) {
        execCommit(url, params, "YOUR_DEFAULT_SIGN_KEY");
    }


    /**
     * The third argument is passed straight to HttpRequest.post. A progress dialog is shown until
     * success or failure closes it.
     */
    private void execCommit(String url, final ParamsMap params, String appId) {
        showProgressDialog();
        HttpRequest.post(url, params, appId, new CallbackPro<CommitIndentOrderResult>(CommitIndentOrderResult.class) {


            @Override
            public void success(CommitIndentOrderResult data) {
                dismissProgressDialog();
                if (data.isSucceed()) {

                    // The server's order number is copied into params as "no" so printIndentOrder
                    // can put it on the printout.
                    if(!TextUtils.isEmpty(data.no)){
                        params.put("no", data.no);
                    }
                    // Local stock totals are updated from the current lines for this mode. This
                    // must happen before resetUI empties the list.
                    StockUtils.getInstance().updateStockSum(mListPros,opMode);
                    String toastMsg = "";
                    if (opMode == 2) {
                        //订货申请
                        toastMsg = "订货成功";


                    } else if (opMode == 3) {
                        //调货
                        toastMsg = "调货成功";

                    } else if (opMode == 4) {
                        //进货
                        toastMsg = "进货成功";
                    } else if (opMode == 5) {
                        //盘点
                        toastMsg = "完成盘点";
                    } else if (opMode == 6) {
                        //沽清
                        toastMsg = "完成沽清";
                    } else if (opMode == 7) {
                        toastMsg = "完成退货";
                    }
                    toast(toastMsg);

                    // A refund whose response carries a result number queues a printed refund
                    // receipt. Every other success prints the local document from params and
                    // mListPros.
                    if(opMode == 7 && notEmpty(data.result) && notEmpty(data.result.no)){
                        //打印退货单
                        PrintRefundOrderTask printRefundOrderTask = new PrintRefundOrderTask(data.result.no);
                        TaskManager.get().addTask(printRefundOrderTask);
                    }else{
                        //打印进货单
                        printIndentOrder(params);
                    }

                    // Runs after printing, because printIndentOrder copies mListPros and resetUI
                    // clears it.
                    resetUI();
                } else {
                    // On a business failure the list is kept and the server's message is shown, so
                    // the user can retry.
                    toast(data.getErrmsg());
                }
            }

            @Override
            public void failure(ErrorType errorType, int errorCode) {
                super.failure(errorType, errorCode);
                // On a network failure the list is also kept, so nothing entered is lost.
                toast("网络不给力");
                dismissProgressDialog();
            }
        });
    }

    private void resetUI() {
        mListPros.clear();
        refreshUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs after onCreate on first display, which sets the mode title and empty view even
        // when no prefilled data was given.
        refreshUI();
    }

    /**
     * Builds a printable detail from the submitted params and the current lines. The title depends
     * on the mode; for transfer and purchase, the extra text uses the shop or supplier name looked
     * up by id in the cached config.
     */
    private void printIndentOrder(ParamsMap params) {
        IndentOrderDetailResult.Detail detail = new IndentOrderDetailResult.Detail();
        String remark = params.get("remark");
        if (opMode == 2) {
            //订货申请
            detail.title = "订货申请单";
        } else if (opMode == 3) {
            //调货
            detail.title = "调货单";
            String shopId = params.get("from_shop_id");
            if (!isEmpty(shopId)) {
                Shop companyShopById = ShopConfUtils.get().getCompanyShopById(shopId);
                if (companyShopById != null) {
                    detail.extra = "出货到：" + companyShopById.getName();
                }
            }
        } else if (opMode == 4) {
            //进货
            detail.title = "进货单";
            String supplierId = params.get("supplier_id");
            String prePrice = params.get("pre_price");
            if (!isEmpty(supplierId)) {
                Supplier supplier = ShopConfUtils.get().getSupplierById(supplierId);
                if (supplier != null) {
                    detail.extra = "供应商：" + supplier.name;
                }
            }
            if (!isEmpty(prePrice)) {
                // The prepayment amount is appended after the supplier text when one was entered.
                detail.extra += " 预付款：" + prePrice;
            }
        } else if (opMode == 5) {
            //盘点
            detail.title = "盘点单";
        } else if (opMode == 6) {
            //沽清
            detail.title = "沽清单";
            detail.remark = "";
        } else if (opMode == 7) {
            //退货
            detail.title = "退货单";
            detail.remark = "";
        }

        // Filled only when the server returned a number (see success above).
        detail.no = params.get("no");
        detail.create_time = DateUtil.getCurSimpleDate();
        detail.remark = remark;
        // Adds the current line objects to the printout, so this must run before the list is
        // cleared.
        detail.prolist.addAll(mListPros);

        PrintManager printManager = PrintManager.getInstance();
        printManager.printIndentOrder(this, detail);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events identified as coming from a scan gun are fed to the barcode helper, and are
        // still passed on to normal dispatch afterwards.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Resolves every view from the decor view, then sends the five clickable views to
     * onViewClicked, which branches on the view id.
     */
    private void bindView(View view) {
        btnRequestFocus = (Button) view.findViewById(R.id.btn_request_focus);
        tvBackIndentSupermarket = (TextView) view.findViewById(R.id.tv_back_indent_supermarket);
        tvCountAndNum = (TextView) view.findViewById(R.id.tv_count_and_num);
        layoutMenu = (RelativeLayout) view.findViewById(R.id.layout_menu);
        imgSearch = (ImageView) view.findViewById(R.id.img_search);
        editSearch = (EditText) view.findViewById(R.id.edit_search);
        ivClearSearchKeyword = (ImageView) view.findViewById(R.id.iv_clear_search_keyword);
        layoutSearch = (RelativeLayout) view.findViewById(R.id.layout_search);
        layoutSearchCover = (RelativeLayout) view.findViewById(R.id.layout_search_cover);
        tvListTitleStock = (TextView) view.findViewById(R.id.tv_list_title_stock);
        layoutTableTitle = (LinearLayout) view.findViewById(R.id.layout_table_title);
        divider4 = view.findViewById(R.id.divider_4);
        rvIndentPro = (RecyclerView) view.findViewById(R.id.rv_indent_pro);
        rlEmptyView = (RelativeLayout) view.findViewById(R.id.rl_empty_view);
        tvClearIndent = (TextView) view.findViewById(R.id.tv_clear_indent);
        tvNextIndent = (TextView) view.findViewById(R.id.tv_next_indent);
        rlNextIndent = (RelativeLayout) view.findViewById(R.id.rl_next_indent);
        activitySupermarket = (LinearLayout) view.findViewById(R.id.activity_supermarket);
        tvTitleTotal = (TextView) view.findViewById(R.id.tv_title_total);

        mTvBackIndentSupermarket = view.findViewById(R.id.tv_back_indent_supermarket);
        mImgSearch = view.findViewById(R.id.img_search);
        mTvClearIndent = view.findViewById(R.id.tv_clear_indent);
        mRlNextIndent = view.findViewById(R.id.rl_next_indent);
        mIvClearSearchKeyword = view.findViewById(R.id.iv_clear_search_keyword);
        // All five listeners share one handler; adding a clickable view needs both a listener here
        // and a case in onViewClicked.
        mTvBackIndentSupermarket.setOnClickListener(view1 -> onViewClicked(view1));
        mImgSearch.setOnClickListener(view1 -> onViewClicked(view1));
        mTvClearIndent.setOnClickListener(view1 -> onViewClicked(view1));
        mRlNextIndent.setOnClickListener(view1 -> onViewClicked(view1));
        mIvClearSearchKeyword.setOnClickListener(view1 -> onViewClicked(view1));
    }


}
