/*
 * A lazy singleton that binds the woyou printer service and forwards text or bitmaps to its LCD
 * calls. Until the binding connects, or after it disconnects, sends are logged and dropped.
 */
package com.torterex.kewuyou.fast.module.t1mini.Lcd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * T1mini 客显小屏：经商米打印服务（woyou.aidlservice.jiuiv5）显示文字或图片。
 * 服务未连上（不是 T1mini）时不显示。
 */
public class T1miniLcd {

    private static final String TAG = "T1miniLcd";
    private static T1miniLcd instance;
    /**
     * Null until onServiceConnected runs, and null again after a disconnect.
     */
    private IWoyouService mService;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private T1miniLcd(Context context) {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // Binding on the application context ties the connection to the process rather than to the
        // calling screen.
        context.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public static synchronized T1miniLcd getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used for binding; later contexts are ignored.
            instance = new T1miniLcd(context);
        }
        return instance;
    }

    /**
     * Messages sent before the service connects are lost, not queued.
     */
    public void sendMsg(String msg) {
        if (mService == null) {
            Log.w(TAG, "no LCD: " + msg);
            return;
        }
        try {
            mService.sendLCDString(msg, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBitmap(Bitmap bitmap) {
        if (mService == null) {
            Log.w(TAG, "no LCD");
            return;
        }
        try {
            mService.sendLCDBitmap(bitmap, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
