/*
 * Abstract data-binding base for the item_vip_details layout: it holds seven TextView references
 * and offers static inflate and bind factories. Each factory either fills in DataBindingUtil's
 * default component or takes one from the caller, then hands the item_vip_details layout id to
 * ViewDataBinding's inflateInternal or bind. A subclass supplies the views through the protected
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

public abstract class ItemVipDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCz;

  @NonNull
  public final TextView tvDdh;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvXf;

  @NonNull
  public final TextView tvXh;

  @NonNull
  public final TextView tvZs;

  /**
   * Each view is assigned by position, so a subclass must pass them in exactly this order, tvCz
   * first and tvZs last; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemVipDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCz, TextView tvDdh, TextView tvTime, TextView tvType, TextView tvXf, TextView tvXh,
      TextView tvZs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCz = tvCz;
    this.tvDdh = tvDdh;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvXf = tvXf;
    this.tvXh = tvXh;
    this.tvZs = tvZs;
  }

  @NonNull
  public static ItemVipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipDetailsBinding>inflateInternal(inflater, R.layout.item_vip_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the inflated view is returned detached from
    // any parent.
    return ViewDataBinding.<ItemVipDetailsBinding>inflateInternal(inflater, R.layout.item_vip_details, null, false, component);
  }

  public static ItemVipDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from item_vip_details, whose layout id is
    // passed to ViewDataBinding.bind.
    return (ItemVipDetailsBinding)bind(component, view, R.layout.item_vip_details);
  }
}
