/*
 * Thin wrappers around WaitDialog that show and hide a loading dialog; the overloads default to an
 * empty message and a dialog that ignores the back key. Exceptions from the dialog are caught and
 * printed.
 */
package com.torterex.kewuyou.fast.app.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.WaitDialog;

public class ProgressUtil {

    public static void showLoading(AppCompatActivity activity) {
        showLoading(activity , "");
    }

    public static void showLoading(AppCompatActivity activity , String msg) {
        showLoading(activity , msg , false);
    }

    /**
     * With cancelable true, back dismisses the dialog; the same flag is returned to the dialog
     * from the back handler.
     */
    public static void showLoading(AppCompatActivity activity , String msg , boolean cancelable) {
        try {
            WaitDialog
                .show(activity,msg)
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        if (cancelable) {
                            WaitDialog.dismiss();
                        }
                        return cancelable;
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void hide() {
        // Dismisses the current WaitDialog without needing the activity.
        try {
            WaitDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
