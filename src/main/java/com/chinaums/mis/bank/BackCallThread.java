/*
 * Holds a state code and tip captured at construction and, when run on whatever thread executes
 * it, logs both and passes them to the callback.
 */
package com.chinaums.mis.bank;

import android.util.Log;

public class BackCallThread implements Runnable {
    private ICallBack mCallBack;
    private String stateCode = "";
    private String stateTips = "";
    private static String TAG = "CallBackThread";

    public BackCallThread(ICallBack callBack, String m_stateCode, String m_stateTips) {
        mCallBack = callBack;
        stateCode = m_stateCode;
        stateTips = m_stateTips;
    }

    @Override
    public void run() {
        Log.i(TAG, "stateCode=" + stateCode + "|stateTips=" + stateTips);
        // A null callback still gets the log line but no call.
        if (mCallBack != null) {
            mCallBack.getCallBack(stateCode, stateTips);
        }
    }
}
