/*
 * Declares the typed binding for dialog_alert_plane: an EditText, two SuperTextView views and a
 * TextView, plus the bindable variables password and viewK. The views are final and set once by
 * the protected constructor. The variable setters are abstract, so the concrete binding chosen by
 * the data-binding runtime handles them. Every inflate and bind overload reaches inflateInternal
 * or bind with this layout id, filling in the default component where none is given.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;

public abstract class DialogAlertPlaneBinding extends ViewDataBinding {
  /**
   * Declared first, so it is the first view argument of the protected constructor.
   */
  @NonNull
  public final EditText etInput;

  /**
   * Read by getPassword; null until a subclass setter assigns it.
   */
  @Bindable
  protected String mPassword;

  /**
   * Holds a View reference, not an id.
   */
  @Bindable
  protected View mViewK;

  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvLogin;

  @NonNull
  public final TextView tvTips;

  protected DialogAlertPlaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, SuperTextView stvCancel, SuperTextView stvLogin, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.stvCancel = stvCancel;
    this.stvLogin = stvLogin;
    this.tvTips = tvTips;
  }

  /**
   * Abstract; the concrete binding defines what storing the value triggers.
   */
  public abstract void setPassword(@Nullable String password);

  @Nullable
  public String getPassword() {
    return mPassword;
  }

  public abstract void setViewK(@Nullable View viewK);

  @Nullable
  public View getViewK() {
    return mViewK;
  }

  @NonNull
  public static DialogAlertPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlertPlaneBinding>inflateInternal(inflater, R.layout.dialog_alert_plane, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAlertPlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogAlertPlaneBinding>inflateInternal(inflater, R.layout.dialog_alert_plane, null, false, component);
  }

  public static DialogAlertPlaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlertPlaneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from the dialog_alert_plane layout.
    return (DialogAlertPlaneBinding)bind(component, view, R.layout.dialog_alert_plane);
  }
}
