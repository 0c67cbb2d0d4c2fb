/*
 * Lists the goods kept in the local SKU store, narrows them by typed keyword, scanned barcode or
 * chosen category, lets the user tick rows and print labels for the ticked ones, and edits one SKU
 * field at a time through a keyboard popup. The activity's skus list is the one handed to
 * GoodsManagerAdapter, so every filter clears and refills it in place and then notifies the
 * adapter. Ticks live on each Sku's checked flag, and after any change a ProductManagerEvent is
 * posted on LiveEventBus; onEventMainThread, observed in onCreate, recolours the print button from
 * those flags. Edits go to the presenter, and its callbacks either write the changed fields to the
 * store or reload the full list.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.db.dao.CateDao;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.ManagerGoodEvent;
import com.torterex.kewuyou.fast.module.event.ProductManagerEvent;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.presenter.impl.ProEditPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IProEditPresenter;
import com.torterex.kewuyou.fast.view.adapter.GoodsClassAdapter;
import com.torterex.kewuyou.fast.view.adapter.GoodsManagerAdapter;
import com.torterex.kewuyou.fast.view.interfaces.IProEditResult;
import com.torterex.kewuyou.fast.view.widget.KeyboardPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the keyboard popup's listener (onClickConfirm, onClickDismiss) and as the result sink
 * for the edit presenter.
 */
public class GoodsManagerActivity extends BaseActivity implements KeyboardPopWindow.IClick, IProEditResult {
    /**
     * 商品所有所属分类
     */
    private List<Cate> cates = new ArrayList<Cate>();

    /**
     * 所有商品
     */
    private List<Sku> skus = new ArrayList<Sku>();
    private EditText editSearchGoods;
    private ImageView ivClearSearchKeywordGoods;
    private TextView tvClassification;
    private PopupWindow popupWindow;
    private LinearLayout layoutShowClassification;
    private ListView lvGoodsManager;
    private Button btn_edit;
    private Button btnSelectAll;
    private Button btnPrint;
    /**
     * SKU from the latest popup confirm; onProEditSuccess reads it when the presenter answers, so
     * it is set before proEdit is called.
     */
    private Sku sku;
    private LinearLayout layoutEdit;
    private RelativeLayout rlCheckedTitle;

    private GoodsClassAdapter cateAdapter;
    private GoodsManagerAdapter skuAdapter;
    private CateDao cateDao;
    private SkuDao skuDao;
    private LinearLayout llGoodsPrintCount;
    /**
     * Id of the category last picked in the dropdown, including the synthetic "query_all_product"
     * entry.
     */
    private String cate_id;
    /**
     * Flipped only by the select-all button and reset to false after printing; the button's text
     * and colour follow it.
     */
    private boolean is_selected_all = false;
    private IProEditPresenter mIProEditPresenter;

    /**
     * Second set of references to the same clickable views, used only to attach the click
     * listeners in bindView.
     */
    private View mLlBack;
    private View mIvClearSearchKeywordGoods;
    private View mLayoutShowClassification;
    private View mBtnPrintLabel;
    private View mBtnSelectAll;
    private View mBtnPrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        // Must run right after setContentView, because every view field used below is assigned
        // there.
        bindView(getWindow().getDecorView());
        cateDao = CateDao.getInstance();
        skuDao = new SkuDao();
        cates.addAll(cateDao.queryAll());
        // A synthetic 全部 entry is put at position 0 of the category list; its id goes to
        // querySkuByCateId like any real category id.
        Cate cate = new Cate();
        cate.setName("全部");
        cate.setId("query_all_product");
        cates.add(0, cate);
        //默认显示 库存商品列表
        skus.addAll(skuDao.queryAll());

        // The adapter gets this activity as its IClick listener, so popup confirm and dismiss come
        // back to onClickConfirm and onClickDismiss.
        skuAdapter = new GoodsManagerAdapter(this, skus, this);
        lvGoodsManager.setAdapter(skuAdapter);

