/*
 * Declares the typed handle for the card-password dialog layout: the input field, two
 * SuperTextView controls, the card text view and two bindable variables. A subclass writes the
 * variables through the abstract setters. Every static inflate or bind call resolves to the
 * dialog_alert_psw_card layout; the short overloads pass DataBindingUtil's default component.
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

public abstract class DialogAlertPswCardBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvLogin;

  @NonNull
  public final TextView tvCard;

  @Bindable
  protected String mPassword;

  @Bindable
  protected View mViewK;

  /**
   * The subclass supplies the views once, and the fields are final, so they stay fixed for the
   * binding's life.
   */
  protected DialogAlertPswCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, SuperTextView stvCancel, SuperTextView stvLogin, TextView tvCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.stvCancel = stvCancel;
    this.stvLogin = stvLogin;
    this.tvCard = tvCard;
  }

  /**
   * The implementation decides how a new value reaches the views. getPassword returns the last
   * stored value, or null before any set.
   */
  public abstract void setPassword(@Nullable String Password);

  @Nullable
  public String getPassword() {
    return mPassword;
  }

  /**
   * Only the implementation decides whether storing this view affects any bind pass.
   */
  public abstract void setViewK(@Nullable View ViewK);

  @Nullable
  public View getViewK() {
    return mViewK;
  }

  @NonNull
  public static DialogAlertPswCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot passes through unchanged, so with true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertPswCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAlertPswCardBinding>inflateInternal(inflater, R.layout.dialog_alert_psw_card, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAlertPswCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAlertPswCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<DialogAlertPswCardBinding>inflateInternal(inflater, R.layout.dialog_alert_psw_card, null, false, component);
  }

  public static DialogAlertPswCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAlertPswCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_alert_psw_card.
    return (DialogAlertPswCardBinding)bind(component, view, R.layout.dialog_alert_psw_card);
  }
}
