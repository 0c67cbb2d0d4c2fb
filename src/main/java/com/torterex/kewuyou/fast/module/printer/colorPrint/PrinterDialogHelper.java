/*
 * Lazily created singleton with helpers that show a tip dialog, a short toast, or a message for a
 * printer status code. Each helper runs its UI work on the given activity's UI thread. Dialogs are
 * shown only when the activity is not finishing or destroyed.
 */
package com.torterex.kewuyou.fast.module.printer.colorPrint;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.torterex.kewuyou.fast.R;

public class PrinterDialogHelper {
    /**
     * Volatile, so double-checked locking in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile PrinterDialogHelper sInstance;

    public static PrinterDialogHelper getInstance() {
        if (sInstance == null) {
            synchronized (PrinterDialogHelper.class) {
                if (sInstance == null) {
                    sInstance = new PrinterDialogHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Callable from any thread. The finishing and destroyed check runs on the UI thread just
     * before the dialog is shown.
     */
    public void tipsDialog(final Activity activity, final String msg) {
        activity.runOnUiThread(() -> {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.tip))
                        .setMessage(msg)
                        .setIcon(R.mipmap.ic_launcher_xcy)
                        .setPositiveButton(activity.getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }
        });
    }

    public void tipsToast(final Activity activity, final String msg) {
        // Unlike tipsDialog, the check runs on the calling thread before the toast is posted.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * -1 shows the status-failure dialog; 0, -2, -3 and -4 show normal, out-of-paper, cover-open
     * and overheated toasts. Any other value shows nothing.
     */
    public void tipsPrinterState(final Activity activity, int state) {
        activity.runOnUiThread(() -> {
            if (state == -1) {
                // Only the -1 dialog branch checks the activity state.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.tip))
                            .setMessage(activity.getString(R.string.status_fail))
                            .setIcon(R.mipmap.ic_launcher)
                            .setPositiveButton(activity.getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss())
                            .show();
                }
            } else if (state == 0) {
                Toast.makeText(activity, activity.getString(R.string.status_normal), Toast.LENGTH_SHORT).show();
            } else if (state == -2) {
                Toast.makeText(activity, activity.getString(R.string.status_out_of_paper), Toast.LENGTH_SHORT).show();
            } else if (state == -3) {
                Toast.makeText(activity, activity.getString(R.string.status_open), Toast.LENGTH_SHORT).show();
            } else if (state == -4) {
                Toast.makeText(activity, activity.getString(R.string.status_overheated), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
