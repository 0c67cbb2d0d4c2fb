/*
 * Shows a dialog for a product sold loose, where the cashier edits the unit price while the line
 * total stays fixed at the product's real price. The quantity is recomputed as that total divided
 * by the entered price. The constructor copies quantity and real price from the given OrderPro,
 * inflates and binds the views, then wires a text watcher on the price field and the confirm key
 * of the on-screen keyboard. Confirming writes remark, quantity and price back into the same
 * OrderPro and hands it to the subclass's onConfirm. The shared hold flag keeps the price watcher
 * from reacting while the code itself is updating the fields.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

import de.greenrobot.event.EventBus;

/**
 * Abstract so that each caller decides in onConfirm what to do with the edited product.
 */
public abstract class AddTempPriceLooseProDialog extends BaseDialog {



    private ImageView ivCloseAddTempPro;
    private ImageView ivMinus;
    private TextView tvProductNum;
    private ImageView ivAdd;
    private TextView tvProNameAddTemp;
    private TextView tvProPriceAddTemp;
    private TextView tvProTotalPriceAddTemp;
    private EditText etProRemarkAddTemp;
    /**
     * Re-entrance guard: true while code is updating fields, so onTextChanged returns at once
     * instead of recomputing from its own writes.
     */
    private boolean hold;
    private KeyboardViewV2 keyboard;

    private float mNum = 1;
    /**
     * Fixed line total that every price edit divides into to get the quantity.
     */
    private float mTotalPrice;

    private OrderPro mPro;
    //扩展区
    private LinearLayout llPrice;
    private SwitchButton btnOpenDigitalScales;
    private RelativeLayout layoutOpenDigitalScales;

    /**
     * Receives the edited product; returning true closes the dialog, false keeps it open for
     * further edits.
     */
    public abstract boolean onConfirm(OrderPro pro);


    public AddTempPriceLooseProDialog(Context context, OrderPro pro) {
        super(context);
        mPro = pro;
        mNum = pro.num;
        mTotalPrice = mPro.getRealPrice();
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_add_temp_pro);
        // Views are looked up in the window's decor view, so this must follow setContentView or
        // every lookup would find nothing.
        bindView(getWindow().getDecorView());

        tvProNameAddTemp.setText(mPro.getName());
        // Set before bindListener registers the watcher, so opening the dialog does not trigger a
        // quantity recompute.
        tvProPriceAddTemp.setText(DecimalUtil.trim2Str(mPro.price));
        tvProductNum.setFocusable(false);
        tvProPriceAddTemp.setFocusable(false);

        bindListener();
        keyboard.setTextView(tvProPriceAddTemp);

