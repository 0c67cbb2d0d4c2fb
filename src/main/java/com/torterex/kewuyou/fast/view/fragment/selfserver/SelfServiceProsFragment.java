/*
 * Shows a self-service product picker: a category grid above a product grid, filled from the local
 * category and product tables, with a keyword filter and barcode lookup. Product taps and scans
 * are passed to a ProductOpListener through onProClicked. Order changes come back through
 * onOrderProEdited, which recounts quantities per product and per category from OrderManager's
 * list. Those counts go into maps that both adapters read. Category selection and search both
 * refill mListCurPros in place, which is the one list the product adapter shows, and then call
 * notifyDataChanged. Products are queried on a task thread and copied into the lists on the main
 * thread.
 */
package com.torterex.kewuyou.fast.view.fragment.selfserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.db.dao.CateDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.SoftInputEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.CateAdapter;
import com.torterex.kewuyou.fast.view.adapter.ProlistAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.fragment.ProductOpListener;
import com.torterex.kewuyou.fast.view.fragment.ShopCartOpListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives order changes as a ShopCartOpListener and completed scans as an OnScanListener; both
 * end in a count refresh or a call to mListener.
 */
public class SelfServiceProsFragment extends BaseFragment implements ShopCartOpListener, ScanGunKeyEventHelper.OnScanListener {
    /**
     * Used only when there are more than 12 categories, to cap the category grid at two rows of
     * 52dp.
     */
    private static final int MAX_CATE_ROW_COUNT = 2;
    private final ArrayList<Cate> mListCate = new ArrayList<>();
    private final ArrayList<Product> mListAllPros = new ArrayList<>();//所有的商品
    private final ArrayList<Product> mListCurPros = new ArrayList<>();//当前显示的商品|| mListCurPros = mCurCate.prolist

    /**
     * Held as returned by OrderManager.get().getPros() and read again on every onOrderProEdited
     * call.
     */
    private ArrayList<OrderPro> mListOrderPro;//这个的内容不要修改,统一从OrderManager中获取

    /**
     * Keyed by product id. The adapters receive this map and mMapCateCount through setCounter, so
     * they are always cleared and refilled in place, never replaced.
     */
    private final HashMap<String, Float> mMapProCount = new HashMap<>();//存储当前商品及其总数
    private final HashMap<String, Float> mMapCateCount = new HashMap<>();//存储当前所有分类及其总数

    private CateAdapter mAdapterCate;
    private ProlistAdapter mAdapterPro;

    /**
     * The category whose prolist is shown; compared by reference when a category is clicked.
     */
    private Cate mCurCate;
    private PromotionUtils promotionUtils;
    private Button btnRequestFocus;
    private EditText editSearch;
    private ImageView ivClearSearch;
    private GridView gvCates;
    private PullToRefreshGridView gvPros;


