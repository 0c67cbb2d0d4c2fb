/*
 * Concrete data binding for item_product_retail_all. A static table gives each view id a slot,
 * mapBindings fills a 24-element array from the root view, and the private constructor casts each
 * slot into the matching superclass field. The layout has no variables or observed fields, so the
 * dirty flags only record that a rebind is pending, and executeBindings clears them. Reads and
 * writes of mDirtyFlags happen under the binding's own lock.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class ItemProductRetailAllBindingImpl extends ItemProductRetailAllBinding {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings. Slot 0 is the root, so the ids use 1
        // through 23, which is why the constructor asks for 24 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_r, 1);
        sViewsWithIds.put(R.id.item_tv_name_r, 2);
        sViewsWithIds.put(R.id.item_tv_barcode_r, 3);
        sViewsWithIds.put(R.id.ll_bonus_r, 4);
        sViewsWithIds.put(R.id.tv_price_tag_r, 5);
        sViewsWithIds.put(R.id.ll_more_style_r, 6);
        sViewsWithIds.put(R.id.ll_package_tip_r, 7);
        sViewsWithIds.put(R.id.item_tv_price_r, 8);
        sViewsWithIds.put(R.id.item_tv_unit_r, 9);
        sViewsWithIds.put(R.id.tv_count_r, 10);
        sViewsWithIds.put(R.id.tv_stock_r, 11);
        sViewsWithIds.put(R.id.view_leftR, 12);
        sViewsWithIds.put(R.id.parent_l, 13);
        sViewsWithIds.put(R.id.item_fl_iv_container_l, 14);
        sViewsWithIds.put(R.id.item_iv_l, 15);
        sViewsWithIds.put(R.id.tv_stock_l, 16);
        sViewsWithIds.put(R.id.item_tv_name_l, 17);
        sViewsWithIds.put(R.id.tv_count_l, 18);
        sViewsWithIds.put(R.id.item_tv_price_l, 19);
        sViewsWithIds.put(R.id.item_tv_unit_l, 20);
        sViewsWithIds.put(R.id.ll_bonus_l, 21);
        sViewsWithIds.put(R.id.tv_price_tag_l, 22);
        sViewsWithIds.put(R.id.ll_more_style_l, 23);
    }

    public ItemProductRetailAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the array is complete when the casts
        // happen. For example, R.id.item_iv_l lands in slot 15, which is cast to RadiusImageView
        // and becomes itemIvL.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemProductRetailAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: bindings[0], the
        // root, becomes cardPro, and bindings[1] becomes parentR.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[14]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[22]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (View) bindings[12]
            );
        // Clears the tag on the root view, then setRootTag stores this binding on the root, so a
        // later bind on the same view can return this instance.
        this.cardPro.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings. This also replaces the
        // all-ones starting value of mDirtyFlags, which field initialization set just after the
        // super call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, since there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from invalidateAll until executeBindings resets the flags to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply to the views, so executing the bindings only clears the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