        tvProductNum.setText(DecimalUtil.trim2Str(mPro.num));
        tvProTotalPriceAddTemp.setText(DecimalUtil.trim2Str(mTotalPrice));
        // Runs after bindView, whose setOnClickListener calls make these views clickable, so the
        // quantity controls end up inert and price is the only thing edited.
        tvProductNum.setClickable(false);
        ivAdd.setClickable(false);
        ivMinus.setClickable(false);
    }

    private void bindListener() {
        tvProPriceAddTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Setting the price text below fires this watcher again; hold makes that nested
                // call a no-op.
                if (hold) return;
                hold = true;
                float price = DecimalUtil.parse(tvProPriceAddTemp.getText().toString());
                // A zero or unparseable price would divide by zero, so the price falls back to the
                // total, e.g. total 12 gives price 12.0 and quantity 1.
                if (price == 0) {
                    toast("价格不能为0");
                    price = mTotalPrice;
                    tvProPriceAddTemp.setText("" + price);
                    // After 100 ms the keyboard is pointed at the price field again so typing can
                    // resume there.
                    MainThreadExecutor.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onViewClicked(tvProPriceAddTemp);
                        }
                    }, 100);
                }

                // Quantity is total over price to four decimals, e.g. total 10 and price 2.5 gives
                // 4, shown as "4" after trailing zeros are stripped.
                mNum = DecimalUtil.trim(mTotalPrice / price, 4);
                tvProductNum.setText("" + DecimalUtil.stripTrailingZeros(mNum,2));
                hold = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        keyboard.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClickConfirm() {
                if (TextUtils.isEmpty(tvProductNum.getText().toString())) {
                    toast("商品数量不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvProPriceAddTemp.getText().toString())) {
                    toast("商品价格不能为空");
                    return;
                }
                // Checked on mNum rather than the text, since the shown quantity is derived and
                // never typed.
                if (DecimalUtil.trim(mNum) <= 0) {
                    toast("数量不能为零");
                    return;
                }
                mPro.remark = etProRemarkAddTemp.getText().toString();

                // The product is mutated in place, so the caller sees these values even if
                // onConfirm returns false.
                mPro.num = DecimalUtil.trim(mNum, 5);
                mPro.price = DecimalUtil.parse(tvProPriceAddTemp.getText().toString().trim());

                if (onConfirm(mPro)) dismiss();
            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickDelete() {

            }
        });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_add_temp_pro:
                onCancel();
                break;
            case R.id.iv_minus:
                // mNum is turned into a string and re-parsed by setAddNum, so the field and mNum
                // stay in step.
                setAddNum(mNum - 1 + "");
                break;
            case R.id.iv_add:
                setAddNum(mNum + 1 + "");
                break;
            case R.id.tv_pro_price_add_temp:
            case R.id.ll_price_add_temp_pro:
                keyboard.setTextView(tvProPriceAddTemp);
                break;
        }
    }


    private void setAddNum(String s) {
        mNum = DecimalUtil.parse(s);
        tvProductNum.setText("" + s);
        // Minus is enabled only above 1 and plus only below 9999999.
        ivMinus.setEnabled(mNum > 1);
        ivAdd.setEnabled(mNum < 9999999);
        refreshUI();
    }

    private float current_weight = 0;
    private int caculate_count = 0;
    // number of identical weight readings before the voice prompt plays
    private int vpt = App.isS2Device() ? 6 : 2;

    /**
     * Recomputes the total as quantity times the current price text, e.g. 4 × 2.5 = 10, under hold
     * so the watcher stays quiet.
     */
    public void refreshUI() {
        hold = true;
        float num = mNum;
        tvProductNum.setText("" + DecimalUtil.stripTrailingZeros(num,2));
        float total = DecimalUtil.trim(num * DecimalUtil.parse(tvProPriceAddTemp.getText().toString()));
        tvProTotalPriceAddTemp.setText(total + "");
        hold = false;
    }


    protected void onCancel() {
        dismiss();
    }

    private void playVoice(float v) {
        if (current_weight != 0) {
            if (current_weight == v) {
                caculate_count++;
                if (caculate_count == vpt) {
                    Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131755010");
                    SpeechUtils.get().playVoice(uri);
                }
            } else {
                caculate_count = 0;
            }
        }

        current_weight = v;
    }

    @Override
    protected void onStop() {
        // Unregisters only when registered, so a dialog that never subscribed can still stop
        // without error.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onStop();
    }
    /**
     * Generic View handles used only to attach click listeners to the same widgets as the typed
     * fields above.
     */
    private View mIvCloseAddTempPro;
    private View mIvMinus;
    private View mIvAdd;
    private View mTvProPriceAddTemp;
    private View mLlPriceAddTempPro;

    private void bindView(View view) {

        ivMinus = view.findViewById(R.id.iv_minus);
        tvProductNum = view.findViewById(R.id.tv_product_num);
        ivAdd = view.findViewById(R.id.iv_add);
        tvProNameAddTemp = view.findViewById(R.id.tv_pro_name_add_temp);
        tvProPriceAddTemp = view.findViewById(R.id.tv_pro_price_add_temp);
        tvProTotalPriceAddTemp = view.findViewById(R.id.tv_pro_total_price_add_temp);
        etProRemarkAddTemp = view.findViewById(R.id.et_pro_remark_add_temp);
        ivCloseAddTempPro = view.findViewById(R.id.iv_close_add_temp_pro);
        llPrice = view.findViewById(R.id.ll_price_add_temp_pro);
        keyboard = view.findViewById(R.id.keyboard_add_temp_pro);
        btnOpenDigitalScales = view.findViewById(R.id.btn_open_digital_scales);
        layoutOpenDigitalScales = view.findViewById(R.id.layout_open_digital_scales);
        mIvCloseAddTempPro = view.findViewById(R.id.iv_close_add_temp_pro);
        mIvMinus = view.findViewById(R.id.iv_minus);
        mIvAdd = view.findViewById(R.id.iv_add);
        mTvProPriceAddTemp = view.findViewById(R.id.tv_pro_price_add_temp);
        mLlPriceAddTempPro = view.findViewById(R.id.ll_price_add_temp_pro);
        // Every listener routes through onViewClicked, which dispatches on the view id.
        mIvCloseAddTempPro.setOnClickListener(v -> onViewClicked(v));
        mIvMinus.setOnClickListener(v -> onViewClicked(v));
        mIvAdd.setOnClickListener(v -> onViewClicked(v));
        mTvProPriceAddTemp.setOnClickListener(v -> onViewClicked(v));
        mLlPriceAddTempPro.setOnClickListener(v -> onViewClicked(v));
    }


}
