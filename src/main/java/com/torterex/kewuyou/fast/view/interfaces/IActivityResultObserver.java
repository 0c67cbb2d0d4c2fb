/*
 * Receives the request code, result code and Intent that a subject relays.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import android.content.Intent;

public interface IActivityResultObserver {
    void onActivityResults(int requestCode, int resultCode, Intent data);
}
