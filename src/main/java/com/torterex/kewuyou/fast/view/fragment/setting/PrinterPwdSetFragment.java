/*
 * Manages a printer password kept in preferences as CF_PRINT_PASSWORD, and the
 * CF_PRINT_SET_PASSWORD flag that records whether protection is on. initView shows the entry form
 * when no password is stored and the has-password panel otherwise. Tapping the change link turns
 * the form into old and new password mode. save picks its path from the stored flag, the switch
 * and the two mode flags: it asks for the password before protection is turned off, validates the
 * form, or just stores the switch.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.view.widget.dialog.InputPassWordDialog;

public class PrinterPwdSetFragment extends BaseSettingFragment implements
        InputPassWordDialog.OnConfirmListener {
    private SwitchButton sbPrintPasswordOpen;

    private TextView tvChangePassword;
    private LinearLayout llHasSetPassword; //已设置密码时显示的内容
    private TextView tvPasswordTip1; //首次设置密码时为：开启密码。之后为：旧密码
    private EditText editFirstPassword; //首次设置密码时为：开启密码。之后为：旧密码
    private TextView tvPasswordTip2; //首次设置密码时为：确认密码。之后为：新密码
    private EditText editConfirmPassword; //首次设置密码时为：确认密码。之后为：新密码
    private LinearLayout llPrinterSet; //首次设置密码时和修改密码时显示的内容
    private LinearLayout llPrintPassword;

    //设置第一次密码时，第一个输入框提示“开启密码”，第二个输入框提示“确认密码”
    //修改密码时，第一个输入框提示为“旧密码”，第二个输入框提示为“新密码”
    //默认为首次设置密码
    private boolean isFirstPasswordSet = true;
    /**
     * Set by the change link and cleared only by a successful change, so a failed attempt keeps
     * save in change mode.
     */
    private boolean isPasswordUpdate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_printer_password, container, false);
        bindView(view);
        return view;
    }

    @Override
    void initData() {

    }

    @Override
    void initView() {
        sbPrintPasswordOpen.setChecked((boolean) SPUtils.get("CF_PRINT_SET_PASSWORD", false));
        // An empty stored string means no password, so the form stays in first-time mode.
        String password = (String) SPUtils.get("CF_PRINT_PASSWORD", "");
        if (password.length() > 0) {
            llHasSetPassword.setVisibility(View.VISIBLE);
            llPrinterSet.setVisibility(View.GONE);
            isFirstPasswordSet = false;
        }
    }

    @Override
    public String getTitle() {
        return "打印机密码设置";
    }

    /**
     * Turning protection off outside change mode, meaning the stored flag is true and the switch
     * is now off, needs the current password; the dialog's answer arrives in onConfirmClicked. In
     * set or change mode the form is checked instead, otherwise only the switch is stored.
     */
    @Override
    public void save() {
        //关闭密码设置时，需要校验已设置的密码
        if (SPUtils.getBool("CF_PRINT_SET_PASSWORD") && !sbPrintPasswordOpen.isChecked() && !isPasswordUpdate) {
            InputPassWordDialog pwd = new InputPassWordDialog(context, this);//自定义一个Dialog对象
            pwd.show();
        } else {
            if (isPasswordUpdate || isFirstPasswordSet) {
                App.toast(checkPassWordInput(isFirstPasswordSet));
            } else {
                SPUtils.put("CF_PRINT_SET_PASSWORD", sbPrintPasswordOpen.isChecked());
                App.toast("保存成功");
            }
        }
    }

    /**
     * On success it writes the password and the switch state, clears both fields and shows the
     * has-password panel. The returned message stays 保存成功 only on success.
     */
    private String checkPassWordInput(boolean isFirstTime) {
        String pass = TextUtils.isEmpty(editFirstPassword.getText().toString()) ?
                "" : editFirstPassword.getText().toString();
        String pass1 = TextUtils.isEmpty(editConfirmPassword.getText().toString()) ?
                "" : editConfirmPassword.getText().toString();
        // Blank means empty after trimming, so a field of only spaces is refused, yet an accepted
        // password is stored with its spaces kept.
        boolean isEmpty = (pass.trim().length() == 0 || pass1.trim().length() == 0);
        String promptMessage = "保存成功";
        if (isFirstTime) {
            if (isEmpty) {
                promptMessage = "请输入有效密码";
            } else {
                // First-time mode needs both fields to match: 1234 and 1234 stores 1234, while
                // 1234 and 1235 gives 密码确认不成功 and stores nothing.
                if (pass.equals(pass1)) {
                    SPUtils.put("CF_PRINT_PASSWORD", pass1);
                    SPUtils.put("CF_PRINT_SET_PASSWORD", sbPrintPasswordOpen.isChecked());//同时更新CF_PRINT_SET_PASSWORD
                    editFirstPassword.setText("");
                    editConfirmPassword.setText("");
                    llHasSetPassword.setVisibility(View.VISIBLE);
                    llPrinterSet.setVisibility(View.GONE);
                    isFirstPasswordSet = false;
                } else {
                    promptMessage = "密码确认不成功";
                }
            }
        } else {
            if (isEmpty) {
                promptMessage = "请输入有效密码";
            } else {
                // Change mode compares the first field with the stored password and, on a match,
                // stores the second field; for example, with 1234 stored, entering 1234 and 5678
                // leaves 5678 stored.
                String catchPass = (String) SPUtils.get("CF_PRINT_PASSWORD", "");
                if (pass.equals(catchPass)) {
                    SPUtils.put("CF_PRINT_PASSWORD", pass1);
                    SPUtils.put("CF_PRINT_SET_PASSWORD", sbPrintPasswordOpen.isChecked());//同时更新CF_PRINT_SET_PASSWORD
                    editFirstPassword.setText("");
                    editConfirmPassword.setText("");
                    llHasSetPassword.setVisibility(View.VISIBLE);
                    llPrinterSet.setVisibility(View.GONE);
                    isPasswordUpdate = false;
                } else {
                    promptMessage = "密码修改不成功";
                }
            }

        }
        return promptMessage;
    }


    @Override
    public boolean showSaveBtn() {
        return true;
    }

    /**
     * Only the change link is handled: it swaps the panel for the form, relabels the fields as old
     * and new password and enters change mode. Taps on the panel itself reach the default branch.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_password:
                llHasSetPassword.setVisibility(View.GONE);
                llPrinterSet.setVisibility(View.VISIBLE);
                tvPasswordTip1.setText("旧密码");
                editFirstPassword.setHint("请输入旧密码");
                tvPasswordTip2.setText("新密码");
                editConfirmPassword.setHint("请输入新密码");
                isPasswordUpdate = true;
                break;
            default:
                break;
        }

    }

    /**
     * Called by the dialog with the typed text. On a match only the switch state is stored and the
     * password is left unchanged; on a mismatch nothing is stored.
     */
    @Override
    public void onConfirmClicked(String content) {
        String pwdDB = (String) SPUtils.get("CF_PRINT_PASSWORD", "");
        if (pwdDB.equals(content)) {
            SPUtils.put("CF_PRINT_SET_PASSWORD", sbPrintPasswordOpen.isChecked());//只保存 CF_PRINT_SET_PASSWORD，不让修改 CF_PRINT_PASSWORD
            App.toast("保存成功");
        } else {
            App.toast("打印机设置密码输入错误");
        }
    }

    private void bindView(View view) {
        sbPrintPasswordOpen = (SwitchButton) view.findViewById(R.id.sb_print_password_open);
        tvChangePassword = (TextView) view.findViewById(R.id.tv_change_password);
        llHasSetPassword = (LinearLayout) view.findViewById(R.id.ll_has_set_password);
        tvPasswordTip1 = (TextView) view.findViewById(R.id.tv_password_tip1);
        editFirstPassword = (EditText) view.findViewById(R.id.edit_first_password);
        tvPasswordTip2 = (TextView) view.findViewById(R.id.tv_password_tip2);
        editConfirmPassword = (EditText) view.findViewById(R.id.edit_confirm_password);
        llPrinterSet = (LinearLayout) view.findViewById(R.id.ll_printer_set);
        llPrintPassword = (LinearLayout) view.findViewById(R.id.ll_print_password);
        View tvChangePassword = view.findViewById(R.id.tv_change_password);
        View llHasSetPassword = view.findViewById(R.id.ll_has_set_password);
        // Both views forward to onViewClicked, which tells them apart by id.
        tvChangePassword.setOnClickListener(view1 -> onViewClicked(view1));
        llHasSetPassword.setOnClickListener(view1 -> onViewClicked(view1));
    }
}
