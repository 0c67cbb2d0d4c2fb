/*
 * Edits the quantity, unit price and line total of an order product on a copy of it, keeping the
 * three values consistent as any one changes. Text watchers link them: a new quantity or unit
 * price recomputes the total, and a new total recomputes the unit price from the quantity. The
 * shared hold flag stops one watcher's setText from triggering another. An on-screen keyboard
 * writes into whichever field was tapped last, and its confirm key validates the copy and hands it
 * to the abstract onConfirm, which decides whether the dialog closes.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public abstract class AlterPriceDialog extends BaseDialog {
    private View mIvMinus;
    private View mTvProductNum;
    private View mIvAdd;
    private View mTvProPriceAddTemp;
    private View mTvProTotalPriceAddTemp;
    private View mIvCloseAddTempPro;
    private RelativeLayout layoutOpenDigitalScales;
    private SwitchButton btnOpenDigitalScales;
    private TextView tvProNameAddTemp;
    private ImageView ivMinus;
    private TextView tvProductNum;
    private ImageView ivAdd;
    private TextView tvProPriceAddTemp;
    private TextView tvProTotalPriceAddTemp;
    private EditText etProRemarkAddTemp;
    private ImageView ivCloseAddTempPro;

    private KeyboardViewV2 keyboard;

    /**
     * Current quantity, starting at 1; confirm writes this value into the copy, not the quantity
     * text.
     */
    private float addNum = 1f;
    private OrderPro mProOriginal;
    private OrderPro mProCopy;
    /**
     * Reentrancy guard: while true, every watcher returns at once, so setText calls made during a
     * recalculation do not cascade.
     */
    private boolean hold;
    private LinearLayout llPrice;
    private View mLlPriceAddTempPro;

    public AlterPriceDialog(Context context, OrderPro pro) {
        super(context);
        mProOriginal = pro;
        // All edits go into this copy; the shown code never writes to the product passed in.
        mProCopy = pro.copy();
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_add_temp_pro);
        bindView(this.getWindow().getDecorView());
        tvProNameAddTemp.setText(mProCopy.name);
        tvProPriceAddTemp.setText(DecimalUtil.format(mProCopy.price));
        // Both fields are unfocusable; their text changes only through the keyboard view and the
        // plus and minus buttons.
        tvProductNum.setFocusable(false);
        tvProPriceAddTemp.setFocusable(false);

        bindListener();
        // The total is the field the keyboard edits until the user taps another field.
        keyboard.setTextView(tvProTotalPriceAddTemp);
        keyboard.setMaxDecimalPlace(4);

        // Runs after the watchers are attached, so it fires the quantity watcher, which syncs
        // addNum, the button states and the initial total.
        tvProductNum.setText(DecimalUtil.subZeroAndDot(mProCopy.num));
    }

    private void bindListener() {
        tvProductNum.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float num) {
                // Example: quantity 2 with unit price 3.5 gives a total of 7.0; writing that total
                // fires the total watcher, which returns because hold is set.
                if (hold) return;
                hold = true;
                addNum = num;
                ivMinus.setEnabled(addNum > 1);
                ivAdd.setEnabled(addNum < 9999999);
                hold = true;
                float price = DecimalUtil.parse(tvProPriceAddTemp.getText().toString());
                float totalPrice = DecimalUtil.trim(num * price);
                tvProTotalPriceAddTemp.setText(totalPrice + "");
                hold = false;
            }
        });
        tvProTotalPriceAddTemp.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float totalPrice) {
                if (hold) return;
                hold = true;
                // The quantity is read from its text here; when it parses to 0 the division is
                // skipped and the unit price keeps its old value.
                float num = DecimalUtil.trim(tvProductNum.getText().toString(), 5);
                if (num != 0) {
                    // Example: a total of 10 with quantity 2 gives unit price 5, formatted by
                    // trim2Str with 5 as its scale.
                    float result = DecimalUtil.trim(totalPrice / num);
                    tvProPriceAddTemp.setText(DecimalUtil.trim2Str(result, 5));
                }
                hold = false;
            }
        });
        tvProPriceAddTemp.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String price) {
                // Price edits go to refreshUI, which recomputes the total from addNum under the
                // hold guard.
                if (hold) return;
                refreshUI();
            }
        });
        keyboard.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClickConfirm() {
                // Checks run in order: empty quantity text, empty price text, non-positive price,
                // non-positive quantity; the first failure shows a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(tvProductNum.getText().toString())) {
                    toast("商品数量不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvProPriceAddTemp.getText().toString())) {
                    toast("商品价格不能为空");
                    return;
                }

                // The quantity is committed before the price checks, so a rejected confirm still
                // leaves the new quantity in the copy.
                mProCopy.num = addNum;
                String price = DecimalUtil.parse(tvProPriceAddTemp.getText().toString().trim()) + "";
                mProCopy.price = DecimalUtil.trim(price);

                if (mProCopy.price <= 0) {
                    toast("价格不能为零");
                    return;
                }
                if (mProCopy.num <= 0) {
                    toast("数量不能为零");
                    return;
                }
                // The subclass returns true to close the dialog; false leaves it open for more
                // edits.
                if (onConfirm(mProCopy)) {
                    dismiss();
                }
            }

            @Override
            public void onClickMark() {

            }
        });
    }

    /**
     * Receives the validated, edited copy; returning true dismisses the dialog.
     */
    public abstract boolean onConfirm(OrderPro proCopy);

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_product_num:
                keyboard.setTextView(tvProductNum);
                break;
            case R.id.iv_minus:
                // Steps by one from addNum; minus stays enabled only while addNum > 1, so 1.5
                // steps to 0.5 and minus then disables.
                setAddNum((addNum - 1) + "");
                break;
            case R.id.iv_add:
                setAddNum((addNum + 1) + "");
                break;

            case R.id.tv_pro_total_price_add_temp:
                keyboard.setTextView(tvProTotalPriceAddTemp);
                break;
            case R.id.tv_pro_price_add_temp:
                keyboard.setTextView(tvProPriceAddTemp);
                break;
            // Closing goes through onCancel, which subclasses may override; onConfirm is not
            // called.
            case R.id.iv_close_add_temp_pro:
                onCancel();
                break;
            case R.id.ll_price_add_temp_pro:
                keyboard.setTextView(tvProPriceAddTemp);
                break;
        }
    }

    private void setAddNum(String num) {
        // Setting the text fires the quantity watcher, which re-parses it and updates the buttons
        // and total. refreshUI then rewrites the quantity in its stripped two-decimal form.
        addNum = DecimalUtil.parse(num);
        tvProductNum.setText(num + "");
        ivMinus.setEnabled(addNum > 1);
        ivAdd.setEnabled(addNum < 9999999);
        refreshUI();
    }


    /**
     * Rewrites the quantity and total from addNum and the current unit-price text. Because hold is
     * set first, neither setText re-enters a watcher, so addNum is not re-parsed from the
     * reformatted quantity.
     */
    public void refreshUI() {
        hold = true;
        float num = addNum;
        tvProductNum.setText(DecimalUtil.stripTrailingZeros(num, 2) + "");
        float price = DecimalUtil.parse(tvProPriceAddTemp.getText().toString());
        float totalPrice = DecimalUtil.trim(num * price);
        tvProTotalPriceAddTemp.setText(totalPrice + "");
        hold = false;
    }

    protected void onCancel() {
        this.dismiss();
    }

    private void bindView(View view) {
        mIvMinus = view.findViewById(R.id.iv_minus);
        mTvProductNum = view.findViewById(R.id.tv_product_num);
        mIvAdd = view.findViewById(R.id.iv_add);
        mTvProPriceAddTemp = view.findViewById(R.id.tv_pro_price_add_temp);
        mTvProTotalPriceAddTemp = view.findViewById(R.id.tv_pro_total_price_add_temp);
        mIvCloseAddTempPro = view.findViewById(R.id.iv_close_add_temp_pro);
        tvProNameAddTemp = view.findViewById(R.id.tv_pro_name_add_temp);
        ivMinus = view.findViewById(R.id.iv_minus);
        tvProductNum = view.findViewById(R.id.tv_product_num);
        ivAdd = view.findViewById(R.id.iv_add);
        tvProPriceAddTemp = view.findViewById(R.id.tv_pro_price_add_temp);
        tvProTotalPriceAddTemp = view.findViewById(R.id.tv_pro_total_price_add_temp);
        etProRemarkAddTemp = view.findViewById(R.id.et_pro_remark_add_temp);
        ivCloseAddTempPro = view.findViewById(R.id.iv_close_add_temp_pro);
        llPrice = view.findViewById(R.id.ll_price_add_temp_pro);
        mLlPriceAddTempPro = view.findViewById(R.id.ll_price_add_temp_pro);
        keyboard = view.findViewById(R.id.keyboard_add_temp_pro);
        btnOpenDigitalScales = view.findViewById(R.id.btn_open_digital_scales);
        layoutOpenDigitalScales = view.findViewById(R.id.layout_open_digital_scales);
        // Every tap target goes to onViewClicked, which picks the action by view id.
        mIvCloseAddTempPro.setOnClickListener(v -> onViewClicked(v));
        mIvMinus.setOnClickListener(v -> onViewClicked(v));
        mIvAdd.setOnClickListener(v -> onViewClicked(v));
        mTvProductNum.setOnClickListener(v -> onViewClicked(v));
        mTvProPriceAddTemp.setOnClickListener(v -> onViewClicked(v));
        mTvProTotalPriceAddTemp.setOnClickListener(v -> onViewClicked(v));
        mLlPriceAddTempPro.setOnClickListener(v -> onViewClicked(v));
    }


}
