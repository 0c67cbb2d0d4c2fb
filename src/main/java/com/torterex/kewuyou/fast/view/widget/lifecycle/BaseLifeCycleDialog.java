/*
 * A Dialog that is also a LifecycleOwner, so observers can be tied to its showing and hiding. Its
 * registry is driven from the dialog callbacks: ON_CREATE in onCreate, ON_START then ON_RESUME in
 * onStart, ON_STOP in onStop. ON_DESTROY comes only from the host context's lifecycle, and only
 * when that context is itself a LifecycleOwner.
 */
package com.torterex.kewuyou.fast.view.widget.lifecycle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BaseLifeCycleDialog extends Dialog implements LifecycleOwner {

    /**
     * Returned by getLifecycle; the dialog pushes each state change into it by hand.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public BaseLifeCycleDialog(@NonNull Context context) {
        super(context);
        destroyWith(context);
    }

    public BaseLifeCycleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        destroyWith(context);
    }

    protected BaseLifeCycleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        destroyWith(context);
    }

    /**
     * The lifecycle ends with the host activity's, so the observers bound to this dialog are
     * released then.
     */
    private void destroyWith(Context context) {
        // With a context that is not a LifecycleOwner, no observer is added and this class never
        // sends ON_DESTROY.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                }
            });
        }
    }


    @Override
    public Bundle onSaveInstanceState() {
        // Drops the registry to CREATED before the superclass saves state.
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        return super.onSaveInstanceState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Dialog has no resume callback, so RESUMED is reached here, right after ON_START, which
        // must come first.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * From RESUMED, the registry turns this one ON_STOP into ON_PAUSE followed by ON_STOP for its
     * observers.
     */
    @Override
    protected void onStop() {
        // Stopping the dialog moves its lifecycle back to CREATED: ON_STOP is sent before
        // super.onStop, and the next show sends ON_START and ON_RESUME again.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
