/*
 * Supplies the concrete binding for the charge-value layout. A static table maps sixteen view ids
 * to slots 1 through 16 of the array that mapBindings fills, and slot 0 holds the top
 * LinearLayout; the constructor casts each slot into its typed field. No variables or observed
 * fields exist, so the dirty-flag cycle only records that a first rebind is pending, and
 * executeBindings clears it. Every read and write of mDirtyFlags is synchronized on the instance.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardView;

public class ActivityChargeValueBindingImpl extends ActivityChargeValueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_back, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_back, 3);
        sViewsWithIds.put(R.id.tv_vip_name, 4);
        sViewsWithIds.put(R.id.tv_vip_tel, 5);
        sViewsWithIds.put(R.id.tv_vip_code, 6);
        sViewsWithIds.put(R.id.tv_remain_value, 7);
        sViewsWithIds.put(R.id.tv_gift_value, 8);
        sViewsWithIds.put(R.id.gridview_charge, 9);
        sViewsWithIds.put(R.id.stv_plus_vip, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.ll_charge_value, 12);
        sViewsWithIds.put(R.id.tv_charge_value, 13);
        sViewsWithIds.put(R.id.ll_actual_value, 14);
        sViewsWithIds.put(R.id.tv_actual_value, 15);
        sViewsWithIds.put(R.id.keyboard, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityChargeValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: slot 0 for the root plus slots 1 to 16 from sViewsWithIds. A new
        // slot 17 would need this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityChargeValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GridView) bindings[9]
            , (ImageView) bindings[2]
            , (KeyboardView) bindings[16]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[12]
            , (SuperTextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Slot 0 is the layout's top LinearLayout. Its tag is cleared, then setRootTag records
        // this binding on root so later binding lookups on that view can find it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, 0x1, is enough because no variable or field can add its own dirty bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so any id is accepted, nothing is stored, and the
        // result is true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the count passed up is 0, so no change ever
        // requests a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is written to the views. Resetting the flags to 0 is what makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