    private ProductOpListener mListener;
    private final ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // bindView must come first because initData and initView use the views. initData fills
        // mListCate before setupAdapter builds CateAdapter and checks the category count.
        View view = inflater.inflate(R.layout.fragment_self_service_product, container, false);
        bindView(view);
        initData();
        initView();
        return view;
    }

    private void initData() {
        promotionUtils = PromotionUtils.get();
        mScanGunKeyEventHelper.setOnScanListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.mListOrderPro = OrderManager.get().getPros();
        //"全部"分类,ID为-1
        final Cate allCate = new Cate();
        allCate.prolist = new ArrayList<>();
        allCate.setName("全部");
        allCate.setId("-1");
        mListCate.clear();
        mListCate.add(allCate);
        mListCate.addAll(CateDao.getInstance().queryAll());
        // Runs before products are loaded and before any adapter exists, so the list is empty and
        // notifyDataChanged skips both null adapters.
        selCate(allCate);

        TaskManager.get().addTask(new Task() {
            @Override
            public void exec() throws Exception {
                // The query runs on the task thread. The lists are changed only on the main thread.
                final ArrayList<Product> loaded = new ArrayList<>(ProductDao.getInstance().queryAllProduct());
                runOnMainThread(() -> {
                    mListAllPros.clear();
                    mListAllPros.addAll(loaded);
                    // The "All" category's prolist now holds every product; being non-empty,
                    // selCate shows it as is instead of filtering by id "-1".
                    allCate.prolist.addAll(mListAllPros);
                    selCate(allCate);
                });
            }
        });
    }

    private void initView() {
        setupAdapter();
        editSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public synchronized void onTextChanged(String s) {
                // An empty keyword brings the category grid back and always returns to "All" at
                // position 0, whatever category was selected before the search.
                if (isEmpty(s)) {
                    ivClearSearch.setVisibility(View.GONE);
                    gvCates.setVisibility(View.VISIBLE);
                    selCate(mListCate.get(0));
                    mAdapterCate.mSelectedPosition = 0;
                    notifyDataChanged();
                    return;
                }
                gvCates.setVisibility(View.GONE);
                ivClearSearch.setVisibility(View.VISIBLE);
                ArrayList<Product> results = new ArrayList<>();
                // A product matches if its name contains the keyword (case-sensitive), its barcode
                // contains it, or its cn_py contains it ignoring case. For example, "ab" matches
                // cn_py "ABC".
                for (Product item : mListAllPros) {
                    boolean isAdded = false;
                    if (item.getName().contains(s)) {
                        isAdded = true;
                    } else if (item.getBar_code() != null && item.getBar_code().contains(s)) {
                        isAdded = true;
                    } else if (item.getCn_py().toUpperCase().contains(s.toUpperCase())) {
                        isAdded = true;
                    }
                    if (isAdded) {
                        results.add(item);
                    }
                }
                // Only the shown list changes; mCurCate stays as it was until the keyword is
                // cleared.
                mListCurPros.clear();
                mListCurPros.addAll(results);
                notifyDataChanged();
            }
        });

        // Bound to the view lifecycle, so events stop arriving once the view is destroyed; each
        // event takes focus away from the search box.
        LiveEventBus.get("SoftInputEvent", SoftInputEvent.class)
                .observe(getViewLifecycleOwner(), event -> {
                    clearFocus();
                });
    }

    private void setupAdapter() {
        mAdapterCate = new CateAdapter(getContext(), mListCate);
        mAdapterCate.setBgColorResourceId(R.color.blue2);
        // With 13 categories, the grid height becomes 2 × dp2px(52). With 12 or fewer, the layout
        // height is left unchanged.
        if (mListCate.size() > 12) {
            int height = DensityUtils.dp2px(52) * MAX_CATE_ROW_COUNT;
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            gvCates.setLayoutParams(layoutParams);
        }
        gvCates.setAdapter(mAdapterCate);
        gvCates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cate cate = mListCate.get(position);
                // Clicking the category already shown does nothing, so its list is not rebuilt.
                if (mCurCate == cate) return;
                mAdapterCate.mSelectedPosition = position;
                selCate(cate);
                clearFocus();
            }
        });
        mAdapterPro = new ProlistAdapter(getContext(), mListCurPros);
        gvPros.setAdapter(mAdapterPro);
        gvPros.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The product is read from mListCurPros, the same list the adapter shows, so the
                // position lines up with the search results or the current category.
                Product pro = mListCurPros.get(position);
                if (mListener != null) {
                    mListener.onProClicked(pro);
                }
                clearKeyword();
                clearFocus();
            }
        });
        mAdapterPro.setCounter(mMapProCount);
        mAdapterCate.setCounter(mMapCateCount);
    }

    private void selCate(Cate cate) {
        mCurCate = cate;
        // prolist is built once per category and then cached. A category selected before products
        // finish loading stays empty and is filtered again on its next selection.
        if (isNull(mCurCate.prolist)) {
            mCurCate.prolist = new ArrayList<>();
        }
        if (isEmpty(mCurCate.prolist)) { //null 或者 empty
            for (Product p : mListAllPros) {
                if (p.getCate_id().equals(mCurCate.getId())) {
                    mCurCate.prolist.add(p);
                }
            }
        }
        // Copies into mListCurPros rather than replacing it, because ProlistAdapter holds that
        // list object.
        mListCurPros.clear();
        mListCurPros.addAll(mCurCate.prolist);
        notifyDataChanged();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_request_focus:
                break;
            case R.id.iv_clear_search:
                editSearch.setText("");
                hideSoftInput(view);
                clearFocus();
                break;
            case R.id.ic_search:
                // Treats the typed text as a full barcode, using the same exact-match lookup as a
                // scan.
                onScanForBarCode(editSearch.getText().toString());
                break;
        }
    }

    public void setListener(ProductOpListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onOrderProEdited(OrderPro pro) {
        // Counts are rebuilt from the whole order on each call, so the edited pro argument is not
        // needed. For example, lines (cate "3", num 2) and (cate "3", num 1.5) give mMapCateCount
        // {"3": 3.5, "-1": 3.5}. Two lines for one product are summed in mMapProCount.
        mMapProCount.clear();
        mMapCateCount.clear();
        float totalCount = 0;
        for (OrderPro orderPro : mListOrderPro) {
            String catid = orderPro.cate_id;//商品的分类
            String pid = orderPro.proid;
            float num = orderPro.num;
            totalCount += num;
            //分类的总数
            float cateCounter = mMapCateCount.containsKey(catid) ? mMapCateCount.get(catid) + num : num;
            mMapCateCount.put(catid, cateCounter);
            float pNum = num;
            if (mMapProCount.containsKey(pid)) pNum +=
                    mMapProCount.get(pid);
            mMapProCount.put(pid, pNum);
        }
        // The "All" total is written only when it is above zero, so an empty order leaves no entry
        // under "-1".
        if (totalCount > 0) mMapCateCount.put("-1", totalCount);//总和放在ID为
        // -1的分类中
        notifyDataChanged();
    }

    @Override
    public void onOrderCleared() {
        mMapProCount.clear();
        mMapCateCount.clear();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mAdapterPro != null) {
            mAdapterPro.notifyDataSetChanged();
        }
        if (mAdapterCate != null) {
            mAdapterCate.notifyDataSetChanged();
        }
    }

    public void clearFocus() {
        // Makes the button focusable and gives it focus, which pulls focus away from the search
        // box.
        btnRequestFocus.setFocusable(true);
        btnRequestFocus.setFocusableInTouchMode(true);
        btnRequestFocus.requestFocus();
        btnRequestFocus.findFocus();
    }

    /**
     * 清空搜索关键字
     */
    public void clearKeyword() {
        // Clears the box only when it has text, so an empty box is not set again.
        if (editSearch.length() > 0) editSearch.setText("");
    }

    @Override
    public void onScanForBarCode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        Product data = null;
        //先找到商品
        for (Product item : mListAllPros) {
            String pStrCode = item.getBar_code();
            // Exact whole-code match. The quantity of 1 is set on item.copy(), not on the listed
            // Product.
            if (notEmpty(pStrCode) && pStrCode.equals(barcode)) {//找到商品
                data = item.copy();
                data.setNum("1");
                break;
            }
        }

        // Reached only when no exact match was found. The first seven characters are looked up as
        // the product code, and characters 8 to 12 carry the amount in cents.
        if (data == null && ProPoolSuper.get().isLooseCode(barcode)) {  //截取条码前七位

            String bar_code = barcode.substring(0, 7);
            for (Product item : mListAllPros) {
                String pStrCode = item.getBar_code();
                if (notEmpty(pStrCode) && pStrCode.equals(bar_code)) {//找到商品
                    data = item.copy();
                    break;
                }
            }

            //称重商品 如果找到称重商品
            if (data != null) {
                data.is_loose = true;
                //截取条码第8到12位
                bar_code = barcode.substring(7, 12);
                //数值，即为金额
                float price =
                        DecimalUtil.trim(Float.parseFloat(bar_code) / 100);//单位为元
                float productPrice =
                        DecimalUtil.trim(data.getPrice());//单位为元


                float proPromotionPrice = promotionUtils.onSale(data, null);//获取商品的折扣价

                // onSale returns -1 when no discount applies; otherwise the discount price becomes
                // the divisor.
                if (proPromotionPrice != -1) {//商品打折了,使用折扣价数值
                    productPrice = proPromotionPrice;
                }


                //把整单码的扫码金额除以单价得到实际数值
                if (productPrice == 0) {//防止除数为0
                    data.setNum("1");
                    data.setPrice("" + price);
                    data.setOriginal_price("" + price);
                } else {
                    // The quantity is trimmed to four decimals.
                    data.setNum("" + DecimalUtil.trim(price / productPrice, 4));
                }
            }
        }

        // Every lookup, found or not, ends by clearing the keyword and moving focus to the button.
        if (data != null) {
            if (mListener != null) {
                mListener.onProClicked(data);
            }
        } else {
            toast("找不到该商品");
        }
        clearKeyword();
        setFocusOnBtn();
    }

    /**
     * Passes each key event to mScanGunKeyEventHelper, whose scan listener is this fragment, as
     * set in initData.
     */
    public void dispatchKeyEvent(KeyEvent event, String activityTag) {
        mScanGunKeyEventHelper.analysisKeyEvent(event, null);
    }

    @Override
    public void onScanForResult(Product pro, String newPrice) {

    }

    private void bindView(View view) {
        // All three clickable views share onViewClicked, which switches on the view id.
        btnRequestFocus = (Button) view.findViewById(R.id.btn_request_focus);
        editSearch = (EditText) view.findViewById(R.id.edit_search);
        ivClearSearch = (ImageView) view.findViewById(R.id.iv_clear_search);
        gvCates = (GridView) view.findViewById(R.id.gv_cates);
        gvPros = (PullToRefreshGridView) view.findViewById(R.id.gv_pros);
        View ic_search = view.findViewById(R.id.ic_search);

        btnRequestFocus.setOnClickListener(this::onViewClicked);
        ivClearSearch.setOnClickListener(this::onViewClicked);
        ic_search.setOnClickListener(this::onViewClicked);
    }

    /**
     * EventBus delivers NotifyEvent posts here on the main thread because initData registers this
     * fragment; the body takes no action.
     */
    public void onEventMainThread(NotifyEvent event) {
    }
}