        editSearchGoods.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text.
                if (s.length() > 0) {
                    ivClearSearchKeywordGoods.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearchKeywordGoods.setVisibility(View.GONE);
                }
                //进行模糊查询
                String keywords = s.toString();
                // Runs a keyword query on every text change, including the empty string after
                // clearing; a null result leaves the current list as it was. The result replaces
                // whatever category filter was applied before.
                List<Sku> likeSkus = skuDao.querySkuByKeywords(keywords);
                if (likeSkus != null) {
                    skus.clear();
                    skus.addAll(likeSkus);
                    if (skuAdapter != null) {
                        skuAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mIProEditPresenter = new ProEditPresenterImpl(this);
        // A scanned code is written into the search box, which fires the TextWatcher and so
        // filters the list by that code.
        mScanGunKeyEventHelper.setOnScanListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
            @Override
            public void onScanForBarCode(String barCode) {
                editSearchGoods.setText(barCode);
            }
        });
        LiveEventBus.get(ActivityManagerEvent.class.getSimpleName(), ActivityManagerEvent.class).observe(this, activityManagerEvent -> {
            // Only finish types 1 and -1 close this screen; other values are ignored.
            if (activityManagerEvent.getFinishType() == 1 || activityManagerEvent.getFinishType() == -1) {
                finish();
            }
        });
        LiveEventBus.get(ProductManagerEvent.class.getSimpleName(), ProductManagerEvent.class).observe(this, this::onEventMainThread);
    }

    /**
     * Built by the field initializer, which runs before onCreate, so the helper exists when
     * onCreate sets its scan listener.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search_keyword_goods:
                editSearchGoods.setText("");
                break;
            case R.id.layout_show_classification: //显示所有商品分类信息
                showPopupWindow(view);
                break;
            case R.id.btn_print_label: //打印标签
                Intent intent = new Intent(GoodsManagerActivity.this, LabelPrintActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_select_all: //全选、取消
                // On an empty list nothing toggles and no event is posted.
                if (skus == null || skus.isEmpty()) {
                    return;
                }
                // The flag is flipped and then applied to every visible SKU, so one press makes
                // the list uniformly ticked or uniformly unticked whatever the rows held before.
                is_selected_all = !is_selected_all;
                //执行全选或者全不选
                for (Sku sku : skus) {
                    sku.setIs_checked(is_selected_all);
                }
                if (skuAdapter != null) {
                    skuAdapter.notifyDataSetChanged();
                }
                if (is_selected_all) {
                    btnSelectAll.setText("取消");
                    btnSelectAll.setBackgroundColor(getResources().getColor(R.color.text_gray));
                } else {
                    btnSelectAll.setText("全选");
                    btnSelectAll.setBackgroundColor(getResources().getColor(R.color.cate_bg));
                }
                // Lets onEventMainThread recolour the print button for the new ticks.
                LiveEventBus.get(ProductManagerEvent.class.getSimpleName()).post(new ProductManagerEvent());
                break;
            case R.id.ll_back:
                // Result code 263 is returned to the caller before closing.
                setResult(263);
                finish();
                break;
            case R.id.btn_print: //打印标签 按钮

                // Returning here also skips the tick reset at the end of this case.
                if (skus == null || skus.isEmpty()) {
                    return;
                }
                ArrayList<Sku> checkedSku = new ArrayList<>();
                for (Sku sku : skus) {
                    if (sku.is_checked()) { //说明被选中
                        checkedSku.add(sku);
                    }
                }
                if (checkedSku.isEmpty()) {
                    toast("未选中任何商品", true);
                } else {
                    int checkedSkuSize = checkedSku.size();
                    // Twenty or fewer ticked items go to the printer in a single call.
                    if (checkedSkuSize <= 20) {
                        PrintManager.getInstance().printLabel(this, checkedSku);
                    }
                    //分页打印
                    else {
                        // Split into pages of at most 20. pageSize is the index of the last page and
                        // the loop runs up to it, so 45 checked items give pages [0,20), [20,40) and
                        // [40,45).
                        int pageSize = (checkedSkuSize - 1) / 20;
                        ArrayList<ArrayList<Sku>> printSkusList = new ArrayList<>();
                        for (int i = 0; i <= pageSize; i++) {
                            int lastSize = (i + 1) * 20;
                            if (lastSize > checkedSkuSize) {
                                lastSize = checkedSkuSize;
                            }
                            ArrayList<Sku> skuArrayList = new ArrayList<>(checkedSku.subList(i * 20, lastSize));
                            printSkusList.add(skuArrayList);
                        }
                        // Each page is delayed by its index times 8000 ms; with the 45-item
                        // example, pages start at 0, 8000 and 16000 ms. The Handler is created on
                        // the main thread, so the print calls run there.
                        for (ArrayList<Sku> pageSkus : printSkusList) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager.getInstance().printLabel(GoodsManagerActivity.this, pageSkus);
                                }
                            }, printSkusList.indexOf(pageSkus) * 8 * 1000);
                        }
                    }
                }

                // Ticks are cleared at once, without waiting for the delayed pages; those pages
                // already hold their Sku objects in their own lists.
                for (Sku sku : skus) {
                    sku.setIs_checked(false);
                }
                if (skuAdapter != null) {
                    skuAdapter.notifyDataSetChanged();
                }
                // Puts select-all back to its unpressed state so the next press ticks everything.
                is_selected_all = false;
                btnSelectAll.setText("全选");
                btnSelectAll.setBackgroundColor(getResources().getColor(R.color.cate_bg));
                //事件通知
                LiveEventBus.get(ProductManagerEvent.class.getSimpleName()).post(new ProductManagerEvent());
                break;
            default:
                break;
        }
    }

    // 根据是否有选中的商品更新打印按钮颜色
    public void onEventMainThread(ProductManagerEvent event) {

        // Stops at the first ticked SKU; the button is red when one exists and grey otherwise,
        // including when the list is empty.
        boolean isHasSelected = false;
        if (skus != null && !skus.isEmpty()) {
            for (Sku sku : skus) {
                if (sku.is_checked()) {
                    isHasSelected = true;
                    break;
                }
            }
        }
        if (isHasSelected) {
            btnPrint.setBackgroundColor(getResources().getColor(R.color.button_red));
        } else {
            btnPrint.setBackgroundColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * The type keeps one field and blanks the other two: 0 sends only the barcode, 1 only the
     * price, 2 only the stock. For example type 1 with price "9.9" calls proEdit(proid, style_id,
     * "", "", "9.9"). Type 3 sends nothing, and a type outside 0 to 3 sends all three values
     * unchanged.
     */
    @Override
    public void onClickConfirm(Sku sku, int type) {

        this.sku = sku;
        String barCode = sku.getBar_code();
        String stockSum = sku.getStock_sum();
        String price = sku.getPrice();

        switch (type) {
            case 0:
                stockSum = "";
                price = "";
                break;
            case 1:
                barCode = "";
                stockSum = "";
                break;
            case 2:
                barCode = "";
                price = "";
                break;
        }
        if (type != 3) {
            mIProEditPresenter.proEdit(sku.getProid(), sku.getStyle_id(), barCode, stockSum, price);
        }
    }

    /**
     * Redraws the rows so each one shows whatever its Sku object holds after the popup closes.
     */
    @Override
    public void onClickDismiss() {
        if (skuAdapter != null) {
            skuAdapter.notifyDataSetChanged();
        }
    }

    // 自定义下拉的pop_menu
    private void showPopupWindow(View v) {
        // 加载布局
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_list, null);
        // 找到ListView控件
        ListView listView = (ListView) view.findViewById(R.id.lv_popwindow);
        // Row height is 45 dp in pixels; the popup is that many rows tall, capped at 10 rows, so 4
        // categories give 180 dp and 15 categories give 450 dp.
        int distance = DensityUtils.dp2px(45.0F);
        // The popup is built only on the first call, so its 270-pixel width and its height are
        // fixed by the category count at that time. It is focusable.
        if (popupWindow == null) {
            // 单位：像素
            int maxHeight = distance * cates.size();
            if (cates.size() > 10) {
                maxHeight = 10 * distance;
            }
            popupWindow = new PopupWindow(view, 270, maxHeight, true);
        }
        // 设置可触摸及点击外部消失
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v);

        cateAdapter = new GoodsClassAdapter(cates, this);

        listView.setAdapter(cateAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category replaces the list with that category's SKUs; a null result
                // keeps the old list, but the label still changes, the popup closes and the event
                // is posted.
                Cate cate = cates.get(position);
                if (cate != null) {
                    cate_id = cate.getId();
                    List<Sku> result = skuDao.querySkuByCateId(cate_id);
                    if (result != null) {
                        skus.clear();
                        skus.addAll(result);
                        if (skuAdapter != null) {
                            skuAdapter.notifyDataSetChanged();
                        }
                    }
                    tvClassification.setText(cate.getName());
                    popupWindow.dismiss();
                    //事件通知
                    LiveEventBus.get(ProductManagerEvent.class.getSimpleName()).post(new ProductManagerEvent());
                }

            }
        });
    }

    @Override
    public void onProEditLoading() {

    }

    @Override
    public void onProEditSuccess(BaseResult result) {
        // Errcode "0" means success. The store is updated from the remembered sku's own fields,
        // skipping empty ones, and ManagerGoodEvent is posted; any other code shows the server's
        // errmsg. The list is redrawn in both cases.
        if (result.getErrcode().equals("0")) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (!TextUtils.isEmpty(sku.getBar_code())) {
                hashMap.put("bar_code", sku.getBar_code());
            }
            if (!TextUtils.isEmpty(sku.getStock_sum())) {
                hashMap.put("stock_sum", sku.getStock_sum());
            }
            if (!TextUtils.isEmpty(sku.getPrice())) {
                hashMap.put("price", sku.getPrice());
            }
            skuDao.updateBySkuId(sku, hashMap);
            toast("修改成功", false);
            LiveEventBus.get(ManagerGoodEvent.class.getSimpleName()).post(new ManagerGoodEvent());
        } else {
            toast(result.getErrmsg(), false);
        }
        if (skuAdapter != null) {
            skuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProEditFailure(String msg) {
        // Besides the message, the list is replaced by a full query of the store, so a keyword or
        // category filter stops applying even though the search box and the category label keep
        // their text.
        toast(msg, false);
        skus.clear();
        skus.addAll(skuDao.queryAll());
        if (skuAdapter != null) {
            skuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the adapter's barcode input popup is showing, every key goes through normal
        // dispatch so typed input reaches that popup.
        if (skuAdapter != null && skuAdapter.getmInputBarCodePopWindow() != null && skuAdapter.getmInputBarCodePopWindow().isShowing()) {
            return super.dispatchKeyEvent(event);
        }
        // Keys judged to come from a scanner are fed to the helper and not passed to super, so
        // focused views don't receive them; the finished code arrives through the scan listener
        // set in onCreate.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void bindView(View parentView) {
        editSearchGoods = (EditText) parentView.findViewById(R.id.edit_search_goods);
        ivClearSearchKeywordGoods = (ImageView) parentView.findViewById(R.id.iv_clear_search_keyword_goods);
        tvClassification = (TextView) parentView.findViewById(R.id.tv_classification);
        layoutShowClassification = (LinearLayout) parentView.findViewById(R.id.layout_show_classification);
        lvGoodsManager = (ListView) parentView.findViewById(R.id.lv_goods_manager);
        // btn_edit is bound to the btn_print_label view.
        btn_edit = (Button) parentView.findViewById(R.id.btn_print_label);
        btnSelectAll = (Button) parentView.findViewById(R.id.btn_select_all);
        btnPrint = (Button) parentView.findViewById(R.id.btn_print);
        layoutEdit = (LinearLayout) parentView.findViewById(R.id.layout_edit);
        rlCheckedTitle = (RelativeLayout) parentView.findViewById(R.id.rl_checked_title);
        llGoodsPrintCount = (LinearLayout) parentView.findViewById(R.id.ll_goods_print_count);

        this.mLlBack = parentView.findViewById(R.id.ll_back);
        this.mIvClearSearchKeywordGoods = parentView.findViewById(R.id.iv_clear_search_keyword_goods);
        this.mLayoutShowClassification = parentView.findViewById(R.id.layout_show_classification);
        this.mBtnPrintLabel = parentView.findViewById(R.id.btn_print_label);
        this.mBtnSelectAll = parentView.findViewById(R.id.btn_select_all);
        this.mBtnPrint = parentView.findViewById(R.id.btn_print);


        // All six clickable views route to onViewClicked, which switches on the view id.
        mLlBack.setOnClickListener(v -> onViewClicked(v));
        mIvClearSearchKeywordGoods.setOnClickListener(v -> onViewClicked(v));
        mLayoutShowClassification.setOnClickListener(v -> onViewClicked(v));
        mBtnPrintLabel.setOnClickListener(v -> onViewClicked(v));
        mBtnSelectAll.setOnClickListener(v -> onViewClicked(v));
        mBtnPrint.setOnClickListener(v -> onViewClicked(v));
    }
}
