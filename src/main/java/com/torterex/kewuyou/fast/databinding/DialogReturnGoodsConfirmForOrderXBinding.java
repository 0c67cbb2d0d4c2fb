/*
 * Declares the data-binding form of the return-for-order confirm dialog, built from
 * R.layout.dialog_return_goods_confirm_for_order_x, with five view fields that a subclass
 * constructor fills. Every static entry point ends in ViewDataBinding's inflateInternal or bind.
 * Each passes either an explicit binding component or DataBindingUtil's default one, and the data
 * binding library then creates the concrete binding for the layout. Unlike the view-binding class
 * for the same dialog, it has no field for a current-price text.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public abstract class DialogReturnGoodsConfirmForOrderXBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseReturn;

  @NonNull
  public final KeyboardViewV2 keyboardReturn;

  @NonNull
  public final RecyclerView rvReturnItem;

  @NonNull
  public final TextView tvRealReturnPrice;

  @NonNull
  public final TextView tvReturnPrice;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; it reaches
   * ViewDataBinding unchanged, together with the component and root.
   */
  protected DialogReturnGoodsConfirmForOrderXBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCloseReturn, KeyboardViewV2 keyboardReturn,
      RecyclerView rvReturnItem, TextView tvRealReturnPrice, TextView tvReturnPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseReturn = ivCloseReturn;
    this.keyboardReturn = keyboardReturn;
    this.rvReturnItem = rvReturnItem;
    this.tvRealReturnPrice = tvRealReturnPrice;
    this.tvReturnPrice = tvReturnPrice;
  }

  @NonNull
  public static DialogReturnGoodsConfirmForOrderXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReturnGoodsConfirmForOrderXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and maps its views; attachToRoot goes straight to the
    // library rather than being handled by addView, as the view-binding classes do.
    return ViewDataBinding.<DialogReturnGoodsConfirmForOrderXBinding>inflateInternal(inflater, R.layout.dialog_return_goods_confirm_for_order_x, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReturnGoodsConfirmForOrderXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReturnGoodsConfirmForOrderXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, matching the three-argument overload called with
    // a null root and false.
    return ViewDataBinding.<DialogReturnGoodsConfirmForOrderXBinding>inflateInternal(inflater, R.layout.dialog_return_goods_confirm_for_order_x, null, false, component);
  }

  public static DialogReturnGoodsConfirmForOrderXBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReturnGoodsConfirmForOrderXBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning this type for this layout id; the component goes
    // first in ViewDataBinding's static bind helper.
    return (DialogReturnGoodsConfirmForOrderXBinding)bind(component, view, R.layout.dialog_return_goods_confirm_for_order_x);
  }
}
