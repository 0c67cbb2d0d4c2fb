/*
 * Runs the retail sales screen. A category list sits on the left and a product grid on the right,
 * and tapping a product only sends a selection through the shared order event hub. Order events
 * from that hub trigger a recount of the current order's quantities per product and per category,
 * and the adapters show these counts from maps they share with this fragment. AI scale matches
 * fill a dedicated category and switch the grid to it, and price edits update the in-memory copies
 * and the stored product row. The view must be bound before initData runs, and initData must run
 * before initView.
 */
package com.torterex.kewuyou.fast.view.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.MarketOrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.db.dao.CateDao;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.EditProPriceEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshBase;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.module.task.InitNormalShopDataTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.adapter.ProductMarketAdapter;
import com.torterex.kewuyou.fast.view.adapter.listadapter.CateMarketAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.CodeLessProController;
import com.torterex.kewuyou.fast.view.widget.HangupController;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketProsFragment extends BaseFragment implements MarketOrderEventHub.MarketOrderOpWatcher, WeightParsedListener {
    private ListView lvCate;
    private PullToRefreshGridView gvPros;
    private HangupController hc;
    private CodeLessProController cc;
    private ArrayList<Cate> mListCate = new ArrayList<>();
    private CateMarketAdapter mAdapterCate;

    /**
     * Every product loaded from the database, and the source that each category's product list is
     * filtered from.
     */
    private ArrayList<Product> mListAllPros = new ArrayList();
    /**
     * Backs the grid adapter. selCate refills this same list in place, so the adapter never needs
     * a new reference.
     */
    private ArrayList<Product> mListCurPros = new ArrayList();
    /**
     * Same list instance that OrderManager holds, so reCount always reads the live order lines.
     */
    private ArrayList<OrderPro> mListOrderPro;
    private ProductMarketAdapter mAdapterPro;
    private TextView tvEmpty;

    private Cate mCateAll; //包含所有商品到卖场页面一级分类
    private View mHc;
    private MarketOrderEventHub mEventHub;
    private OrderManager mOrderManager;
    private Order mOrder;
    private Cate mCurCate;
    private boolean mAiMode;  //AI识别商品中
    private Cate mCateAiResult;//AI识别商品专用分类
    private WeighConfig mWeighCfg;
    /**
     * Set to the parsed weight divided by 1000, and read only by onWeightKeep.
     */
    private float mQuickWeight;//重量值
    private Button btnRequestFocus;
    /**
     * Keyed by product id. The adapter holds this same map, so refilling it in reCount changes the
     * badges after the next notifyDataChanged.
     */
    private HashMap<String, Float> mMapProCount = new HashMap<>();
    /**
     * Keyed by category id, plus the key "-1" for the all-products category total.
     */
    private HashMap<String, Float> mMapCateCount = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_market, container, false);
        // bindView has to come first, because initData reaches notifyDataChanged, which uses
        // tvEmpty without a null check.
        bindView(rootView);
        initData();
        initView();
        return rootView;
    }

    /**
     * 刷新右侧商品数据
     */
    private void initData() {
        mWeighCfg = (WeighConfig) new WeighConfig().load();
        mEventHub = MarketOrderEventHub.get();
        mOrderManager = OrderManager.get();
        mOrder = mOrderManager.getOrder();
        // Clearing first lets initData run again after a pull-down refresh without duplicating
        // entries.
        mListAllPros.clear();
        mListCate.clear();
        mListAllPros.addAll(ProductDao.getInstance().queryAllProduct());

        // The id "-100" marks the AI category. Its product list starts empty and is filled on each
        // successful match.
        mCateAiResult = new Cate();
        mCateAiResult.setId("-100");
        mCateAiResult.setName("AI识别结果");
        mCateAiResult.prolist = new ArrayList();

        mListOrderPro = OrderManager.get().getPros();

        // The all-products category gets id "-1", the same key reCount uses for the order total.
        // Its list is filled up front so selCate never filters it by category id.
        mCateAll = new Cate();
        mCateAll.setName("全部");
        mCateAll.prolist = new ArrayList();
        mCateAll.prolist.addAll(mListAllPros);
        mCateAll.setId("-1");

        // The resulting order is: all products at position 0, the AI category at 1 when enabled,
        // then the database categories. onResume relies on this when it inserts at index 1.
        mListCate.add(mCateAll);
        if (aiEnable()) {
            mListCate.add(mCateAiResult);
        }
        mListCate.addAll(CateDao.getInstance().queryAll());
        // The adapters are still null here, so notifyDataChanged only updates the empty-view
        // visibility.
        selCate(mCateAll);

        // initData runs again after a successful pull-down refresh, so the guard avoids a second
        // EventBus registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ScalesManager.get().addWatcher(this);
        // Both LiveEventBus observers are bound to the view's lifecycle owner rather than to the
        // fragment itself.
        LiveEventBus.get("EditProPriceEvent", EditProPriceEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get("AIScaleMatchEvent", AIScaleMatchEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
    }

    private void initView() {
        //左侧分类列表
        mAdapterCate = new CateMarketAdapter(mListCate, getContext());
        mAdapterCate.setCounter(mMapCateCount);
        lvCate.setAdapter(mAdapterCate);
        lvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a click position that the category list no longer covers.
                if (mListCate.size() <= position) {
                    return;
                }
                selCate(mListCate.get(position));
            }
        });

        //右侧商品列表
        mAdapterPro = new ProductMarketAdapter(getContext(), mListCurPros);
        mAdapterPro.setCounter(mMapProCount);
        gvPros.setAdapter(mAdapterPro);
        gvPros.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Wraps the tapped product in a new OrderPro and only broadcasts a selection;
                // onSelect then highlights it.
                OrderPro op = new OrderPro(mListCurPros.get(position));
                mEventHub.notifyForSelect(op);
            }
        });
        gvPros.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        gvPros.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // Reloads shop data in a task. On success it stops the pull indicator, rebuilds
                // every list from the database and recounts.
                TaskManager.get().addTask(new InitNormalShopDataTask(new TaskListener() {
                    @Override
                    public void onSucceed() {
                        gvPros.onRefreshComplete();
                        gvPros.onReset();
                        initData();
                        refreshUI();
                    }

                    @Override
                    public void onFailed(String reason) {
                        // On failure it shows the reason and only resets the pull state, leaving
                        // the current data untouched.
                        toast(reason);
                        gvPros.onRefreshComplete();
                        gvPros.onReset();
                    }
                }));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {

            }
        });
        hc.setBgResId(R.drawable.selector_btn_green_radius4, R.color.dark_green);
        // Both hanging up and fetching an order notify the hub, so every watcher, this fragment
        // included, refreshes through onOrderChanged.
        hc.setListener(new HangupController.Listener() {
            @Override
            public void onUp(Order order) {
                mEventHub.notifyForChanged();
            }

            @Override
            public void onFetch(Order order) {
                mEventHub.notifyForChanged();
            }
        });
        // A product entered without a code is added to the order directly and then announced as
        // joined.
        cc.setAction(pro -> {
            mOrderManager.addPro(pro);
            mEventHub.notifyForJoin(pro);
        });
        mAdapterCate.setSelectedPosition(0);
        refreshUI();
    }

    /**
     * Loads a hung-up order into the current order without saving the current contents first, then
     * restores its member and broadcasts an edit with no specific line.
     */
    private void recover(HangupOrder hangupOrder) {
        mOrderManager.clear();
        mOrderManager.addPro(hangupOrder.getProlist());
        mOrder.loginMember(hangupOrder.getMember());
        mEventHub.notifyForEdit(null);
    }

    /**
     * Unlike recover, this hangs up the current order before overwriting it. It also logs out the
     * current member so only the restored order's member stays logged in.
     */
    private void replace(HangupOrder hangupOrder) {
        HangUpManager.get().hangUp(mOrder);
        mOrderManager.clear();
        mOrderManager.addPro(hangupOrder.getProlist());
        mOrder.logoutMember();
        mOrder.loginMember(hangupOrder.getMember());
        mEventHub.notifyForEdit(null);
    }

    /**
     * Fills a category's product list lazily by matching each product's cate_id against the
     * category id, and keeps the result for later selections. For example, a category with id "5"
     * and an empty list collects every product whose cate_id is "5". A category with no matching
     * products stays empty, so the scan runs again each time it is selected.
     */
    private void selCate(Cate cate) {
        mCurCate = cate;
        if (isNull(mCurCate.prolist))
            mCurCate.prolist = new ArrayList();
        if (isEmpty(mCurCate.prolist)) {
            for (Product iPro : mListAllPros) {
                if (iPro.getCate_id().equals(mCurCate.getId()))
                    mCurCate.prolist.add(iPro);
            }
        }
        mListCurPros.clear();
        mListCurPros.addAll(mCurCate.prolist);
        notifyDataChanged();
    }

    /**
     * Called from initData before initView has created the adapters, hence the null checks.
     */
    public void notifyDataChanged() {
        if (mAdapterPro != null)
            mAdapterPro.notifyDataSetChanged();
        if (mAdapterCate != null) {
            mAdapterCate.notifyDataSetChanged();
            // Moves the highlight to the current category's position in the list.
            int i = mListCate.indexOf(mCurCate);
            mAdapterCate.setSelectedPosition(i);
        }
        if (isEmpty(mListCurPros)) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tearing down the view clears the current order and all hung-up orders.
        mOrderManager.clear();
        HangUpManager.get().clear();
    }

    @Override
    public void onJoin(OrderPro orderPro) {
        // Clears the grid highlight. The joined quantity is cast to int for AI marking, so 2.5
        // becomes 2.
        mAdapterPro.setSelProId("");
        AIScalesUtils.get().aiMark(orderPro, (int) (orderPro.num), mAiMode);
        AIScalesUtils.get().skipCurAround();
        // Once a product is joined from the AI results, the grid falls back to the all-products
        // category.
        if (mAiMode)
            exitAiResult();
        refreshUI();
    }

    @Override
    public void onEdit(OrderPro orderPro) {
        refreshUI();
    }

    @Override
    public void onSelect(OrderPro orderPro) {
        mAdapterPro.setSelProId(orderPro.proid);
        mAdapterPro.notifyDataSetChanged();
    }

    @Override
    public void onLogin(Member member) {
        refreshUI();
    }

    @Override
    public void onClear() {
        refreshUI();
    }

    @Override
    public void onOrderChanged() {
        refreshUI();
    }

    /**
     * This notifyDataChanged shows the existing counts at once. reCount calls notifyDataChanged
     * again from its task's onSucceed once the new counts are ready.
     */
    private void refreshUI() {
        reCount();
        hc.setOrder(mOrder);
        notifyDataChanged();
    }

    /**
     * Rebuilds both count maps from the order lines. Example: product A in category 3 with num 2,
     * A again with num 1.5, and B in category 4 with num 1 gives category counts {3: 3.5, 4: 1,
     * "-1": 4.5} and product counts {A: 3.5, B: 1}.
     */
    public void reCount() {
        //统计计数
        TaskManager.get().addSyncTask(new Task() {

            @Override
            public void exec() throws Exception {
                mMapProCount.clear();
                mMapCateCount.clear();
                float num;
                float total = 0;
                for (OrderPro iOp : mListOrderPro) {
                    String catKey = iOp.cate_id;
                    String proKey = iOp.proid;
                    num = iOp.num;
                    float count;
                    total += num;
                    if (mMapCateCount.containsKey(catKey)) {
                        count = mMapCateCount.get(catKey);
                        count += num;
                    } else {
                        count = num;
                    }
                    mMapCateCount.put(catKey, count);

                    count = num;
                    if (mMapProCount.containsKey(proKey)) {
                        count += mMapProCount.get(proKey);
                    }
                    mMapProCount.put(proKey, count);
                }
                // The "-1" total is written only for a positive total, so an empty order leaves
                // the all-products badge absent.
                if (total > 0)
                    mMapCateCount.put("-1", total);
            }
        }.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                notifyDataChanged();
            }

            @Override
            public void onFailed(String reason) {
                toast(reason);
            }
        }));
    }

    private void onViewClicked(View view) {
        if (view.getId() == R.id.hc) {
            // A tap on the hangup controller passes it the current order, then refreshes the
            // counts and the controller state.
            hc.call(mOrder);
            refreshUI();
        }
    }

    public void onEventMainThread(EditProPriceEvent event) {
        String proId = event.proId;
        String price = event.price;
        // The all-products list and the current grid list are updated separately. AI results come
        // from ProPoolRetail, so their product objects can differ from those in mListAllPros.
        for (Product iPro : mListAllPros) {
            if (iPro.getProId().equals(proId)) {
                iPro.setPrice(price);
                iPro.setOriginal_price(price);
                break;
            }
        }
        for (Product iPro : mListCurPros) {
            if (iPro.getProId().equals(proId)) {
                iPro.setPrice(price);
                iPro.setOriginal_price(price);
                break;
            }
        }
        Product pro = DaoManager.get().getProductDao().queryByProId(proId);
        // With no stored row for the id, the in-memory prices stay changed but no refresh or save
        // follows.
        if (pro == null)
            return;
        pro.setPrice(price);
        pro.setOriginal_price(price);
        DaoManager.get().getProductDao().update(pro);
        refreshUI();
    }

    @Override
    public void onWeightParsed(float weight) {
        mQuickWeight = weight / 1000;
    }

    @Override
    public void onWeightKeep(float weight) {
        // In AI mode, a steady weight below 0.01 (for example, an emptied scale) leaves the AI
        // results on the UI thread.
        if (mAiMode && mQuickWeight < 0.01) {
            runOnUiThread(this::exitAiResult);
            return;
        }
    }

    @Override
    public void onFloating() {

    }

    public void onEventMainThread(AIScaleMatchEvent event) {
        // Matches are dropped while AI is disabled or the fragment is not visible.
        if (!aiEnable() || !isVisible())
            return;
        if (!event.suc) {
            if (event.needAlert)
                toast("未识别商品，请手动选择商品帮助AI学习");
            exitAiResult();
            return;
        }

        if (event.clear) {
            exitAiResult();
            return;
        }

        // Matched ids are resolved through ProPoolRetail, and any id it does not know is skipped.
        List<String> iids = event.item;
        List<Product> pros = new ArrayList<>();
        if (iids != null && iids.size() > 0) {
            for (String id : iids) {
                Product pro = ProPoolRetail.get().getProByProId(id);
                if (pro != null)
                    pros.add(pro);
            }
        }
        // When no id resolves to a product, the same alert as an outright failure is shown, if
        // requested.
        if (pros.isEmpty()) {
            if (event.needAlert)
                toast("未识别商品，请手动选择商品帮助AI学习");
            exitAiResult();
            return;
        }
        if (mWeighCfg.ai_beep)
            SpeechUtils.get().beep();
        // The AI category list is replaced in place before it is selected, so selCate sees it as
        // non-empty and does not filter by category id.
        mCateAiResult.prolist.clear();
        mCateAiResult.prolist.addAll(pros);
        mAiMode = true;
        selCate(mCateAiResult);
        refreshUI();
    }

    private void exitAiResult() {
        mAiMode = false;
        // The view returns to all products only if the AI category is the one showing; the stored
        // results are cleared either way.
        if (mCurCate == mCateAiResult)
            selCate(mCateAll);
        mCateAiResult.prolist.clear();
    }

    private boolean aiEnable() {
        // Reloads the settings on every call, so AI setting changes take effect on resume. This
        // also refreshes the ai_beep flag used by the match handler.
        mWeighCfg = mWeighCfg.load();
        return mWeighCfg.ai_enable;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the AI category in step with the setting, inserting it right after all products.
        // Any add or remove resets the selection to all products.
        boolean contain = mListCate.contains(mCateAiResult);
        if (aiEnable()) {
            if (!contain) {
                mListCate.add(1, mCateAiResult);
                selCate(mCateAll);
            }
        } else {
            if (contain) {
                mListCate.remove(mCateAiResult);
                selCate(mCateAll);
            }
        }
    }


    private void bindView(View view) {
        btnRequestFocus = (Button) view.findViewById(R.id.btn_request_focus);
        lvCate = (ListView) view.findViewById(R.id.lv_cate);
        gvPros = (PullToRefreshGridView) view.findViewById(R.id.gv_pros);
        hc = (HangupController) view.findViewById(R.id.hc);
        cc = (CodeLessProController) view.findViewById(R.id.cc);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // hc and mHc refer to the same view. Its clicks go through onViewClicked.
        mHc = view.findViewById(R.id.hc);
        mHc.setOnClickListener(v -> onViewClicked(v));
    }
}
