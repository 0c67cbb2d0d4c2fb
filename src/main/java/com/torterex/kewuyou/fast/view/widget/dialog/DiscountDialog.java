/*
 * Abstract dialog that takes either a discount rate on a 0 to 10 scale or a rounding-off amount
 * for an order, and previews the unpaid price that results. The constructor copies the order, and
 * each keypad edit goes through onTextChanged, which clamps the value, applies it to that copy and
 * shows the copy's unpaid price. The keypad's confirm key, or one of three preset buttons, passes
 * the final value to the abstract discount or fraction callback and then dismisses. The keypad can
 * switch modes; refresh then relabels the presets, resets the value and recomputes the preview.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForMarket;

public abstract class DiscountDialog extends BaseDialog {


    /**
     * Mode codes held in type. onTextChanged treats every type other than TYPE_DISCOUNT as
     * rounding-off, while refresh, confirm and the preset clicks treat every type other than
     * TYPE_FRACTION as discount, so callers should pass one of these two values.
     */
    public static int TYPE_FRACTION = 1;
    public static int TYPE_DISCOUNT = 2;
    /**
     * Product real price of the copied order, read once in the constructor; onTextChanged uses it
     * to cap the rounding-off amount.
     */
    private final float mTotalPrice;
    private Order mOrderCopy;
    private int type;
    private Context context;

    /**
     * Receives 9, 8 or 7 from a preset, or the clamped keypad value on confirm; the dialog
     * dismisses right after the call.
     */
    public abstract void discount(float rate);

    /**
     * Receives -1, -2 or -3 from the three presets, or the typed amount on confirm, so an
     * implementation has to tell the negative preset codes apart from typed amounts.
     */
    public abstract void fraction(float rate);


    public DiscountDialog(Context context, Order order, int type) {
        super(context);
        this.context = context;
        this.type = type;
        setContentView(R.layout.dialog_discount);
        // The views come from the layout just set, so bindView has to follow setContentView.
        bindView(getWindow().getDecorView());
        cancelAnim();
        mOrderCopy = order.copy();
        mTotalPrice = mOrderCopy.getProRealPrice();
        // initView ends in refresh, which runs onTextChanged and reads both mOrderCopy and
        // mTotalPrice, so both must be assigned before this call.
        initView();
    }

    /**
     * Each keystroke parses the whole text again, so the preview always reflects the current value
     * on the copy rather than adding to the previous one.
     */
    private void onTextChanged(String content){
        float value = DecimalUtil.trim(content);
        if(type == TYPE_DISCOUNT){
            // A discount above the scale is clamped: typing 12 rewrites the text to 10 and applies
            // 10.
            if(value > 10){
                tvDiscountValue.setText("10");
                keyboard.setIsFirstClick(true);
                value = 10;
            }
            mOrderCopy.discount(value,true);
        }else{
            //设置最大值
            float price = mTotalPrice;
            // Rounding-off may not reach the whole price: with mTotalPrice 25.00, typing 30
            // becomes 24.99 and the text is rewritten to match.
            if(value >= price){
                value = DecimalUtil.trim(price - 0.01f);
                tvDiscountValue.setText(value + "");
                keyboard.setIsFirstClick(true);
            }
            mOrderCopy.fraction(value,true);
        }
        float bill = mOrderCopy.getUnpaidPrice();
        tvDiscountedPrice.setText(""+bill);
    }



    private void initView() {
        keyboard.setTextView(tvDiscountValue);
        keyboard.discountMode();
        keyboard.setKeyboardOnClickListener(new KeyboardViewForMarket.KeyboardOnClickListener() {

            @Override
            public void onClickConfirm() {
                if(type == TYPE_FRACTION){
                    // Confirm reads the displayed text, and onTextChanged rewrites clamped input,
                    // so the callback gets the clamped number, for example 10 after 12 was typed.
                    fraction(DecimalUtil.trim(tvDiscountValue.getText().toString()));
                }else{
                    discount(DecimalUtil.trim(tvDiscountValue.getText().toString()));
                }
                dismiss();
            }

            @Override
            public void onCashPay() {

            }

            @Override
            public void onModifyPrice() {

            }

            @Override
            public void onTare() {

            }

            @Override
            public void onTextChangedByActive(String content) {
                onTextChanged(content);
            }

            @Override
            public void onFraction() {
                // Only a switch from the other mode triggers refresh, so pressing the key of the
                // active mode keeps the typed value.
                if(type == TYPE_DISCOUNT){
                    type = TYPE_FRACTION;
                    refresh();
                }
            }

            @Override
            public void onDiscount() {
                if(type == TYPE_FRACTION){
                    type = TYPE_DISCOUNT;
                    refresh();
                }
            }

            @Override
            public void onReset() {

            }
        });

        refresh();
    }

    /**
     * Resets the value to 0 for rounding-off or 10 for discount, then reruns onTextChanged so the
     * preview matches the reset value instead of the last typed one.
     */
    private void refresh(){
        if(type == TYPE_FRACTION){
            tvDefValue1.setText("抹去分");
            tvDefValue2.setText("抹去角");
            tvDefValue3.setText("抹去元");
            tvDiscountType.setText("抹零");
            tvUnit.setText("元");
            tvDiscountValue.setText("0");
        }else{
            tvDefValue1.setText("9折");
            tvDefValue2.setText("8折");
            tvDefValue3.setText("7折");
            tvDiscountType.setText("折扣");
            tvUnit.setText("折");
            tvDiscountValue.setText("10");
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(icArrows.getLayoutParams());
        params.topMargin = DensityUtils.dp2px((type == TYPE_FRACTION)?3f:65f);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        icArrows.setLayoutParams(params);

        onTextChanged(tvDiscountValue.getText().toString());

    }


    /**
     * Preset clicks call the callback directly without going through the preview. Every case
     * except the dialog body ends in dismiss, so tapping the background closes the dialog without
     * calling any callback.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_def_value1:
                if(type == TYPE_FRACTION){
                    // The three rounding-off presets are labelled for removing fen, jiao and yuan,
                    // and they are passed as -1, -2 and -3 in that order.
                    fraction(-1f);
                }else{
                    discount(9f);
                }
                break;
            case R.id.tv_def_value2:
                if(type == TYPE_FRACTION){
                    fraction(-2f);
                }else{
                    discount(8f);
                }
                break;
            case R.id.tv_def_value3:
                if(type == TYPE_FRACTION){
                    fraction(-3f);
                }else{
                    discount(7f);
                }
                break;
            case R.id.ll_background:
                break;
            case R.id.ll_discount:
                // clicks on the dialog body keep it open
                return;
            default:
                break;
        }
        dismiss();
    }


    private TextView tvDiscountedPrice;

    private TextView tvDiscountType;
    private TextView tvDiscountValue;
    private TextView tvUnit;

    private RelativeLayout rlDiscountValue;

    private TextView tvDefValue1;
    private TextView tvDefValue2;
    private TextView tvDefValue3;

    // 箭头
    private ImageView icArrows;
    // 键盘
    private KeyboardViewForMarket keyboard;

    private View mTvDefValue1;
    private View mTvDefValue2;
    private View mTvDefValue3;
    private View mLlBackground;
    private View mLlDiscount;

    /**
     * The m-prefixed View fields look up the same ids as the typed preset fields; they are the
     * ones given click listeners, all routed to onViewClicked.
     */
    private void bindView(View view) {
        tvDiscountedPrice = (TextView) view.findViewById(R.id.tv_discounted_price);
        tvDiscountType = (TextView) view.findViewById(R.id.tv_discount_type);
        tvDiscountValue = (TextView) view.findViewById(R.id.tv_discount_value);
        rlDiscountValue = (RelativeLayout) view.findViewById(R.id.rl_discount_value);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        tvDefValue1 = (TextView) view.findViewById(R.id.tv_def_value1);
        tvDefValue2 = (TextView) view.findViewById(R.id.tv_def_value2);
        tvDefValue3 = (TextView) view.findViewById(R.id.tv_def_value3);
        icArrows = (ImageView) view.findViewById(R.id.ic_arrows);
        keyboard = (KeyboardViewForMarket) view.findViewById(R.id.keyboard);
        mTvDefValue1 = view.findViewById(R.id.tv_def_value1);
        mTvDefValue2 = view.findViewById(R.id.tv_def_value2);
        mTvDefValue3 = view.findViewById(R.id.tv_def_value3);
        mLlBackground = view.findViewById(R.id.ll_background);
        mLlDiscount = view.findViewById(R.id.ll_discount);

        mTvDefValue1.setOnClickListener(view1 -> onViewClicked(view1));
        mTvDefValue2.setOnClickListener(view1 -> onViewClicked(view1));
        mTvDefValue3.setOnClickListener(view1 -> onViewClicked(view1));
        mLlBackground.setOnClickListener(view1 -> onViewClicked(view1));
        mLlDiscount.setOnClickListener(view1 -> onViewClicked(view1));
    }
}
