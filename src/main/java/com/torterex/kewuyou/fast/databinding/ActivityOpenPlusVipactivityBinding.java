/*
 * Declares typed view handles and a PlusViewModule slot for the activity_open_plus_vipactivity
 * layout. Static entry points build that layout, or wrap one already built, and return this
 * binding. The overloads without a component add DataBindingUtil's default component and pass on
 * to the deprecated ones, which call ViewDataBinding.inflateInternal or the base bind. A subclass
 * supplies setVm.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.activity.plus.PlusViewModule;

public abstract class ActivityOpenPlusVipactivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final LinearLayout llChargeValue;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final SuperTextView stvPlus;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChargeValue;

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
   * Holds the model last given to setVm; it is null until then, and getVm returns it as is.
   */
  @Bindable
  protected PlusViewModule mVm;

  /**
   * Views arrive in field order. Several neighbouring parameters are TextViews, so a swapped
   * argument would compile yet bind the wrong view.
   */
  protected ActivityOpenPlusVipactivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, RelativeLayout llBack, LinearLayout llChargeValue,
      RecyclerView rvGrid, SuperTextView stvPlus, TextView tvBack, TextView tvChargeValue,
      TextView tvRemainValue, TextView tvTip, TextView tvVipCode, TextView tvVipName,
      TextView tvVipTel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.llBack = llBack;
    this.llChargeValue = llChargeValue;
    this.rvGrid = rvGrid;
    this.stvPlus = stvPlus;
    this.tvBack = tvBack;
    this.tvChargeValue = tvChargeValue;
    this.tvRemainValue = tvRemainValue;
    this.tvTip = tvTip;
    this.tvVipCode = tvVipCode;
    this.tvVipName = tvVipName;
    this.tvVipTel = tvVipTel;
  }

  /**
   * A subclass stores the model in mVm and arranges the rebinding; null is accepted.
   */
  public abstract void setVm(@Nullable PlusViewModule vm);

  @Nullable
  public PlusViewModule getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityOpenPlusVipactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenPlusVipactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityOpenPlusVipactivityBinding>inflateInternal(inflater, R.layout.activity_open_plus_vipactivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenPlusVipactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenPlusVipactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the layout with no parent, so its root view stays unattached.
    return ViewDataBinding.<ActivityOpenPlusVipactivityBinding>inflateInternal(inflater, R.layout.activity_open_plus_vipactivity, null, false, component);
  }

  public static ActivityOpenPlusVipactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenPlusVipactivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was built from activity_open_plus_vipactivity.
    return (ActivityOpenPlusVipactivityBinding)bind(component, view, R.layout.activity_open_plus_vipactivity);
  }
}
