/*
 * Declares the data-binding base for the item_paging_mc_son layout, exposing its FrameLayout
 * container and two TextViews as final fields. Each inflate overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated variant. That variant lets
 * the data binding library inflate the layout and build the matching subclass, and bind works the
 * same way from an existing view.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public abstract class ItemPagingMcSonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tvCate;

  @NonNull
  public final TextView tvCount;

  protected ItemPagingMcSonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rlContainer, TextView tvCate, TextView tvCount) {
    // _localFieldCount is the number of observable fields the base class watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
    this.tvCate = tvCate;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ItemPagingMcSonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPagingMcSonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root is used only
    // for LayoutParams.
    return ViewDataBinding.<ItemPagingMcSonBinding>inflateInternal(inflater, R.layout.item_paging_mc_son, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPagingMcSonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPagingMcSonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflated detached, with no parent for LayoutParams.
    return ViewDataBinding.<ItemPagingMcSonBinding>inflateInternal(inflater, R.layout.item_paging_mc_son, null, false, component);
  }

  public static ItemPagingMcSonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemPagingMcSonBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class registered for this layout id; the cast assumes it is
    // this type's subclass.
    return (ItemPagingMcSonBinding)bind(component, view, R.layout.item_paging_mc_son);
  }
}
