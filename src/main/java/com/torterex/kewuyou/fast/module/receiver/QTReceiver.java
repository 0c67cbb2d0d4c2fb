/*
 * Logs each incoming tiny-command broadcast and hands the string in its content extra to the
 * QtViceUtils singleton's call method.
 */
package com.torterex.kewuyou.fast.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torterex.kewuyou.fast.module.iot.QtViceUtils;

public class QTReceiver extends BroadcastReceiver {

    private static final String TAG = QTReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: "+intent.getAction());
        intent.getStringExtra("com.alipay.iot.tinycommand.extras.TARGET");
        // When the extra is missing, content is null and is still passed on to call.
        String content = intent.getStringExtra("com.alipay.iot.tinycommand.extras.CONTENT");


        QtViceUtils.get().call(content);

    }
}
