/*
 * Passes scale event broadcasts on to a single listener. Only intents whose action equals ACTION
 * are handled, and their "data" string extra is delivered as is.
 */
package com.torterex.kewuyou.fast.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ScalesEventReceiver extends BroadcastReceiver {

    public static final String ACTION="ACTION_SCALE_EVENT";


    public static final String EVENT_TYPE_UPDATED="EVENT_TYPE_UPDATED";
    public static final String EVENT_TYPE_ERROR="EVENT_TYPE_ERROR";


    public static final String GET_NEWEST_VERSION_ERROR="GET_NEWEST_VERSION_ERROR";
    public static final String SCALE_LOADING_ERROR="SCALE_LOADING_ERROR";
    public static final String PRO_LOADING_ERROR="PRO_LOADING_ERROR";


    public interface Listener{
        void onReceiver(String data);
    }
    /**
     * One listener at a time: setListener replaces any earlier one, and null stops delivery.
     */
    private Listener mListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // A null or empty action returns before the equals call below.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if(action.equals(ACTION)) {
            // The data may be null when the extra is absent; it is forwarded unchanged.
            final String data = intent.getStringExtra("data");
            if(mListener!=null){
                mListener.onReceiver(data);
            }
        }

    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }
}
