/*
 * Full-screen dialog that shows a QR code for a URL fetched from the server's /getRechargeUrl
 * endpoint. The layout is set and bound in the constructor, so the chainable setters for
 * description, hint and bottom text can be called before show. onCreate starts the request, and a
 * successful response feeds setQrCodeUrl, which builds the bitmap with Encode only once. The back
 * and close views notify the optional Listener and then dismiss.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Encode;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetRechargeUrlResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 显示二维码的弹出框
 */
public class QrCodeDialog extends FullScreenDialog {


    private TextView tvDesc;
    private TextView tvHint;
    private TextView tvBack;
    private LinearLayout llBack;
    private ImageView ivCloseMemberRecharge;
    private Listener mListener;
    private View mLlBack;
    private View mIvCloseMemberRecharge;
    private ImageView ivQrcode;
    private Bitmap mQrCode;


    public QrCodeDialog(Context context, Listener listener) {
        super(context);
        // Views are bound during construction, before the listener is stored; clicks look up
        // mListener at the time they happen.
        initView();
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each run of onCreate posts a new request. A response that arrives after the dialog has
        // stopped is dropped, and a failed result is shown as a toast with the server's error
        // message.
        HttpRequest.post(App.getWWJURL() + "/getRechargeUrl", new ParamsMap(), new CallbackPro<GetRechargeUrlResult>(GetRechargeUrlResult.class) {
            @Override
            public void success(GetRechargeUrlResult resultModel) {
                if (QrCodeDialog.this.isStopped()) {
                    return;
                }
                if (resultModel.isSucceed()) {
                    QrCodeDialog.this.setQrCodeUrl(resultModel.url);
                } else {
                    QrCodeDialog.this.toast(resultModel.getErrmsg());
                }
            }
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_qrcode);
        View v = getWindow().getDecorView();
        bindView(v);
    }

    /**
     * Both views notify the listener when one is set, then dismiss, whether or not a listener
     * exists.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_member_recharge:
                if (mListener != null) {
                    mListener.onClose();
                }
                dismiss();
                break;
            case R.id.ll_back:
                if (mListener != null) {
                    mListener.onBack();
                }
                dismiss();
                break;
        }
    }

    public QrCodeDialog setDesc(String string) {
        tvDesc.setText(string);
        return this;
    }

    public QrCodeDialog setHint(String string) {
        tvHint.setText(string);
        return this;
    }

    public QrCodeDialog setBottomText(String string) {
        tvBack.setText(string);
        return this;
    }

    /**
     * An empty or null URL leaves the image unchanged. Because the bitmap is cached, a later call
     * with a different URL shows the first code again.
     */
    public QrCodeDialog setQrCodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        if (mQrCode == null) {
            mQrCode = Encode.encodeQR(new Encode.Builder(App.getContext())
                    .setColor(App.getContext().getResources().getColor(R.color.black))
                    .setContents(url)
                    .build());
        }
        ivQrcode.setImageBitmap(mQrCode);
        return this;
    }


    private void bindView(View v) {
        ivQrcode = (ImageView) v.findViewById(R.id.iv_qrcode);
        tvDesc = (TextView) v.findViewById(R.id.tv_desc);
        tvHint = (TextView) v.findViewById(R.id.tv_hint);
        tvBack = (TextView) v.findViewById(R.id.tv_back);
        llBack = (LinearLayout) v.findViewById(R.id.ll_back);
        ivCloseMemberRecharge = (ImageView) v.findViewById(R.id.iv_close_member_recharge);
        mLlBack = v.findViewById(R.id.ll_back);
        mIvCloseMemberRecharge = v.findViewById(R.id.iv_close_member_recharge);
        // Click listeners are attached through the View-typed references to the same two views.
        mLlBack.setOnClickListener(view -> onViewClicked(view));
        mIvCloseMemberRecharge.setOnClickListener(view -> onViewClicked(view));
    }

    public interface Listener {
        void onBack();

        void onClose();
    }
}
