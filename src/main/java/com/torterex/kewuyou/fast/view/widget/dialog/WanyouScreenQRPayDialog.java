/*
 * Shows a modal dialog that asks a payment service for a QR code for one order, passes the
 * returned pay URL to the caller's listener, then polls the order status until it is paid,
 * rejected, cancelled or the login session expires. The constructor shows the dialog and sends the
 * code request. A usable response sets isPaying and schedules the first status query after 5
 * seconds. Each unpaid answer or network failure schedules another query after 3 seconds. The
 * destroyed and isPaying flags are shared by the network callbacks, the click handler and onStop,
 * and they are what stop the polling loop.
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

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.GetWanyouCodeResult;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.WanyouQueryResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.interfaces.ScreenQRPayListener;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class WanyouScreenQRPayDialog extends BaseLifeCycleDialog {

    private static final String TAG = WanyouScreenQRPayDialog.class.getName();

    /**
     * Clearing isPaying makes any retry already posted return at once from queryOrder. Only the
     * first-query runnable is removed here, because the 3-second retries are separate anonymous
     * runnables. Setting destroyed makes responses still in flight return early.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isPaying = false;
        destroyed = true;
        handler.removeCallbacks(runnable);
        handler = null;
        onDialogStop();
    }

    /**
     * This hook is empty here and runs as the last step of onStop.
     */
    public void onDialogStop() {

    }

    private ImageView imgCancel,imageStatus,imageAnim;
    private TextView tvContent,tvDescription;
    ArrayList<PayMethod> paylist;
    private Activity context;
    private ScreenQRPayListener mOnCompleteListener;
    private View  mImgCancel, mBtnConfirm;
    private Handler handler;
    private Runnable runnable;
    private Button btnConfirm;
    /**
     * Set once the dialog is closing. Callbacks test it before touching views, the listener or the
     * handler.
     */
    private boolean destroyed;
    /**
     * True while polling should continue. queryOrder does nothing while it is false.
     */
    private boolean isPaying = false;
    /**
     * wanyou_no comes from the getQrcode response and is sent as "no" on every status query.
     * order_no is only used for the code request.
     */
    private String order_no, price, wanyou_no;
    private ViceScreenManager mViceScreenManager;

    public WanyouScreenQRPayDialog(final Activity context, String order_no, String price, ScreenQRPayListener mOnCompleteListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        setContentView(R.layout.dialog_pay_by_screen_qr_code_wanyou);
        bindView(getWindow().getDecorView());
        setCancelable(false);

        // A failure to show is only logged, and construction continues, so the request below is
        // still sent.
        try {
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.context = context;
        mViceScreenManager = ViceScreenManager.getInstance();
        this.mOnCompleteListener = mOnCompleteListener;
        this.order_no = order_no;
        this.price = price;

        // The first runnable is kept in a field so onStop can remove it. Later retries are not
        // kept.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                queryOrder();
            }
        };

        // This cast relies on the image_anim view in the layout holding an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) imageAnim.getDrawable();
        drawable.start();

        // If the activity is already destroyed, no request is sent and the dialog stays open with
        // its animation running.
        if(context.isDestroyed()){
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("no",order_no);
        params.put("price",price);
        HttpRequest.post("https://pay-service.example/FastWanyouApi/getQrcode", params, new CallbackPro<GetWanyouCodeResult>(GetWanyouCodeResult.class) {

            @Override
            public void success(GetWanyouCodeResult result) {
                // A failed result is handled in the else branch without checking destroyed. It
                // shows a toast and dismisses without informing the listener.
                if (result.isSucceed()) {
                    if (destroyed) {
                        return;
                    }
                    isPaying = true;
                    String pay_url = result.pay_url;
                    wanyou_no = result.wanyou_no;
                    // If either value is empty, the callback returns with isPaying already true.
                    // No query is scheduled and the listener is not called, so the dialog keeps
                    // waiting.
                    if(TextUtils.isEmpty(pay_url) || TextUtils.isEmpty(wanyou_no)){
                        return;
                    }
                    tvContent.setText("等待用户支付...");
                    // The first status check runs 5000 ms later. Every later check uses a 3000 ms
                    // delay.
                    handler.postDelayed(runnable, 5000);
                    mOnCompleteListener.onCodeCaught(pay_url);

                } else {
                    Toast.makeText(getContext(),result.getErrmsg(),Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }

            @Override
            public void failure(ErrorType errorType, int statusCode) {
                if (destroyed) {
                    return;
                }
                mOnCompleteListener.onScreenPayFailure("网络不给力，请重试");
                dismiss();
            }

        });
    }


    /**
     * Cancelling asks for confirmation first. Only onConfirm stops polling and reports the cancel.
     * The confirm button closes the dialog without calling the listener, and only when a listener
     * is set.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                new AlertDialog(getContext()) {

                    @Override
                    public void onConfirm() {
                        isPaying = false;
                        destroyed = true;
                        mOnCompleteListener.onScreenPayCancel();
                        WanyouScreenQRPayDialog.this.dismiss();
                    }
                }.setTitle("提示")
                        .setCancelText("取消")
                        .setHintTextSize(20)
                        .setHint("用户正在小程序端支付，确定取消？")
                        .show();
                break;
            case R.id.btn_confirm:
                if(mOnCompleteListener != null){
                    isPaying = false;
                    destroyed = true;
                    dismiss();
                }
                break;
        }
    }

    /**
     * Both guards must pass before a request is sent. This is how scheduled retries stop once the
     * dialog is closing or the activity is gone.
     */
    private void queryOrder(){
        if(context.isDestroyed()){
            return;
        }
        if(!isPaying){
            return;
        }
        HttpRequest.post("https://pay-service.example/FastWanyouApi/queryOrder", new ParamsMap().add("no", wanyou_no), new CallbackPro<WanyouQueryResult>(WanyouQueryResult.class) {

            @Override
            public void success(WanyouQueryResult result) {
                if(destroyed){
                    return;
                }
                // Success is decided by comparing the returned status text. The views switch to a
                // success state and are then dismissed at once. The vice screen shows the amount,
                // and the listener receives the returned pay list.
                if(result.isSucceed() && result.status.equals("已支付")) {
                    isPaying = false;
                    tvContent.setText("支付成功");
                    tvDescription.setVisibility(View.GONE);
                    imageAnim.setVisibility(View.GONE);
                    imgCancel.setVisibility(View.INVISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    paylist = result.getPaylist();
                    if(mViceScreenManager!=null){
                        mViceScreenManager.showText("成功支付：","¥"+price);
                    }
                    mOnCompleteListener.onScreenPaySuccess(paylist);
                    dismiss();
                } else if(result.status.equals("未支付")){
                    isPaying = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryOrder();
                        }
                    },3000);
                } else if (result.getErrcode().equals("SESSIONID_EXPIRE")) {
                    isPaying = false;
                    destroyed = true;
                    MyToast.show(context, result.getErrmsg(), false);
                    LiveEventBus.get("ActivityManagerEvent").post(new ActivityManagerEvent(1));
                    LoginActivity3.toLoginPage(context, false);
                    dismiss();
                    context.finish();
                } else {
                    queryError(result.getErrmsg());
                }

            }

            @Override
            public void failure(ErrorType errorType, int statusCode) {
                if(destroyed){
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryOrder();
                    }
                },3000);
            }
        });
    }

    /**
     * The "" + msg concatenation shows "null" in the toast when msg is null. The listener still
     * receives msg unchanged.
     */
    private void queryError(String msg) {
        MyToast.show(context,""+msg,true);
        mOnCompleteListener.onScreenPayFailure(msg);
        destroyed = true;
        dismiss();
    }


    /**
     * img_cancel and btn_confirm are each looked up twice, once typed and once as plain View. Both
     * click listeners route into onViewClicked, which branches on the view id.
     */
    private void bindView(View decorView) {
        imgCancel = (ImageView) decorView.findViewById(R.id.img_cancel);
        imageStatus = (ImageView) decorView.findViewById(R.id.image_status);
        tvContent = (TextView) decorView.findViewById(R.id.tv_content);
        imageAnim = (ImageView) decorView.findViewById(R.id.image_anim);
        btnConfirm = (Button) decorView.findViewById(R.id.btn_confirm);
        tvDescription = (TextView) decorView.findViewById(R.id.tv_description);
        mImgCancel = decorView.findViewById(R.id.img_cancel);
        mBtnConfirm = decorView.findViewById(R.id.btn_confirm);
        mImgCancel.setOnClickListener(v->onViewClicked(v));
        mBtnConfirm.setOnClickListener(v->onViewClicked(v));
    }
}
