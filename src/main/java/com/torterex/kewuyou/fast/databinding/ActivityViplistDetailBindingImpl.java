/*
 * Concrete binding for activity_viplist_detail. Its static tables tell mapBindings how to fill an
 * array of 11 slots from the view tree. Slot 0 is the LinearLayoutCompat root, slot 1 is the
 * binding of the included item_vip_details layout, and slots 2 to 10 are the nine views handed to
 * the superclass constructor. The layout declares no variables, so the dirty-flag bookkeeping only
 * records that a pass is pending and forwards rebinding to the included binding.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityViplistDetailBindingImpl extends ActivityViplistDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 11 matches slots 0 to 10. setIncludes(0, …) says the include sits inside the
        // view at index 0 and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"item_vip_details"},
            new int[] {1},
            new int[] {com.torterex.kewuyou.fast.R.layout.item_vip_details});
        // Maps each id to the slot the private constructor reads. For example, img_back maps to 4,
        // bindings[4] becomes imgBack, and rv_list maps to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.layout_banner, 2);
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.ll_back, 3);
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.img_back, 4);
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.tv_name, 5);
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.tv_phone, 6);
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.tv_card_no, 7);
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.tv_balance, 8);
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.srf, 9);
        sViewsWithIds.put(com.torterex.kewuyou.fast.R.id.rv_list, 10);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final com.torterex.kewuyou.fast.databinding.ItemVipDetailsBinding mboundView1;

    public ActivityViplistDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled Object[11] that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityViplistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.torterex.kewuyou.fast.databinding.ItemVipDetailsBinding) bindings[1];
        // Marks the included binding as contained in this one, so it is rebound from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit used. With no variables, it only records that a
                // binding pass is pending.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change made during
            // executeBindingsOn sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
