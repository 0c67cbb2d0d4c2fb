/*
 * Binds the view_keyborad layout: a LinearLayout root that holds a LinearLayout, a RelativeLayout
 * and sixteen TextViews, each exposed as a public final field. inflate creates the view tree and
 * passes its root to bind. bind resolves the eighteen children one after another and stops at the
 * first one that is absent. Only a fully resolved tree reaches the private constructor, so code
 * that uses the fields can take every view as present.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * The class is final, and its only instances come from bind, directly or through inflate.
 */
public final class ViewKeyboradBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This child is a LinearLayout, not a TextView, so click or layout handling for it goes through
   * the container type.
   */
  @NonNull
  public final LinearLayout keyboardConfirm;

  /**
   * This child is a RelativeLayout; bind's lookup fails here if the layout declares
   * keyboard_delete as any other view type.
   */
  @NonNull
  public final RelativeLayout keyboardDelete;

  @NonNull
  public final TextView tvDoubleZero;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFifty;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOneHundred;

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
  public final TextView tvTwoHundred;

  @NonNull
  public final TextView tvZero;

  /**
   * The order of the arguments follows the field order, and bind passes them in that same order.
   */
  private ViewKeyboradBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyboardConfirm, @NonNull RelativeLayout keyboardDelete,
      @NonNull TextView tvDoubleZero, @NonNull TextView tvEight, @NonNull TextView tvFifty,
      @NonNull TextView tvFive, @NonNull TextView tvFour, @NonNull TextView tvMark,
      @NonNull TextView tvNine, @NonNull TextView tvOne, @NonNull TextView tvOneHundred,
      @NonNull TextView tvPoint, @NonNull TextView tvSeven, @NonNull TextView tvSix,
      @NonNull TextView tvThree, @NonNull TextView tvTwo, @NonNull TextView tvTwoHundred,
      @NonNull TextView tvZero) {
    this.rootView = rootView;
    this.keyboardConfirm = keyboardConfirm;
    this.keyboardDelete = keyboardDelete;
    this.tvDoubleZero = tvDoubleZero;
    this.tvEight = tvEight;
    this.tvFifty = tvFifty;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvMark = tvMark;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvOneHundred = tvOneHundred;
    this.tvPoint = tvPoint;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvTwoHundred = tvTwoHundred;
    this.tvZero = tvZero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and false, so the result is detached and its root
   * layout params are dropped.
   */
  @NonNull
  public static ViewKeyboradBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the keyboard root itself, which bind needs. parent is used
    // here only for layout params.
    View root = inflater.inflate(R.layout.view_keyborad, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is checked in alphabetical order of its id name, from keyboard_confirm to tv_zero.
   * There are eighteen checks in all.
   */
  @NonNull
  public static ViewKeyboradBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Leaving this block means one child is missing. For example, if both tv_eight and tv_zero are
    // absent, the fourth check (tv_eight) breaks first, so the exception names tv_eight and
    // tv_zero is never looked up.
    missingId: {
      id = R.id.keyboard_confirm;
      LinearLayout keyboardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (keyboardConfirm == null) {
        break missingId;
      }

      id = R.id.keyboard_delete;
      RelativeLayout keyboardDelete = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDelete == null) {
        break missingId;
      }

      id = R.id.tv_double_zero;
      TextView tvDoubleZero = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleZero == null) {
        break missingId;
      }

      id = R.id.tv_eight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tv_fifty;
      TextView tvFifty = ViewBindings.findChildViewById(rootView, id);
      if (tvFifty == null) {
        break missingId;
      }

      id = R.id.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_nine;
      TextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_one_hundred;
      TextView tvOneHundred = ViewBindings.findChildViewById(rootView, id);
      if (tvOneHundred == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_two_hundred;
      TextView tvTwoHundred = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoHundred == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null. The root cast still throws
      // ClassCastException if the top view is not a LinearLayout.
      return new ViewKeyboradBinding((LinearLayout) rootView, keyboardConfirm, keyboardDelete,
          tvDoubleZero, tvEight, tvFifty, tvFive, tvFour, tvMark, tvNine, tvOne, tvOneHundred,
          tvPoint, tvSeven, tvSix, tvThree, tvTwo, tvTwoHundred, tvZero);
    }
    // The id is converted to its resource name so the message is readable. The resulting failure
    // is a NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
