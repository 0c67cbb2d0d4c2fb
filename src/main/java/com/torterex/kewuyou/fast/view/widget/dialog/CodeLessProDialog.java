/*
 * Builds an OrderPro for an item sold without a barcode and passes it to the onConfirm hook. The
 * order uses a typed unit price and either a count or a weight. onCreate loads WeighConfig and,
 * when the scale is enabled, registers this dialog as a scale watcher and opens the scale; onStop
 * removes the watcher. cbNum and cbWeight keep count mode and weight mode mutually exclusive, and
 * only onViewClicked changes them. Every edit of count, weight or unit price recomputes the total
 * shown in tvPrice. Scale readings fill the weight field through onWeightParsed.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

/**
 * 无码商品下单
 */

public class CodeLessProDialog extends BaseDialog implements WeightParsedListener {

    WeighConfig mCfg;

    private ImageView ivClose;
    private TextView tvUnitPrice, tvNum, tvWeight, tvPrice, tvJin, tvKg;
    private SmoothCheckBox cbNum, cbWeight;
    private KeyboardViewV2 keyboard;
    private View mIvClose;
    private View mTvUnitPrice;
    private View mRlNum;
    private View mRlWeight;
    private View mTvNum;
    private View mTvWeight;
    private View mTvJin;
    private View mTvKg;
    /**
     * Once true, scale readings no longer switch the dialog into weight mode. It is set by any
     * count or weight selection, whether made by hand or by the first heavy reading.
     */
    private boolean mIsManual;
    /**
     * Latest raw scale reading. It is written on the thread that delivers readings and read on the
     * UI thread.
     */
    private float mWeight;

