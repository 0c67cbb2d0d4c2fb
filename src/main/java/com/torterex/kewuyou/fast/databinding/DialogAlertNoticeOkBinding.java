/*
 * Declares the typed binding for dialog_alert_notice_ok: a TextView and two SuperTextView views,
 * plus the bindable variables password and viewK. The getters return the protected fields, while
 * the abstract setters leave storage to the subclass. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards, ending in inflateInternal or bind with this
 * layout id.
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

public abstract class DialogAlertNoticeOkBinding extends ViewDataBinding {
  /**
   * Set through the subclass's setPassword; getPassword returns null until then.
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

  protected DialogAlertNoticeOkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView stvCancel, SuperTextView stvLogin, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvCancel = stvCancel;
    this.stvLogin = stvLogin;
    this.tvTips = tvTips;
  }

  /**
   * Implemented by the subclass, which also reaches it from setVariable.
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
  public static DialogAlertNoticeOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertNoticeOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlertNoticeOkBinding>inflateInternal(inflater, R.layout.dialog_alert_notice_ok, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAlertNoticeOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertNoticeOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: null parent, attachToRoot false.
    return ViewDataBinding.<DialogAlertNoticeOkBinding>inflateInternal(inflater, R.layout.dialog_alert_notice_ok, null, false, component);
  }

  public static DialogAlertNoticeOkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlertNoticeOkBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's result; view must belong to the dialog_alert_notice_ok layout.
    return (DialogAlertNoticeOkBinding)bind(component, view, R.layout.dialog_alert_notice_ok);
  }
}
