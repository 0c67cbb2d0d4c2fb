/*
 * Concrete binding for dialog_alert_network_error. It maps the inflated tree into a four-slot
 * array and passes the three named views up to the parent class. setVariable dispatches by numeric
 * id to setPassword or setViewK, and those setters only store the value. No code here reads either
 * field, so executeBindings just clears the dirty flag. invalidateAll, hasPendingBindings and
 * executeBindings read and write that flag under the instance lock.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class DialogAlertNetworkErrorBindingImpl extends DialogAlertNetworkErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers: tv_tips goes to 1, stv_cancel to 2 and stv_login to 3; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_tips, 1);
        sViewsWithIds.put(R.id.stv_cancel, 2);
        sViewsWithIds.put(R.id.stv_login, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAlertNetworkErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 entries: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAlertNetworkErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent constructor: bindings[2] becomes stvCancel,
        // bindings[3] stvLogin and bindings[1] tvTips.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after field initializers, so the flag is left at the invalidateAll value, not at
        // all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 goes to setPassword and id 2 to setViewK. Any other id returns false to tell the
        // caller nothing was set. A value of the wrong type throws ClassCastException.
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
        // Stores the value only; no dirty bit is set and no rebind is requested.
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
            // No view is updated; clearing the flag just ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
