/*
 * Concrete binding for dialog_alert_notice_ok. It maps the inflated tree into four slots, keeps
 * slot 0 as the root LinearLayout and passes slots 1 to 3 to the parent class. setVariable sends
 * numeric variable ids to setPassword or setViewK, which only assign the fields. Nothing here
 * reads those fields, so the dirty flag only cycles: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it, all under the instance lock.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class DialogAlertNoticeOkBindingImpl extends DialogAlertNoticeOkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tips, 1);
        sViewsWithIds.put(R.id.stv_cancel, 2);
        // tv_tips maps to slot 1, stv_cancel to 2 and stv_login to 3; the root takes slot 0.
        sViewsWithIds.put(R.id.stv_login, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAlertNoticeOkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers the root and the three mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAlertNoticeOkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes stvCancel, stvLogin and tvTips in that order, hence
        // bindings[2], bindings[3] and bindings[1].
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is routed to setPassword and id 2 to setViewK. Other ids return false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (3 == variableId) {
            setPassword((String) variable);
        }
        else if (2 == variableId) {
            setViewK((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassword(@Nullable String Password) {
        // Assignment only: no dirty bit and no rebind request follow.
        this.mPassword = Password;
    }
    @Override
    public void setViewK(@Nullable android.view.View ViewK) {
        this.mViewK = ViewK;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view changes here; resetting the flag is the whole effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
