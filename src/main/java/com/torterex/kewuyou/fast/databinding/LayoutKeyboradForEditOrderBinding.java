/*
 * Gives typed handles to the views of the layout_keyborad_for_edit_order layout: a root
 * LinearLayout, a confirm container, a delete container and twelve TextView keys, including a
 * double-zero key. inflate builds the tree and hands its root to bind. bind looks up each required
 * view by ID and either returns a binding holding all of them or throws, naming the first ID it
 * could not find. The binding holds no state beyond these final view references.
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
 * Plain view binding: no variables, observers or rebind passes, just lookups done once in bind.
 */
public final class LayoutKeyboradForEditOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyboardConfirm;

  @NonNull
  public final RelativeLayout keyboardDelete;

  @NonNull
  public final TextView tvDoubleZero;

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
   * Private so every instance comes from bind, which has already checked that no view is null.
   */
  private LayoutKeyboradForEditOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyboardConfirm, @NonNull RelativeLayout keyboardDelete,
      @NonNull TextView tvDoubleZero, @NonNull TextView tvEight, @NonNull TextView tvFive,
      @NonNull TextView tvFour, @NonNull TextView tvNine, @NonNull TextView tvOne,
      @NonNull TextView tvPoint, @NonNull TextView tvSeven, @NonNull TextView tvSix,
      @NonNull TextView tvThree, @NonNull TextView tvTwo, @NonNull TextView tvZero) {
    this.rootView = rootView;
    this.keyboardConfirm = keyboardConfirm;
    this.keyboardDelete = keyboardDelete;
    this.tvDoubleZero = tvDoubleZero;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the root to that type.
    return rootView;
  }

  @NonNull
  public static LayoutKeyboradForEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboradForEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so parent only supplies layout parameters; attaching is
    // then done by hand, and bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_keyborad_for_edit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root is handed to bind, so a layout missing any required ID fails here.
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboradForEditOrderBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to the view being sought, so after a break it still names the
    // first view not found.
    int id;
    // Every lookup either succeeds or leaves the block with break; the return inside is reached
    // only when all fourteen are found.
    missingId: {
      id = R.id.keyboard_confirm;
      // findChildViewById searches rootView's children and their descendants for this ID; a null
      // result ends the search.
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

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so passing a root of another type throws
      // ClassCastException instead of the missing-ID error.
      return new LayoutKeyboradForEditOrderBinding((LinearLayout) rootView, keyboardConfirm,
          keyboardDelete, tvDoubleZero, tvEight, tvFive, tvFour, tvNine, tvOne, tvPoint, tvSeven,
          tvSix, tvThree, tvTwo, tvZero);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a layout without tv_point makes id hold R.id.tv_point when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers see a missing view as a failed bind rather than
    // getting a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
