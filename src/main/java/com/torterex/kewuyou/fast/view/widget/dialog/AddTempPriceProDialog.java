/*
 * Runs a dialog that sets one product's quantity, price and remark before it is added, and keeps a
 * running total of quantity times price. The quantity comes from the minus and add buttons, the
 * on-screen keypad, or scale weights when weighing is enabled in WeighConfig. Weights arrive
 * through ScalesManager callbacks and through SerialPortEvent posts, and both paths convert them
 * to the product's weight unit. The hold flag stops the text watchers from reacting to text this
 * class writes itself. Confirming may first ask for the shop's price-change password, then hands
 * the edited product to the subclass's onConfirm.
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

import androidx.lifecycle.LifecycleObserver;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.SerialPortEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

import de.greenrobot.event.EventBus;

public abstract class AddTempPriceProDialog extends BaseDialog implements WeightParsedListener, LifecycleObserver {

    private ImageView ivMinus;
    private TextView tvProductNum;
    private ImageView ivAdd;
    private TextView tvProNameAddTemp;
    private TextView tvProPriceAddTemp;
    private TextView tvProTotalPriceAddTemp;
    private EditText etProRemarkAddTemp;
    private ImageView ivCloseAddTempPro;
    private LinearLayout llPrice;
    private KeyboardViewV2 keyboard;
    private SwitchButton btnOpenDigitalScales;
    private RelativeLayout layoutOpenDigitalScales;

    /**
     * The product object this dialog edits, obtained from product.copy() in the constructor; every
     * setter call in this class goes to it.
     */
    private Product pro;
    /**
     * Current quantity; starts at 1 and is overwritten by the buttons, typed text and scale
     * readings alike.
     */
    private float addNum;
    /**
     * Re-entry guard, true while this class writes the quantity or total text, so the two text
     * watchers ignore those writes.
     */
    private boolean hold;
    /**
     * Starts from WeighConfig.enable and then follows the switch; while false, both weight paths
     * ignore readings.
     */
    private boolean isUseDigitalScales = false;

    public AddTempPriceProDialog(Context context, Product product) {
        super(context);
        this.pro = product.copy();
        addNum = 1f;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_add_temp_pro);
        bindView(getWindow().getDecorView());

        tvProNameAddTemp.setText(pro.getName());

        tvProPriceAddTemp.setText(pro.getPrice());

        tvProductNum.setFocusable(false);

        tvProPriceAddTemp.setFocusable(false);

        bindListener();

        // Keypad input goes to the price field first; tapping the quantity field redirects it in
        // onViewClicked.
        keyboard.setTextView(tvProPriceAddTemp);

        tvProductNum.setText("1");

        // The scale is hooked up only when weighing is enabled; otherwise isUseDigitalScales stays
        // false and the switch row is left as the layout defines it.
        if((isUseDigitalScales = ((WeighConfig) new WeighConfig().load()).enable)){
            ScalesManager.get().addWatcher(this);
            ScalesManager.get().keep();
            btnOpenDigitalScales.setChecked(true);
            layoutOpenDigitalScales.setVisibility(View.VISIBLE);
            btnOpenDigitalScales.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    isUseDigitalScales = isChecked;
                }
            });
        }
        // SerialPortEvent posts are routed to onEventMainThread with this dialog as the lifecycle
        // owner, separately from the ScalesManager watcher registered above.
        LiveEventBus.get("SerialPortEvent", SerialPortEvent.class).observe(this, this::onEventMainThread);
    }

    private void bindListener() {
        tvProductNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hold) {
                    return;
                }
                hold = true;
                // A parse failure, such as empty text or a lone dot, falls back to a quantity of
                // 1, so clearing the field still leaves a usable quantity.
                float num = 1;
                try {
                    num = Float.parseFloat(s.toString());
                } catch (Exception ignored) {
                }
                addNum = num;
                // Minus is enabled only above 1 and add only below 9999999: 1.5 enables both
                // buttons, while 1 disables minus.
                ivMinus.setEnabled(addNum > 1);
                ivAdd.setEnabled(addNum < 9999999f);

                hold = true;
                // The total is recomputed here rather than through refreshUI, so the quantity text
                // the user is typing is not reformatted.
                float total = DecimalUtil.trim(num * DecimalUtil.parse(tvProPriceAddTemp.getText().toString()));
                tvProTotalPriceAddTemp.setText(total + "");
                hold = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        tvProPriceAddTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hold) {
                    return;
                }
                // A price edit recomputes the total; refreshUI writes the quantity text under
                // hold, so the quantity watcher does not fire back.
                refreshUI();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        keyboard.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                // Confirm rejects an empty quantity or an empty price with a toast and does
                // nothing else.
                if (TextUtils.isEmpty(tvProductNum.getText().toString())) {
                    toast("商品数量不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvProPriceAddTemp.getText().toString())) {
                    toast("商品价格不能为空");
                    return;
                }

                // The password prompt appears only when a password is configured and
                // isToastPwdDialog reports a price change. A wrong entry shows a toast and returns
                // false, and confirm runs only on an exact match.
                String alterProPricePsw = ShopConfUtils.get().alterProPricePsw();
                if (!TextUtils.isEmpty(alterProPricePsw) && isToastPwdDialog()) {
                    new VerifyPswDialog(getContext())
                            .setDefValue("")
                            .setHint("输入密码以继续")
                            .setCallBack(new VerifyPswDialog.CallBack() {
                                @Override
                                public boolean onConfirm(String values) {
                                    if (!alterProPricePsw.equals(values)) {
                                        toast("错误的密码");
                                        return false;
                                    }
                                    confirm();
                                    return true;
                                }
                            })
                            .show();
                } else {
                    confirm();
                }
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClickMark() {

            }
        });
    }

    /**
     * True when the price text differs from the product's price string, the product allows price
     * fluctuation, and it has no style list. The comparison is between strings, so a price of "10"
     * against the text "10.0" counts as a change.
     */
    private boolean isToastPwdDialog() {
        return !pro.getPrice().equals(tvProPriceAddTemp.getText().toString().trim())
                && pro.isAllow_fluctuation_price()
                && (pro.getStyle_list() == null || pro.getStyle_list().size() == 0);
    }


    /**
     * Writes the remark, the quantity trimmed to 4 decimals and the parsed price into pro, storing
     * the same price as the original price. The dialog closes only when the subclass's onConfirm
     * returns true.
     */
    private void confirm() {
        pro.setRemark(etProRemarkAddTemp.getText().toString());
        pro.setNum(DecimalUtil.trim(addNum,4) + "");
        String price = DecimalUtil.parse(tvProPriceAddTemp.getText().toString().trim()) + "";
        pro.setPrice(price);
        pro.setOriginal_price(price);
        if (onConfirm(pro)) {
            dismiss();
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Steps the current quantity by 1 and passes it on as a float string, e.g. 2.5
                // becomes "3.5".
                setAddNum(addNum + 1f + "");
                break;
            case R.id.iv_close_add_temp_pro:
                // dismiss
                onCancel();
                break;
            case R.id.iv_minus:
                setAddNum(addNum - 1f + "");
                break;
            case R.id.ll_price_add_temp_pro:
            case R.id.tv_pro_price_add_temp:
                keyboard.setTextView(tvProPriceAddTemp);
                break;
            case R.id.tv_product_num:
                keyboard.setTextView(tvProductNum);
                break;
        }
    }

    /**
     * Hold is false here, so the new text first passes through the quantity watcher; refreshUI
     * then rewrites it through DecimalUtil.stripTrailingZeros at 4 decimals and refreshes the
     * total.
     */
    private void setAddNum(String num) {
        addNum = DecimalUtil.parse(num);
        tvProductNum.setText(num + "");
        ivMinus.setEnabled(addNum > 1);
        ivAdd.setEnabled(addNum < 9999999f);

        refreshUI();

    }

    /**
     * Does nothing once the dialog is stopped. Otherwise it rewrites the quantity and the total
     * (quantity times parsed price text) under hold, so neither watcher reacts.
     */
    public void refreshUI() {
        if (isStopped()) {
            return;
        }
        hold = true;
        float num = addNum;
        tvProductNum.setText(DecimalUtil.stripTrailingZeros(num,4) + "");
        float total = DecimalUtil.trim(num * DecimalUtil.parse(tvProPriceAddTemp.getText().toString()));
        tvProTotalPriceAddTemp.setText(total + "");
        hold = false;
    }

    /**
     * Receives the edited product; returning false keeps the dialog open.
     */
    public abstract boolean onConfirm(Product mProduct);

    protected void onCancel() {
        dismiss();
    }

    /**
     * Uses the event's weight as given, with no division by 1000 unlike onWeightParsed. It
     * multiplies by 2 for 斤, 20 for 两 and 1000 for 克 or g; 千克, 公斤 and kg pass through unchanged,
     * and any other unit leaves the quantity alone. E.g. 1.25 for a 斤 product gives 2.5.
     */
    public void onEventMainThread(SerialPortEvent event) {
        if (event == null){
            return;
        }
        if (isUseDigitalScales) {
            float weight = event.getWeight();
            event.getPrice();
            event.getTotal();
            if (pro != null) {
                String unitName = pro.getUnit_name();
                if ("斤".equals(unitName) || "两".equals(unitName)||"克".equals(unitName)||"g".equalsIgnoreCase(unitName)
                        ||"千克".equals(unitName)||"公斤".equals(unitName)||"kg".equalsIgnoreCase(unitName)){
                    if ("斤".equals(unitName)) {
                        weight = weight * 2;
                    } else if ("两".equals(unitName)) {
                        weight = weight * 20;
                    } else if ("克".equals(unitName)||"g".equalsIgnoreCase(unitName)) {

                        weight = weight * 1000;
                    }
                    addNum = DecimalUtil.trim(weight,4);
                    pro.setNum(addNum + "");
                    refreshUI();
                    //播放语音
                    playVoice(weight);

                }
            }
        }
    }

    /**
     * The last weight passed to playVoice, and how many times in a row the same weight has
     * repeated.
     */
    private float current_weight = 0;
    private int caculate_count = 0;
    /**
     * Number of repeated equal readings needed before the stable-weight sound plays: 6 when
     * App.isS2Device is true, 2 otherwise.
     */
    private int stableReadThreshold = App.isS2Device()? 6 : 2;//称稳定读取阈值
    /**
     * A reading equal to the previous nonzero one increments the count, and the sound plays only
     * when the count equals the threshold exactly. With a threshold of 2, the readings 1.2, 1.2,
     * 1.2 play the sound once, on the third reading, and not again until the weight changes. A
     * different reading resets the count to 0.
     */
    private void playVoice(float weight_v) {
        //连续读取的重量相同的次数达到阈值时，播放语音
        if (current_weight != 0) {
            if (current_weight == weight_v) {
                caculate_count++;
                if (caculate_count == stableReadThreshold) {
                    //播放语音
                    Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.stable_weight);
                    SpeechUtils.get().playVoice(uri);
                }
            } else {
                caculate_count = 0;
            }
        }
        current_weight = weight_v;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops any EventBus registration and the scale watcher, so readings no longer reach a
        // stopped dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ScalesManager.get().removeWatcher(this);
    }
    @Override
    public void onWeightParsed(final float weight) {
        // These checks run on the calling thread; only the quantity update is posted to the UI
        // thread.
        if (pro == null) return;
        if (isStopped())return;
        if (!isUseDigitalScales) return;
        String mUnitName = pro.getUnit_name();
        if (!ProductUtils.isUnitOfWeight(mUnitName)) return;

        // The raw weight is divided by 1000 first, so 1500 gives 1.5. That becomes 3.0 for 斤, 30.0
        // for 两 and 1500.0 for 克 or g, and stays 1.5 for any other unit that ProductUtils accepts
        // as a weight.
        final float v = weight / 1000;
        float scale_weight;
        if ("斤".equals(mUnitName)) {
            scale_weight = v * 2;
        } else if ("两".equals(mUnitName)) {
            scale_weight = v * 20;
        } else if ("克".equals(mUnitName) || "g".equalsIgnoreCase(mUnitName)) {
            scale_weight = v * 1000;
        } else {
            scale_weight = v;
        }
        float finalScale_weight = scale_weight;
        runOnUiThread(() -> {
            addNum = DecimalUtil.trim(finalScale_weight,4);
            pro.setNum(addNum + "");
            refreshUI();
            //播放语音
            playVoice(finalScale_weight);

        });
    }

    @Override
    public void onWeightKeep(float weight) {

    }

    @Override
    public void onFloating() {

    }



    private View mIvCloseAddTempPro;
    private View mIvMinus;
    private View mIvAdd;
    private View mTvProductNum;
    private View mTvProPriceAddTemp;
    private View mLlPriceAddTempPro;

    /**
     * Looks up every widget; clicks are attached through the second set of View fields, and all
     * six route to onViewClicked.
     */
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
        mTvProductNum = view.findViewById(R.id.tv_product_num);
        mTvProPriceAddTemp = view.findViewById(R.id.tv_pro_price_add_temp);
        mLlPriceAddTempPro = view.findViewById(R.id.ll_price_add_temp_pro);

        mIvCloseAddTempPro.setOnClickListener(v -> onViewClicked(v));
        mIvMinus.setOnClickListener(v -> onViewClicked(v));
        mIvAdd.setOnClickListener(v -> onViewClicked(v));
        mTvProductNum.setOnClickListener(v -> onViewClicked(v));
        mTvProPriceAddTemp.setOnClickListener(v -> onViewClicked(v));
        mLlPriceAddTempPro.setOnClickListener(v -> onViewClicked(v));
    }

}
