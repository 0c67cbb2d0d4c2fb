/*
 * Declares the typed binding for dialog_ai_retail, which exposes one view, the pull-to-refresh
 * grid gvProduct. Each overload without a component passes DataBindingUtil.getDefaultComponent()
 * to the matching overload that takes one. Those overloads call inflateInternal or bind with this
 * layout id, and the object the runtime returns fills gvProduct through the protected constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;

public abstract class DialogAiRetailBinding extends ViewDataBinding {
  @NonNull
  public final PullToRefreshGridView gvProduct;

  protected DialogAiRetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullToRefreshGridView gvProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvProduct = gvProduct;
  }

  @NonNull
  public static DialogAiRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAiRetailBinding>inflateInternal(inflater, R.layout.dialog_ai_retail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAiRetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is created detached with no parent layout
    // params.
    return ViewDataBinding.<DialogAiRetailBinding>inflateInternal(inflater, R.layout.dialog_ai_retail, null, false, component);
  }

  public static DialogAiRetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiRetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from the dialog_ai_retail layout.
    return (DialogAiRetailBinding)bind(component, view, R.layout.dialog_ai_retail);
  }
}
