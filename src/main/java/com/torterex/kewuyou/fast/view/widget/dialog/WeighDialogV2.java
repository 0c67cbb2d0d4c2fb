/*
 * Runs a dialog for selling loose, weighed products: it lists products by category, lets the user
 * pick one by tapping, by searching with on-screen keyboards, or from AI match results, and turns
 * the current scale weight into an order line. The constructor loads the weigh config and the
 * product data, then builds views and adapters that hold the same list instances (mListCate,
 * mListProCur), so those lists are always changed in place and the adapters notified. onStart
 * reloads data when it is flagged stale, resets the selection, opens the scale and registers as a
 * weight watcher; onStop removes the watcher and closes the scale only when AI is off. Weight
 * callbacks store mCurWeight and refresh the price display on the UI thread, and the add paths
 * build an OrderPro from that weight, pass it to the order manager and may feed it to AI learning.
 * LiveEventBus events mark the data stale or fill the AI result pseudo-category.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.ProVersionUpdateEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.adapter.CommonAdapter;
import com.torterex.kewuyou.fast.view.adapter.ViewHolder;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForEditOrder;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewFull;
import com.torterex.kewuyou.fast.view.widget.SearchbarForWeigh;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 称重
 */
public class WeighDialogV2 extends BaseDialog implements WeightParsedListener, LifecycleObserver {
    private GridView gvPro;
    private ImageView ivClose;
    private ListView lvCate;
    private TextView tvProName;
    private TextView tvProBarcode;
    private TextView tvWeighStatus;
    private TextView tvWeight;
    private TextView tvUnitPrice;
    private TextView tvTotalPrice;
    private Button llAiMatch;
    private KeyboardViewFull keyboardViewFull;
    private KeyboardViewForEditOrder keyboardViewNum;
    private SearchbarForWeigh searchBar;

    private CommonAdapter<SuperProduct> mAdapterPro;
    private CommonAdapter<Cate> mAdapterCate;
    /**
     * Backs the product grid; cleared and refilled by selectCate, reset, search and reloadData,
     * never replaced, because mAdapterPro holds this instance.
     */
    private List<SuperProduct> mListProCur;
    /**
     * All loose products from the product pool, replaced by a new list on each reload; the source
     * for the "all" category, for search and for AI filtering.
     */
    private List<SuperProduct> mListProAll;
    private List<SuperProduct> mListProAIResult;
    private List<Cate> mListCate;
    /**
     * Category id to its products, built in reloadData; a real category stays in mListCate only if
     * it has an entry here.
     */
    private Map<String, List<SuperProduct>> mMapCatePro;
    /**
     * A copy of the selected product, null until one is chosen; the grid compares it by proid to
     * draw the highlight.
     */
    private SuperProduct mProCur;
    private Cate mCateCur; // 当前选中分类
    /**
     * Created only when AI is enabled at reload time, with id "-2".
     */
    private Cate mCateAIResult; // AI分类
    private Cate mCateAll; // 全部分类

    /**
     * Raw scale reading; shown divided by 1000, and compared with 10 for the AI learning and
     * auto-close thresholds.
     */
    private float mCurWeight; // 当前重量
    private boolean mStable; // 稳定

    private boolean mSearchMode = false; // 搜索模式

    /**
     * Set once an AI match event arrives and cleared in show(); while set, tapping a weighed
     * product adds it at once and closes the dialog.
     */
    private boolean mSingleClickModel; // 单击模式

    private boolean mAdded; // 是否已添加商品

    /**
     * Set by showWithAiResult; while set, a weight below 10 closes the dialog.
     */
    private boolean mFromAi; // AI识别

    /**
     * Starts true and is set again by a product update event or when AI is turned on; reloadData
     * clears it after rebuilding.
     */
    private boolean mNeedReload = true;

    private WeighConfig mConfig;

    /**
     * initData must run before initView, because reloadData creates the lists that setupAdapter
     * gives to the adapters.
     */
    public WeighDialogV2(Context context) {
        super(context);
        initData();
        initView();
    }

    private void initData() {
        mConfig = (WeighConfig) new WeighConfig().load();
        reloadData();
    }

