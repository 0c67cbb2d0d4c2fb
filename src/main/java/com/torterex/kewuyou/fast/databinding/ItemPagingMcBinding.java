/*
 * Declares the data-binding base for the item_paging_mc layout, exposing a container FrameLayout,
 * a main RelativeLayout, a nested RecyclerView and two TextViews as final fields. Every inflate
 * and bind overload routes through the data binding library, which instantiates the concrete
 * subclass for this layout. The view references reach this class through its protected
 * constructor. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated variants that take the component
 * as Object.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;

public abstract class ItemPagingMcBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rlSon;

  @NonNull
  public final TextView tvCate;

  @NonNull
  public final TextView tvCount;

  protected ItemPagingMcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rlContainer, RelativeLayout rlMain, RecyclerView rlSon, TextView tvCate,
      TextView tvCount) {
    // _localFieldCount tells the base class how many observable fields it must track for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
    this.rlMain = rlMain;
    this.rlSon = rlSon;
    this.tvCate = tvCate;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ItemPagingMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPagingMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_paging_mc and binds it, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemPagingMcBinding>inflateInternal(inflater, R.layout.item_paging_mc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPagingMcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPagingMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, but always detached and without parent LayoutParams.
    return ViewDataBinding.<ItemPagingMcBinding>inflateInternal(inflater, R.layout.item_paging_mc, null, false, component);
  }

  public static ItemPagingMcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemPagingMcBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's binding lookup for this layout id; the cast assumes the layout
    // maps to this binding type.
    return (ItemPagingMcBinding)bind(component, view, R.layout.item_paging_mc);
  }
}
