/*
 * Contract for passing activity results on to an observer registered with attach.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import android.content.Intent;

public interface IActivityResultSubject {
    void attach(IActivityResultObserver observer);

    void onActivityResults(int requestCode, int resultCode, Intent data);
}
