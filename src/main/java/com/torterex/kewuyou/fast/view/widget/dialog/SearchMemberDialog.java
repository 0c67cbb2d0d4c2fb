/*
 * Asks for a member number or phone number on a numeric keypad and logs the member in, either from
 * typed input or from a face login started when the dialog shows. Confirmed input is looked up by
 * QueryMemberTask on TaskManager behind a progress dialog. On success the dialog closes and the
 * member goes to ok, but when the shop caps login times, a member over the cap must first enter
 * the override password. Callers receive the member by overriding ok.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.DialogAlertPlaneBinding;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.ShopConfList;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.task.QueryMemberTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.Date;

public class SearchMemberDialog extends InputNumDialogV2 {

    public SearchMemberDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setTitle("登陆会员");
        setHint("请输入会员号或手机号");
        setInputHint("输入会员号或手机号");
        // Member numbers and phone numbers are whole digits, so the dot key is turned off; the
        // function key clears the input.
        keyboard.setAllowInputDot(false);
        keyboard.setFn("清空(F11)", (v) -> {
            keyboard.clearText();
        });
    }

    @Override
    public void onConfirm(String text) {
        showProgressDialog();
        TaskManager.get().addTask(new QueryMemberTask(text) {
            @Override
            public void ok(Member member) {
                SearchMemberDialog.this.dismissProgressDialog();
                SearchMemberDialog.this.dismiss();
                ShopConfList confList = ShopConfUtils.get().getConfList();
                Date date = new Date();
                // The cap applies only when both the maximum count and the override password are
                // configured; e.g. a maximum of "3" lets a member with 3 logins through and asks
                // for the password at 4.
                if (!TextUtils.isEmpty(confList.max_member_login_times) &&
                        !TextUtils.isEmpty(confList.over_login_times_password) &&
                        member.getLogin_times() > Integer.parseInt(confList.max_member_login_times)
                        ) {
                    //超过了最大次数
                    new ComClickDialog(SearchMemberDialog.this.getContext(), R.layout.dialog_alert_plane) {
                        DialogAlertPlaneBinding binding;

                        @Override
                        public void initView() {
                            binding = DataBindingUtil.bind(getContentView());
                        }

                        @Override
                        public void initEvent() {
                            binding.stvCancel.setOnClickListener((v) -> dismiss());
                            binding.stvLogin.setOnClickListener((v) -> {
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getContentView().getWindowToken(), 0);
                                String pwd = binding.etInput.getText().toString();
                                dismiss();
                                // An empty or wrong password rejects the login with a toast, and
                                // ok is not called.
                                if (!TextUtils.isEmpty(pwd) && confList.over_login_times_password.equals(pwd)) {
                                    SearchMemberDialog.this.ok(member);
                                } else {
                                    SearchMemberDialog.this.toast("密码错误!");
                                }
                            });
                        }
                    }.show();
                } else {
                    SearchMemberDialog.this.ok(member);
                }

            }

            @Override
            public void onError(String msg) {
                SearchMemberDialog.this.dismissProgressDialog();
                SearchMemberDialog.this.toast(msg);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // A face login result that arrives after the dialog has stopped is ignored; on success the
        // returned code is used as the member input and goes through the same lookup as typed
        // input.
        BpsUtils.get().callFaceLogin("login", (ok, msg, code) -> {
            if(isStopped()){
                return;
            }
            toast(msg);
            if(ok) {
                onConfirm(code);
            }
        });
    }

    /**
     * An empty hook that receives the member found by the lookup; overriding it is how callers get
     * the login.
     */
    public void ok(Member memContact) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any pending face login when the dialog stops.
        BpsUtils.get().cancelFaceLogin();
    }
}
