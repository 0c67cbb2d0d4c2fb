/*
 * Gives typed access to the root LinearLayout and thirteen AppCompatTextView children of the
 * layout_keyborad_v4_num layout. Both inflate overloads inflate that layout and pass the result to
 * bind. bind looks up each child by id in a fixed order and hands them to the private constructor.
 * bind can also be called directly on a view inflated elsewhere. All fields are final, so a
 * binding reflects the view tree as it was at bind time, and a missing child ends with an
 * exception rather than a partly filled object.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutKeyboradV4NumBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvEight;

  @NonNull
  public final AppCompatTextView tvFive;

  @NonNull
  public final AppCompatTextView tvFour;

  @NonNull
  public final AppCompatTextView tvNine;

  @NonNull
  public final AppCompatTextView tvOne;

  @NonNull
  public final AppCompatTextView tvSeven;

  @NonNull
  public final AppCompatTextView tvSix;

  @NonNull
  public final AppCompatTextView tvThree;

  @NonNull
  public final AppCompatTextView tvTwo;

  @NonNull
  public final AppCompatTextView tvZero;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments can
   * be null here.
   */
  private LayoutKeyboradV4NumBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvClear, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvEight, @NonNull AppCompatTextView tvFive,
      @NonNull AppCompatTextView tvFour, @NonNull AppCompatTextView tvNine,
      @NonNull AppCompatTextView tvOne, @NonNull AppCompatTextView tvSeven,
      @NonNull AppCompatTextView tvSix, @NonNull AppCompatTextView tvThree,
      @NonNull AppCompatTextView tvTwo, @NonNull AppCompatTextView tvZero) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static LayoutKeyboradV4NumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboradV4NumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type. Attaching
    // is done separately because inflating with attach set to true would return the parent rather
    // than this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_keyborad_v4_num, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the constructor call throws ClassCastException.
   * findChildViewById searches only below the root, never the root itself.
   */
  @NonNull
  public static LayoutKeyboradV4NumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Lookups stop at the first missing view. If tv_back is found but tv_clear is not, id equals
      // R.id.tv_clear at the break, and only that name is reported.
      id = R.id.tv_clear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_eight;
      AppCompatTextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tv_five;
      AppCompatTextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      AppCompatTextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_nine;
      AppCompatTextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tv_one;
      AppCompatTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      AppCompatTextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tv_six;
      AppCompatTextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_three;
      AppCompatTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      AppCompatTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      AppCompatTextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new LayoutKeyboradV4NumBinding((LinearLayout) rootView, tvBack, tvClear, tvConfirm,
          tvEight, tvFive, tvFour, tvNine, tvOne, tvSeven, tvSix, tvThree, tvTwo, tvZero);
    }
    // getResourceName yields the package:type/entry form of the id, so the message names the exact
    // view absent from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, guarantees that callers never hold a binding with
    // an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
