/*
 * Shows a dialog for entering the quantity of an order item: the product name with its remaining
 * stock, an optional row of styles, a numeric keypad and, when enabled, live weight from a digital
 * scale. The constructor binds the views and fills them from the IndentPro, then subscribes to
 * "SerialPortEvent" readings. Keypad confirm or the recover button writes pro.amount and the
 * chosen style into pro, hands pro and productItem to OnConfirmListener, then dismisses. Style
 * taps and scale readings both change the shared state (mSelStyle, pro.amount) and redraw through
 * refreshUI.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.SerialPortEvent;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.MainActivity;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.RecyclerViewSpacesItemDecoration;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class AddIndentProDialog extends BaseDialog implements LifecycleObserver {
    private RelativeLayout llCostPrice;
    private TextView tvCostPriceAddIndentPro;
    private TextView tvRecoverIndent;
    private ImageView ivToLeftStyle;
    private RecyclerView rvStyleAddIndent;
    private ImageView ivToRightStyle;
    private SwitchButton btnOpenDigitalScales;
    private ImageView ivCloseAddIndentDialog;
    private TextView tvProNameIndentDialog;
    private TextView tvNumAddIndentPro;
    private KeyboardViewV2 keyboardAddIndentPro;
    private TextView tvHintIndent;
    /**
     * -1 means no style row is highlighted; the adapter's setup compares each row position against
     * this value.
     */
    private int mSelectedPosition = -1;
    private StyleList mSelStyle;
    /**
     * Stays null when the product has no styles, which is why refreshUI checks it before
     * notifying.
     */
    private SimpleRecycleViewAdapter<StyleList> mStyleAdapter;
    public IndentPro pro;
    public ProductItem productItem;
    private final List<StyleList> styles;
    private OnConfirmListener onConfirmListener;
    /**
     * Set from WeighConfig in init and afterwards only by the scale switch; while false, every
     * scale reading is ignored.
     */
    private boolean isUseDigitalScales = false;
    private View mIvCloseAddIndentDialog;
    private View mTvRecoverIndent;
    private View mIvToLeftStyle;
    private View mIvToRightStyle;
    /**
     * productItem is not read here, only passed back unchanged to the listener on confirm.
     */
    public AddIndentProDialog(@NonNull Context context, IndentPro pro, ProductItem productItem, List<StyleList> styles, OnConfirmListener onConfirmListener) {
        super(context);
        this.pro = pro;
        this.productItem = productItem;
        this.styles = styles;
        this.mSelStyle = pro.selStyle;
        this.onConfirmListener = onConfirmListener;


        // init must come before the subscription, because the event handler calls refreshUI, which
        // writes to views that bindView has to find first.
        init();

        LiveEventBus.get("SerialPortEvent", SerialPortEvent.class).observe(this, this::onEventMainThread);
    }
    /**
     * productItem stays null in this variant, so the listener receives null for it.
     */
    public AddIndentProDialog(@NonNull Context context, IndentPro pro, List<StyleList> styles, OnConfirmListener onConfirmListener) {
        super(context);
        this.pro = pro;
        this.styles = styles;
        this.mSelStyle = pro.selStyle;
        this.onConfirmListener = onConfirmListener;


        init();

        LiveEventBus.get("SerialPortEvent", SerialPortEvent.class).observe(this, this::onEventMainThread);
    }

    private void init() {
        // The layout has to be set before bindView searches the decor view, or every lookup finds
        // nothing.
        setContentView(R.layout.dialog_add_indent_pro);
        bindView(getWindow().getDecorView());
        tvNumAddIndentPro.setText(DecimalUtil.trim2Str(pro.amount, 4));
        String name = pro.name;
        if (mSelStyle != null) {
            name += "(" + mSelStyle.getName() + ")";
        }
        // Label reads "name(style) /库存剩余 N unit" with N in red; N is the selected style's stock
        // when a style is chosen, otherwise the product's.
        Spanned tvName = Html.fromHtml(name + " /库存剩余 <font color='red'>" + (mSelStyle == null ? pro.getStockNum() : mSelStyle.getStock_sum()) + "</font >" + pro.unit_name);
        if (App.IS_SUPERMARKET) {
            tvName = Html.fromHtml(name);
        }

        tvProNameIndentDialog.setText(tvName);
        // The cost price row needs mode 4 and a non-empty cost price; mode 6 shows the recover
        // button instead, so at most one of the two appears.
        if (MainActivity.leftOpMode == 4 && !TextUtils.isEmpty(pro.cost_price)) {
            llCostPrice.setVisibility(View.VISIBLE);
            tvCostPriceAddIndentPro.setText(pro.cost_price);
        } else if (MainActivity.leftOpMode == 6) {
            tvRecoverIndent.setVisibility(View.VISIBLE);
        }
        if (styles == null || styles.size() == 0) {
            llStyleAddIndentPro.setVisibility(View.GONE);
        } else {
            llStyleAddIndentPro.setVisibility(View.VISIBLE);
            setupAdapter();
        }
        // The keypad edits tvNumAddIndentPro directly and allows three decimals until
        // setMaxDecimalPlace overrides it.
        keyboardAddIndentPro.setMaxDecimalPlace(3);
        keyboardAddIndentPro.setTextView(tvNumAddIndentPro);
        keyboardAddIndentPro.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClickConfirm() {
                // The amount is parsed from the displayed text rather than from pro, so keypad
                // edits and scale readings shown there are both what gets confirmed.
                String indentNum = tvNumAddIndentPro.getText().toString();
                pro.amount = DecimalUtil.trim(indentNum, 4);
                // Without a listener the amount is still stored, but the style is not applied, and
                // the dialog closes either way.
                if (onConfirmListener != null) {
                    if (mSelStyle != null) {
                        pro.setStyle(mSelStyle);
                    }
                    onConfirmListener.onConfirm(pro, productItem);
                }
                dismiss();
            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClickMark() {

            }
        });
        // The scale row stays hidden unless the config enables it; when shown, the switch starts
        // on and toggling it only gates onEventMainThread.
        WeighConfig weighConfig = (WeighConfig) new WeighConfig().load();
        isUseDigitalScales = weighConfig.enable;
        if (isUseDigitalScales) {
            ((View) btnOpenDigitalScales.getParent()).setVisibility(View.VISIBLE); // the switch's row, with its label
            btnOpenDigitalScales.setChecked(true);
            btnOpenDigitalScales.setOnCheckedChangeListener((view, isChecked) -> {
                isUseDigitalScales = isChecked;
            });

        }

    }

    private void setupAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.offsetChildrenHorizontal(DensityUtils.dp2px(13));
        rvStyleAddIndent.setLayoutManager(linearLayoutManager);
        mStyleAdapter = new SimpleRecycleViewAdapter<StyleList>(getContext(), styles, R.layout.item_grid_normal) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, StyleList item) {
                holder.setText(R.id.tv_content_grid_pick, item.getName());
                holder.getRootView().setSelected(position == mSelectedPosition);
            }
        };
        mStyleAdapter.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<StyleList>() {
            @Override
            public void onItemClick(StyleList data, int position) {
                selStyle(data);
            }
        });

        HashMap<String, Integer> map = new HashMap<>();
        map.put("left_decoration", DensityUtils.dp2px(7));
        map.put("right_decoration", DensityUtils.dp2px(7));
        rvStyleAddIndent.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        rvStyleAddIndent.setAdapter(mStyleAdapter);
        // Preselects the style already on pro when the list contains it, otherwise the first
        // style; selStyle also redraws so the highlight appears at once.
        if (styles.size() > 0) {
            if (mSelStyle != null && styles.contains(mSelStyle)) {
                selStyle(mSelStyle);
            } else {
                selStyle(styles.get(0));
            }
        }

    }

    /**
     * The position comes from indexOf, so a duplicate style highlights its first occurrence and a
     * style missing from the list leaves -1, no highlight.
     */
    private void selStyle(StyleList styleList) {
        this.mSelStyle = styleList;
        mSelectedPosition = styles.indexOf(styleList);
        refreshUI();
    }

    /**
     * Returns the dialog for chaining; views are bound in the constructor, so this can be called
     * right after construction.
     */
    public AddIndentProDialog setHint(String hint) {
        tvHintIndent.setText(hint);
        return this;
    }



    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_add_indent_dialog:
                dismiss();
                break;
            case R.id.tv_recover_indent:
                // Recover uses the fixed amount 100 and the same confirm path as the keypad, then
                // closes.
                tvNumAddIndentPro.setText("100");
                pro.amount = 100;
                if (onConfirmListener != null) {
                    if (mSelStyle != null) {
                        pro.setStyle(mSelStyle);
                    }
                    onConfirmListener.onConfirm(pro, productItem);
                }
                dismiss();
                break;
            case R.id.iv_to_left_style:
                break;
            case R.id.iv_to_right_style:
                break;
            default:
        }
    }

    /**
     * Rebuilds the amount text, the name and stock label and the style highlight from pro and
     * mSelStyle; called after a style tap or a scale reading.
     */
    public void refreshUI() {
        tvNumAddIndentPro.setText(pro.amount + "");
        String name = pro.name;
        if (mSelStyle != null) {
            name += "(" + mSelStyle.getName() + ")";
        }
        Spanned tvName = Html.fromHtml(name + " /库存剩余 <font color='red'>" + (mSelStyle == null ? pro.getStockNum() : mSelStyle.getStock_sum()) + "</font >" + pro.unit_name);
        if (App.IS_SUPERMARKET) {
            tvName = Html.fromHtml(name);
        }
        tvProNameIndentDialog.setText(tvName);
        // the adapter exists only when the product has styles
        if (mStyleAdapter != null) {
            mStyleAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(SerialPortEvent event) {
        if (event == null) return;
        // Readings arrive even when the switch is off; this flag is what drops them.
        if (!isUseDigitalScales) return;
        float w = event.getWeight();
        if (pro!=null){
            String unitName = pro.unit_name;
            // Only weight units take readings; for any other unit the amount is left untouched.
            if ("斤".equals(unitName) || "两".equals(unitName) || "克".equals(unitName)
                    || "g".equalsIgnoreCase(unitName) || "千克".equals(unitName) || "公斤".equals(unitName)
                    || "kg".equalsIgnoreCase(unitName)) {
                // The factors treat the reading as kilograms: 1.5 becomes 3 for 斤, 30 for 两 and
                // 1500 for 克, and 千克, 公斤 and kg keep 1.5.
                if ("斤".equals(unitName)) {
                    w = w * 2;
                } else if ("两".equals(unitName)) {
                    w = w * 20;
                } else if ("克".equals(unitName) || "g".equalsIgnoreCase(unitName)) {
                    w = w * 1000;
                }

                pro.amount = DecimalUtil.trim(w);
                refreshUI();
                // The voice check sees the converted value, so its equality test is done in the
                // product's unit.
                playVoice(w);
            }
        }

    }

    /**
     * Last converted weight; 0 means no reading yet, and a zero reading also stops counting.
     */
    private float current_weight = 0;
    /**
     * Number of consecutive repeats of current_weight seen since it last changed.
     */
    private int caculate_count = 0;
    /**
     * Repeats needed before the sound plays: 6 on S2 devices, 2 elsewhere.
     */
    private int vpt = App.isS2Device()?6:2;
    private void playVoice(float w){
        String packageName = getContext().getPackageName();
        // With vpt 2 and readings 1.5, 1.5, 1.5: the first only stores 1.5, the second makes the
        // count 1, the third makes it 2 and plays once; further repeats go past vpt and stay
        // silent until the weight changes.
        if(current_weight!=0){
            if(current_weight == w){
                caculate_count++;
                if(caculate_count == vpt){
                    Uri uri = Uri.parse("android.resource://" + packageName + "/2131755010");
                    SpeechUtils.get().playVoice(uri);
                }
            }else{
                // After a change the new value is only the first of its run, so vpt more equal
                // readings are needed before the sound plays.
                caculate_count = 0;
            }
        }
        current_weight = w;
    }

    @Override
    protected void onStop() {
        // Unregisters only if registered with the greenrobot EventBus; the LiveEventBus
        // subscription is tied to the dialog's lifecycle instead.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    private LinearLayout llStyleAddIndentPro;
    private void bindView(View rootView) {
        ivCloseAddIndentDialog = (ImageView) rootView.findViewById(R.id.iv_close_add_indent_dialog);
        tvProNameIndentDialog = (TextView) rootView.findViewById(R.id.tv_pro_name_indent_dialog);
        tvNumAddIndentPro = (TextView) rootView.findViewById(R.id.tv_num_add_indent_pro);
        keyboardAddIndentPro = (KeyboardViewV2) rootView.findViewById(R.id.keyboard_add_indent_pro);
        tvHintIndent = (TextView) rootView.findViewById(R.id.tv_hint_indent);
        tvCostPriceAddIndentPro = (TextView) rootView.findViewById(R.id.tv_cost_price_add_indent_pro);
        llCostPrice = (RelativeLayout) rootView.findViewById(R.id.rl_cost_price);
        tvRecoverIndent = (TextView) rootView.findViewById(R.id.tv_recover_indent);
        ivToLeftStyle = rootView.findViewById(R.id.iv_to_left_style);
        rvStyleAddIndent = (RecyclerView) rootView.findViewById(R.id.rv_style_add_indent);
        ivToRightStyle = rootView.findViewById(R.id.iv_to_right_style);
        llStyleAddIndentPro = rootView.findViewById(R.id.ll_style_add_indent_pro);
        btnOpenDigitalScales = rootView.findViewById(R.id.btn_open_digital_scales);
        mIvCloseAddIndentDialog = rootView.findViewById(R.id.iv_close_add_indent_dialog);
        mTvRecoverIndent = rootView.findViewById(R.id.tv_recover_indent);
        mIvToLeftStyle = rootView.findViewById(R.id.iv_to_left_style);
        mIvToRightStyle = rootView.findViewById(R.id.iv_to_right_style);
        // All four clickable views route to onViewClicked, which tells them apart by id.
        mIvCloseAddIndentDialog.setOnClickListener(clicked -> onViewClicked(clicked));
        mTvRecoverIndent.setOnClickListener(clicked -> onViewClicked(clicked));
        mIvToLeftStyle.setOnClickListener(clicked -> onViewClicked(clicked));
        mIvToRightStyle.setOnClickListener(clicked -> onViewClicked(clicked));
    }
    /**
     * Overrides the three-decimal limit that init sets on the keypad.
     */
    public void setMaxDecimalPlace(int maxDecimalPlace) {
        keyboardAddIndentPro.setMaxDecimalPlace(maxDecimalPlace);
    }
    /**
     * Receives the updated pro and the productItem given to the constructor, null when the shorter
     * constructor was used.
     */
    public interface OnConfirmListener {
        void onConfirm(IndentPro pro, ProductItem productItem);
    }
}
