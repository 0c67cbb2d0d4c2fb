/*
 * Reuses the number-input dialog to look up a member by typed or scanned code. Both paths reach
 * onConfirm, which queues a QueryFhMemberTask behind a progress dialog. On success the dialog
 * closes and the member is passed to ok, which subclasses override. On error the dialog stays open
 * and shows the message.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.InputType;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.module.task.QueryFhMemberTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;

/**
 * Description 会员登陆
 **/
public class SearchFhMemberDialog extends InputNumDialogV2 {
    public SearchFhMemberDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setTitle("登陆会员");
        setHint("请扫码或输入会员号");
        setInputHint("请扫码或输入会员号");
        keyboard.setAllowInputDot(false);
        keyboard.setFn("清空(F11)", view -> keyboard.clearText());
        // The text input type lets a member code contain more than digits, while dots stay blocked
        // on the on-screen keyboard.
        tvInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onConfirm(String number) {
        showProgressDialog();
        TaskManager.get().addTask(new QueryFhMemberTask(number) {
            @Override
            public void ok(Member member) {
                // The progress dialog is dismissed before the dialog itself, and ok runs last,
                // after both are gone.
                SearchFhMemberDialog.this.dismissProgressDialog();
                SearchFhMemberDialog.this.dismiss();
                SearchFhMemberDialog.this.ok(member);
            }

            @Override
            public void onError(String errorMsg) {
                SearchFhMemberDialog.this.dismissProgressDialog();
                // Only the progress dialog is dismissed, so the user can correct the number and
                // confirm again.
                SearchFhMemberDialog.this.toast(errorMsg);
            }
        });
    }

    @Override
    public void onScanForBarCode(String barCode) {
        tvInput.setText(barCode);
        // Fills the field and then triggers the keyboard's confirm button, so a scan follows the
        // same path as a typed entry.
        keyboard.callButton(R.id.keyboard_confirm);
    }

    public void ok(Member member) {
    }
}