    public void initView() {
        setContentView(R.layout.dialog_weigh_v2);
        bindView(getWindow().getDecorView());

        setupAdapter();

        if (mConfig.ai_enable) {
            llAiMatch.setVisibility(View.VISIBLE);
        }

        /* ---------- 搜索框 ---------- */
        searchBar.setSearchAction((String keyword) -> {
            // An empty keyword leaves search mode and goes back to the "all" category through
            // selectCate.
            mSearchMode = !TextUtils.isEmpty(keyword);

            if (mSearchMode) {
                mListProCur.clear();
                // Search results are shown with the "all" category highlighted.
                mCateCur = mCateAll;

                for (SuperProduct p : mListProAll) {
                    // Name, number, barcode and pinyin are joined so that one case-insensitive
                    // substring test covers all of them, e.g. keyword "ab" matches any product
                    // whose joined text contains "AB".
                    String content = String.format("%s%s%s%s", p.name, p.no, p.bar_code, p.cn_py);
                    if (content.toUpperCase().contains(keyword.toUpperCase())) {
                        mListProCur.add(p);
                    }
                }

                mAdapterCate.notifyDataSetChanged();
                mAdapterPro.notifyDataSetChanged();

            } else {
                selectCate(mCateAll);
            }
        });

        /* ---------- 键盘 ---------- */
        initKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 监听商品库更新,需要更新当前数据 {@link ProVersionUpdateEvent} */
        LiveEventBus.get("ProVersionUpdateEvent", ProVersionUpdateEvent.class).observe(this, (ProVersionUpdateEvent status) -> {
            // Only flags the data; the rebuild happens in reloadData on the next onStart.
            mNeedReload = true;
        });
        // AI match results arrive here and are handled like a direct call to onEventMainThread.
        LiveEventBus.get("AIScaleMatchEvent",AIScaleMatchEvent.class).observe(this,this::onEventMainThread);
    }

    private void openScales() {
        ScalesManager.get().open();
    }

    /**
     * The containers are created on first use so that they exist even when no reload is due; the
     * rebuild itself runs only when mNeedReload is set.
     */
    private void reloadData() {
        if (mListCate == null) {
            mListCate = new ArrayList<>();
        }
        if (mListProCur == null) {
            mListProCur = new ArrayList<>();
        }
        if (mMapCatePro == null) {
            mMapCatePro = new HashMap<>();
        }
        if (mListProAIResult == null) {
            mListProAIResult = new ArrayList<>();
        }

        if (mNeedReload) {
            mListCate.clear();
            mListProCur.clear();
            mMapCatePro.clear();

            mListCate.addAll(ShopConfUtils.get().getCateList());

            // A new list reference on each reload, which is why mListProCur gets its items copied
            // in instead of pointing at this list.
            mListProAll = ProPoolSuper.get().getLooseProList();

            for (SuperProduct p : mListProAll) {
                String cateId = p.getCateId();
                if (!mMapCatePro.containsKey(cateId)) {
                    mMapCatePro.put(cateId, new ArrayList<>());
                }
                List<SuperProduct> l = mMapCatePro.get(cateId);
                l.add(p);
            }

            // Drops categories that have no loose products, so selectCate's map lookup always
            // finds a list for any real category shown.
            Iterator<Cate> iterator = mListCate.iterator();
            while (iterator.hasNext()) {
                Cate cate = iterator.next();
                if (!mMapCatePro.containsKey(cate.getId())) {
                    iterator.remove();
                }
            }

            // The same "all" instance is kept across reloads, because selection and highlighting
            // compare categories by reference.
            if (mCateAll == null) {
                mCateAll = new Cate();
                mCateCur = mCateAll;
            }
            mCateAll.setName("全部");
            mCateAll.setId("-1");
            // Inserted after filtering, since id "-1" never appears in the map; the AI category
            // then goes at index 1.
            mListCate.add(0, mCateAll);

            if (mConfig.ai_enable) {
                if (mCateAIResult == null) {
                    mCateAIResult = new Cate();
                    mCateAIResult.setName("AI识别结果");
                    mCateAIResult.setId("-2");
                }
                mListCate.add(1, mCateAIResult);
            }

            mListProCur.clear();
            mListProCur.addAll(mListProAll);

            mNeedReload = false;
        }
    }

