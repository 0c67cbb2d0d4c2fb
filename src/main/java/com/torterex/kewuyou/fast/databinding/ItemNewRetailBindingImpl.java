/*
 * Builds the concrete binding for item_new_retail. The constructor walks the view tree once
 * through mapBindings, hands the views it finds to ItemNewRetailBinding in the order that
 * constructor expects, and then marks the binding dirty. No variables or observable fields are
 * bound, so the hooks only manage a dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view. The
 * hooks read and write the flag inside synchronized(this).
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class ItemNewRetailBindingImpl extends ItemNewRetailBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the tagged root, so
        // the ids take slots 1 through 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_tv_name_r, 1);
        sViewsWithIds.put(R.id.item_tv_barcode_r, 2);
        sViewsWithIds.put(R.id.ll_bonus_r, 3);
        sViewsWithIds.put(R.id.tv_price_tag_r, 4);
        sViewsWithIds.put(R.id.ll_more_style_r, 5);
        sViewsWithIds.put(R.id.ll_package_tip_r, 6);
        sViewsWithIds.put(R.id.item_tv_price_r, 7);
        sViewsWithIds.put(R.id.item_tv_unit_r, 8);
        sViewsWithIds.put(R.id.tv_count_r, 9);
        sViewsWithIds.put(R.id.tv_stock_r, 10);
        sViewsWithIds.put(R.id.view_leftR, 11);
    }

    public ItemNewRetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers the root plus the eleven id entries, so it matches the highest slot,
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemNewRetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.item_tv_barcode_r is stored at 2, so bindings[2] becomes
        // itemTvBarcodeR, the first view argument. The root in bindings[0] is cast to
        // RelativeLayout and becomes parentR.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root view, so the binding can be looked up from that view later.
        this.parentR.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with bit 0, which is the only bit any hook
                // sets.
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
        // The local field count passed up is 0, so no observable field is registered and there is
        // no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
