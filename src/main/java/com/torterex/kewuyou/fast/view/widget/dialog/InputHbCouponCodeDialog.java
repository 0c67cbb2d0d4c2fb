/*
 * Dialog for entering or scanning a coupon code, checking it against a server endpoint and handing
 * a verified coupon to onConfirm. Codes arrive from the on-screen pay keyboard, the system soft
 * keyboard, a USB scan gun routed through dispatchKeyEvent, or a Sunmi camera scanner started on
 * the surface view when the app supports it. Confirming takes two steps: the first confirm posts
 * the code and, on success, stores a HuiBaCoupon and sets usable; only a later confirm with usable
 * still true calls onConfirm and dismisses. Any text change clears usable, and mHold stops
 * scan-gun routing while a query started by confirm is pending.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.HuiBaCoupon;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryHbCouponResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

public class InputHbCouponCodeDialog extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener {

    private SunmiScanner sunmiScanner;

    /**
     * Key events from a device not named "Virtual" go to the scan-gun helper while mHold is false,
     * and returning false without calling super keeps them out of normal dispatch, so they do not
     * type into the field; while a confirm query holds, those events fall through to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!"Virtual".equals(event.getDevice().getName()) && !mHold) {
            //usb扫码获取返回值
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }


    private EditText etCouponCode;
    private TextView tvConfirm;
    private ImageView ivCloseInputDiscount;
    private TextView tvVerf;
    private RelativeLayout rlBackground;
    private LinearLayout llDialog;
    /**
     * True only after the server accepted the current text; every text change clears it, as does a
     * confirm that finds no coupon.
     */
    private boolean usable;
    private SurfaceView surface_view;
    private KeyboardViewForPay keyboard;
    private Activity activity;
    private float mPriceUnpaid;
    /**
     * Set while a query started from confirm is in flight; reset on empty input, on success and on
     * failure.
     */
    private boolean mHold;
    private String mOrderNo;
    private Order mOrder;
    /**
     * Built from the last code the server accepted; onConfirm receives it.
     */
    private HuiBaCoupon coupon;

    public InputHbCouponCodeDialog(Activity activity, float price, Order order) {
        super(activity);
        this.activity = activity;
        mPriceUnpaid = price;
        mOrder = order;
        // The order must be non-null, since its number is read here and its total price is sent
        // with each query.
        this.mOrderNo = mOrder.getNo();
        init();
    }

    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();

    public void init() {
        setContentView(R.layout.dialog_input_coupon_code);
        bindView(getWindow().getDecorView());


        etCouponCode.addTextChangedListener(new SimpleTextChangedListener() {

            @Override
            public void onTextChanged(String s) {
                // Editing invalidates an earlier check, so the next confirm queries again instead
                // of passing on a coupon for different text.
                usable = false;
                // Keeps the cursor at the end, also after setText from a scan.
                etCouponCode.setSelection(etCouponCode.getText().length());
            }
        });
        // The pay keyboard writes into the code field, up to 20 characters.
        keyboard.setMaxLeng(20);
        keyboard.setTextView(etCouponCode);
        // The remark button opens the system soft keyboard on the code field.
        keyboard.setRemark("系统输入法", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtils.showSoftKeyboard(
                        InputHbCouponCodeDialog.this.etCouponCode, InputHbCouponCodeDialog.this.getContext());
            }
        });
        keyboard.setKeyboardOnClickListener(new KeyboardViewForPay.SimpleListener() {
            @Override
            public void onSimpleClickConfirm() {
                confirm();
            }
        });
        mScanGunKeyEventHelper.setOnScanListener(this);

        if (App.isSupportSunmiScanner()) {
            sunmiScanner = new SunmiScanner(activity,
                    new SunmiScanner.OnT1miniScanListener() {
                        @Override
                        public void onT1miniScanResult(String code) {


                            // Checked before setText, because afterwards the field is never empty:
                            // a scan into an empty field triggers confirm through the tv_confirm
                            // branch, while a scan that replaces existing text only fills the
                            // field.
                            boolean needCommit = TextUtils.isEmpty(etCouponCode.getText().toString());
                            etCouponCode.setText(code);
                            if (needCommit) {
                                onViewClicked(tvConfirm);
                            }
                        }
                    });
            // Camera scanning runs on the surface view until onStop stops it.
            sunmiScanner.onStart(surface_view);
        }
    }

    /**
     * Example: the first confirm with "ABC" and usable false sends a query; if the server accepts
     * it, usable becomes true, and a second confirm calls onConfirm with the coupon and dismisses.
     */
    private void confirm() {
        if (!usable) {
            queryCoupon(false);
        } else {
            if (coupon == null) {
                toast("错误的券");
                usable = false;
                mHold = false;
                return;
            }
            onConfirm(coupon);
            dismiss();
        }
    }

    /**
     * Empty hook for callers to override; it runs just before the dialog dismisses.
     */
    public void onConfirm(HuiBaCoupon coupon) {

    }

    /**
     * Clicks from the content container land in the default branch and do nothing.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.rl_background:
                dismiss();
                break;
            case R.id.tv_verf://验证
                queryCoupon(true);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * query is true for the verify button, which shows a success toast and leaves mHold alone; it
     * is false for confirm, which sets mHold and stays silent on success.
     */
    private void queryCoupon(final boolean query) {
        if (!query) {
            mHold = true;
        }
        String couponCode = etCouponCode.getText().toString();
        if (TextUtils.isEmpty(couponCode)) {
            toast("请先输入券码");
            mHold = false;
            return;
        }
        // The typed code is sent together with the order's total price.
        ParamsMap pm = map("coupon_qrcode", couponCode)
                .add("price", mOrder.getTotalPrice());

        showProgressDialog();
        HttpRequest.post(App.getWWJURL() + "/hbCouponInq",
                pm, new CallbackPro<QueryHbCouponResult>(QueryHbCouponResult.class) {
                    @Override
                    public void success(QueryHbCouponResult obj) {
                        // Reset before the isStopped check, so a response that arrives after the
                        // dialog stopped still releases the hold.
                        mHold = false;
                        if (isStopped()) {
                            return;
                        }
                        dismissProgressDialog();

                        // On rejection the server result is shown as a toast and usable is left as
                        // it was.
                        if (obj.isSucceed()) {
                            coupon = new HuiBaCoupon(couponCode);
                            usable = true;
                            if (query) {
                                toast("优惠券可用");
                            }
                        } else {
                            toast(obj);
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorCode) {
                        mHold = false;
                        dismissProgressDialog();
                        toast("网络不给力");
                    }
                });
    }

    @Override
    public void onScanForResult(Product prod, String codeType) {

    }

    @Override
    public void onScanForBarCode(String code) {

        // setText fires the text listener and clears usable, so confirm always queries the scanned
        // code first rather than submitting it.
        etCouponCode.setText(code);
        confirm();
    }

    /**
     * @see SunmiScanner
     */
    @Override
    public void onStop() {
        // Stops the camera scanner and releases the scan-gun helper; the scanner is nulled so a
        // repeated onStop skips it.
        super.onStop();

        if (sunmiScanner != null) {
            sunmiScanner.onStop();
        }
        mScanGunKeyEventHelper.onDestroy();
        sunmiScanner = null;
    }

    @Override
    public void dismiss() {
        // Hides any soft keyboard opened through the remark button, using the decor view while the
        // window still exists.
        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), getContext());

        super.dismiss();
    }

    private void bindView(View view) {
        ivCloseInputDiscount = (ImageView) view.findViewById(R.id.iv_close);
        tvVerf = (TextView) view.findViewById(R.id.tv_verf);
        etCouponCode = (EditText) view.findViewById(R.id.et_coupon_code);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        rlBackground = (RelativeLayout) view.findViewById(R.id.rl_background);
        keyboard = (KeyboardViewForPay) view.findViewById(R.id.keyboard);
        surface_view = (SurfaceView) view.findViewById(R.id.surface_view);
        llDialog = (LinearLayout) view.findViewById(R.id.ll_dialog_content);
        // These second references to the same views carry the click listeners, and each listener
        // routes to onViewClicked by view id.
        mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(v -> onViewClicked(v));
        mTvVerf = view.findViewById(R.id.tv_verf);
        mTvVerf.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
        mRlBackground = view.findViewById(R.id.rl_background);
        mRlBackground.setOnClickListener(v -> onViewClicked(v));
        mLlDialogContent = view.findViewById(R.id.ll_dialog_content);
        mLlDialogContent.setOnClickListener(v -> onViewClicked(v));
    }

    private View mIvClose;
    private View mTvVerf;
    private View mTvConfirm;
    private View mRlBackground;
    private View mLlDialogContent;
}
