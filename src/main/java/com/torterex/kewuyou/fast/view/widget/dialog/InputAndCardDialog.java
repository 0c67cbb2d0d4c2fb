/*
 * A non-cancelable dialog that only reports success once the user proves a password: either typed
 * into the input and confirmed with the login button, or delivered by a card read that matches it.
 * Card reads arrive through the reader listener, are moved onto the UI thread and then handled by
 * the same onScanForBarCode path as a scan. Each success path closes the reader, calls onSuccess
 * and dismisses, while cancel closes the reader and calls onError.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ICCardManager;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.databinding.DialogAlertPswCardBinding;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.reader.ICReader;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;

public class InputAndCardDialog extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener {

    /**
     * Inflated in the constructor so the binding can be used before onCreate; it is attached as
     * the content view only in onCreate.
     */
    private final View contentView;

    private DialogAlertPswCardBinding binding;
    private ICReader mReader;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private ICCardManager mICMng;
    /**
     * Compared with exact String.equals, so a null psw makes every entry a mismatch.
     */
    private String psw;
    private OnCardResult onCardResult;

    /**
     * Returns this for chaining; the listener may stay null, and each call site checks for that.
     */
    public InputAndCardDialog setOnCardResult(OnCardResult onCardResult) {
        this.onCardResult = onCardResult;
        return this;
    }

    /**
     * showCard only hides or shows the card hint; the reader is created and reset either way.
     */
    public InputAndCardDialog(Context context, String psw, boolean showCard) {
        super(context, R.style.loading_dialog_style);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_psw_card, null, false);
        binding = DataBindingUtil.bind(contentView);
        this.psw = psw;
        binding.tvCard.setVisibility(showCard ? View.VISIBLE : View.GONE);
        initView();
    }

    private void initView() {
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
        mScanGunKeyEventHelper.setOnScanListener(this);
        mReader = new ICReader(16, new IReaderListener() {
            @Override
            public void onReadSuccess(String msg) {
                Log.e("TAG_", "msg received");
                // The read result is posted to the UI thread before touching views, and dropped if
                // the dialog has stopped in the meantime.
                InputAndCardDialog.this.runOnUiThread(() -> {
                    if (isStopped())
                        return;
                    if (!TextUtils.isEmpty(msg)) {
                        onScanForBarCode(msg);
                    }
                });
            }

            @Override
            public void onReadFailed(String msg) {

            }
        }, getContext());
        mReader.reset();

        binding.stvCancel.setOnClickListener(v -> {
            if (mReader != null) {
                mReader.closeReader();
            }
            if (onCardResult != null) {
                onCardResult.onError();
            }
            dismiss();
        });
        // An empty or wrong entry only shows a toast and leaves the dialog open for another try.
        binding.stvLogin.setOnClickListener(v -> {
            String content = binding.etInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请不要输入空密码!");
            } else if (content.equals(psw)) {
                mReader.closeReader();
                ToastUtils.showShort("扫描成功,正在进行下一步!");
                if (onCardResult != null) {
                    onCardResult.onSuccess();
                }
                dismiss();
            } else {
                ToastUtils.showShort("密码错误,请重试!");
            }
        });
    }

    public interface OnCardResult {
        void onSuccess();

        void onError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // With both turned off, the dialog closes only through cancel, login or a matching scan.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setSoftInputMode(window.getAttributes().softInputMode);
    }

    @Override
    public void onScanForBarCode(String bar_code) {
        Log.e("TAG_", "bar_code scanned");
        if (TextUtils.isEmpty(bar_code))
            return;
        // The scanned text is shown even when it does not match, and a mismatch leaves the dialog
        // open without a message.
        binding.etInput.setText(bar_code);
        if (bar_code.equals(psw)) {
            mReader.closeReader();
            ToastUtils.showShort("扫描成功,正在进行下一步!");
            if (onCardResult != null) {
                onCardResult.onSuccess();
            }
            dismiss();
        }
    }

    /**
     * Product lookups from the scan helper are ignored here.
     */
    @Override
    public void onScanForResult(Product p, String barCode) {

    }
}
