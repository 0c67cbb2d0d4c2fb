/*
 * Declares the data binding type for R.layout.home_top_bar and exposes its two RecyclerViews as
 * final fields. Each static overload without a component argument forwards to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(). Those twins hand the layout id to ViewDataBinding's
 * inflateInternal or bind.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;

public abstract class HomeTopBarBinding extends ViewDataBinding {

  /**
   * Subclasses such as HomeTopBarBindingImpl pass in the views they have located. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected HomeTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvNextBar, RecyclerView rvTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNextBar = rvNextBar;
    this.rvTopBar = rvTopBar;
  }

  @NonNull
  public final RecyclerView rvNextBar;

  @NonNull
  public final RecyclerView rvTopBar;

  @NonNull
  public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here the data binding library handles attachToRoot directly, with no separate addView step.
    return ViewDataBinding.<HomeTopBarBinding>inflateInternal(inflater, R.layout.home_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned binding's root is left unattached.
    return ViewDataBinding.<HomeTopBarBinding>inflateInternal(inflater, R.layout.home_top_bar, null, false, component);
  }

  public static HomeTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, hence the downcast.
    return (HomeTopBarBinding)bind(component, view, R.layout.home_top_bar);
  }
}
