/*
 * Carries three URL prefixes. The constructor logs each one at error level through Log.e before
 * storing it, and the fields are package-private with no getters.
 */
package com.torterex.kewuyou.fast.module.event;

import android.util.Log;

public class RefreshURLPrefixEvent {
    String urlWWJ, urlTP5, urlKWY;

    public RefreshURLPrefixEvent(String wwj, String tp5, String kwy) {
        Log.e("RefreshURLPrefixEvent", "wwj = " + wwj);
        Log.e("RefreshURLPrefixEvent", "tp5 = " + tp5);
        Log.e("RefreshURLPrefixEvent", "kwy = " + kwy);
        this.urlWWJ = wwj;
        this.urlTP5 = tp5;
        this.urlKWY = kwy;
    }
}
