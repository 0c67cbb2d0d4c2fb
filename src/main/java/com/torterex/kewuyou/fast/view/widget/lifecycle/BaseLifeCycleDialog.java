package com.torterex.kewuyou.fast.view.widget.lifecycle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Dialog that is its own LifecycleOwner, so lifecycle-aware components can observe it.
 */
public class BaseLifeCycleDialog extends Dialog implements LifecycleOwner {

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public BaseLifeCycleDialog(@NonNull Context context) {
        super(context);
    }

    public BaseLifeCycleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseLifeCycleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public Bundle onSaveInstanceState() {
        // The state drops to CREATED before the state is saved, as it does for activities.
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        return super.onSaveInstanceState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStop() {
        // Stopping the dialog ends its lifecycle: ON_DESTROY is sent before super.onStop, and
        // ON_START or ON_RESUME is never sent.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onStop();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
