/*
 * Shows a refund confirmation dialog for returned goods: the amount due, an on-screen keypad that
 * edits the amount actually refunded, and a choice of refund method among cash, bank card or a
 * shop-defined method. Confirming on the keypad checks that a method is selected and that the
 * refund equals the amount due, then asks again in an AlertDialog. Confirming that dialog passes
 * the amount and method name to the subclass's onConfirm. When the shop syncs special activity to
 * the customer screen, that screen is stashed while the dialog is open and restored in onStop.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

public abstract class ReturnGoodsConfirmDialog extends BaseDialog {
    /**
     * The method button currently marked selected; after initView one of the three method views
     * holds this, and onClickConfirm reads the method name from its text.
     */
    TextView mSelectedPayMethod;
    private ImageView ivCloseReturn;
    private TextView tvReturnPrice;
    private TextView tvRealReturnPrice;
    private TextView tvPayMethodCash;
    private TextView tvPayMethodBankCard;
    private TextView tvPayMethodOther;
    private KeyboardViewV2 keyboardReturn;
    /**
     * Amount due, kept as the text passed in; it is shown, used as the keypad's starting value and
     * compared with the typed amount.
     */
    private String returnPrice;
    /**
     * False here, so the refunded amount must equal the amount due.
     */
    private boolean mAllowDiff = false;
    /**
     * Shop-defined refund methods; an empty list hides the 'other' option.
     */
    List<String> methodList;
    private final int proCount;
    private View mTvPayMethodCash;
    private View mTvPayMethodBankCard;
    private View mTvPayMethodOther;
    private View mIvCloseReturn;

    public ReturnGoodsConfirmDialog(Context context, String returnPrice, int proCount) {
        super(context);
        this.returnPrice = returnPrice;
        methodList = ShopConfUtils.get().getPayMethodList();
        this.proCount = proCount;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_return_goods_confirm);
        bindView(getWindow().getDecorView());
        // Cash is the default method.
        selectPayMethodView(tvPayMethodCash);

        keyboardReturn.setTextView(tvRealReturnPrice);
        keyboardReturn.setMaxLength(8);
        keyboardReturn.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {

            @Override
            public void onClickConfirm() {

                if (mSelectedPayMethod == null) {
                    toast("请选择支付方式");
                    return;
                }
                // 默认全退模式
                float realPrice = DecimalUtil.parse(tvRealReturnPrice.getText().toString());
                // Without mAllowDiff, a typed amount that differs from the due amount after
                // DecimalUtil.trim is rejected, and the message shows the due amount and points
                // the user to the return quantity instead.
                if (!mAllowDiff &&
                        DecimalUtil.trim(realPrice) != DecimalUtil.trim(returnPrice)) {
                    toast(String.format("应退金额为：%s，如需少退请修改退货数量", DecimalUtil.format(returnPrice)));
                    return;
                }

                String payMethod = mSelectedPayMethod.getText().toString();
                // Stops when the selected button has no label text.
                if (TextUtils.isEmpty(payMethod)) {
                    toast("找不到支付方式");
                    return;
                }
                // Colours the item count orange and the amounts and method red; realPrice is the
                // parsed float, so a typed "12" prints as "12.0".
                Spanned hint = Html.fromHtml("共计<font color='orange'>" + proCount + "</font>" +
                        "件商品，需退款<font color='red'>" + returnPrice + "</font>元，" +
                        "实际退款<font color='red'>" + realPrice + "</font>元。" +
                        "<br/>退款方式：<font color='red'>" + payMethod + "</font>");
                AlertDialog confirm = new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        // Only this second confirmation reaches the subclass; this dialog is not
                        // dismissed here.
                        ReturnGoodsConfirmDialog.this.onConfirm(realPrice, payMethod);
                    }
                };
                confirm.setTitle("是否确认退货？").setHint(hint).show();
            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClick() {

            }
        });

        tvReturnPrice.setText(Html.fromHtml("总计金额 <font color='red'>" +
                returnPrice + "</font>元"));
        // The keypad edits this view, so the real amount starts equal to the amount due.
        tvRealReturnPrice.setText(returnPrice);
        ((View) tvPayMethodOther.getParent()).setVisibility(methodList.size() == 0 ? View.GONE : View.VISIBLE);
        // Stashes the customer screen only under this setting; onStop restores it under the same
        // check, keeping the two calls paired.
        if (ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().stash();
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_method_cash:
            case R.id.tv_pay_method_bank_card:
                selectPayMethodView((TextView) view);
                break;
            case R.id.tv_pay_method_other:
                if (methodList.size() == 0) {
                    toast("暂无自定义支付，请去后台添加");
                    return;
                }
                PayMethodListDialog payMethodListDialog =
                        new PayMethodListDialog(getContext(), methodList, new OnListPickerConfirmListener<String>() {
                            @Override
                            public boolean onConfirm(String value) {
                                // An empty pick returns false and leaves the current method
                                // selected; otherwise the name becomes the button's text, which
                                // onClickConfirm later reads.
                                if (TextUtils.isEmpty(value)) return false;
                                tvPayMethodOther.setText(value);
                                selectPayMethodView(tvPayMethodOther);
                                return true;
                            }
                        });
                payMethodListDialog.setDesc("请选择退回方式").setTitle("退货").show();
                break;
            case R.id.iv_close_return:
                dismiss();
                break;
        }
    }

    private void selectPayMethodView(TextView me) {
        // Keeps a single selection by clearing the old button's selected state and setting the new
        // one; choosing the same button again does nothing.
        if (mSelectedPayMethod == me) {
            return;
        }
        if (mSelectedPayMethod != null) {
            mSelectedPayMethod.setSelected(false);
        }
        mSelectedPayMethod = me;
        me.setSelected(true);
    }

    /**
     * Receives the parsed refund amount and the selected method's label after both confirmations.
     */
    public abstract void onConfirm(float realPrice, String payMode);

    @Override
    protected void onStop() {
        if (ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().unStash();
        }
        super.onStop();
    }

    /**
     * Binds the views and sends the three method buttons and the close icon to onViewClicked,
     * which tells them apart by id.
     */
    private void bindView(View view) {
        ivCloseReturn = (ImageView) view.findViewById(R.id.iv_close_return);
        tvReturnPrice = (TextView) view.findViewById(R.id.tv_return_price);
        tvRealReturnPrice = (TextView) view.findViewById(R.id.tv_cur_return_price);
        tvPayMethodCash = (TextView) view.findViewById(R.id.tv_pay_method_cash);
        tvPayMethodBankCard = (TextView) view.findViewById(R.id.tv_pay_method_bank_card);
        tvPayMethodOther = (TextView) view.findViewById(R.id.tv_pay_method_other);
        keyboardReturn = (KeyboardViewV2) view.findViewById(R.id.keyboard_return);
        mTvPayMethodCash = view.findViewById(R.id.tv_pay_method_cash);
        mTvPayMethodBankCard = view.findViewById(R.id.tv_pay_method_bank_card);
        mTvPayMethodOther = view.findViewById(R.id.tv_pay_method_other);
        mIvCloseReturn = view.findViewById(R.id.iv_close_return);

        mTvPayMethodCash.setOnClickListener((View __) -> ReturnGoodsConfirmDialog.this.onViewClicked(__));
        mTvPayMethodBankCard.setOnClickListener((View __) -> ReturnGoodsConfirmDialog.this.onViewClicked(__));
        mTvPayMethodOther.setOnClickListener((View __) -> ReturnGoodsConfirmDialog.this.onViewClicked(__));
        mIvCloseReturn.setOnClickListener((View __) -> ReturnGoodsConfirmDialog.this.onViewClicked(__));

    }
}
