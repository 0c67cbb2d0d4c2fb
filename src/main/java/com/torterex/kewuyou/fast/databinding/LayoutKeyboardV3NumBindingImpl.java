/*
 * Concrete binding for layout_keyboard_v3_num. mapBindings walks the inflated tree and puts each
 * view whose ID is listed in sViewsWithIds into its slot, with the root in slot 0. The private
 * constructor casts the slots and hands them to the parent by position. With no variables or
 * observed fields, a rebind only clears mDirtyFlags.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class LayoutKeyboardV3NumBindingImpl extends LayoutKeyboardV3NumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 12; slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_one, 1);
        sViewsWithIds.put(R.id.tv_two, 2);
        sViewsWithIds.put(R.id.tv_three, 3);
        sViewsWithIds.put(R.id.tv_four, 4);
        sViewsWithIds.put(R.id.tv_five, 5);
        sViewsWithIds.put(R.id.tv_six, 6);
        sViewsWithIds.put(R.id.tv_seven, 7);
        sViewsWithIds.put(R.id.tv_eight, 8);
        sViewsWithIds.put(R.id.tv_nine, 9);
        sViewsWithIds.put(R.id.tv_back, 10);
        sViewsWithIds.put(R.id.tv_zero, 11);
        sViewsWithIds.put(R.id.tv_point, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutKeyboardV3NumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the largest slot plus one; a new key needs a new put, a larger count and a cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutKeyboardV3NumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes match sViewsWithIds: tv_zero is put in slot 11, so bindings[11] is the last
        // argument, tvZero. The local field count is 0 as nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag mapBindings read on the root is cleared, then setRootTag attaches this binding
        // to root for DataBindingUtil lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bindings pending so a first rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit, written under the lock that hasPendingBindings and
                // executeBindings share.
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
        // Any id yields true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into views, so the pass just clears the flags and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
