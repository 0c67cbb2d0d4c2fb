/*
 * Checks a member's identity by either member password or SMS code, chosen with two tabs. In both
 * modes the trimmed input is MD5-hashed and compared: in password mode against the member's stored
 * password, in code mode against the code value returned by the /getVipSmsCode request. A Handler
 * reposts a runnable once per second to count down 60 seconds before the send button is enabled
 * again. On a match, the listener gets the plain input and the dialog dismisses; onStop stops the
 * countdown and calls the listener's onDismiss.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VipSmsCodeResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.HashMap;

public class VerifyCodeDialog extends BaseLifeCycleDialog {

    private EditText editVerificationCode;
    private Button btnSendCode;
    private Context mContext;
    private Member mMember;
    /**
     * Countdown length in seconds before another code can be sent.
     */
    private static final int COUNT_DOWN_TIME = 60;
    /**
     * Only the first switch to the code tab sends a code and starts the countdown automatically;
     * later switches do neither.
     */
    private boolean firstClick = true;
    private int mCountDownTime = COUNT_DOWN_TIME;
    private TabLayout tlVerifyType;
    TabLayout.Tab tbPassword;
    TabLayout.Tab tbAuthCode;
    /**
     * Stays empty until a successful response arrives; verify rejects an empty value, so the code
     * tab cannot match before then.
     */
    private String authCodeMd5 = "";
    Handler handler = new Handler();
    /**
     * Each run takes one second off and reposts itself after 1000 ms. At 0 it resets to 60 and
     * re-enables the button. When started with post, the first run is immediate: 60 becomes 59 and
     * the button shows "59s".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mCountDownTime > 0) {
                    mCountDownTime--;
                    setBtnSendCode(true);
                    handler.postDelayed(this, 1000);//设置延迟每秒调用一次run()方法
                } else {
                    mCountDownTime = COUNT_DOWN_TIME;
                    setBtnSendCode(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public OnInputVerificationCodeListener mOnInputVerificationCodeListener;

    public VerifyCodeDialog(Context context, Member member, OnInputVerificationCodeListener onInputVerificationCodeListener) {
        super(context);
        this.mContext = context;
        this.mMember = member;
        this.mOnInputVerificationCodeListener = onInputVerificationCodeListener;
        // Must come before setContentView, which runs later in onCreate, because Android rejects
        // window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification_code);
        // Must precede initView, which uses tlVerifyType, editVerificationCode and btnSendCode.
        bindView(getWindow().getDecorView());
        initView();
    }

    private void initView() {
        tbPassword = tlVerifyType.newTab();
        tbAuthCode = tlVerifyType.newTab();
        tbPassword.setText("会员密码");
        tbAuthCode.setText("验证码");

        // TabLayout selects the first tab added, and the listener is attached afterwards, so that
        // first selection of the password tab does not trigger onTabSelected.
        tlVerifyType.addTab(tbPassword);
        tlVerifyType.addTab(tbAuthCode);

        tlVerifyType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the input so text typed for one mode is not checked against the other.
                editVerificationCode.setText("");
                if (tab == tbPassword) {
                    btnSendCode.setVisibility(View.GONE);
                    editVerificationCode.setHint("请输入会员密码");
                } else {
                    btnSendCode.setVisibility(View.VISIBLE);
                    editVerificationCode.setHint("请输入验证码");
                    if (firstClick) {
                        handler.post(runnable);
                        getAuthCode();
                        firstClick = false;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getAuthCode() {
        HashMap<String, String> postParams = new HashMap<>();
        // The request sends only the member's card number; a successful response's code field is
        // stored for comparison with the hashed input.
        postParams.put("card_no", mMember.getCard_no());
        HttpRequest.post(App.getWWJURL() + "/getVipSmsCode", postParams, new CallbackPro<VipSmsCodeResult>(VipSmsCodeResult.class) {
            @Override
            public void success(VipSmsCodeResult t) {
                // Only errcode "0" stores the code; any other value shows errmsg and leaves the
                // previous code in place.
                if (t.getErrcode().equals("0")) {
                    authCodeMd5 = t.getCode();
                } else {
                    MyToast.show(getContext(), t.getErrmsg());
                }
            }

            @Override
            public void failure(ErrorType errorType, int errorCode) {
                MyToast.show(getContext(), "网络不给力");
            }
        });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code://重发验证码
                // A resend notifies the listener, resets the counter to 60, requests a new code
                // and disables the button; the old code stays valid for matching until the new
                // response replaces it.
                if (mOnInputVerificationCodeListener != null) {
                    mOnInputVerificationCodeListener.resendVerificationCode();
                }
                mCountDownTime = COUNT_DOWN_TIME;
                getAuthCode();
                setBtnSendCode(true);
                // Unlike the first send, the first tick comes after one second, so the button
                // shows "60s" during that second.
                handler.postDelayed(runnable, 1000);
                return;
            case R.id.btn_input_confirm://确认输入
                if (verify()) {
                    dismiss();
                } else {
                    // The error text names password or code according to the selected tab.
                    MyToast.show(mContext, (tbPassword.isSelected() ? "密码" : "验证码") + "不匹配，请检查后再输入", false);
                }
                break;
        }
    }

    private boolean verify() {
        if (mOnInputVerificationCodeListener == null) {
            return false;
        }
        String input = editVerificationCode.getText().toString().trim();
        String inputMd5 = MD5.md5(input, false, false);
        // An empty stored password means password mode can never match.
        if (tbPassword.isSelected()) {
            if (!TextUtils.isEmpty(mMember.getPassword())
                    && mMember.getPassword().equals(inputMd5)) {
                mOnInputVerificationCodeListener.onCodeMatched(input);
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(authCodeMd5)
                    && authCodeMd5.equals(inputMd5)) {
                mOnInputVerificationCodeListener.onCodeMatched(input);
                return true;
            }
        }
        return false;
    }

    /**
     * True shows the remaining seconds on a gray background and disables the button; false
     * restores the blue send button and enables it.
     */
    private void setBtnSendCode(boolean counting) {
        if (counting) {
            btnSendCode.setText(mCountDownTime + "s后可重发");
            btnSendCode.setBackground(getContext().getDrawable(R.drawable.shape_background_deep_gray));
            btnSendCode.setTextColor(getContext().getResources().getColor(R.color.black));
        } else {
            btnSendCode.setText("发送验证码");
            btnSendCode.setBackground(getContext().getDrawable(R.drawable.shape_background_blue));
            btnSendCode.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        btnSendCode.setEnabled(!counting);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the callbacks stops the countdown after the dialog stops. onDismiss is called
        // on every stop without a null check, so the listener must be non-null.
        handler.removeCallbacks(runnable);
        mOnInputVerificationCodeListener.onDismiss();
    }

    public interface OnInputVerificationCodeListener {
        void resendVerificationCode();

        void onCodeMatched(String code);

        void onDismiss();
    }

    private void bindView(View view) {
        editVerificationCode = (EditText) view.findViewById(R.id.edit_verification_code);
        btnSendCode = (Button) view.findViewById(R.id.btn_send_code);
        tlVerifyType = (TabLayout) view.findViewById(R.id.tl_verify_type);
        // The same view as btnSendCode; both buttons send clicks to onViewClicked.
        mBtnSendCode = view.findViewById(R.id.btn_send_code);
        mBtnInputConfirm = view.findViewById(R.id.btn_input_confirm);
        mBtnSendCode.setOnClickListener(v -> onViewClicked(v));
        mBtnInputConfirm.setOnClickListener(v -> onViewClicked(v));
    }

    private View mBtnInputConfirm;
    private View mBtnSendCode;
}
