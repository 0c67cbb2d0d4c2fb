/*
 * Lets the cashier enter how much of an order to pay from one shopping card, showing the card's
 * number, name, expiry, balance and gift balance. The constructor caps the entry at the smaller of
 * the order's unpaid amount and the card balance. init may then lower that cap by a gift-balance
 * deduction worked out from shop settings and the order's products, and it prefills the amount. A
 * text watcher clamps any typed value to the cap, and confirm hands the entered amount and the
 * gift deduction to onConfirm, which callers override, before dismissing.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入购物卡金额的对话框
 */
public class InputShoppingCardPriceDialog extends BaseDialog {

    private RelativeLayout rlBackground;
    private ImageView ivClose;
    private TextView tvConfirm;
    private TextView tvContinue;
    private LinearLayout llDialog;

    /**
     * 剩余的购物卡钱包
     */
    private TextView tvWallet;
    /**
     * 支付的金额
     */
    private TextView tvPrice;
    /**
     * 卡号
     */
    private TextView tvCardNo;
    /**
     * 卡名
     */
    private TextView tvName;
    /**
     * 到期时间
     */
    private TextView tvLimitTime;
    /**
     * On-screen number pad bound to tvPrice in init; it gets the first chance at key events in
     * dispatchKeyEvent.
     */
    private KeyboardViewForPay keyboard;
    /**
     * 限制可以填写的金额
     */
    private float mLimitedPrice;
    /**
     * Gift-balance amount to deduct, passed to onConfirm; it stays 0 unless the gift branch in
     * init runs and finds an amount.
     */
    private float mReducePrice;
    /**
     * 还未支付的钱
     */
    private final float mUnpaidPrice;
    /**
     * 购物卡金额
     */
    private final float mWallet;
    private TextView tvGiftPrice;
    private LinearLayout llGiftPrice;
    private TextView tvReducePrice;

    private View mIvClose;
    private View mTvConfirm;
    private View mRlBackground;
    private View mLlDialogContent;
    private View mTvContinue;

    private Handler mHandler;
    private ShoppingCard mData;
    private Order mOrder;

