/*
 * Runs a QR payment for an order on a second screen and polls the server until the payment ends.
 * The constructor shows the dialog at once, requests a payment URL, hands it to the listener
 * through onCodeCaught and schedules the first status query. The dialog is itself the Runnable the
 * Handler posts, so run() leads to queryOrder(), which re-posts itself every 3 s while the result
 * is pending. The isPaying flag is the shared state: it becomes true when the URL request
 * succeeds, and each ending path (success, error, cancel, confirm) clears it so that later rounds
 * stop. onStop removes any pending query.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.JspayUrl;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ViceScreenPayQueryResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.ViceQrPayCancelEvent;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.interfaces.ScreenQRPayListener;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ViceScreenQRPayDialog extends BaseLifeCycleDialog implements Runnable, LifecycleObserver {
    private static final String TAG = ViceScreenQRPayDialog.class.getCanonicalName();
    private ImageView imgCancel;
    private ImageView imageStatus;
    private TextView tvContent;
    private ImageView imageAnim;
    private Button btnConfirm;
    private TextView tvDescription;
    private ScreenQRPayListener onCompleteListener;
    private Activity context;
    private ViceScreenManager mViceScreenManager;
    private Handler mHandler;
    private String order_no = "";
    /**
     * Set true when the URL request succeeds; checked before each query, before a pending re-post
     * and by the cancel-event observer.
     */
    private boolean isPaying = false;
    ArrayList<PayMethod> paylist;
    /**
     * Payment URL from the server; a cancel event counts only if its url equals this value.
     */
    private String mUrl;
    private String price;

    public ViceScreenQRPayDialog(Activity context, String order_no, String price, boolean useCoupon, ScreenQRPayListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(com.torterex.kewuyou.fast.R.style.DialogAnimStyle);
        setContentView(com.torterex.kewuyou.fast.R.layout.dialog_vice_screen_pay);
        bindView(getWindow().getDecorView());
        setCancelable(false);

        // Any exception from show() is printed, and setup still continues.
        try {
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.context = context;
        mViceScreenManager = ViceScreenManager.getInstance();
        onCompleteListener = listener;
        this.order_no = order_no;
        this.price = price;
        mHandler = new Handler();

        // Relies on the image_anim drawable being an AnimationDrawable; otherwise this cast
        // throws.
        AnimationDrawable anim = (AnimationDrawable) imageAnim.getDrawable();
        // 自定义动画播放
        anim.start();

        // No payment request is sent for a destroyed activity, so no URL arrives and no polling
        // starts.
        if (!context.isDestroyed()) {
            HashMap hashMap = new HashMap();
            hashMap.put("no", order_no);
            hashMap.put("price", price);
            // The server receives coupon_use as "Y" or "N" according to useCoupon.
            if (useCoupon) {
                hashMap.put("coupon_use", "Y");
            } else {
                hashMap.put("coupon_use", "N");
            }
            HttpRequest.post(App.getWWJURL() + "/getJspayUrl", hashMap, new CallbackPro<JspayUrl>(JspayUrl.class) {
                @Override
                public void success(JspayUrl jspayUrl) {
                    if (jspayUrl.isSucceed()) {
                        isPaying = true;
                        mUrl = jspayUrl.getUrl();
                        // An empty URL ends here: no query is scheduled and onCodeCaught is not
                        // called.
                        if (TextUtils.isEmpty(mUrl)) {
                            return;
                        }
                        tvContent.setText("等待用户支付...");
                        // The first status query runs 5 s after the code is handed over; later
                        // ones are 3 s apart.
                        mHandler.postDelayed(ViceScreenQRPayDialog.this, 5000);
                        listener.onCodeCaught(mUrl);
                    } else {
                        Toast.makeText(getContext(), jspayUrl.getErrmsg(), Toast.LENGTH_SHORT).show();
                        listener.onScreenPayFailure(jspayUrl.getErrmsg());
                        ViceScreenQRPayDialog.this.dismiss();
                    }
                }

                @Override
                public void failure(ErrorType type, int errorNo) {
                    Toast.makeText(getContext(), "网络不给力，请重试", Toast.LENGTH_SHORT).show();
                    ViceScreenQRPayDialog.this.dismiss();
                }
            });
        }

        // Observed with this dialog as the lifecycle owner.
        LiveEventBus
                .get("ViceQrPayCancelEvent", ViceQrPayCancelEvent.class)
                .observe(this, paySuccessEvent -> {
                    // Acts only while paying and only for this payment's URL, so a cancel event
                    // for another code is ignored; queryError then receives a null response.
                    if (isPaying && paySuccessEvent.url.equals(mUrl)) {
                        queryError("用户取消支付", null);
                    }
                });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case com.torterex.kewuyou.fast.R.id.img_cancel:
                // Cancelling asks for confirmation first; only its confirm path ends the payment,
                // clearing isPaying so the next round does nothing.
                AlertDialog dialog = new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        isPaying = false;
                        onCompleteListener.onScreenPayCancel();
                        Logger.get().commit("用户取消副屏支付：" + order_no);
                        ViceScreenQRPayDialog.this.dismiss();
                    }
                };

                dialog.setTitle("提示").setCancelText("取消").setHintTextSize(20).setHint("用户正在支付，确定取消？").show();
                break;
            case com.torterex.kewuyou.fast.R.id.btn_confirm:
                // Without a listener the dialog is not dismissed here.
                if (onCompleteListener != null) {
                    isPaying = false;
                    ViceScreenQRPayDialog.this.dismiss();
                }

                break;
            default:
                break;
        }
    }

    public void queryOrder() {
        // Both checks guard each round: once the activity is destroyed or the payment has ended,
        // nothing re-posts and the loop stops.
        if (!context.isDestroyed() && isPaying) {
            String url = App.getWWJURL() + "/scanJspayQuery";
            HttpRequest.post(url, new ParamsMap()
                            .add("order_no", order_no),
                    new CallbackPro<ViceScreenPayQueryResult>(ViceScreenPayQueryResult.class) {
                        @Override
                        public void success(ViceScreenPayQueryResult viceScreenPayQueryResult) {
                            // On success the view switches to its finished state, the amount goes
                            // to the second screen, the listener gets the server's payment list
                            // and the dialog closes.
                            if (viceScreenPayQueryResult.isSucceed()) {
                                isPaying = false;
                                tvContent.setText("支付成功");
                                tvDescription.setVisibility(View.GONE);
                                imageAnim.setVisibility(View.GONE);
                                imgCancel.setVisibility(View.INVISIBLE);
                                btnConfirm.setVisibility(View.VISIBLE);
                                paylist = viceScreenPayQueryResult.paylist;
                                if (mViceScreenManager != null) {
                                    // e.g. a price of "12.50" is shown as "¥12.50".
                                    mViceScreenManager.showText("成功支付：", "¥" + price);
                                }
                                onCompleteListener.onScreenPaySuccess(paylist);
                                ViceScreenQRPayDialog.this.dismiss();
                            } else if (viceScreenPayQueryResult.needQuery()) {
                                // Payment is still pending, so query again in 3 s unless the
                                // payment has already ended.
                                if (isPaying) {
                                    mHandler.postDelayed(ViceScreenQRPayDialog.this, 3000);
                                }
                            } else if (viceScreenPayQueryResult.getErrcode().equals("SESSIONID_EXPIRE")) {
                                isPaying = false;
                                MyToast.show(context, viceScreenPayQueryResult.getErrmsg(), false);
                                LiveEventBus
                                        .get(ActivityManagerEvent.class.getSimpleName())
                                        .post(new ActivityManagerEvent(1));
                                LoginActivity3.toLoginPage(context, false);
                                ViceScreenQRPayDialog.this.dismiss();
                                context.finish();
                            } else {
                                // Any other outcome is treated as a payment error and ends the
                                // payment.
                                queryError(viceScreenPayQueryResult.getErrmsg(), viceScreenPayQueryResult);
                            }
                        }

                        @Override
                        public void failure(ErrorType type, int errorNo) {
                            // Network failures keep polling every 3 s; the next round still
                            // returns early if isPaying was cleared in the meantime.
                            mHandler.postDelayed(ViceScreenQRPayDialog.this, 3000);
                        }

                        @Override
                        public void formatError(String error, Call call) {
                            // A response that cannot be parsed is only logged; no query is
                            // re-posted, so polling stops here.
                            Logger.get().commit(" formatError no:" + order_no, error);
                        }
                    });
        }
    }

    /**
     * Shared ending for server errors and the cancel event; response is null when called from the
     * cancel observer.
     */
    private void queryError(String errmsg, ViceScreenPayQueryResult response) {
        isPaying = false;
        MyToast.show(context, "" + errmsg, true);
        onCompleteListener.onScreenPayFailure(errmsg);
        Logger.get().commit("副屏支付错误：" + order_no, errmsg, response);
        ViceScreenQRPayDialog.this.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Drops any pending query so no request fires after the dialog has stopped.
            mHandler.removeCallbacks(this);
        }
        onDialogStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty hook called from onStop after pending queries are removed; subclasses can override it.
     */
    public void onDialogStop() {

    }

    @Override
    public void run() {
        queryOrder();
    }

    private void bindView(View view) {
        imgCancel = (ImageView) view.findViewById(com.torterex.kewuyou.fast.R.id.img_cancel);
        imageStatus = (ImageView) view.findViewById(com.torterex.kewuyou.fast.R.id.image_status);
        tvContent = (TextView) view.findViewById(com.torterex.kewuyou.fast.R.id.tv_content);
        imageAnim = (ImageView) view.findViewById(com.torterex.kewuyou.fast.R.id.image_anim);
        btnConfirm = (Button) view.findViewById(com.torterex.kewuyou.fast.R.id.btn_confirm);
        tvDescription = (TextView) view.findViewById(com.torterex.kewuyou.fast.R.id.tv_description);

        // Same ids as imgCancel and btnConfirm, so these hold the same views; they carry the click
        // listeners.
        mImgCancel = view.findViewById(R.id.img_cancel);
        mBtnConfirm = view.findViewById(R.id.btn_confirm);

        mImgCancel.setOnClickListener(v -> onViewClicked(v));
        mBtnConfirm.setOnClickListener(v -> onViewClicked(v));
    }

    private View mImgCancel;
    private View mBtnConfirm;
}