    public CodeLessProDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initView reads mCfg for the default weight unit.
        initData();
        initView();
    }

    private void initData() {
        mCfg = (WeighConfig) new WeighConfig().load();
        if (mCfg.enable) {
            ScalesManager.get().addWatcher(this);
            ScalesManager.get().open();
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_code_less_pro);
        bindView(getWindow().getDecorView());

        FloatValueTextWatcher listener = new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float val) {
                calTotalPrice();
            }
        };
        // One watcher sits on all three fields, so the displayed total follows whichever field the
        // keyboard is editing.
        tvNum.addTextChangedListener(listener);
        tvWeight.addTextChangedListener(listener);
        tvUnitPrice.addTextChangedListener(listener);

        keyboard.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickConfirm() {
                OrderPro pro = new OrderPro();
                pro.unit_name = "件";
                String numStr = tvNum.getText().toString();
                // The quantity comes from the weight field in weight mode and from the count field
                // otherwise.
                float num = cbWeight.isChecked() ? DecimalUtil.parse(tvWeight.getText().toString()) : DecimalUtil.parse(numStr);
                float price = DecimalUtil.trim(tvUnitPrice.getText().toString());
                float total = num * price;
                // Rejects zero or negative totals. For example, unit price 3.5 with count 0 gives
                // a total of 0, shows a toast and keeps the dialog open.
                if (total <= 0) {
                    toast("错误的金额");
                    return;
                }
                pro.price = price;
                pro.original_price = price;
                pro.num = num;

                pro.name = "无码商品";
                pro.unit_name = "件";
                // Count mode keeps the unit 件. Weight mode takes 斤 or kg from the selected unit
                // tab.
                if (cbWeight.isChecked()) {
                    if (tvJin.isSelected()) {
                        pro.unit_name = "斤";
                    } else {
                        pro.unit_name = "kg";
                    }
                }


                pro.proid = "0";
                onConfirm(pro);
                CodeLessProDialog.this.dismiss();

            }
        });

        // The dialog starts in count mode with the keyboard editing the unit price.
        cbNum.setChecked(true);
        keyboard.setTextView(tvUnitPrice);

        // The checkboxes ignore direct taps. Mode changes only go through the row and field clicks
        // in onViewClicked, which keep exactly one box checked.
        cbNum.setClickable(false);
        cbWeight.setClickable(false);


        String codeLessUnit = mCfg.code_less_unit;
        // Only a saved "kg" selects kilograms. An empty or any other value falls back to jin.
        if (!TextUtils.isEmpty(codeLessUnit) && codeLessUnit.equals("kg")) {
            tvKg.setSelected(true);
        } else {
            tvJin.setSelected(true);
        }


    }

    private void calTotalPrice() {
        String numStr = tvNum.getText().toString();
        float num = cbWeight.isChecked() ? DecimalUtil.parse(tvWeight.getText().toString()) : DecimalUtil.parse(numStr);
        float price = DecimalUtil.parse(tvUnitPrice.getText().toString());
        // For example, count 2 and unit price 3.5 show ￥ followed by DecimalUtil.format(7.0).
        tvPrice.setText("￥" + DecimalUtil.format(num * price));
    }

    /**
     * 输入框内容回调
     *
     * @param orderPro 无码商品实体
     */
    public void onConfirm(OrderPro orderPro) {

    }

    @Override
    protected void onStop() {
        // Stops receiving readings once the dialog is stopped. Readings that were already posted
        // are cut off by the isStopped check.
        ScalesManager.get().removeWatcher(this);
        super.onStop();
    }

    private void bindView(View view) {
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvUnitPrice = (TextView) view.findViewById(R.id.tv_unit_price);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvWeight = (TextView) view.findViewById(R.id.tv_weight);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        cbNum = (SmoothCheckBox) view.findViewById(R.id.cb_num);
        cbWeight = (SmoothCheckBox) view.findViewById(R.id.cb_weight);
        keyboard = (KeyboardViewV2) view.findViewById(R.id.keyboard);
        tvJin = (TextView) view.findViewById(R.id.tv_jin);
        tvKg = (TextView) view.findViewById(R.id.tv_kg);
        mIvClose = view.findViewById(R.id.iv_close);
        mTvUnitPrice = view.findViewById(R.id.tv_unit_price);
        mRlNum = view.findViewById(R.id.rl_num);
        mRlWeight = view.findViewById(R.id.rl_weight);
        mTvNum = view.findViewById(R.id.tv_num);
        mTvWeight = view.findViewById(R.id.tv_weight);
        mTvJin = view.findViewById(R.id.tv_jin);
        mTvKg = view.findViewById(R.id.tv_kg);
        mIvClose.setOnClickListener(v -> onViewClicked(v));
        mTvUnitPrice.setOnClickListener(v -> onViewClicked(v));
        mRlNum.setOnClickListener(v -> onViewClicked(v));
        mRlWeight.setOnClickListener(v -> onViewClicked(v));
        mTvNum.setOnClickListener(v -> onViewClicked(v));
        mTvWeight.setOnClickListener(v -> onViewClicked(v));
        mTvJin.setOnClickListener(v -> onViewClicked(v));
        mTvKg.setOnClickListener(v -> onViewClicked(v));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                CodeLessProDialog.this.dismiss();
                break;
            case R.id.tv_unit_price:
                keyboard.setTextView(tvUnitPrice);
                break;
            case R.id.rl_num:
            case R.id.tv_num:
                keyboard.setTextView(tvNum);
                cbNum.setChecked(true);
                cbWeight.setChecked(false);
                mIsManual = true;
                calTotalPrice();
                break;
            // Weight mode leaves the keyboard on the unit price, because onWeightParsed writes the
            // weight field.
            case R.id.rl_weight:
            case R.id.tv_weight:
                keyboard.setTextView(tvUnitPrice);
                cbNum.setChecked(false);
                cbWeight.setChecked(true);
                mIsManual = true;
                calTotalPrice();
                break;
            case R.id.tv_jin:
                tvJin.setSelected(true);
                tvKg.setSelected(false);
                // The chosen unit is saved to WeighConfig so the next dialog opens with it.
                // Picking a unit also switches the dialog to weight mode.
                mCfg.code_less_unit = "jin";
                mCfg.save();
                onViewClicked(findViewById(R.id.rl_weight));
                break;
            case R.id.tv_kg:
                tvJin.setSelected(false);
                tvKg.setSelected(true);
                mCfg.code_less_unit = "kg";
                mCfg.save();
                onViewClicked(findViewById(R.id.rl_weight));
                break;

        }
    }

    @Override
    public void onWeightParsed(float weight) {
        mWeight = weight;
        // Readings may arrive off the UI thread, so the view work is posted. The posted code reads
        // mWeight when it runs, which is the newest reading at that moment.
        runOnUiThread(() -> {
            if (isStopped()) {
                return;
            }
            // The first reading above 10 switches to weight mode automatically, unless a mode was
            // already chosen.
            if (!mIsManual && weight > 10) {
                mIsManual = true;
                onViewClicked(findViewById(R.id.rl_weight));
            }
            // 自动输入重量
            if (cbWeight.isChecked()) {
                // The reading is divided by 1000 into kilograms and doubled for jin. For example,
                // 1500 gives 1.5 kg, or 3.0 jin when jin is selected.
                float kg = mWeight / 1000.f;
                // 斤
                if (tvJin.isSelected()) {
                    kg *= 2;
                }
                tvWeight.setText(DecimalUtil.format3(kg));
            }

        });

    }

    @Override
    public void onWeightKeep(float weight) {

    }

    @Override
    public void onFloating() {

    }
}
