/*
 * Binds a password string to a dialog layout. The text goes into the input field, and an image
 * shows only while that text is non-empty. setPassword stores the value, sets dirty bit 0x1 and
 * asks for a rebind. executeBindings later takes and clears the bits under the object's lock and
 * writes both views when bit 0x1 or 0x4 is set. The constructor reads the six layout views from
 * one array, passes four to the superclass and keeps the root and the image itself.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;

public class DialogAlertPlaneBindingImpl extends DialogAlertPlaneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixes slots 3 to 5 of the bindings array to these three ids; the constructor reads slots
        // 0 to 2 as the root, the input field and the image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.stv_cancel, 4);
        sViewsWithIds.put(R.id.stv_login, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public DialogAlertPlaneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, cover every index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAlertPlaneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange has nothing to
        // react to and returns false. Each cast throws ClassCastException if the layout puts
        // another view type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.etInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first pass even if setPassword is never called. With a null password, that pass
        // leaves the image GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 lies inside the 0x5 mask that executeBindings
                // tests, so the next pass writes both views.
                mDirtyFlags = 0x4L;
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
        if (3 == variableId) {
            setPassword((java.lang.String) variable);
        }
        else        if (2 == variableId) {
            // setViewK only stores the view. It sets no dirty bit and requests no rebind, and
            // executeBindings never reads it.
            setViewK((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassword(@Nullable java.lang.String Password) {
        this.mPassword = Password;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to take the flags, so a concurrent
            // snapshot cannot drop the bit.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable routes to setPassword.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewK(@Nullable android.view.View ViewK) {
        this.mViewK = ViewK;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets in one locked step. A setPassword arriving later sets a fresh bit
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String password = mPassword;
        boolean passwordStringLengthInt0 = false;
        int mboundView2Visibility = 0;
        int passwordStringLength = 0;
        java.lang.String passwordMPassword1 = null;

        // Example: with "abc", the length is 3, so the image is VISIBLE; with null or "", the
        // length is 0, so it is GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read password
                    passwordMPassword1 = password;
                // read password.length(), 0 when there is no password
                passwordStringLength = passwordMPassword1 != null ? passwordMPassword1.length() : 0;


                // read password.length() > 0
                passwordStringLengthInt0 = (passwordStringLength) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(passwordStringLengthInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // show the image only while a password is entered
            mboundView2Visibility = ((passwordStringLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, passwordMPassword1);
            // GONE, unlike INVISIBLE, also frees the image's space when the password is empty.
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
