/*
 * Lets the user search the shop's products and tick which ones get labels printed, showing results
 * ten per page. The constructor loads every product, from the SKU table or from the supermarket
 * product pool depending on the shop config, and groups them into per-category lists keyed by
 * category id. search narrows by category and then by keyword into mListProOfSearch,
 * reCountIndexAdapter rebuilds the page numbers, and setIndex copies one page into mListProCur,
 * which the product adapter draws. Tick state is read from the caller's mMapPrintNum, keyed by
 * product id plus SKU number; item ticks and the select-all box are reported to onSearchListener,
 * and the dialog then redraws.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.RecyclerViewSpacesItemDecoration;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchForLabelPrintDialog extends BaseDialog {

    /**
     * Rows per page; setIndex uses it to slice pages and reCountIndexAdapter to count them.
     */
    private final int NUM_OF_ROW = 10;
    /**
     * Starts at "-2", which differs from "-1" and from the empty id, so a first search with either
     * of those counts as a category change and fills mListProOfCate.
     */
    private String mCurCateId = "-2";
    private String mSupplierId = "";
    private String mKeyWord = "";
    private int mCurIndex = 0;
    private Handler mHandler;
    private ImageView itemIvMinusPrintNum;
    private ImageView itemIvAddPrintNum;
    private RecyclerView rvPro;

    private TextView tvConfirm;
    private EditText etSearch;
    private CheckBox itemCbProSelector;
    private RecyclerView rvPaging;
    private TextView tvCateSelector;
    private LinearLayout llCateSelector;
    private RelativeLayout rlSelector;
    private TextView tvCount;
    private View mTvConfirm;
    private View mLlCateSelector;
    private View mRlSelector;
    private SimpleRecycleViewAdapter<Integer> mAdapterPaging;
    private SimpleRecycleViewAdapter<ProductItem> mAdapterPro;
    /**
     * Maps a category id to its products; "-1" holds every product and backs the all-categories
     * entry.
     */
    private HashMap<String, ArrayList<ProductItem>> mMapCatePro;
    private ArrayList<ProductItem> mListProAll;
    /**
     * Holds only the current page and is the backing list of mAdapterPro, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<ProductItem> mListProCur;
    private ArrayList<ProductItem> mListProOfCate;
    /**
     * Holds all products that pass both the category and keyword filters; setIndex slices pages
     * from it.
     */
    private ArrayList<ProductItem> mListProOfSearch;
    /**
     * Comes from the caller and is only read here; a key being present means the product is
     * selected for printing.
     */
    private HashMap<String, Float> mMapPrintNum;
    /**
     * Set while the select-all box is changed from code, so its listener does not report that
     * change as a user action.
     */
    private boolean mHold;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private ArrayList<Cate> mListCate;
    private List<Integer> mListIndex;
    private CateListWindow mPopupWindow;
    private onSearchListener mListener;

    public SearchForLabelPrintDialog(Context context, HashMap<String, Float> printNum, onSearchListener listener) {
        super(context);
        mMapPrintNum = printNum;
        mListener = listener;

        mListProAll = new ArrayList<>();
        mListProCur = new ArrayList<>();
        mListProOfCate = new ArrayList<>();
        mListProOfSearch = new ArrayList<>();
        mMapCatePro = new HashMap<>();
        mMapCatePro.put("-1", new ArrayList<ProductItem>());
        mListIndex = new ArrayList<>();
        mListCate = new ArrayList<>();
        Cate cateAll = new Cate();
        cateAll.setId("-1");
        cateAll.setName("全部分类");
        mListCate.add(cateAll);
        // The "-1" entry is added first, so the category popup lists an all-categories option
        // above the configured categories.
        mListCate.addAll(ShopConfUtils.get().getCateList());

        if (!ShopConfUtils.get().isSuperMarket()) {
            ArrayList<Sku> listSku = new SkuDao().queryAll();
            mListProAll.addAll(listSku);
            // The map is rebuilt here from the SKU rows; the "-1" entry is put back after the
            // branch.
            mMapCatePro = new HashMap<>();
            for (ProductItem item : mListProAll) {
                String cateId = item.getCateId();
                if (!mMapCatePro.containsKey(cateId)) {
                    mMapCatePro.put(cateId, new ArrayList<ProductItem>());
                }
                mMapCatePro.get(cateId).add(item);
            }
        } else {
            mListProAll.addAll(ProPoolSuper.get().getProMap().values());
            for (Map.Entry<String, ArrayList<SuperProduct>> entry : ProPoolSuper.get().getCateProMap().entrySet()) {
                ArrayList<ProductItem> listPro = new ArrayList<>();
                listPro.addAll(entry.getValue());
                mMapCatePro.put(entry.getKey(), listPro);
            }
        }
        // Points "-1" at the full list in both branches and replaces any earlier entry.
        mMapCatePro.put("-1", mListProAll);
        // Before any search, the category list holds every product.
        mListProOfCate.addAll(mListProAll);
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
        // A decoded barcode is written into the search box, and the text watcher then runs search
        // with it.
        mScanGunKeyEventHelper.setOnScanListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
            @Override
            public void onScanForBarCode(String barCode) {
                etSearch.setText(barCode);
            }
        });
        // The layout must be set before bindView looks up views, and initView needs those views
        // bound.
        setContentView(R.layout.dialog_label_print_pro_search);
        bindView(getWindow().getDecorView());
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.DialogAdjustNothingStyle);
    }

    private void initView() {

        if (mListCate.isEmpty()) {
            llCateSelector.setVisibility(View.GONE);
        }
        setupAdapter();
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                search(mCurCateId, mSupplierId, text);
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                // After 200 ms, touches outside cancel the dialog only while the search box has no
                // focus, so tapping away to dismiss the keyboard does not also close the dialog.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCanceledOnTouchOutside(!hasFocus);
                    }
                }, 200);

            }
        });
        findViewById(R.id.item_ll_count).setVisibility(View.GONE);
        itemIvAddPrintNum.setVisibility(View.GONE);
        itemIvMinusPrintNum.setVisibility(View.GONE);
        // The box is not clickable itself; taps on rl_selector toggle it in onViewClicked.
        itemCbProSelector.setClickable(false);
        itemCbProSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mHold) {
                    // Reports only the current page, not every result, and then redraws so the row
                    // ticks follow the updated map.
                    mListener.onAllCheckedChanged(isChecked, mListProCur);
                    refreshUI();
                }
            }
        });
    }

    private void setupAdapter() {
        // Draws mListProCur, so the list shows only the current page.
        mAdapterPro = new SimpleRecycleViewAdapter<ProductItem>(getContext(), mListProCur, R.layout.item_product_label_print) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, ProductItem productItem) {
                TextView tvProName = (TextView) holder.findView(R.id.item_tv_pro_name);
                CheckBox itemCbSelector = (CheckBox) holder.findView(R.id.item_cb_pro_selector);
                TextView itemTvPrice = (TextView) holder.findView(R.id.item_tv_pro_price);
                TextView tvBarCode = (TextView) holder.findView(R.id.item_tv_pro_bar_code);
                TextView itemTvPackage = (TextView) holder.findView(R.id.item_tv_pro_unit);
                LinearLayout llNumSelector = (LinearLayout) holder.findView(R.id.item_ll_count);
                llNumSelector.setVisibility(View.GONE);
                String proName = productItem.getName();
                String styleName = productItem.getStyleName();
                if (!TextUtils.isEmpty(styleName)) {
                    proName += "[" + styleName + "]";
                }

                tvProName.setText(proName);

                itemTvPrice.setText(productItem.getPrice());
                tvBarCode.setText(productItem.getBarcode());
                itemTvPackage.setText(productItem.getUnitName());


                itemCbSelector.setClickable(false);
                // The key is the product id and SKU number joined as strings, the same key used on
                // item click.
                itemCbSelector.setChecked(mMapPrintNum.containsKey(productItem.getProId() + productItem.getSkuNo()));

                // Row colours alternate by adapter position.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F5F8"));
            }
        };
        mAdapterPro.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<ProductItem>() {
            @Override
            public void onItemClick(ProductItem productItem, int position) {
                if (mListener != null) {
                    // Asks to select the product when it is not yet in the map and to deselect it
                    // when it is; refreshUI then redraws the ticks.
                    mListener.onItemClick(!mMapPrintNum.containsKey(productItem.getProId() + productItem.getSkuNo()), productItem);
                }
                refreshUI();
            }
        });
        rvPro.setAdapter(mAdapterPro);
        rvPro.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapterPaging = new SimpleRecycleViewAdapter<Integer>(getContext(), mListIndex, R.layout.item_paging) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, Integer index) {
                TextView tvIndex = (TextView) holder.findView(R.id.tv_index);
                // Page indices are zero-based, and the label shows them from 1.
                tvIndex.setText("" + (index + 1));
                tvIndex.setSelected(index == mCurIndex);
                holder.getRootView().setSelected(index == mCurIndex);
            }
        };
        mAdapterPaging.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer index, int position) {
                setIndex(index);
            }
        });
        rvPaging.setAdapter(mAdapterPaging);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("left_decoration", DensityUtils.dp2px(4));
        map.put("right_decoration", DensityUtils.dp2px(4));
        rvPaging.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        rvPaging.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cate_selector:
                if (mPopupWindow == null) {
                    mPopupWindow = new CateListWindow(getContext(), mListCate) {
                        @Override
                        public void onCateSelected(Cate cate) {
                            // Choosing a category clears the supplier and keeps the current
                            // keyword.
                            search(cate.getId(), "", mKeyWord);
                        }
                    };
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(llCateSelector);
                }
                break;
            case R.id.rl_selector:
                itemCbProSelector.setChecked(!itemCbProSelector.isChecked());
                break;
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    /**
     * Category filtering is redone only when the id changes, and keyword filtering when either
     * value changes; paging always goes back to the first page.
     */
    public void search(String cateId, String mSupplierId, String keyWord) {
        this.mSupplierId = mSupplierId;
        boolean diffCate = !mCurCateId.equals(cateId);
        if (diffCate) {
            mCurCateId = cateId;
            for (Cate cate : mListCate) {
                if (cate.getId().equals(mCurCateId)) {
                    tvCateSelector.setText(cate.getName());
                    break;
                }
            }
            // An id that is missing from mMapCatePro leaves the category list empty, so no results
            // are shown.
            mListProOfCate.clear();
            if (TextUtils.isEmpty(mCurCateId)) {
                //空字符串表示全部
                mListProOfCate.addAll(mListProAll);
            } else if (mMapCatePro.containsKey(mCurCateId)) {
                mListProOfCate.addAll(mMapCatePro.get(mCurCateId));
            }
        }

        boolean diffKey = !mKeyWord.equals(keyWord);
        if (diffKey) {
            this.mKeyWord = keyWord;
            // If the text watcher fires on this setText, the nested search finds the keyword
            // unchanged and does not filter again.
            etSearch.setText(mKeyWord);
            etSearch.setSelection(mKeyWord.length());
        }
        if (diffCate || diffKey) {
            mListProOfSearch.clear();
            String upKey = mKeyWord.toUpperCase();
            for (ProductItem item : mListProOfCate) {
                // Matches against barcode, name, pinyin and number joined into one string; the
                // uppercased keyword also lets lowercase input find uppercase text, e.g. "ab"
                // finds "AB".
                String search = item.getBarcode() + item.getName() + item.getCnPy() + item.getNo();
                if (search.contains(mKeyWord) || search.contains(upKey)) {
                    mListProOfSearch.add(item);
                }
            }
        }

        reCountIndexAdapter();
        // Every search ends on page 0, so a page index left from a larger result set is never
        // reused.
        setIndex(0);
        rvPaging.scrollToPosition(0);
    }

    private void reCountIndexAdapter() {
        // Example: 25 results give 3 pages and 20 results give 2. 0 results give 1 page, and the
        // paging bar is then hidden.
        int pageSize = Math.max(1, (mListProOfSearch.size() + NUM_OF_ROW - 1) / NUM_OF_ROW);
        mListIndex.clear();
        for (int i = 0; i < pageSize; i++) {
            mListIndex.add(i);
        }
        rvPaging.setVisibility(mListIndex.size() == 1 ? View.GONE : View.VISIBLE);
        mAdapterPaging.notifyDataSetChanged();
    }


    private void setIndex(int index) {
        int start = index * NUM_OF_ROW;
        int end = start + NUM_OF_ROW;
        // Clamps the last page: with 25 results, page 2 gives start 20 and end 25.
        if (mListProOfSearch.size() < end) {
            end = mListProOfSearch.size();
        }
        // A page past the end, e.g. page 3 of 25 results (start 30, end 25), is ignored; with no
        // results, page 0 still runs and shows an empty list.
        if (start > end) {
            return;
        }
        mCurIndex = index;
        mListProCur.clear();
        mListProCur.addAll(mListProOfSearch.subList(start, end));
        // Each page change clears select-all without notifying the listener.
        mHold = true;
        itemCbProSelector.setChecked(false);
        mHold = false;
        refreshUI();
    }

    private void refreshUI() {
        // The total counts every search result, not just the rows on this page.
        tvCount.setText("共" + mListProOfSearch.size() + "件商品");
        mAdapterPro.notifyDataSetChanged();
        mAdapterPaging.notifyDataSetChanged();
    }

    private void bindView(View view) {
        itemIvMinusPrintNum = view.findViewById(R.id.item_iv_minus_print_num);
        itemIvAddPrintNum = view.findViewById(R.id.item_iv_add_print_num);
        rvPro = view.findViewById(R.id.rv_pro_result);
        tvCount = view.findViewById(R.id.tv_count);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        etSearch = view.findViewById(R.id.et_search);
        itemCbProSelector = view.findViewById(R.id.item_cb_pro_selector);
        rvPaging = view.findViewById(R.id.rv_paging);
        tvCateSelector = view.findViewById(R.id.tv_cate_selector);
        llCateSelector = view.findViewById(R.id.ll_cate_selector);
        rlSelector = view.findViewById(R.id.rl_selector);
        mTvConfirm = tvConfirm;
        tvConfirm.setOnClickListener((v) -> onViewClicked(v));
        mLlCateSelector = llCateSelector;
        llCateSelector.setOnClickListener((v) -> onViewClicked(v));
        mRlSelector = rlSelector;
        rlSelector.setOnClickListener((v) -> onViewClicked(v));
    }

    @Override
    public void show() {
        super.show();
        // Clears select-all without notifying the listener each time the dialog is shown, and
        // takes focus off the search box.
        mHold = true;
        itemCbProSelector.setChecked(false);
        mHold = false;
        etSearch.clearFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On press-down, if the focused view should lose the keyboard, hides the keyboard and
        // clears search focus; the event is still dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();  //获取当前获得焦点的View
            if (isShouldHideInput(v, ev)) {//调用方法判断是否需要隐藏键盘
                hideSoftInput(v);
                etSearch.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (DevicesUtil.isScanGun(event)) {
            // Scanner keys go only to the helper and are not passed on, so they never type into
            // the search box directly.
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Changes are only reported through this interface; ticks are redrawn from mMapPrintNum, so
     * they change on screen only if the listener updates that map.
     */
    public interface onSearchListener {
        void onAllCheckedChanged(boolean isChecked, ArrayList<ProductItem> listPro);

        void onItemClick(boolean isSelect, ProductItem productItem);
    }

}
