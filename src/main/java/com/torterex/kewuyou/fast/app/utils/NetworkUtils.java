/*
 * Connectivity check for a given context, delegating to NetCheckUtils.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return NetCheckUtils.isNetworkAvailable(context);
    }
}
