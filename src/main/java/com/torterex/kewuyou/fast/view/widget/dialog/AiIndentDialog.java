/*
 * Shows a list of candidate products, lets the user pick one and enter its counted quantity, then
 * reports the edit flag, the chosen item and the quantity to the subclass. Callers open it through
 * showWithAiResult, which fills the list and selects the first item. selectItem prefills the count
 * from the shared counter map in edit mode, and with 0 otherwise. When weighing is enabled, scale
 * readings overwrite the count until a keypad key is pressed, and picking an item allows readings
 * again.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.RecyclerViewSpacesItemDecoration;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AiIndentDialog extends BaseDialog implements WeightParsedListener {

    /**
     * Earlier counts keyed by product id and SKU number joined with an underscore, e.g. product 12
     * with SKU "A" is stored under "12_A". The map is only read here, and only in edit mode.
     */
    private final Map<String, Float> mCounter;
    private TextView tvNum;
    private TextView tvHint;
    private TextView tvHint2;
    private TextView tvUnit;
    private RecyclerView rv;
    private KeyboardViewV2 keyboard;
    private View mIvClose;

    private List<ProductItem> mList;
    private WeighConfig mCfg;
    private SimpleRecycleViewAdapter<ProductItem> mAdapter;

    /**
     * The item whose count is being entered; the adapter highlights it by reference identity.
     */
    private ProductItem mCurItem;
    /**
     * Set once a keypad key is pressed, so later scale readings do not overwrite what the user
     * typed; selectItem clears it.
     */
    private boolean mWeighHold;
    /**
     * The edit flag from showWithAiResult. True prefills the stored count and shows the hint that
     * it replaces the original quantity; false starts from 0 and shows the hint that it
     * accumulates.
     */
    private boolean mEdit;

    public AiIndentDialog(Context context, Map<String, Float> counter) {
        super(context);
        mCounter = counter;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_ai_indent);
        bindView(getWindow().getDecorView());
        mList = new ArrayList<>();

        keyboard.setTextView(tvNum);
        keyboard.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                // The count is trimmed to three decimals, and the dialog closes after onConfirm
                // whatever the entered text.
                float trim = DecimalUtil.trim(tvNum.getText().toString(), 3);
                onConfirm(mEdit, mCurItem, trim);
                dismiss();
            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClick() {

            }
        });
        // Fires when a keypad key is pressed, which stops scale readings from changing the count.
        keyboard.mActionItemClick = new Action<String>() {
            @Override
            public void invoke(String s) {
                //某一个按钮被按下
                mWeighHold = true;
            }
        };

        setupAdapter();

        // Loaded once here; showWithAiResult reads its enable flag to decide whether to watch the
        // scale.
        mCfg = (WeighConfig) new WeighConfig().load();

    }

    private void setupAdapter() {
        (mAdapter = new SimpleRecycleViewAdapter<ProductItem>(getContext(), mList, R.layout.item_ai_indent_pro) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, ProductItem item) {
                ImageView ivPic = (ImageView) holder.findView(R.id.iv);
                TextView tvName = (TextView) holder.findView(R.id.tv_name);
                TextView tvBarcode = (TextView) holder.findView(R.id.tv_barcode);
                View ivCheck = holder.findView(R.id.iv_check);

                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.img_pro_def);
                Glide.with(context)
                        .asBitmap()
                        .load(item.getPic_url())
                        .apply(options)
                        .into(ivPic);

                tvBarcode.setText(item.getBarcode());
                tvName.setText(item.getName() + "/" + item.getUnitName());
                // Compares references, so only the exact mCurItem object is highlighted, even if
                // another entry describes the same product.
                if (mCurItem == item) {
                    ivCheck.setVisibility(View.VISIBLE);
                    tvName.setSelected(true);
                    tvBarcode.setSelected(true);
                    holder.getRootView().setBackgroundResource(R.drawable.shape_blue2_radius5);
                } else {
                    tvName.setSelected(false);
                    tvBarcode.setSelected(false);
                    ivCheck.setVisibility(View.GONE);
                    holder.getRootView().setBackgroundResource(R.drawable.shape_gray_radius5);
                }
            }
        }).setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<ProductItem>() {
            @Override
            public void onItemClick(ProductItem item, int position) {
                // Tapping an item prefills its earlier count only in edit mode.
                selectItem(item, mEdit);
                mAdapter.notifyDataSetChanged();
            }
        });

        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        HashMap<String, Integer> spaceValue = new HashMap<>();
        spaceValue.put("top_decoration", DensityUtils.dp2px(6f));
        rv.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceValue));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the watcher that showWithAiResult adds when weighing is enabled.
        ScalesManager.get().removeWatcher(this);
    }

    public abstract void onConfirm(boolean edit, ProductItem item, float num);

    /**
     * The list must not be empty, because its first item is selected at once; an empty list makes
     * list.get(0) throw IndexOutOfBoundsException. The contents are copied into mList, and the
     * hint states whether this count replaces the earlier one (edit) or adds to it.
     */
    public void showWithAiResult(List<ProductItem> list, boolean edit) {
        if (!isShowing()) {
            show();
        }
        mEdit = edit;
        if (mCfg.enable) {
            ScalesManager.get().addWatcher(this);
        }
        mList.clear();
        mList.addAll(list);
        selectItem(list.get(0), edit);
        if (edit) {
            tvHint2.setText("本次盘点会覆盖原数量");
        } else {
            tvHint2.setText("本次盘点会累计");
        }
    }

    /**
     * Resets the count to the stored value or 0, points the unit label and the keypad at the new
     * item, and clears the weigh hold so scale readings update the count again.
     */
    private void selectItem(ProductItem item, boolean checkCounter) {
        mCurItem = item;
        String key = item.getProId() + "_" + item.getSkuNo();
        if (checkCounter && mCounter.containsKey(key)) {
            setDef(mCounter.get(key));
        } else {
            setDef(0);
        }
        tvUnit.setText(mCurItem.getUnitName());
        mWeighHold = false;
        keyboard.setTextView(tvNum);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWeightParsed(final float weight) {
        // Readings are dropped while the dialog is hidden, after a key press, with no item
        // selected, or for a unit that is not a weight. Otherwise the value converted to the
        // item's unit is shown at three decimals on the UI thread.
        if (!isShowing()) return;
        if (mWeighHold) return;
        ProductItem item = mCurItem;
        if (item == null) return;
        if (!ProductUtils.isUnitOfWeight(item)) {
            return;
        }
        final float num = ScalesManager.getWeightByUnit(weight, item.getUnitName());
        runOnUiThread(() -> tvNum.setText(DecimalUtil.format3(num)));
    }

    @Override
    public void onWeightKeep(float weight) {

    }

    @Override
    public void onFloating() {

    }

    /**
     * Shows def trimmed to three decimals; selectItem passes 0 when there is no earlier count to
     * prefill.
     */
    public void setDef(float def) {
        tvNum.setText(DecimalUtil.trim(def, 3) + "");
    }

    private void bindView(View view) {
        tvNum = view.findViewById(R.id.tv_num);
        tvHint = view.findViewById(R.id.tv_hint);
        tvHint2 = view.findViewById(R.id.tv_hint2);
        tvUnit = view.findViewById(R.id.tv_unit);
        rv = view.findViewById(R.id.rv);
        keyboard = view.findViewById(R.id.keyboard);
        mIvClose = view.findViewById(R.id.iv_close);

        mIvClose.setOnClickListener(v -> onViewClicked(v));
    }

}