    private void initKeyboard() {
        keyboardViewFull.setKeyboardOnClickListener(new KeyboardViewFull.KeyboardOnClickListener() {
            @Override
            public void onClickLetter(String letter) {
                searchBar.getSearchEditText().append(letter);
            }

            @Override
            public void onClickBackspace() {
                backspace();
            }

            @Override
            public void onClickNext() {
            }
        });
        // The numeric keyboard writes straight into the search field, the same field the letter
        // keys append to.
        keyboardViewNum.mNumMode = false;
        keyboardViewNum.setTextView(searchBar.getSearchEditText());
    }

    /**
     * 回删
     */
    private void backspace() {
        // Removes the last character by resetting the text, e.g. "abc" becomes "ab"; does nothing
        // when the field is empty.
        EditText editText = searchBar.getSearchEditText();
        int length = editText.length();
        if (length > 0) {
            String text = editText.getText().toString();
            editText.setText(text.substring(0, length - 1));
        }
    }


    private void setupAdapter() {
        mAdapterCate = new CommonAdapter<Cate>(getContext(), mListCate, R.layout.item_cate_weigh_v2) {
            @Override
            public void convert(ViewHolder holder, Cate pItem, int pos) {
                TextView tv = (TextView) holder.getView(R.id.tv_cate);
                tv.setText(pItem.getName());

                View root = holder.getView(R.id.fl_root_view);
                // Highlight by reference, so only the exact Cate instance in mCateCur is drawn as
                // selected.
                root.setSelected(mCateCur != null && mCateCur == pItem);
            }
        };
        lvCate.setAdapter(mAdapterCate);
        lvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cate item = mListCate.get(position);
                selectCate(item);
            }
        });

        mAdapterPro = new CommonAdapter<SuperProduct>(getContext(), mListProCur, R.layout.item_pro_weigh_v2) {
            @Override
            public void convert(ViewHolder holder, SuperProduct pItem, int pos) {
                TextView tv_no = (TextView) holder.getView(R.id.item_tv_pro_barcode);
                TextView tv_name = (TextView) holder.getView(R.id.item_tv_pro_name);
                TextView tv_price = (TextView) holder.getView(R.id.item_tv_pro_price);
                TextView tv_unit = (TextView) holder.getView(R.id.item_tv_pro_unit);
                ImageView ivImage = (ImageView) holder.getView(R.id.item_iv_pro);

                RequestOptions options = new RequestOptions().centerCrop()
                        .error(R.mipmap.ic_shoppingcar_v2)
                        .placeholder(R.mipmap.ic_shoppingcar_v2);

                String actual_pic_url = ImageUtils.getPicUrl(pItem.getPic_url());
                Glide.with(WeighDialogV2.this.getContext())
                        .load(actual_pic_url)
                        .apply(options)
                        .into(ivImage);

                tv_no.setText(pItem.bar_code);
                tv_name.setText(pItem.name);

                tv_price.setText(DecimalUtil.format(pItem.price));
                // Shows the price per unit, e.g. " 元/kg" after the price for a product whose
                // unit_name is "kg".
                tv_unit.setText(" 元/" + pItem.unit_name);

                /** 当前选中 */
                if (mProCur != null && mProCur.proid.equals(pItem.proid)) {
                    holder.getConvertView().setBackgroundResource(R.drawable.shape_border_blue_bg_thin_green);
                } else {
                    holder.getConvertView().setBackgroundResource(R.drawable.shape_bg_weigh_pro);
                }
            }
        };
        gvPro.setAdapter(mAdapterPro);
        gvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> pParent, View pView, int pPosition, long pId) {

                SuperProduct item = mListProCur.get(pPosition);

                // In single-click mode a weighed product is added straight away from the current
                // weight and the dialog closes; a weight of zero or less shows a toast and
                // returns, leaving the dialog open.
                if (mSingleClickModel && item.isUnitOfWeight()) {
                    if (mCurWeight <= 0) {
                        ToastUtils.showPicToast(getContext(), "错误的重量信息");
                        return;
                    } else {
                        OrderPro orderPro = new OrderPro(item);
                        // The raw weight is converted into the product's unit by ScalesManager,
                        // then passed through DecimalUtil.trim with 5.
                        orderPro.num = DecimalUtil.trim(ScalesManager.getWeightByUnit(mCurWeight, orderPro.unit_name), 5);
                        orderPro.is_loose = true;
                        pick(orderPro);
                    }
                    dismiss();
                } else {
                    // Other cases go through onPickPro: products not sold by weight open a
                    // quantity dialog, and weighed ones only become the selection.
                    onPickPro(item);
                }
            }
        });
    }

    /**
     * 点击选定
     */
    private void onPickPro(SuperProduct pItem) {
        // A product not sold by weight gets its quantity from EditOrderDialog; when that dialog
        // confirms, the line is added and this dialog closes too.
        if (!pItem.isUnitOfWeight()) {
            new EditOrderDialog(getContext(), new EditOrderDialog.OnEditOrderListener() {
                @Override
                public void onEditOrder(OrderPro pro) {
                    pick(pro);
                    dismiss();
                }

                @Override
                public void onEditDialogDismiss() {
                }
            }, new OrderPro(pItem), true).show();
        } else {
            selectLossPro(pItem);
        }
    }

    private void onViewClicked(View pView) {
        switch (pView.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_zero:
                ScalesManager.get().zero();
                break;
            case R.id.btn_tare:
                ScalesManager.get().tare();
                break;
            case R.id.btn_ai_match:
                // The weight is cast to int, so any fraction is dropped before matching.
                AIScalesUtils.get().aiMatching((int) mCurWeight, mStable, true);
                break;
            case R.id.ll_add:
                add2ShoppingCart(false);
                break;
            case R.id.ll_add_and_continue:
                add2ShoppingCart(true);
                break;
        }
    }

    /**
     * 添加购物车
     */
    private void add2ShoppingCart(boolean continuousEntry) {
        // Needs a selected product and a positive weight; with continuousEntry the selection and
        // search are reset and the dialog stays open for the next item.
        if (mProCur == null) {
            toast("请先选中商品");
            return;
        }

        if (mCurWeight <= 0) {
            ToastUtils.showPicToast(getContext(), "错误的重量信息");
            return;
        } else {
            OrderPro op = new OrderPro(mProCur);
            op.num = DecimalUtil.trim(ScalesManager.getWeightByUnit(mCurWeight, op.unit_name), 5);
            op.is_loose = true;
            pick(op);
        }
        if (continuousEntry) {
            reset();
        } else {
            dismiss();
        }
    }


    private void pick(OrderPro pOp) {
        // The promotion is applied before the line goes to the order manager, so the added line
        // already carries any sale state.
        PromotionUtils.get().setIfOnSale(pOp);
        OrderManager.get().addPro(pOp);
        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("已添加：" + pOp.name));

        // aiResult tells the learner whether the item was chosen from the AI result category.
        if (mCurWeight >= 10) {
            // 最少10g才做学习
            boolean aiResult = mCateCur == mCateAIResult;
            AIScalesUtils.get().aiMark(pOp, (int) mCurWeight, aiResult);
        }

        // Called after every add, whether or not learning ran.
        AIScalesUtils.get().skipCurAround();
        // Runs on every add, including the single-click path.
        onAdded();
    }

    /**
     * 标记已添加。
     */
    public void onAdded() {
        mAdded = true;
    }

    /**
     * 手选商品，标记
     */
    private void selectLossPro(SuperProduct pItem) {
        // The total price is not refreshed here; onWeightParsed reads mProCur on the next weight
        // reading.
        mProCur = pItem.copy();
        mAdapterPro.notifyDataSetChanged();
        tvProName.setText(pItem.name);
        tvProBarcode.setText(pItem.bar_code);

        tvUnitPrice.setText(DecimalUtil.format(mProCur.price));
    }

    /**
     * Ids "-1" and "-2" are the two pseudo-categories; any other id is looked up in mMapCatePro,
     * which after reloadData holds every real category in the list.
     */
    private void selectCate(Cate pItem) {
        mCateCur = pItem;
        mListProCur.clear();

        String id = pItem.getId();
        if (id.equals("-1")) {
            // 全部
            mListProCur.addAll(mListProAll);
        } else if (id.equals("-2")) {
            // AI识别结果
            mListProCur.addAll(mListProAIResult);
        } else {
            // 正常分类
            mListProCur.addAll(mMapCatePro.get(id));
        }

        mAdapterCate.notifyDataSetChanged();
        mAdapterPro.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reloadData must come before reset, since reset refills the grid from mListProAll; the
        // watcher is added after the scale is opened.
        reloadData();
        reset();
        openScales();
        ScalesManager.get().addWatcher(this);
    }

    /**
     * Clears the selection, shows all products under the "all" category, empties the search field
     * and resets the product labels.
     */
    private void reset() {
        mProCur = null;

        mCateCur = mCateAll;
        mListProCur.clear();
        mListProCur.addAll(mListProAll);

        mAdapterPro.notifyDataSetChanged();
        mAdapterCate.notifyDataSetChanged();

        searchBar.getSearchEditText().setText("");

        tvProName.setText("未选择商品");
        tvProBarcode.setText("");
        tvUnitPrice.setText("0.00");

        tvUnitPrice.setText("0.00");
    }

    @Override
    protected void onStop() {
        // With AI on, the scale is left open after the dialog stops; the watcher is removed either
        // way, so this dialog gets no more weight callbacks.
        if (!mConfig.ai_enable) {
            ScalesManager.get().close();
        }
        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), getContext());
        ScalesManager.get().removeWatcher(this);
        super.onStop();
    }
