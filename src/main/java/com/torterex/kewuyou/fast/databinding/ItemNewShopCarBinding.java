/*
 * Holds typed references to twelve views of the item_new_shop_car layout, four of which are
 * SuperTextView widgets from the com.coorchice library. Each inflate and bind overload ends in
 * ViewDataBinding, which inflates or maps the layout and produces the concrete binding, and that
 * binding fills these final fields through the protected constructor. The convenience overloads
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take
 * a component.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;

/**
 * rlParent is a child RelativeLayout, not the layout root. ItemNewShopCarBindingImpl holds the
 * root separately.
 */
public abstract class ItemNewShopCarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final SuperTextView stvNum;

  @NonNull
  public final SuperTextView stvTypeK;

  @NonNull
  public final SuperTextView stvTypeZ;

  @NonNull
  public final SuperTextView tvBonus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFlavor;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShopName;

  /**
   * The arguments follow field-name order, not the order of views in the layout. A subclass must
   * therefore line up each cast view with its position here, for example stvTypeK before stvTypeZ.
   */
  protected ItemNewShopCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlParent, SuperTextView stvNum, SuperTextView stvTypeK,
      SuperTextView stvTypeZ, SuperTextView tvBonus, TextView tvCount, TextView tvDiscount,
      TextView tvFlavor, TextView tvOldPrice, TextView tvPrice, TextView tvRemark,
      TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlParent = rlParent;
    this.stvNum = stvNum;
    this.stvTypeK = stvTypeK;
    this.stvTypeZ = stvTypeZ;
    this.tvBonus = tvBonus;
    this.tvCount = tvCount;
    this.tvDiscount = tvDiscount;
    this.tvFlavor = tvFlavor;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvShopName = tvShopName;
  }

  @NonNull
  public static ItemNewShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, a non-null root only lends layout parameters. When it is true,
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflateInternal calls in this class name R.layout.item_new_shop_car, so every overload
    // produces the same view tree.
    return ViewDataBinding.<ItemNewShopCarBinding>inflateInternal(inflater, R.layout.item_new_shop_car, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters until it is attached
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attach to false for the LayoutInflater-only path.
    return ViewDataBinding.<ItemNewShopCarBinding>inflateInternal(inflater, R.layout.item_new_shop_car, null, false, component);
  }

  public static ItemNewShopCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewShopCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the matching binding class. The cast holds only for a
    // view inflated from item_new_shop_car.
    return (ItemNewShopCarBinding)bind(component, view, R.layout.item_new_shop_car);
  }
}
