/*
 * Dialog for writing a typed card number onto a card, and for checking card numbers that come from
 * a card read or a barcode scan. Confirm passes the input text to write2Card. write2Card uses
 * NFCReader's binary block when that reader reports POWERED and an ICWriter otherwise.
 * onReadSuccess and onScanForBarCode instead send the number to query, which posts it to the
 * queryShoppingCard endpoint and toasts whether the card already exists. Views are bound in
 * initView after setContentView, and clicks and keyboard shortcuts all go through onViewClicked.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ShoppingCardResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.reader.NFCReader;
import com.torterex.kewuyou.fast.module.hardware.reader.ReaderStatus;
import com.torterex.kewuyou.fast.module.sunmi.reader.ICWriter;

public class BindWriteShoppingCardDialog extends MultiFunctionDialog {
    protected TextView tvHint;
    protected EditText etInput;
    protected TextView tvCardNo;
    protected TextView tvName;
    protected LinearLayout llBindContainer;
    protected TextView tvConfirm;
    protected ImageView ivClose;
    protected int progress;
    protected View mIvClose;
    protected View mTvConfirm;

    public BindWriteShoppingCardDialog(Context context) {
        super(context);
        this.progress = 1;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before initView, so the scan gun setup call happens before the layout is
        // inflated and the view fields are bound.
        this.initData();
        this.initView();
    }

    private void initData() {
        this.initScanGun();
        App.isSupportNFC();
    }

    private void initView() {
        this.setContentView(R.layout.dialog_bind_card);
        this.bindView(this.getWindow().getDecorView());
        // The soft keyboard opens with the dialog for typing the card number.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // In keyboard mode, Esc acts as a click on the close icon and Enter as a click on confirm,
        // so keys and taps share one dispatch path.
        if (Config.KEYBOARD_MODE_ENABLE) {
            this.tvConfirm.setText(this.tvConfirm.getText().toString() + "(Enter)");
            this.registerKeyboardEscEvent(() -> {
                this.onViewClicked(this.ivClose);
                return true;
            });
            this.registerKeyboardEnterEvent(() -> {
                this.onViewClicked(this.tvConfirm);
                return true;
            });
        }

        this.tvHint.setText("NFC卡写卡");
        this.tvConfirm.setText("写卡");
    }

    /**
     * Dispatches on view id: confirm goes to onConfirm, close dismisses, and any other id does
     * nothing.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                this.onConfirm();
                break;
            case R.id.iv_close:
                this.dismiss();
        }

    }

    /**
     * Shows a progress dialog, posts card_no and reports the outcome by toast. Both callbacks
     * check isStopped first, so a reply that arrives after the dialog has stopped leaves the UI
     * untouched, including the progress dialog.
     */
    public void query(final String cardNo) {
        this.showProgressDialog();
        String url = App.getWWJURL() + "/queryShoppingCard";
        HttpRequest.post(url, this.map("card_no", cardNo), new CallbackPro<ShoppingCardResult>(ShoppingCardResult.class) {
            public void success(ShoppingCardResult result) {
                if (!BindWriteShoppingCardDialog.this.isStopped()) {
                    BindWriteShoppingCardDialog.this.dismissProgressDialog();
                    // A successful reply that carries a card means the number is already in use:
                    // card no 1001 gives a toast naming 1001 as existing. Any other reply goes to
                    // the toast overload that takes the result.
                    if (result.isSucceed() && result.card != null) {
                        String message = "购物卡：" + result.card.no + " 已存在";
                        BindWriteShoppingCardDialog.this.toast(message);
                    } else {
                        BindWriteShoppingCardDialog.this.toast(result);
                    }

                }
            }

            public void failure(CallbackPro.ErrorType type, int errorCode) {
                super.failure(type, errorCode);
                if (!BindWriteShoppingCardDialog.this.isStopped()) {
                    BindWriteShoppingCardDialog.this.dismissProgressDialog();
                    BindWriteShoppingCardDialog.this.toast("网络不给力");
                }
            }
        });
    }

    /**
     * Empty input stops here with a toast. Any non-empty text is written exactly as typed, because
     * isEmpty does not trim, so a string of spaces passes.
     */
    void onConfirm() {
        String cardNo = this.etInput.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            this.toast("卡号不能为空");
        } else {
            this.writeIC(cardNo);
        }
    }

    private void writeIC(String cardNo) {
        this.toast("正在写卡...");
        this.write2Card(cardNo);
    }

    /**
     * When the NFC reader is POWERED, the write runs inline and its boolean picks the success or
     * failure toast. Otherwise an ICWriter is built with the number mapped through App.getCardNo,
     * and its callbacks toast any non-null message.
     */
    private void write2Card(String value) {
        if (NFCReader.get().getCurStatus() == ReaderStatus.POWERED) {
            boolean written = NFCReader.get().write2BinaryBlock("10", value, 0);
            if (written) {
                this.toast("写卡成功");
            } else {
                this.toast("写卡失败");
            }
        } else {
            new ICWriter(16, App.getCardNo(value), new ICWriter.IWriterListener() {
                public void onWriteSuccess(String msg) {
                    if (msg != null) {
                        BindWriteShoppingCardDialog.this.toast(msg);
                    }

                }

                public void onWriteFailed(String msg) {
                    if (msg != null) {
                        BindWriteShoppingCardDialog.this.toast(msg);
                    }

                }
            });
        }

    }

    /**
     * A card read is ignored once the dialog has stopped; onScanForBarCode below calls query
     * without that check.
     */
    public void onReadSuccess(String msg) {
        if (!this.isStopped()) {
            this.query(msg);
        }

    }

    public void onScanForBarCode(String msg) {
        this.query(msg);
    }

    /**
     * ivClose and mIvClose, like tvConfirm and mTvConfirm, hold the same view looked up twice. The
     * listeners sit on the m fields and pass the clicked view on for id dispatch.
     */
    private void bindView(View view) {
        this.tvHint = view.findViewById(R.id.tv_hint);
        this.etInput = view.findViewById(R.id.et_input);
        this.tvCardNo = view.findViewById(R.id.tv_card_no);
        this.tvName = view.findViewById(R.id.tv_name);
        this.llBindContainer = view.findViewById(R.id.ll_bind_container);
        this.tvConfirm = view.findViewById(R.id.tv_confirm);
        this.ivClose = view.findViewById(R.id.iv_close);
        this.mIvClose = view.findViewById(R.id.iv_close);
        this.mTvConfirm = view.findViewById(R.id.tv_confirm);
        this.mIvClose.setOnClickListener(view1 -> {
            this.onViewClicked(view1);
        });
        this.mTvConfirm.setOnClickListener(view1 -> {
            this.onViewClicked(view1);
        });
    }
}