//---------------------------------------事件监听-------------------------------------------------

    /**
     * AI匹配事件
     * {@link AIScalesUtils}
     */
    public void onEventMainThread(AIScaleMatchEvent pEvent) {
        // Ignored entirely when AI is off, so single-click mode is never turned on then.
        if (!mConfig.ai_enable) {
            return;
        }

        // 此后，此弹窗单击即选定
        mSingleClickModel = true;

        if (pEvent.suc) {
            // A clear event closes a dialog that was opened from AI once the weight is below 10;
            // otherwise it goes back to the "all" category.
            if (pEvent.clear) {
                if (mFromAi && mCurWeight < 10) {
                    dismiss();
                } else {
                    selectCate(mCateAll);
                }
                return;
            }

            List<String> items = pEvent.item;
            List<SuperProduct> result = new ArrayList<>();
            if (items != null) {
                // Keeps the order of mListProAll and matches by proid; a null item list gives no
                // results.
                for (SuperProduct pro : mListProAll) {
                    if (items.contains(pro.proid)) {
                        result.add(pro);
                    }
                }
            }

            if (!result.isEmpty()) {
                if (mConfig.ai_beep) {
                    SpeechUtils.get().beep();
                }

                mListProAIResult.clear();
                mListProAIResult.addAll(result);

                // A single match is selected at once, so it can be added with one button press or
                // tap.
                if (result.size() == 1) {
                    selectLossPro(mListProAIResult.get(0));
                }
                selectCate(mCateAIResult);
            } else {
                selectCate(mCateAll);
                if (pEvent.needAlert) {
                    LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("未识别商品，请手动选择商品帮助AI学习"));
                }
            }
        } else {
            // A failed match and an empty result behave the same: show all products and, if asked,
            // post the hint toast.
            selectCate(mCateAll);
            if (pEvent.needAlert) {
                LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("未识别商品，请手动选择商品帮助AI学习"));
            }
        }
    }


    @Override
    public void show() {
        mSingleClickModel = false;
        mFromAi = false;
        mConfig = mConfig.load();
        if (mConfig.ai_enable && mCateAIResult == null) {
            mNeedReload = true;
        }
        mListProAIResult.clear();
        // The previous AI results were just cleared, so an AI category left selected would show an
        // empty grid.
        if (mCateCur == mCateAIResult) {
            selectCate(mCateAll);
        }
        super.show();
    }

    /**
     * mFromAi is set only after the event is handled, so a clear event in it goes back to the
     * "all" category instead of closing.
     */
    public void showWithAiResult(AIScaleMatchEvent pEvent) {
        show(1, 1);
        onEventMainThread(pEvent);
        mFromAi = true;
    }
