/*
 * A dialog for choosing how many uses to take from a LimitedCard, held between 1 and the card's
 * surplus_num. The minus and plus buttons read the current text, step it by one and pass it
 * through setNum, which clamps the value, toggles the buttons and rewrites the field. Confirm
 * parses the field, hands the number to the overridable onConfirm, and always dismisses.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.LimitedCard;

public class InputConsumeNumDialog extends BaseDialog {

    private ImageView ivCloseAlert;
    private TextView tvTitleDialog;
    private TextView tvCancel;
    private TextView tvConfirm;
    private ImageView ivMinus;
    private EditText etNum;
    private ImageView ivAdd;
    private TextView tvLimitedCardNum;

    private LimitedCard mLimitedCard;
    private View mIvCloseAlert;
    private View mTvCancel;
    private View mTvConfirm;
    private View mIvMinus;
    private View mIvAdd;

    /**
     * m must be non-null, since init reads its name and surplus_num immediately.
     */
    public InputConsumeNumDialog(Context context, LimitedCard m) {
        super(context);
        this.mLimitedCard = m;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_input_consume_num);
        bindView(getWindow().getDecorView());
        tvTitleDialog.setText(mLimitedCard.name);
        tvLimitedCardNum.setText(mLimitedCard.surplus_num + "");
        // Starts at 1; when surplus_num is 1 or less this already triggers the limit toast and
        // disables both buttons.
        setNum(1);
    }

    /**
     * Does nothing by default; callers override it to receive the chosen count.
     */
    public void onConfirm(int num) {
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_alert:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The text is read as it stands, so it is not re-clamped by setNum here.
                int num = DecimalUtil.parseInt(etNum.getText().toString());
                onConfirm(num);
                dismiss();
                break;
            case R.id.iv_minus://-
                int i = DecimalUtil.parseInt(etNum.getText().toString());
                setNum(--i);
                break;
            case R.id.iv_add://+
                int j = DecimalUtil.parseInt(etNum.getText().toString());
                setNum(++j);
                break;
        }
    }

    /**
     * The upper clamp runs first and the lower second, so the result is never below 1. With
     * surplus_num 5, pressing + at 4 gives 5, which shows the toast and disables +. Pressing - at
     * 1 gives 0, which is raised back to 1 and leaves - disabled.
     */
    private void setNum(int i) {
        if (i >= mLimitedCard.surplus_num) {
            toast("剩余次数" + mLimitedCard.surplus_num);
            i = mLimitedCard.surplus_num;
        }
        if (i <= 1)
            i = 1;
        setEnable(ivMinus, i > 1);
        setEnable(ivAdd, i < mLimitedCard.surplus_num);
        etNum.setText(i + "");
    }

    /**
     * A disabled button is also dimmed to 30% opacity.
     */
    private void setEnable(ImageView imageView, boolean b) {
        imageView.setEnabled(b);
        imageView.setAlpha(b ? 1f : 0.3f);
    }

    /**
     * Each clickable view is routed to onViewClicked, which picks the action by view id.
     */
    private void bindView(View decorView) {
        this.ivCloseAlert = (ImageView) decorView.findViewById(R.id.iv_close_alert);
        this.tvTitleDialog = (TextView) decorView.findViewById(R.id.tv_title_dialog);
        this.tvCancel = (TextView) decorView.findViewById(R.id.tv_cancel);
        this.tvConfirm = (TextView) decorView.findViewById(R.id.tv_confirm);
        this.ivMinus = (ImageView) decorView.findViewById(R.id.iv_minus);
        this.etNum = (EditText) decorView.findViewById(R.id.et_num);
        this.ivAdd = (ImageView) decorView.findViewById(R.id.iv_add);
        tvLimitedCardNum = (TextView) decorView.findViewById(R.id.tv_limited_card_num);

        mIvCloseAlert = decorView.findViewById(R.id.iv_close_alert);
        mTvCancel = decorView.findViewById(R.id.tv_cancel);
        mTvConfirm = decorView.findViewById(R.id.tv_confirm);
        mIvMinus = decorView.findViewById(R.id.iv_minus);
        mIvAdd = decorView.findViewById(R.id.iv_add);
        mIvCloseAlert.setOnClickListener(v -> onViewClicked(v));
        mTvCancel.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
        mIvMinus.setOnClickListener(v -> onViewClicked(v));
        mIvAdd.setOnClickListener(v -> onViewClicked(v));
    }
}