    /**
     * The cap starts as min(unpaid, balance): unpaid 100 with balance 80 gives 80. init is called
     * here, so views are bound and filled as soon as the dialog is constructed.
     */
    public InputShoppingCardPriceDialog(Context context, ShoppingCard data, Order order) {
        super(context);
        this.mData = data;
        this.mOrder = order;
        mUnpaidPrice = order.getUnpaidPrice();
        mWallet = mData.getPrice();
        mLimitedPrice = Math.min(mUnpaidPrice, mWallet);
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_input_shopping_card_price);
        bindView(getWindow().getDecorView());
        cancelAnim();
        mHandler = MainThreadExecutor.getHandler();
        // 键盘设置监听
        keyboard.setTextView(tvPrice);
        keyboard.setKeyboardOnClickListener(new KeyboardViewForPay.SimpleListener() {
            @Override
            public void onSimpleClickConfirm() {
                confirm(false);
            }
        });
        // tvPrice小键盘输入逻辑
        tvPrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float v) {
                // Edits arriving after the dialog has stopped are ignored.
                if (isStopped()) {
                    return;
                }
                // A typed value above the cap is replaced by the cap itself, in Float's default
                // text such as 80.0. The keyboard's first-click state is set again 100 ms later on
                // the main-thread handler, after this text change has been handled.
                if (v > mLimitedPrice) {
                    tvPrice.setText(mLimitedPrice + "");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboard.setFirstClick(true);
                        }
                    }, 100);
                }
            }
        });
        // 购物卡信息填充
        tvCardNo.setText(mData.no);
        tvName.setText(mData.name == null ? "" : mData.name);
        tvLimitTime.setText(mData.end_time);
        tvWallet.setText("￥" + DecimalUtil.format(mData.getPrice()));
        //赠送金额
        float gift_price = mData.getGiftPrice();
        if (gift_price > 0)
            tvGiftPrice.setText("￥" + DecimalUtil.format(mData.getGiftPrice()));
        else {
            llGiftPrice.setVisibility(View.GONE);
        }
        // The gift deduction needs shop permission, a positive gift balance and a positive rate.
        boolean handsel_reduce_enable = ShopConfUtils.get().allowShoppingCardHandsel();
        float rate = ShopConfUtils.get().getHandselReduceRate();
        float reduce_price = -1;
        // With the principal-first setting, the deduction may not exceed the part of the unpaid
        // amount that the card balance cannot cover: unpaid 100 and balance 80 give 20. If the
        // balance covers everything the value is negative, and the cap below is then skipped, just
        // as with -1 when the setting is off.
        if (SPUtils.getBool("CARD_USES_PRINCIPAL_FIRST"))
            reduce_price = mUnpaidPrice - mData.getPrice();
        if (handsel_reduce_enable && gift_price > 0 && rate > 0) {
            //判断是否有购物卡赠送金 付款方式
            boolean find_gift = false;
            // The whole deduction is skipped when the order already has a payment named 购物卡赠送金.
            for (PayMethod paymethod : mOrder.paymethod_list) {
                if (paymethod.name.equals("购物卡赠送金")) {
                    find_gift = true;
                    break;
                }
            }
            if (find_gift == false) {
                boolean rate_all_pro = ShopConfUtils.get().handselAllPro();
                float rate_count_price = 0;
                for (OrderPro pro : mOrder.prolist) {
                    // Unless every product counts, products with discounts or price_off are left
                    // out of the base.
                    boolean rate_pro = rate_all_pro; //是否参与抵扣
                    if (rate_pro == false) {
                        if (pro.hasDiscounts() || pro.price_off)
                            continue;
                    }
                    rate_count_price += pro.getRealPrice();
                }
                // Worked case: eligible products summing 150 at rate 0.1 give 15, kept under a
                // gift balance of 20 and a principal-first cap of 20, so mReducePrice is 15 and
                // the cap becomes min(100 - 15, 80) = 80.
                float canuse_price = DecimalUtil.trim(rate_count_price * rate);
                canuse_price = Math.min(canuse_price, gift_price);
                if (canuse_price > gift_price)
                    canuse_price = gift_price;
                if (reduce_price >= 0 && canuse_price > reduce_price)
                    canuse_price = reduce_price;
                mReducePrice = canuse_price;
                mLimitedPrice = DecimalUtil.trim(Math.min((mUnpaidPrice - canuse_price), mWallet));
                // A deduction larger than the unpaid amount would make the cap negative, so it is
                // floored at 0.
                if (mLimitedPrice < 0)
                    mLimitedPrice = 0;
                // The deduction label is shown only for a positive amount; otherwise it keeps the
                // visibility set in the layout.
                if (canuse_price > 0) {
                    tvReducePrice.setVisibility(View.VISIBLE);
                    tvReducePrice.setText(String.format("赠送金消费￥%s", DecimalUtil.format(canuse_price)));
                }
            }

        }
        // Prefills the entry with the final cap.
        tvPrice.setText(DecimalUtil.trim2Str(mLimitedPrice));
        // 快捷键监听
        if (Config.KEYBOARD_MODE_ENABLE) {
            tvConfirm.setText(tvConfirm.getText().toString() + "(E)");
            tvContinue.setText(tvContinue.getText().toString() + "(Q)");
            Map<Integer, Integer> idMap = new HashMap<>();
            idMap.put(KeyEvent.KEYCODE_Q, R.id.tv_continue);
            idMap.put(KeyEvent.KEYCODE_E, R.id.tv_confirm);
            // 注册键盘事件
            HotKeyManager.get().registerAndBindViewClickEvent(idMap, this);
        }
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.rl_background:
                dismiss();
                break;
            case R.id.tv_confirm:
                confirm(false);
                break;
            case R.id.tv_continue:
                confirm(true);
                break;
        }
    }

    /**
     * The entered amount is rejected only when both it and the gift deduction are zero or below,
     * so a zero card amount still goes through when a gift deduction exists. Both buttons and the
     * pad's confirm key end here; the flag only tells continue from confirm.
     */
    private void confirm(boolean statusContinue) {
        float price_tradeno = DecimalUtil.parse(tvPrice.getText().toString());
        // 金额有误
        if (price_tradeno <= 0 && mReducePrice <= 0) {
            toast("金额有误");
            return;
        }
        onConfirm(price_tradeno, mReducePrice, statusContinue);
        dismiss();
    }

    /**
     * Empty hook for callers to override; it gets the card amount, the gift deduction and whether
     * continue was chosen, and runs before the dialog closes.
     */
    public void onConfirm(float price, float reducePrice, boolean isContinue) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are routed: the number pad handles the key first, then the dialog's
        // own hot keys, and anything left goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // 如果键盘事件已被键盘或者Dialog处理，则不再重复处理
            if (HotKeyManager.get().handle(keyboard, keyCode)) {
                return true;
            } else if (HotKeyManager.get().handle(this, keyCode)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before closing, whichever path led to dismiss.
        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), this.getContext());
        super.dismiss();
    }

    private void bindView(View rootView) {
        rlBackground = (RelativeLayout) rootView.findViewById(R.id.rl_background);
        keyboard = (KeyboardViewForPay) rootView.findViewById(R.id.keyboard);
        tvWallet = (TextView) rootView.findViewById(R.id.tv_wallet);
        tvGiftPrice = (TextView) rootView.findViewById(R.id.tv_gift_price);
        llGiftPrice = (LinearLayout) rootView.findViewById(R.id.ll_gift_price);
        tvReducePrice = (TextView) rootView.findViewById(R.id.tv_reduce_price);
        tvCardNo = (TextView) rootView.findViewById(R.id.tv_card_no);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvLimitTime = (TextView) rootView.findViewById(R.id.tv_limit_time);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        tvContinue = (TextView) rootView.findViewById(R.id.tv_continue);
        tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        llDialog = (LinearLayout) rootView.findViewById(R.id.ll_dialog_content);
        mIvClose = rootView.findViewById(R.id.iv_close);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);
        mRlBackground = rootView.findViewById(R.id.rl_background);
        mLlDialogContent = rootView.findViewById(R.id.ll_dialog_content);
        mTvContinue = rootView.findViewById(R.id.tv_continue);
        mIvClose.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
        mRlBackground.setOnClickListener(v -> onViewClicked(v));
        // onViewClicked has no case for the content panel, so a tap on it does nothing.
        mLlDialogContent.setOnClickListener(v -> onViewClicked(v));
        mTvContinue.setOnClickListener(v -> onViewClicked(v));
    }
}
