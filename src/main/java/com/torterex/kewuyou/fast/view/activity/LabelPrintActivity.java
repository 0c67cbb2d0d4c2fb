/*
 * Builds a list of products to print labels for and sends it to the label printer with a chosen
 * template. Products are added by category browsing or keyword search in a dialog, or by barcode
 * scan when scan mode is on. Each addition or removal updates mListPro and mMapPrintNum together,
 * then calls reCountCateNum to rebuild the per-category totals, then refreshUI to redraw both
 * lists and the item count. onCreate binds views first, then builds the data, then the adapters,
 * because setupAdapter attaches adapters to the bound RecyclerViews and reads the lists initData
 * creates.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.VipPrice;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.RecyclerViewSpacesItemDecoration;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardPopWindow;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.LabelTemplateListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SearchForLabelPrintDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标签打印
 */
public class LabelPrintActivity extends BaseActivity {
    private ImageView itemIvAddPrintNum;
    private ImageView itemIvMinusPrintNum;
    private CheckBox cbScanMode;
    private View mTvBack;
    private View mTvLabelTemplate;
    private View mTvSearch;
    private View mTvClear;
    private View mTvConfirm;
    private TextView tvCount;
    private TextView tvBack;
    private TextView tvSearch;
    private RecyclerView rvCate;
    private RecyclerView rvPro;
    private TextView tvClear;
    private TextView tvConfirm;
    private EditText etSearch;
    private RelativeLayout rlSelector;
    private TextView tvLabelTemplate;
    private SimpleRecycleViewAdapter<Cate> mAdapterCate;
    private SimpleRecycleViewAdapter<ProductItem> mAdapterPro;
    /**
     * Labels to print per product, keyed by getKey. Entries are added and removed in step with
     * mListPro, and the same instance is handed to the search dialog.
     */
    private HashMap<String, Float> mMapPrintNum;
    /**
     * Summed label counts per category id. reCountCateNum rebuilds it from scratch, and the
     * category rows show a badge only for ids present here.
     */
    private HashMap<String, Float> mMapCateNum;
    /**
     * Shop categories, with a synthetic entry of id -1 inserted at index 0.
     */
    private ArrayList<Cate> mListCate;
    /**
     * Selected products in the order they were added, one row per getKey value.
     */
    private ArrayList<ProductItem> mListPro;
    private SearchForLabelPrintDialog mDialogSearch;
    private int mColorGray;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_print);

        bindView(getWindow().getDecorView());
        initData();
        initView();
    }

    /**
     * Creates the lists and maps, then registers the scan callback, which adds the scanned product
     * or bumps its count.
     */
    public void initData() {
        mListCate = new ArrayList<>();
        mListCate.addAll(ShopConfUtils.get().getCateList());
        Cate cateAll = new Cate();
        cateAll.setName("全部");
        cateAll.setId("-1");
        // Inserting at index 0 puts the catch-all entry first in the category list. Its id -1 is
        // the same id the keyword search passes.
        mListCate.add(0, cateAll);

        mListPro = new ArrayList<>();
        mMapPrintNum = new HashMap<>();
        mMapCateNum = new HashMap<>();

        mColorGray = Color.parseColor("#F2F5F8");

        // Scan events reach this helper only through dispatchKeyEvent, and only while scan mode is
        // checked.
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
        mScanGunKeyEventHelper.setOnScanListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
            @Override
            public void onScanForBarCode(String barCode) {
                ProductItem proBean = null;
                // The product pool used for barcode lookup depends on the shop type.
                if (ShopConfUtils.get().isSuperMarket()) {
                    proBean = ProPoolSuper.get().getProduct(barCode);
                } else {
                    proBean = ProPoolRetail.get().getProByBarcode(barCode);
                }
                if (proBean == null) {
                    toast("未找到商品，请检查条码是否正确");
                    return;
                }
                String key = getKey(proBean);
                // A repeat scan raises the count instead of adding a second row. For example,
                // scanning one barcode three times leaves one row with count 3.
                if (mMapPrintNum.containsKey(key)) {
                    mMapPrintNum.put(key, mMapPrintNum.get(key) + 1);
                } else {
                    mMapPrintNum.put(key, 1f);
                    mListPro.add(proBean);
                }
                reCountCateNum();
                refreshUI();
            }
        });
    }

    public void initView() {
        itemIvAddPrintNum.setVisibility(View.GONE);
        itemIvMinusPrintNum.setVisibility(View.GONE);
        rlSelector.setVisibility(View.GONE);

        setupAdapter();

        isEmpty(mListCate);
    }

    /**
     * Sets up two adapters over the shared lists. The category adapter reads its badges from
     * mMapCateNum. The product adapter edits mMapPrintNum directly from its row controls.
     */
    private void setupAdapter() {
        mAdapterCate = new SimpleRecycleViewAdapter<Cate>(this, mListCate,
                R.layout.item_cate_retail) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, Cate data) {
                TextView tvCate = (TextView) holder.findView(R.id.tv_cate);
                TextView tvCount = (TextView) holder.findView(R.id.tv_count);
                tvCate.setText(data.getName());

                String id = data.getId();
                // A category with no selected products has no map entry, so its count view is
                // hidden rather than showing zero.
                if (mMapCateNum != null && mMapCateNum.containsKey(id)) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(DecimalUtil.subZeroAndDot(mMapCateNum.get(id)));
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            }
        };
        // Tapping a category opens the search dialog filtered to that category, not a local filter
        // of the selected list.
        mAdapterCate.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<Cate>() {
            @Override
            public void onItemClick(Cate data, int position) {
                selectCate(data.getId());
            }
        });
        // Adds a 2dp gap below each category row.
        HashMap<String, Integer> spaceMap = new HashMap<>();
        spaceMap.put("bottom_decoration", DensityUtils.dp2px(2f));
        rvCate.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));
        rvCate.setAdapter(mAdapterCate);
        rvCate.setLayoutManager(new LinearLayoutManager(this));

        mAdapterPro = new SimpleRecycleViewAdapter<ProductItem>(this, mListPro,
                R.layout.item_product_label_print) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position,
                                 ProductItem data) {
                TextView tvName = (TextView) holder.findView(R.id.item_tv_pro_name);
                TextView tvPrintNum = (TextView) holder.findView(R.id.item_tv_pro_print_num);
                TextView tvPrice = (TextView) holder.findView(R.id.item_tv_pro_price);
                TextView tvBarcode = (TextView) holder.findView(R.id.item_tv_pro_bar_code);
                TextView tvUnitName = (TextView) holder.findView(R.id.item_tv_pro_unit);
                ImageView ivAddPrintNum = (ImageView) holder.findView(R.id.item_iv_add_print_num);
                RelativeLayout rlSelector = (RelativeLayout) holder.findView(R.id.rl_selector);
                ImageView itemIvMinusPrintNum = (ImageView) holder.findView(R.id.item_iv_minus_print_num);

                String key = getKey(data);
                // Unboxing assumes every row's key is in mMapPrintNum. Each path that adds a
                // product to mListPro also puts its key in the map.
                float printNum = mMapPrintNum.get(key);
                rlSelector.setVisibility(View.GONE);
                String name = data.getName();
                String styleName = data.getStyleName();
                tvName.setText(TextUtils.isEmpty(styleName) ? name : name + "[" + styleName + "]");
                tvPrice.setText(data.getPrice());
                tvPrintNum.setText(DecimalUtil.subZeroAndDot(printNum));
                tvBarcode.setText(data.getBarcode());
                tvUnitName.setText(data.getUnitName());
                // One listener serves both the plus and minus icons, telling them apart by view
                // id.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String key = getKey(data);
                        float printNumTmp = mMapPrintNum.get(key);
                        if (view.getId() == R.id.item_iv_add_print_num) {
                            printNumTmp += 1;
                        } else {
                            printNumTmp -= 1;
                        }
                        // A count at or below zero removes the product instead of showing zero.
                        // For example, a count of 1 minus one gives 0, so the row and its map
                        // entry are dropped.
                        if (printNumTmp <= 0) {
                            mMapPrintNum.remove(key);
                            mListPro.remove(data);
                        } else {
                            mMapPrintNum.put(key, printNumTmp);
                        }
                        reCountCateNum();
                        refreshUI();
                    }
                };

                tvPrintNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the count opens a numeric keypad anchored to that view.
                        new KeyboardPopWindow(context, tvPrintNum, false, 11, false) {
                            @Override
                            public void onConfirm(float input) {
                                // Typed input replaces the count rather than adding to it. Zero or
                                // a negative value removes the row, as with the minus button.
                                if (input <= 0) {
                                    mListPro.remove(data);
                                    mMapPrintNum.remove(key);
                                } else {
                                    mMapPrintNum.put(key, input);
                                }
                                reCountCateNum();
                                refreshUI();
                            }
                        };
                    }
                });

                ivAddPrintNum.setOnClickListener(listener);
                itemIvMinusPrintNum.setOnClickListener(listener);

                //斑马纹
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : mColorGray);

                // A long press removes the product and its count in one step, whatever the count
                // is.
                holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mListPro.remove(data);
                        mMapPrintNum.remove(key);
                        reCountCateNum();
                        refreshUI();
                        return false;
                    }
                });
            }
        };
        rvPro.setAdapter(mAdapterPro);
        rvPro.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Category selection reuses the search dialog with an empty keyword and no category name.
     */
    private void selectCate(String cateId) {
        search(cateId, "", "");
    }

    /**
     * Handles the toolbar buttons: back, template management, keyword search, clearing the list,
     * and confirm-and-print.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_label_template:
                // The template page is a web page opened in WebViewActivity, with the stored token
                // appended so the page can identify the session.
                String url = "https://b.backstage.example/#/LabelTemplatePc?token=" + SPUtils.getString("SP_TOKEN");

                Intent intent = new Intent();
                intent.putExtra("PARAM_URL", url);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search:
                search("-1", "", etSearch.getText().toString());
                break;
            // Clearing empties all three collections at once, so reCountCateNum is not needed
            // before the redraw.
            case R.id.tv_clear:
                mListPro.clear();
                mMapCateNum.clear();
                mMapPrintNum.clear();
                refreshUI();
                break;
            case R.id.tv_confirm:
                // Printing an empty list is refused with a toast before the template dialog opens.
                if (mListPro.isEmpty()) {
                    toast("请先选择要打印的商品");
                    return;
                }

                // Copies the configured templates and puts a built-in template with id "0" at the
                // front. Its name ends with the stored product-print style index plus one, so a
                // stored 0 shows as 1.
                List<LabelTicketTemplate> listTemplates = new ArrayList<>(ShopConfUtils.get().getLabelTemplateList());
                LabelTicketTemplate retailTemplate = new LabelTicketTemplate();
                retailTemplate.id = "0";
                retailTemplate.name = "默认样式" + (SPUtils.getInt("CF_PRINT_PRODUCT_STYLE") + 1);
                listTemplates.add(0, retailTemplate);
                new LabelTemplateListDialog(this, listTemplates, new OnListPickerConfirmListener<LabelTicketTemplate>() {
                    @Override
                    public boolean onConfirm(LabelTicketTemplate bean) {
                        // Converts each selected product into an order line, so the printer
                        // receives the same Order shape as a sale.
                        Order printOrder = new Order();
                        ArrayList<OrderPro> listOrderPro = new ArrayList<>();
                        for (ProductItem proBean : mListPro) {
                            String key = getKey(proBean);
                            OrderPro orderPro = new OrderPro();
                            orderPro.name = proBean.getName();
                            // The count falls back to 1 if the product's key is missing from the
                            // map.
                            orderPro.num = mMapPrintNum.containsKey(key) ? mMapPrintNum.get(key) : 1;
                            orderPro.price = DecimalUtil.trim(proBean.getPrice());
                            orderPro.bar_code = proBean.getBarcode();
                            //属性
                            orderPro.style_id = proBean.getStyleId();
                            orderPro.style_name = proBean.getStyleName();
                            orderPro.proid = proBean.getProId();
                            orderPro.unit_name = proBean.getUnitName();
                            orderPro.cate_id = proBean.getCateId();
                            orderPro.supplier_id = proBean.getSupplierId();
                            orderPro.description = proBean.getDescription();
                            orderPro.no = proBean.getNo();
                            // A non-empty member price is passed on as a single entry at index 0.
                            String vipPrice = proBean.getVipPriceStr();
                            if (!TextUtils.isEmpty(vipPrice)) {
                                ArrayList<VipPrice> listVips = new ArrayList<>();
                                VipPrice item1 = new VipPrice();
                                item1.setIndex(0);
                                item1.setPrice(vipPrice);
                                listVips.add(item1);
                                orderPro.setVipPrices(listVips);
                            }
                            orderPro.setLabel_print("是");
                            listOrderPro.add(orderPro);
                        }
                        printOrder.prolist.addAll(listOrderPro);

                        //默认间隙0，反向打印
                        bean.gap = 0;
                        bean.reverse = true;
                        // The chosen template object is changed in place before printing, so its
                        // gap and reverse settings are overwritten on every print.
                        PrintManager.getInstance().printLabel(App.getContext(), printOrder, true, bean);
                        return true;
                    }
                })
                        .setTitle("打印模板")
                        .setDesc("请选择要打印的模板")
                        .setConfirmText("确认并打印")
                        .show();
                break;
        }
    }

    /**
     * Joining product id and SKU number gives each SKU of one product its own row and count.
     */
    private String getKey(ProductItem bean) {
        return bean.getProId() + bean.getSkuNo();
    }

    /**
     * Creates the search dialog once and reuses it. Each call shows it if it is hidden, then runs
     * a new search with the given category and keyword.
     */
    private void search(String cateId, String cateName, String keyword) {
        if (mDialogSearch == null) {
            mDialogSearch = new SearchForLabelPrintDialog(this, mMapPrintNum, new SearchForLabelPrintDialog.onSearchListener() {
                @Override
                public void onItemClick(boolean isChecked, ProductItem bean) {
                    String key = getKey(bean);
                    // A tap on a result toggles it. If the product is already selected, it is
                    // removed from both collections. If not, it is added with a count of 1.
                    if (mMapPrintNum.containsKey(key)) {
                        for (ProductItem proBean : mListPro) {
                            String key2 = getKey(proBean);
                            if (key2.equals(key)) {
                                // Removing while iterating is followed directly by break, so the
                                // loop never advances past the removal.
                                mListPro.remove(proBean);
                                mMapPrintNum.remove(key);
                                break;
                            }
                        }
                    } else {
                        mListPro.add(bean);
                        mMapPrintNum.put(key, 1.0f);
                    }

                    reCountCateNum();
                    refreshUI();
                }

                @Override
                public void onAllCheckedChanged(boolean isChecked, ArrayList<ProductItem> listProduct) {
                    for (ProductItem bean : listProduct) {
                        String key = getKey(bean);
                        // Select-all adds only products not yet selected, at a count of 1. Counts
                        // already set for selected products are kept.
                        if (isChecked) {
                            if (!mMapPrintNum.containsKey(key)) {
                                mListPro.add(bean);
                                mMapPrintNum.put(key, 1.0f);
                            }
                        } else {
                            // Deselect-all removes each listed product found in the selection.
                            // Products not in the selection are skipped.
                            for (ProductItem proBean : mListPro) {
                                String key2 = getKey(proBean);
                                if (key2.equals(key)) {
                                    mListPro.remove(proBean);
                                    mMapPrintNum.remove(key);
                                    break;
                                }
                            }
                        }
                    }

                    reCountCateNum();
                    refreshUI();
                }
            });
            // Closing the dialog clears the toolbar keyword, so the next search starts empty.
            mDialogSearch.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    etSearch.setText("");
                }
            });
        }

        if (!mDialogSearch.isShowing()) {
            mDialogSearch.show();
        }

        mDialogSearch.search(cateId, cateName, keyword);
    }

    /**
     * Rebuilds category totals from the current selection. For example, two products in one
     * category with counts 2 and 3 give that category 5. A product with no map entry adds nothing.
     */
    private void reCountCateNum() {
        mMapCateNum.clear();


        for (ProductItem bean : mListPro) {
            String key = getKey(bean);
            if (mMapPrintNum.containsKey(key)) {
                String cateId = bean.getCateId();
                float num = mMapPrintNum.get(key);

                // Seeds a zero entry so the addition below always has a value to unbox.
                if (!mMapCateNum.containsKey(cateId)) {
                    mMapCateNum.put(cateId, 0f);
                }
                mMapCateNum.put(cateId, mMapCateNum.get(cateId) + num);
            }
        }
    }

    /**
     * Redraws both lists in full. The null checks cover any call made before setupAdapter has
     * created the adapters.
     */
    private void refreshUI() {
        if (mAdapterCate != null) {
            mAdapterCate.notifyDataSetChanged();
        }

        if (mAdapterPro != null) {
            mAdapterPro.notifyDataSetChanged();
        }

        // The footer counts rows, not labels. One product set to print 5 labels shows as 1 item.
        tvCount.setText("共" + mListPro.size() + "件商品");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scanner keys are taken over only while scan mode is checked. All other keys, and all
        // keys when scan mode is off, go through normal dispatch.
        if (cbScanMode.isChecked()) {
            if (DevicesUtil.isScanGun(this, event)) {
                mScanGunKeyEventHelper.analysisKeyEvent(event, null);
                return false;//扫码枪的按键交给扫码助手处理，不再继续分发
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Looks up the views from the window's decor view and routes every toolbar click to
     * onViewClicked. Some ids are stored under two fields, one typed and one as a plain View.
     */
    private void bindView(View rootView) {
        tvBack = (TextView) rootView.findViewById(R.id.tv_back);
        tvLabelTemplate = (TextView) rootView.findViewById(R.id.tv_label_template);
        rvCate = (RecyclerView) rootView.findViewById(R.id.rv_cate);
        tvSearch = (TextView) rootView.findViewById(R.id.tv_search);
        itemIvMinusPrintNum = (ImageView) rootView.findViewById(R.id.item_iv_minus_print_num);
        itemIvAddPrintNum = (ImageView) rootView.findViewById(R.id.item_iv_add_print_num);
        rvPro = (RecyclerView) rootView.findViewById(R.id.rv_pro);
        tvClear = (TextView) rootView.findViewById(R.id.tv_clear);
        tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        rlSelector = (RelativeLayout) rootView.findViewById(R.id.rl_selector);
        cbScanMode = rootView.findViewById(R.id.cb_scan_mode);
        tvCount = rootView.findViewById(R.id.tv_count);
        mTvBack = rootView.findViewById(R.id.tv_back);
        mTvLabelTemplate = rootView.findViewById(R.id.tv_label_template);
        mTvSearch = rootView.findViewById(R.id.tv_search);
        mTvClear = rootView.findViewById(R.id.tv_clear);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);
        mTvBack.setOnClickListener(view -> onViewClicked(view));
        mTvLabelTemplate.setOnClickListener(view -> onViewClicked(view));
        mTvSearch.setOnClickListener(view -> onViewClicked(view));
        mTvClear.setOnClickListener(view -> onViewClicked(view));
        mTvConfirm.setOnClickListener(view -> onViewClicked(view));
    }
}
