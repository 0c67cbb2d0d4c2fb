/*
 * Keeps the card-password dialog's input field and status image in step with the password
 * variable. setPassword records dirty bit 0x1 and requests a rebind. The later executeBindings
 * pass copies the text into the field, then shows the image for a non-empty password and hides it
 * otherwise. The dirty bits in mDirtyFlags are the only state shared between the setters and the
 * bind pass, and the object's lock guards every read and write of them.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class DialogAlertPswCardBindingImpl extends DialogAlertPswCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the card text view and the two controls are located by id, in slots 3, 4 and 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_card, 3);
    sViewsWithIds.put(R.id.stv_cancel, 4);
    sViewsWithIds.put(R.id.stv_login, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  public DialogAlertPswCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogAlertPswCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, so onFieldChange always returns false. A slot
    // holding a different view type fails the cast with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (com.coorchice.library.SuperTextView) bindings[4]
        , (com.coorchice.library.SuperTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
    );
    // Tags are cleared only on the three views read from slots 0 to 2; slots 3 to 5 are left
    // untouched.
    this.etInput.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Sets bit 0x4 and requests a rebind, so the views get their first values even when no
    // password is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction until the first executeBindings call, because invalidateAll
        // leaves 0x4 set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // A variable of the wrong type throws ClassCastException in the cast. An unknown id leaves
      // everything unchanged and returns false.
      if (3 == variableId) {
        setPassword((java.lang.String) variable);
      }
      else if (2 == variableId) {
        // Stores the reference only, with no dirty bit, so it never triggers a bind pass.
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
        // Without this bit the next pass would skip both view writes, since it tests only 0x5.
        mDirtyFlags |= 0x1L;
    }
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
        dirtyFlags = mDirtyFlags;
        // Clearing here, not after the writes, lets a password set during the pass schedule its
        // own rebind.
        mDirtyFlags = 0;
    }
      java.lang.String password = mPassword;
      boolean passwordStringLengthInt0 = false;
      int mboundView2Visibility = 0;
      int passwordStringLength = 0;
      java.lang.String passwordMPassword1 = null;

      // Runs for a password change (0x1) or a full invalidate (0x4). For example, "7" has length 1
      // and shows the image, while "" hides it.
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

        // A null password reaches the field as null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, passwordMPassword1);
        // GONE removes the image from layout, so the row shrinks while the password is empty.
        this.mboundView2.setVisibility(mboundView2Visibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
