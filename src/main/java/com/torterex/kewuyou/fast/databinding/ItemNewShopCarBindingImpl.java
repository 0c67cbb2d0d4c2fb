/*
 * Builds the concrete binding for item_new_shop_car. The constructor maps the view tree once into
 * a thirteen-slot array, passes slots 1 to 12 to ItemNewShopCarBinding in its field order, and
 * keeps slot 0, the root, in a private field. The layout binds no variables or observable fields,
 * so the hooks only track a dirty flag. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it inside synchronized(this) without
 * writing to any view.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class ItemNewShopCarBindingImpl extends ItemNewShopCarBinding {

    /**
     * No included layouts exist to map, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its slot in the bindings array. Slot 0 is taken by the tagged root, so
        // these run from 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_parent, 1);
        sViewsWithIds.put(R.id.stv_num, 2);
        sViewsWithIds.put(R.id.tv_shop_name, 3);
        sViewsWithIds.put(R.id.stv_type_z, 4);
        sViewsWithIds.put(R.id.stv_type_k, 5);
        sViewsWithIds.put(R.id.tv_bonus, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.tv_flavor, 8);
        sViewsWithIds.put(R.id.tv_remark, 9);
        sViewsWithIds.put(R.id.tv_discount, 10);
        sViewsWithIds.put(R.id.tv_old_price, 11);
        sViewsWithIds.put(R.id.tv_price, 12);
    }
    /**
     * This is the layout root taken from bindings[0]. It is kept here because no public field of
     * the base class exposes it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemNewShopCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the root plus twelve id entries, one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemNewShopCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in field-name order. R.id.stv_type_z sits at 4 and R.id.stv_type_k
        // at 5, yet stvTypeK comes first in the constructor, so bindings[5] is passed before
        // bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root before setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding begins with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x1, so a single bit is all the hooks
                // ever set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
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
        // The local field count is 0, so no observable fields are tracked and no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no view updates to run, so the rebind consists only of resetting the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
