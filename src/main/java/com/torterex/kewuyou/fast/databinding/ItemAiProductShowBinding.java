/*
 * Declares the data binding type for R.layout.item_ai_product_show and exposes six of its views as
 * final fields. The static inflate and bind overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts
 * delegate to ViewDataBinding's inflateInternal or bind with this layout id.
 * ItemAiProductShowBindingImpl extends this type and fills in the fields.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public abstract class ItemAiProductShowBinding extends ViewDataBinding {

  /**
   * Subclasses pass the views they located plus the count of observable fields the base class
   * should track.
   */
  protected ItemAiProductShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSpPic, LinearLayout llParent, View rippleView, TextView tvShopContent,
      TextView tvShopName, TextView tvShopPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSpPic = imgSpPic;
    this.llParent = llParent;
    this.rippleView = rippleView;
    this.tvShopContent = tvShopContent;
    this.tvShopName = tvShopName;
    this.tvShopPrice = tvShopPrice;
  }

  @NonNull
  public final ImageView imgSpPic;

  @NonNull
  public final LinearLayout llParent;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View rippleView;

  @NonNull
  public final TextView tvShopContent;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public static ItemAiProductShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiProductShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library handles attachToRoot itself; there is no separate addView step as in the
    // view-binding classes.
    return ViewDataBinding.<ItemAiProductShowBinding>inflateInternal(inflater, R.layout.item_ai_product_show, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiProductShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, via the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiProductShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a binding whose root is unattached.
    return ViewDataBinding.<ItemAiProductShowBinding>inflateInternal(inflater, R.layout.item_ai_product_show, null, false, component);
  }

  public static ItemAiProductShowBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiProductShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, so the result is downcast here.
    return (ItemAiProductShowBinding)bind(component, view, R.layout.item_ai_product_show);
  }
}
