/*
 * Declares the six TextView fields of the open-plus dialog's data binding and the static ways to
 * create it. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * dialog_open_plus layout. Both bind overloads end in ViewDataBinding.bind. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent() as the component. The fields are set
 * once, by a constructor that a concrete subclass calls with the views it located.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

/**
 * Abstract, so the subclass keeps the dirty-flag and rebind logic while callers only use these
 * fields and factories.
 */
public abstract class DialogOpenPlusBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPaidPrice;

  @NonNull
  public final TextView tvRuch;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnpaidPrice;

  /**
   * The component, the root and the count of observed local fields go to ViewDataBinding before
   * the views are stored. The subclass must pass the TextViews in exactly this parameter order, or
   * fields get the wrong views.
   */
  protected DialogOpenPlusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCard, TextView tvCode, TextView tvPaidPrice, TextView tvRuch,
      TextView tvTotalPrice, TextView tvUnpaidPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCard = tvCard;
    this.tvCode = tvCode;
    this.tvPaidPrice = tvPaidPrice;
    this.tvRuch = tvRuch;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnpaidPrice = tvUnpaidPrice;
  }

  @NonNull
  public static DialogOpenPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static DialogOpenPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The type argument fixes the result type, and the layout id selects which layout is inflated
    // and bound.
    return ViewDataBinding.<DialogOpenPlusBinding>inflateInternal(inflater, R.layout.dialog_open_plus, parent, attachToParent, component);
  }

  @NonNull
  public static DialogOpenPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static DialogOpenPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching, so the caller places the
    // root view itself.
    return ViewDataBinding.<DialogOpenPlusBinding>inflateInternal(inflater, R.layout.dialog_open_plus, null, false, component);
  }

  @NonNull
  public static DialogOpenPlusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static DialogOpenPlusBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind returns the general ViewDataBinding type, so the cast narrows it; the layout
    // id tells the library which binding to build for the view.
    return (DialogOpenPlusBinding)bind(component, view, R.layout.dialog_open_plus);
  }
}
