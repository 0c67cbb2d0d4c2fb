/*
 * Maps the fourteen key views of view_keyborad_num into slots 1 to 14, with the root at 0, and
 * passes them to the abstract parent. It keeps only a dirty flag, since executeBindings binds
 * nothing. Construction tags the root and calls invalidateAll, which sets bit 0 and requests a
 * rebind. The rebind clears the flags, and hasPendingBindings reports whether any bit remains set.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;

/**
 * Concrete binding for view_keyborad_num.
 */
public class ViewKeyboradNumBindingImpl extends ViewKeyboradNumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below has its own slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order listed here, not the parent's alphabetical parameters; the
        // private constructor's casts must read these same indexes.
        sViewsWithIds.put(R.id.keyboard_confirm, 1);
        sViewsWithIds.put(R.id.keyboard_delete, 2);
        sViewsWithIds.put(R.id.tv_double_zero, 3);
        sViewsWithIds.put(R.id.tv_one, 4);
        sViewsWithIds.put(R.id.tv_two, 5);
        sViewsWithIds.put(R.id.tv_three, 6);
        sViewsWithIds.put(R.id.tv_four, 7);
        sViewsWithIds.put(R.id.tv_five, 8);
        sViewsWithIds.put(R.id.tv_six, 9);
        sViewsWithIds.put(R.id.tv_seven, 10);
        sViewsWithIds.put(R.id.tv_eight, 11);
        sViewsWithIds.put(R.id.tv_nine, 12);
        sViewsWithIds.put(R.id.tv_zero, 13);
        sViewsWithIds.put(R.id.tv_point, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewKeyboradNumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at index 0 plus fourteen ids at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewKeyboradNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot of its parameter's id: tvEight reads slot 11, tvFive 8, tvFour
        // 7, tvNine 12, tvOne 4, tvPoint 14, tvSeven 10, tvSix 9, tvThree 6, tvTwo 5 and tvZero
        // 13.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it for later
        // bind() lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any non-zero value means a rebind is pending.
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
            // Accepts any id, ignores the value and always reports it as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions: a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // All bits set until the first invalidateAll().
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
