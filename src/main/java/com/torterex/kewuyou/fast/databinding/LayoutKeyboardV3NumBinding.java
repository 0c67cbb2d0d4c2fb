/*
 * Gives typed handles to the twelve TextView keys of the layout_keyboard_v3_num layout: ten digits
 * plus point and back. An instance comes from inflate, which builds the tree and binding together,
 * or from bind on a view already inflated from that layout. Each path goes through ViewDataBinding
 * with the default binding component unless one is passed. The subclass constructor supplies the
 * views, and each field is assigned once.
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

public abstract class LayoutKeyboardV3NumBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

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
   * Views are taken by position, so a subclass must pass them in this exact order; a swap would
   * leave a field holding the wrong key.
   */
  protected LayoutKeyboardV3NumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack, TextView tvEight, TextView tvFive, TextView tvFour, TextView tvNine,
      TextView tvOne, TextView tvPoint, TextView tvSeven, TextView tvSix, TextView tvThree,
      TextView tvTwo, TextView tvZero) {
    // The root and the count of observed local fields reach ViewDataBinding before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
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
   * parameters.
   */
  @NonNull
  public static LayoutKeyboardV3NumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with an explicit component; inflateInternal inflates
   * R.layout.layout_keyboard_v3_num and returns its binding.
   */
  @Deprecated
  @NonNull
  public static LayoutKeyboardV3NumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutKeyboardV3NumBinding>inflateInternal(inflater, R.layout.layout_keyboard_v3_num, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root to a container.
   */
  @NonNull
  public static LayoutKeyboardV3NumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutKeyboardV3NumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutKeyboardV3NumBinding>inflateInternal(inflater, R.layout.layout_keyboard_v3_num, null, false, bindingComponent);
  }

  public static LayoutKeyboardV3NumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view is expected to be the root of a tree inflated from layout_keyboard_v3_num, as the result
   * of ViewDataBinding.bind is cast to this type.
   */
  @Deprecated
  public static LayoutKeyboardV3NumBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutKeyboardV3NumBinding)bind(bindingComponent, view, R.layout.layout_keyboard_v3_num);
  }
}
