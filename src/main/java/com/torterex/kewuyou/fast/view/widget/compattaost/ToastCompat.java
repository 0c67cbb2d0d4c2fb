package com.torterex.kewuyou.fast.view.widget.compattaost;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Wraps a Toast for Android 7.1, where showing a toast whose window token has already expired
 * throws BadTokenException on the main thread. The toast's own handler is replaced by one that
 * drops that exception; everything else goes to the wrapped toast.
 */
public class ToastCompat extends Toast {
    private final Toast toast;

    public ToastCompat(Context context, Toast base) {
        super(context);
        this.toast = base;
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(base);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (Exception e) {
            // no such fields on this system: the toast is used as it is
        }
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    private static class SafeHandler extends Handler {
        private final Handler impl;

        SafeHandler(Handler impl) {
            super(impl.getLooper());
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // the toast's window is gone; nothing to show
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);
        }
    }
}
