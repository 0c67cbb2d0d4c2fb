/*
 * Member login dialog built on InputNumDialogV2 that takes a member number or phone number from
 * the on-screen keyboard or a scan gun and looks the member up with QueryZjMemberTask. Scan-gun
 * key events go to ScanGunKeyEventHelper, whose barcode callback fills the input and presses the
 * keyboard's confirm button, so typed and scanned codes both reach onConfirm. A found member
 * closes the dialog and is passed to ok; an error shows a toast and leaves the dialog open for
 * another try.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.QueryZjMemberTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;

public class SearchZjMemberDialog extends InputNumDialogV2 implements ScanGunKeyEventHelper.OnScanListener {
    public SearchZjMemberDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setTitle("登陆会员");
        setHint("请输入会员号/手机号");
        setInputHint("输入会员号/手机号");
        keyboard.setAllowInputDot(false);
        // The function key is labelled and wired to clear the input.
        keyboard.setFn("清空(F11)", v -> {
            keyboard.clearText();
        });
        tvInput.setInputType(InputType.TYPE_CLASS_TEXT);
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
        mScanGunKeyEventHelper.setOnScanListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean scanGun = DevicesUtil.isScanGun(event);
        if (scanGun) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            // Returning true consumes scan-gun events, so they never reach the keyboard or input
            // field as separate keys.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onConfirm(String msg) {
        showProgressDialog();
        TaskManager.get().addTask(new QueryZjMemberTask(msg) {
            @Override
            public void ok(Member member) {
                // The progress dialog is dismissed on both outcomes.
                SearchZjMemberDialog.this.dismissProgressDialog();
                SearchZjMemberDialog.this.dismiss();
                SearchZjMemberDialog.this.ok(member);
            }

            @Override
            public void onError(String msg) {
                SearchZjMemberDialog.this.dismissProgressDialog();
                SearchZjMemberDialog.this.toast(msg);
            }

        });
    }

    @Override
    public void onScanForResult(Product product, String errorMsg) {

    }

    @Override
    public void onScanForBarCode(String code) {
        tvInput.setText(code);
        keyboard.callButton(R.id.keyboard_confirm);
    }

    public void ok(Member member) {

    }

    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
}
