/*
 * Shows a full-screen member sign-in form where a phone number and an SMS verification code are
 * typed on an on-screen keyboard. Requesting a code posts the number to getVipSmsCode and stores
 * the returned code together with the number it was sent to. Confirming hashes the typed code and
 * compares it with that stored value. Only on a match does it post the stored number to
 * getVipDetail and turn the reply into a Member for the listener given at construction. The
 * keyboard writes into one field at a time, and setTextView switches that target and its
 * underline.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VipSmsCodeResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.view.widget.CountDownTimeButton;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public class MemberLoginDialog  extends FullScreenDialog {

    private ImageView ivCloseMemberLoginDlg;
    private TextView tvTitleMemberLoginDlg;
    private TextView tvTel;
    private TextView tvVerifyCode;
    private CountDownTimeButton btGetVerfCode;
    private KeyboardViewV2 keyboardMemberLoginDlg;
    private View viewLine1;
    private View viewLine2;
    private LinearLayout llTel;
    private TextView rfVerfCode;
    private RelativeLayout rlCode;
    private TextView tvHintMemberLoginDlg;

    /**
     * Created on the first tap of the register hint and reused on later taps.
     */
    private QrCodeDialog rechargeDialog;

    /**
     * Code returned by the server. While it is empty, confirm stops with a prompt to request a
     * code first.
     */
    private String mCode = "";
    /**
     * Number the stored code was sent to. The lookup uses this value, not the field's current
     * text, so editing the number after requesting a code does not change which number is looked
     * up.
     */
    private String mCodeTel = "";

    private MemberLoginedListener mMemberLoginedListener;
    public interface MemberLoginedListener {
        void onMemberLogined(Member member);
    }

    public MemberLoginDialog(Context context, MemberLoginedListener lis) {
        super(context);
        mMemberLoginedListener = lis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_login);
        // bindView needs the layout set just above, and initView uses the fields that bindView
        // fills, so this order matters.
        bindView(getWindow().getDecorView());
        initView();
    }

    private void initView() {

        btGetVerfCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time and captured by the callback, which stores it only if the
                // request succeeds.
                String tel = tvTel.getText().toString();
                if(TextUtils.isEmpty(tel)) {
                    toast("手机号不能为空");
                    // Each path that ends without a code calls resetCountDownTimeButton with the
                    // same label. The success path does not.
                    btGetVerfCode.resetCountDownTimeButton("获取验证码");
                    return;
                }
                HttpRequest.post(App.getWWJURL() + "/getVipSmsCode",
                        map("tel", tel).add("type", "tel"),
                        new CallbackPro<VipSmsCodeResult>(VipSmsCodeResult.class) {
                            @Override
                            public void success(VipSmsCodeResult res) {
                                // An errcode of "0" counts as success. The code and number are
                                // then stored together, and the keyboard moves to the code field
                                // so it can be typed next.
                                if(res.getErrcode().equals("0")) {
                                    mCode = res.getCode();
                                    mCodeTel = tel;
                                    setTextView(tvVerifyCode);
                                }else{
                                    toast(res.getErrmsg());
                                    btGetVerfCode.resetCountDownTimeButton("获取验证码");
                                }
                            }

                            @Override
                            public void failure(ErrorType errorType, int result) {
                                super.failure(errorType, result);
                                btGetVerfCode.resetCountDownTimeButton("获取验证码");
                            }
                        });
            }
        });
        //监测输入变化
        tvTel.addTextChangedListener(new SimpleTextChangedListener(){
            @Override
            public void onTextChanged(String text) {
                // While the countdown runs, the enabled state is left as it is. Otherwise a
                // 10-character number disables the button and an 11-character one enables it.
                int telCnt = text.length();
                //停止倒计时时，设置Enable
                if(btGetVerfCode.isRunning())
                    return;
                btGetVerfCode.setEnabled(telCnt == 11);
            }
        });
        //设置焦点
        setTextView(tvTel);

        //可以输入的最大长度
        keyboardMemberLoginDlg.setMaxLength(11);
        //设置备注按钮效果
        keyboardMemberLoginDlg.setRemark("↵", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = keyboardMemberLoginDlg.getTextView();
                if (null != textView){
                    if(textView == tvTel) {
                        setTextView(tvVerifyCode);
                    }else{
                        setTextView(tvTel);
                    }
                }
            }
        });

        //设置监听的接口，实现自定义操作
        keyboardMemberLoginDlg.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                // Checks run in order: a code has been received, a code has been typed, then the
                // hashes match. Each failure shows a message and sends no request.
                if(TextUtils.isEmpty(mCode)){
                    toast("请先获取验证码");
                    return;
                }
                String verifyCode = tvVerifyCode.getText().toString();
                if(TextUtils.isEmpty(verifyCode)){
                    toast("请先输入验证码");
                    return;
                }

                // The typed code goes through MD5.md5 before comparison, so the stored mCode
                // matches only if the server returned it in that same form.
                String mVerifyCode = MD5.md5(verifyCode,false,false);
                if(!mCode.equals(mVerifyCode)) {
                    toast("验证码错误");
                    return;
                }

                HttpRequest.post( App.getWWJURL()+"/getVipDetail",
                        map("type","tel").add("tel", mCodeTel),
                        new CallbackPro<VipDetailResult>(VipDetailResult.class) {
                            @Override
                            public void success(VipDetailResult ret) {
                                // The Member is built from ret.vip and passed on, and the dialog
                                // then closes. Both steps happen only when a listener was
                                // supplied.
                                if (ret.isSucceed()) {
                                    if(mMemberLoginedListener != null) {
                                        mMemberLoginedListener.onMemberLogined(new Member(ret.vip));
                                        dismiss();
                                    }
                                } else {
                                    toast(ret.getErrmsg());
                                }
                            }
                            @Override
                            public void failure(ErrorType type, int msgResId) {
                                // Only the base handling runs here. mCode and mCodeTel stay set,
                                // so confirm can be pressed again.
                                super.failure(type, msgResId);
                            }
                        });
            }

            // The keyboard's other callbacks need no extra action in this dialog.
            @Override
            public void onClick() {

            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickDelete() {

            }
        });


    }

    /**
     * Tapping a field or its container makes it the keyboard target. The close icon dismisses the
     * dialog, and the register hint opens the QR dialog.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
            case R.id.ll_tel:
                setTextView(tvTel);
                break;
            case R.id.rl_code:
            case R.id.tv_verf_code:
                setTextView(tvVerifyCode);
                break;
            case R.id.iv_close_member_login_dlg:
                dismiss();
                break;
            case R.id.tv_member_register_login_dlg:
                if (rechargeDialog == null) {
                    rechargeDialog = new QrCodeDialog(getContext(), null);
                    // The QR dialog takes this dialog's fullScreen setting, which is copied only
                    // once, when the QR dialog is first built.
                    rechargeDialog.setDesc("会员注册").setHint("扫一扫上方二维码完成注册").setBottomText("返回登录页面").setFullScreen(fullScreen);
                }
                rechargeDialog.show();
                break;
        }
    }

    /**
     * 设置键盘输入的目标控件，并高亮对应的下划线
     * @param tv
     */
    private void setTextView(TextView tv){
        // Keystrokes from the keyboard now go to tv.
        keyboardMemberLoginDlg.setTextView(tv);
        // Any view other than tvTel highlights the second line and greys the first.
        if(tv == tvTel) {
            viewLine1.setBackgroundColor(getContext().getResources().getColor(R.color.red));
            viewLine2.setBackgroundColor(getContext().getResources().getColor(R.color.deep_gray));
        }else{
            viewLine2.setBackgroundColor(getContext().getResources().getColor(R.color.red));
            viewLine1.setBackgroundColor(getContext().getResources().getColor(R.color.deep_gray));
        }
    }

    private void bindView(View view) {
        ivCloseMemberLoginDlg = (ImageView) view.findViewById(R.id.iv_close_member_login_dlg);
        tvTitleMemberLoginDlg = (TextView) view.findViewById(R.id.tv_title_member_login_dlg);
        tvHintMemberLoginDlg = (TextView) view.findViewById(R.id.tv_member_register_login_dlg);
        tvTel = (TextView) view.findViewById(R.id.tv_tel);
        tvVerifyCode = (TextView) view.findViewById(R.id.tv_verf_code);
        btGetVerfCode = (CountDownTimeButton) view.findViewById(R.id.bt_get_verf_code);
        keyboardMemberLoginDlg = (KeyboardViewV2) view.findViewById(R.id.keyboard_member_login_dlg);
        viewLine1 = view.findViewById(R.id.view_line1);
        viewLine2 = view.findViewById(R.id.view_line2);
        llTel = (LinearLayout) view.findViewById(R.id.ll_tel);
        rfVerfCode = (TextView) view.findViewById(R.id.rf_verf_code);
        rlCode = (RelativeLayout) view.findViewById(R.id.rl_code);
        // These six views send their clicks to onViewClicked. The code button and the keyboard get
        // their listeners in initView.
        ivCloseMemberLoginDlg.setOnClickListener(v -> onViewClicked(v));
        tvVerifyCode.setOnClickListener(v -> onViewClicked(v));
        tvTel.setOnClickListener(v -> onViewClicked(v));
        tvHintMemberLoginDlg.setOnClickListener(v -> onViewClicked(v));
        llTel.setOnClickListener(v -> onViewClicked(v));
        rlCode.setOnClickListener(v -> onViewClicked(v));
    }
}