//-------------------------------------------回调-------------------------------------------------

    /**
     * 称重回调
     */
    @Override
    public void onWeightParsed(float weight) {
        mCurWeight = weight;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuperProduct p = mProCur;
                String totalPrice = "0.00";
                if (p != null) {
                    float price = DecimalUtil.trim(p.price);
                    String unit = p.unit_name;
                    // Total is unit price times weight in the product's unit, e.g. a price of 12
                    // with getWeightByUnit giving 1.5 shows DecimalUtil.format of 18.
                    float weightByUnit = DecimalUtil.trim(DecimalUtil.format3(ScalesManager.getWeightByUnit(weight, unit)), 5);
                    totalPrice = DecimalUtil.format(DecimalUtil.trim(price * weightByUnit));
                }
                // Shown divided by 1000, e.g. 1500 displays as 1.5 before formatting.
                tvWeight.setText(DecimalUtil.format(DecimalUtil.trim(weight / 1000, 5)));
                tvTotalPrice.setText(totalPrice);
            }
        });
    }

    /**
     * 重量稳定
     */
    @Override
    public void onWeightKeep(float weight) {
        mStable = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When opened from AI, a stable weight below 10 means the item came off the scale,
                // so the dialog closes.
                if (mFromAi && weight < 10) {
                    dismiss();
                } else {
                    tvWeighStatus.setText("稳定");
                    tvWeighStatus.setTextColor(getContext().getResources().getColor(R.color.dark_green));
                }
            }
        });
    }

    @Override
    public void onFloating() {
        mStable = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvWeighStatus.setText("不稳定");
                tvWeighStatus.setTextColor(getContext().getResources().getColor(R.color.red));
            }
        });
    }

    @Override
    public void dismiss() {
        // Unregisters from the greenrobot EventBus before the dialog closes.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

//--------------------------------------------------------------------------------------------------

    private void bindView(View pView) {
        ivClose = (ImageView) pView.findViewById(R.id.iv_close);
        gvPro = (GridView) pView.findViewById(R.id.gv_product);
        lvCate = (ListView) pView.findViewById(R.id.lv_cate);
        tvProName = (TextView) pView.findViewById(R.id.tv_pro_name);
        tvProBarcode = (TextView) pView.findViewById(R.id.tv_pro_bar_code);
        tvWeighStatus = (TextView) pView.findViewById(R.id.tv_weigh_status);
        tvWeight = (TextView) pView.findViewById(R.id.tv_weight);
        tvUnitPrice = (TextView) pView.findViewById(R.id.tv_unit_price);
        tvTotalPrice = (TextView) pView.findViewById(R.id.tv_total_price);
        llAiMatch = (Button) pView.findViewById(R.id.btn_ai_match);
        keyboardViewFull = (KeyboardViewFull) pView.findViewById(R.id.keyboard_full);
        keyboardViewNum = (KeyboardViewForEditOrder) pView.findViewById(R.id.keyboard);
        searchBar = (SearchbarForWeigh) pView.findViewById(R.id.search_bar);

        View add =  pView.findViewById(R.id.ll_add);
        View btn_zero =  pView.findViewById(R.id.btn_zero);
        View btn_tare =  pView.findViewById(R.id.btn_tare);
        View btn_ai_match =  pView.findViewById(R.id.btn_ai_match);
        View btn_close =  pView.findViewById(R.id.btn_close);
        View ll_add_and_continue =  pView.findViewById(R.id.ll_add_and_continue);

        add.setOnClickListener(v -> {
            onViewClicked(v);
        });

        btn_zero.setOnClickListener(v -> {
            onViewClicked(v);
        });

        btn_tare.setOnClickListener(v -> {
            onViewClicked(v);
        });

        btn_ai_match.setOnClickListener(v -> {
            onViewClicked(v);
        });

        btn_close.setOnClickListener(v -> {
            onViewClicked(v);
        });

        ll_add_and_continue.setOnClickListener(v -> {
            onViewClicked(v);
        });
    }
}
