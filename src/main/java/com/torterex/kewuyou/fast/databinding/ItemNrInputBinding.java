/*
 * Holds typed references to the two TextViews of the item_nr_input layout and creates or attaches
 * the binding through the AndroidX data binding library. The inflate and bind overloads without a
 * component supply DataBindingUtil.getDefaultComponent(), then reach ViewDataBinding, which
 * produces the concrete binding. That binding fills tvMuch and tvType through the protected
 * constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public abstract class ItemNrInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMuch;

  @NonNull
  public final TextView tvType;

  /**
   * Views arrive in field-name order (tvMuch, then tvType), which differs from their slot order in
   * ItemNrInputBindingImpl.
   */
  protected ItemNrInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMuch, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMuch = tvMuch;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemNrInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise a non-null root
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNrInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNrInputBinding>inflateInternal(inflater, R.layout.item_nr_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNrInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNrInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNrInputBinding>inflateInternal(inflater, R.layout.item_nr_input, null, false, component);
  }

  public static ItemNrInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNrInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for item_nr_input. The cast is valid
    // only for a view inflated from that layout.
    return (ItemNrInputBinding)bind(component, view, R.layout.item_nr_input);
  }
}
