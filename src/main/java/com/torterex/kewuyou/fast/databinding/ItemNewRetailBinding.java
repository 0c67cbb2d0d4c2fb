/*
 * Holds typed references to the twelve views of the item_new_retail layout and offers factory
 * methods that create or attach a binding through the AndroidX data binding library. Each inflate
 * and bind overload ends in ViewDataBinding, which reads the layout resource and produces the
 * concrete binding, and that binding fills these final fields through the protected constructor.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() and then
 * delegate to the deprecated overloads that take one.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

/**
 * Callers work with this abstract type, while ItemNewRetailBindingImpl supplies the concrete
 * constructor and the rebinding hooks.
 */
public abstract class ItemNewRetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTvBarcodeR;

  @NonNull
  public final TextView itemTvNameR;

  @NonNull
  public final TextView itemTvPriceR;

  @NonNull
  public final TextView itemTvUnitR;

  @NonNull
  public final LinearLayout llBonusR;

  @NonNull
  public final LinearLayout llMoreStyleR;

  @NonNull
  public final LinearLayout llPackageTipR;

  @NonNull
  public final RelativeLayout parentR;

  @NonNull
  public final TextView tvCountR;

  @NonNull
  public final TextView tvPriceTagR;

  @NonNull
  public final TextView tvStockR;

  @NonNull
  public final View viewLeftR;

  /**
   * The _localFieldCount value goes straight to ViewDataBinding. The views arrive in field-name
   * order rather than layout order, so a subclass must pass each argument in exactly this
   * position.
   */
  protected ItemNewRetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTvBarcodeR, TextView itemTvNameR, TextView itemTvPriceR, TextView itemTvUnitR,
      LinearLayout llBonusR, LinearLayout llMoreStyleR, LinearLayout llPackageTipR,
      RelativeLayout parentR, TextView tvCountR, TextView tvPriceTagR, TextView tvStockR,
      View viewLeftR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTvBarcodeR = itemTvBarcodeR;
    this.itemTvNameR = itemTvNameR;
    this.itemTvPriceR = itemTvPriceR;
    this.itemTvUnitR = itemTvUnitR;
    this.llBonusR = llBonusR;
    this.llMoreStyleR = llMoreStyleR;
    this.llPackageTipR = llPackageTipR;
    this.parentR = parentR;
    this.tvCountR = tvCountR;
    this.tvPriceTagR = tvPriceTagR;
    this.tvStockR = tvStockR;
    this.viewLeftR = viewLeftR;
  }

  @NonNull
  public static ItemNewRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, a non-null
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call or the two-argument one below, and both name the same
    // layout resource.
    return ViewDataBinding.<ItemNewRetailBinding>inflateInternal(inflater, R.layout.item_new_retail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewRetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no container layout
    // parameters until someone adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach are hard-coded here, which matches the LayoutInflater-only
    // overload above.
    return ViewDataBinding.<ItemNewRetailBinding>inflateInternal(inflater, R.layout.item_new_retail, null, false, component);
  }

  public static ItemNewRetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewRetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for this layout. The cast holds only
    // when the view was inflated from item_new_retail.
    return (ItemNewRetailBinding)bind(component, view, R.layout.item_new_retail);
  }
}
