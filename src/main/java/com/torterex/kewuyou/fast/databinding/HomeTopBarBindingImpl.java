/*
 * Concrete binding for home_top_bar. The constructor collects the inflated views into an array,
 * passes the two RecyclerViews to the base class, tags the root and marks the binding dirty.
 * mDirtyFlags is its only mutable state, read and written under the instance lock. invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is non-zero.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;

public class HomeTopBarBindingImpl extends HomeTopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, so rv_top_bar takes 1
        // and rv_next_bar takes 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_top_bar, 1);
        sViewsWithIds.put(R.id.rv_next_bar, 2);
    }
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public HomeTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (rv_next_bar) becomes rvNextBar and slot 1 (rv_top_bar) becomes rvTopBar, with 0
        // observable fields tracked.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with one bit. That is enough to keep
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; this only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the super constructor but before the constructor body, whose
     * invalidateAll then overwrites it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
