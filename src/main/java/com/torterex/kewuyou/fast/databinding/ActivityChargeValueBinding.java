/*
 * Declares the typed holder for the charge-value layout and exposes its sixteen identified views
 * as final fields that are set once in the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_charge_value. The bind overloads wrap a
 * view that is already inflated, and overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object actually returned is
 * a subclass instance that maps the views and runs the rebind cycle.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardView;

public abstract class ActivityChargeValueBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridviewCharge;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final LinearLayout llActualValue;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final LinearLayout llChargeValue;

  @NonNull
  public final SuperTextView stvPlusVip;

  @NonNull
  public final TextView tvActualValue;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChargeValue;

  @NonNull
  public final TextView tvGiftValue;

  @NonNull
  public final TextView tvRemainValue;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVipCode;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipTel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the shown subclass passes 0. The views
   * arrive already cast and in field order, so any change to this parameter list must be matched
   * in every subclass call.
   */
  protected ActivityChargeValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridviewCharge, ImageView imgBack, KeyboardView keyboard, LinearLayout llActualValue,
      RelativeLayout llBack, LinearLayout llChargeValue, SuperTextView stvPlusVip,
      TextView tvActualValue, TextView tvBack, TextView tvChargeValue, TextView tvGiftValue,
      TextView tvRemainValue, TextView tvTip, TextView tvVipCode, TextView tvVipName,
      TextView tvVipTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridviewCharge = gridviewCharge;
    this.imgBack = imgBack;
    this.keyboard = keyboard;
    this.llActualValue = llActualValue;
    this.llBack = llBack;
    this.llChargeValue = llChargeValue;
    this.stvPlusVip = stvPlusVip;
    this.tvActualValue = tvActualValue;
    this.tvBack = tvBack;
    this.tvChargeValue = tvChargeValue;
    this.tvGiftValue = tvGiftValue;
    this.tvRemainValue = tvRemainValue;
    this.tvTip = tvTip;
    this.tvVipCode = tvVipCode;
    this.tvVipName = tvVipName;
    this.tvVipTel = tvVipTel;
  }

  @NonNull
  public static ActivityChargeValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and keeps the caller's root and attach flag, so the
    // parent can still provide layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargeValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form lets a caller pass its own component object; the other overloads pass
    // the default one.
    return ViewDataBinding.<ActivityChargeValueBinding>inflateInternal(inflater, R.layout.activity_charge_value, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChargeValueBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so nothing is attached and no parent layout params apply; the caller
    // must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargeValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root with false attach matches the parentless inflate overload above.
    return ViewDataBinding.<ActivityChargeValueBinding>inflateInternal(inflater, R.layout.activity_charge_value, null, false, component);
  }

  public static ActivityChargeValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChargeValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id. The cast assumes the view came
    // from activity_charge_value.
    return (ActivityChargeValueBinding)bind(component, view, R.layout.activity_charge_value);
  }
}
