/*
 * Concrete binding for the quick product dialog. The public constructor maps the view tree into a
 * nine-slot array by id, the private one casts each slot to its field, and the dirty-flag methods
 * drive rebinds. Since the layout declares no variables, the flag methods only track whether a
 * pass is pending.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;

/**
 * Concrete binding for dialog_quick_create_pro1.
 */
public class DialogQuickCreatePro1BindingImpl extends DialogQuickCreatePro1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below has its own slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers fix the indexes read back from bindings in the private constructor,
        // e.g. et_cate is slot 5.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_barcode, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.et_cate, 5);
        sViewsWithIds.put(R.id.et_supplier, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.keyboard, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogQuickCreatePro1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids. mapBindings walks root and stores each view at
        // its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogQuickCreatePro1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 5 comes first
        // as etCate; the 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (com.torterex.kewuyou.fast.view.widget.enhancedEditText.EnhancedEditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.torterex.kewuyou.fast.view.widget.KeyboardViewV2) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so a first pass runs after construction.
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so changes never trigger rebinds.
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
