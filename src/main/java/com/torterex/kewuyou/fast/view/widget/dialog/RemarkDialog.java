/*
 * Dialog that collects a free-text remark. A live counter shows the typed length against 200.
 * Confirm passes the text to the listener, if there is one, and then dismisses. The close icon
 * only dismisses, without a callback.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.OnConfirmListener;

public class RemarkDialog extends BaseDialog {

    private OnConfirmListener onConfirmListener;
    private ImageView ivCloseRemark;
    private EditText etRemark;
    private TextView tvRemarkCount;
    private LinearLayout rfRemark;
    private TextView tvConfirmRemark;

    public RemarkDialog(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
        // Runs after the listener is stored, though the listener is only read on click.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_remark);
        bindView(getWindow().getDecorView());

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the String length in UTF-16 units, so typing "hello" shows "5/200".
                tvRemarkCount.setText(s.toString().length() + "/200");
            }
        });

    }

    private View mIvCloseRemark;
    private View mTvConfirmRemark;

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_remark:
                dismiss();
                break;
            case R.id.tv_confirm_remark:
                // With no listener, confirm still dismisses and the text is dropped.
                if (onConfirmListener != null) {
                    String content = etRemark.getText().toString();
                    onConfirmListener.onConfirm(content);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void bindView(View v) {
        ivCloseRemark = (ImageView) v.findViewById(R.id.iv_close_remark);
        etRemark = (EditText) v.findViewById(R.id.et_remark);
        tvRemarkCount = (TextView) v.findViewById(R.id.tv_remark_count);
        rfRemark = (LinearLayout) v.findViewById(R.id.rf_remark);
        tvConfirmRemark = (TextView) v.findViewById(R.id.tv_confirm_remark);

        mIvCloseRemark = v.findViewById(R.id.iv_close_remark);
        mTvConfirmRemark = v.findViewById(R.id.tv_confirm_remark);

        // Both clickable views share onViewClicked, which tells them apart by id.
        mIvCloseRemark.setOnClickListener(v1 -> onViewClicked(v1));
        mTvConfirmRemark.setOnClickListener(v1 -> onViewClicked(v1));
    }
}
