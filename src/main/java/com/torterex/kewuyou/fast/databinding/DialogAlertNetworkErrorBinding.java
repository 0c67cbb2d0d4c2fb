/*
 * Declares the typed binding for dialog_alert_network_error: two SuperTextView views and a
 * TextView, plus two bindable variables, password and viewK. The getters read the protected fields
 * directly. The setters are abstract, so the subclass decides what storing a value does. Every
 * inflate and bind overload ends in inflateInternal or bind with this layout id, using the default
 * component unless one is passed.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;

public abstract class DialogAlertNetworkErrorBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setPassword and read by getPassword; null until set.
   */
  @Bindable
  protected String mPassword;

  /**
   * Holds a View object itself, not a view id.
   */
  @Bindable
  protected View mViewK;

  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvLogin;

  @NonNull
  public final TextView tvTips;

  protected DialogAlertNetworkErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView stvCancel, SuperTextView stvLogin, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvCancel = stvCancel;
    this.stvLogin = stvLogin;
    this.tvTips = tvTips;
  }

  /**
   * Implemented by the subclass; setVariable in the subclass also routes here.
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
  public static DialogAlertNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true requires a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlertNetworkErrorBinding>inflateInternal(inflater, R.layout.dialog_alert_network_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAlertNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree detached: null parent and attachToRoot false.
    return ViewDataBinding.<DialogAlertNetworkErrorBinding>inflateInternal(inflater, R.layout.dialog_alert_network_error, null, false, component);
  }

  public static DialogAlertNetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlertNetworkErrorBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast requires view to come from the dialog_alert_network_error layout.
    return (DialogAlertNetworkErrorBinding)bind(component, view, R.layout.dialog_alert_network_error);
  }
}
