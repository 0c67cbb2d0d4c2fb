/*
 * Declares the data-binding type for the item_home_fuc layout, holding its two SuperTextView
 * children, and gives static inflate and bind entry points. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the deprecated variant. That variant
 * hands the layout id to ViewDataBinding, which builds the concrete binding.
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

public abstract class ItemHomeFucBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView stvGdNum;

  @NonNull
  public final SuperTextView stvPlus;

  /**
   * Subclasses pass views they have already located; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected ItemHomeFucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView stvGdNum, SuperTextView stvPlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvGdNum = stvGdNum;
    this.stvPlus = stvPlus;
  }

  @NonNull
  public static ItemHomeFucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_home_fuc under root and returns the binding for that
    // layout, typed as this class.
    return ViewDataBinding.<ItemHomeFucBinding>inflateInternal(inflater, R.layout.item_home_fuc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeFucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ItemHomeFucBinding>inflateInternal(inflater, R.layout.item_home_fuc, null, false, component);
  }

  public static ItemHomeFucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeFucBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    return (ItemHomeFucBinding)bind(component, view, R.layout.item_home_fuc);
  }
}
