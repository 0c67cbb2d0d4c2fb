/*
 * Shows a notice with a close button and a countdown label that starts at 5 seconds. A Timer ticks
 * once a second and posts each tick through TaskManager, where mCountDown is decremented, the
 * label updated and the dialog dismissed at zero. onStop cancels the timer.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;

import com.torterex.kewuyou.fast.databinding.DialogStashOrderSuccessBinding;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tells the customer the order was stashed (to be paid at the cashier) and closes itself after a
 * 5 second countdown, like HshOrderSucDialog.
 */
public class StashOrderSuccessDialog extends BaseDialog {

    private final DialogStashOrderSuccessBinding binding;
    private int mCountDown = 5;
    private final Timer mTimer;

    public StashOrderSuccessDialog(Context context) {
        super(context);
        binding = DialogStashOrderSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvCountDown.setText(String.format("%ss后关闭窗口", mCountDown));

        mTimer = new Timer();
        // First tick after 1 s, then every 1 s: 5→4 at 1 s and so on, until 1→0 at 5 s dismisses
        // the dialog instead of updating the label.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TaskManager.get().post(() -> {
                    if (isStopped()) {
                        return;
                    }
                    mCountDown--;
                    if (mCountDown == 0) {
                        dismiss();
                    } else {
                        binding.tvCountDown.setText(String.format("%ss后关闭窗口", mCountDown));
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mTimer.cancel();
    }
}
