/*
 * Gives typed handles to the views of the layout_keyboard_v3 layout: one LinearLayout row and
 * fourteen TextView keys. Callers get an instance from inflate, which builds the view tree and its
 * binding together, or from bind, which attaches to a view already inflated from that layout. Both
 * routes go through ViewDataBinding and use the default binding component unless one is passed.
 * The subclass constructor supplies the concrete views, so each field is set once and never
 * reassigned.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

/**
 * Abstract because a subclass must find the views and pass them in; this type only holds them and
 * offers the static entry points.
 */
public abstract class LayoutKeyboardV3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout keyboardConfirm;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFn;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  /**
   * Views are taken by position, not by ID, so a subclass must pass them in exactly this parameter
   * order or fields will point at the wrong keys.
   */
  protected LayoutKeyboardV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout keyboardConfirm, TextView tvBack, TextView tvConfirm, TextView tvEight,
      TextView tvFive, TextView tvFn, TextView tvFour, TextView tvNine, TextView tvOne,
      TextView tvPoint, TextView tvSeven, TextView tvSix, TextView tvThree, TextView tvTwo,
      TextView tvZero) {
    // The root and the count of observed local fields go to ViewDataBinding before any view field
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardConfirm = keyboardConfirm;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFn = tvFn;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvPoint = tvPoint;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static LayoutKeyboardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit component; inflateInternal inflates
   * R.layout.layout_keyboard_v3 and returns the binding created for it.
   */
  @Deprecated
  @NonNull
  public static LayoutKeyboardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutKeyboardV3Binding>inflateInternal(inflater, R.layout.layout_keyboard_v3, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutKeyboardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no container layout parameters
   * until the caller adds it somewhere.
   */
  @Deprecated
  @NonNull
  public static LayoutKeyboardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutKeyboardV3Binding>inflateInternal(inflater, R.layout.layout_keyboard_v3, null, false, bindingComponent);
  }

  public static LayoutKeyboardV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this type, so view is expected to be the root of
   * a tree inflated from layout_keyboard_v3.
   */
  @Deprecated
  public static LayoutKeyboardV3Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutKeyboardV3Binding)bind(bindingComponent, view, R.layout.layout_keyboard_v3);
  }
}
