/*
 * Concrete binding for the _x confirm dialog. The constructor maps the inflated tree into a
 * six-slot array by id, passes slots 1 to 5 to the parent's view fields and keeps slot 0 as the
 * root LinearLayout. The layout declares no variables and observes no fields, so the dirty flag
 * only goes from set, by invalidateAll, to zero, by executeBindings. hasPendingBindings reports
 * which of the two states holds. mDirtyFlags is read and written only under the instance lock.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;

public class DialogReturnGoodsConfirmForOrderXBindingImpl extends DialogReturnGoodsConfirmForOrderXBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id gets a slot in the bindings array; slot 0 is reserved for the root, which is why
        // mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.iv_close_return, 1);
        sViewsWithIds.put(R.id.tv_return_price, 2);
        sViewsWithIds.put(R.id.tv_real_return_price, 3);
        sViewsWithIds.put(R.id.rv_return_item, 4);
        sViewsWithIds.put(R.id.keyboard_return, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogReturnGoodsConfirmForOrderXBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogReturnGoodsConfirmForOrderXBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table above, not field order: tv_real_return_price is slot 3 and
        // tv_return_price is slot 2, so the two TextViews are passed as bindings[3] then
        // bindings[2]. The 0 tells the parent there are no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.torterex.kewuyou.fast.view.widget.KeyboardViewV2) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for view mapping, now that the views are collected.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found from the view later; invalidateAll
        // then schedules the first, empty, binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, the pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
