/*
 * Holds the views of the plus-VIP opening screen for the data binding library, and accepts one
 * variable, vm, but binds nothing from it. The static table gives each of twelve view ids a slot
 * in a 13-entry array that mapBindings fills from the inflated tree, with slot 0 for the root. The
 * private constructor hands those slots to the superclass fields. invalidateAll marks the binding
 * dirty and requests a rebind, and executeBindings later only clears the dirty flags.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.activity.plus.PlusViewModule;

public class ActivityOpenPlusVipactivityBindingImpl extends ActivityOpenPlusVipactivityBinding  {

    /**
     * No included layouts are tracked, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps a view id to its slot. For example, tv_vip_name goes to slot 4, and bindings[4] is
        // passed as the eleventh view to the superclass constructor.
        sViewsWithIds.put(R.id.ll_back, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_back, 3);
        sViewsWithIds.put(R.id.tv_vip_name, 4);
        sViewsWithIds.put(R.id.tv_vip_tel, 5);
        sViewsWithIds.put(R.id.tv_vip_code, 6);
        sViewsWithIds.put(R.id.tv_remain_value, 7);
        sViewsWithIds.put(R.id.rv_grid, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.ll_charge_value, 10);
        sViewsWithIds.put(R.id.tv_charge_value, 11);
        sViewsWithIds.put(R.id.stv_plus, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bit flags of pending work. The value starts at -1 (all bits set), so the binding counts as
     * pending until the first executeBindings, and invalidateAll narrows it to bit 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActivityOpenPlusVipactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: slot 0 for the root plus slots 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityOpenPlusVipactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The root's existing tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only once every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any id other than vm's leaves this false, so callers can tell the variable was not
        // accepted.
        boolean variableSet = true;
        // 4 is the variable id of vm
        if (4 == variableId) {
            setVm((PlusViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PlusViewModule Vm) {
        // Only stores the model: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from mVm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
