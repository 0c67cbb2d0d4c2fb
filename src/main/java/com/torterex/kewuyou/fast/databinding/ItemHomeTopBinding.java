/*
 * Data-binding base type for the item_home_top layout, carrying one SuperTextView field. Every
 * static inflate and bind overload routes through the deprecated component-taking variant, filling
 * in DataBindingUtil.getDefaultComponent() when the caller gives none. ViewDataBinding then
 * creates the concrete instance from the layout id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;

public abstract class ItemHomeTopBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView stvPlus;

  /**
   * The concrete subclass resolves stvPlus before calling this.
   */
  protected ItemHomeTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView stvPlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvPlus = stvPlus;
  }

  @NonNull
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal, which handles attachment.
    return ViewDataBinding.<ItemHomeTopBinding>inflateInternal(inflater, R.layout.item_home_top, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the view comes back detached.
    return ViewDataBinding.<ItemHomeTopBinding>inflateInternal(inflater, R.layout.item_home_top, null, false, component);
  }

  public static ItemHomeTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create, and the result is cast to this
    // type.
    return (ItemHomeTopBinding)bind(component, view, R.layout.item_home_top);
  }
}
