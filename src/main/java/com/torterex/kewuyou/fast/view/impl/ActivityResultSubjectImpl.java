/*
 * Holds one activity-result observer and relays each onActivityResults call to it unchanged; a
 * later attach replaces the earlier observer.
 */
package com.torterex.kewuyou.fast.view.impl;

import android.content.Intent;

import com.torterex.kewuyou.fast.view.interfaces.IActivityResultObserver;
import com.torterex.kewuyou.fast.view.interfaces.IActivityResultSubject;

public class ActivityResultSubjectImpl  implements IActivityResultSubject {
    private IActivityResultObserver observer = null;

    @Override
    public void attach(IActivityResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onActivityResults(int requestCode, int resultCode, Intent data) {
        // Calls the stored observer directly, so attach must have run first.
        observer.onActivityResults(requestCode,resultCode,data);
    }
}
