/*
 * Gives typed access to the views of the fullscreen dialog layout through the data binding
 * library. A static table maps nineteen view ids to slots 1 to 19, and the public constructor has
 * mapBindings fill a 20-slot array from the root view. The private constructor casts each slot to
 * its widget type and passes them to the superclass; slot 0 is the root LinearLayout. The
 * dirty-flag cycle runs as usual: invalidateAll sets a bit and requestRebind leads to
 * executeBindings, which clears it. executeBindings writes nothing to the views.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class DialogFullscreenQrcodeBindingImpl extends DialogFullscreenQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value here means no included layouts need bindings of their own.
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array, and these indexes must
        // match the casts in the private constructor. For example, btn_hide is put at 2, and
        // bindings[2] is the value cast to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 1);
        sViewsWithIds.put(R.id.btn_hide, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.tv_pre, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.iv_face_pay, 7);
        sViewsWithIds.put(R.id.tv_support_hint, 8);
        sViewsWithIds.put(R.id.tv_hint, 9);
        sViewsWithIds.put(R.id.ll_start, 10);
        sViewsWithIds.put(R.id.ll_zf_wait, 11);
        sViewsWithIds.put(R.id.animation_view2, 12);
        sViewsWithIds.put(R.id.tv_second, 13);
        sViewsWithIds.put(R.id.stv_plus, 14);
        sViewsWithIds.put(R.id.stv_h, 15);
        sViewsWithIds.put(R.id.stv_q, 16);
        sViewsWithIds.put(R.id.ll_zf_failed, 17);
        sViewsWithIds.put(R.id.ll_zf_succeed, 18);
        sViewsWithIds.put(R.id.tv_o_sec, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFullscreenQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 is index 0 for the root plus the 19 ids in the table, so it must
        // stay one above the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogFullscreenQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The views follow the superclass parameter
        // order rather than index order, so bindings[12] (animation_view2) comes first.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[15]
            , (com.coorchice.library.SuperTextView) bindings[14]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept only in this subclass because the superclass constructor is not given
        // it. Its tag is cleared once mapBindings has used it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Marks everything dirty right away so the first rebind gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit in use, so the value is assigned rather than OR-ed in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from invalidateAll until executeBindings runs. The field starts as
            // all ones, so a fresh instance reports pending work even before the constructor calls
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object interfaceVariable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same lock that invalidateAll and hasPendingBindings
            // use, so a concurrent invalidate is not lost between the check and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
