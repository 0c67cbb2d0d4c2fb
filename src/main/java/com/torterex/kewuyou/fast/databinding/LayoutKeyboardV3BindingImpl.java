/*
 * Concrete binding for layout_keyboard_v3 that fills the parent's view fields from a slot array.
 * The public constructor lets mapBindings walk the inflated tree and put each view whose ID
 * appears in sViewsWithIds into the slot listed there, with the root in slot 0. The private
 * constructor then casts each slot and passes it up by position. The layout has no variables or
 * observed fields, so a rebind only clears mDirtyFlags.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class LayoutKeyboardV3BindingImpl extends LayoutKeyboardV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view ID with its slot in the bindings array; the highest slot is 15.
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
        sViewsWithIds.put(R.id.tv_fn, 13);
        sViewsWithIds.put(R.id.keyboard_confirm, 14);
        sViewsWithIds.put(R.id.tv_confirm, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutKeyboardV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the largest slot, 15; adding a view needs a new put, a larger count
        // and a new cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutKeyboardV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow sViewsWithIds: tv_back is put in slot 10, so bindings[10] becomes the
        // tvBack argument. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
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
        // The tag mapBindings read on the root is cleared, then setRootTag stores this binding on
        // root so DataBindingUtil can find it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bindings pending so a first rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit, set under the same lock that hasPendingBindings and
                // executeBindings use.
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
        // No field is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to push into views, so a rebind only clears the flags;
        // hasPendingBindings then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
