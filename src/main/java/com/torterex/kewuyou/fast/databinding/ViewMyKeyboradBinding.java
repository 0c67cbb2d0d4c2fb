/*
 * Binds the views of the view_my_keyborad layout, a keypad with ten digit keys, a double-zero key,
 * a point key, a delete key and a confirm key, to typed final fields. Callers either inflate the
 * layout through one of the inflate methods or pass an existing root to bind. Both routes end in
 * bind, which looks up each child by id and builds the object only once every lookup has
 * succeeded. The fields are set once in the private constructor, so one instance stays tied to one
 * view tree.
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

public final class ViewMyKeyboradBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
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
   * Only bind calls this constructor, and only after all fourteen child lookups have returned
   * non-null views.
   */
  private ViewMyKeyboradBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ViewMyKeyboradBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is left detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyKeyboradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the keyboard root itself is returned rather than
    // the parent; attaching is then done by hand on the next lines, which lets bind receive that
    // root in both cases.
    View root = inflater.inflate(R.layout.view_my_keyborad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyKeyboradBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block runs only when some view is missing, and the return
    // inside it is the only success path. Lookups run in a fixed order, so if keyboard_confirm and
    // tv_zero were both absent, only keyboard_confirm would be named.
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

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if it
      // contains all fourteen ids.
      return new ViewMyKeyboradBinding((LinearLayout) rootView, keyboardConfirm, keyboardDelete,
          tvDoubleZero, tvEight, tvFive, tvFour, tvNine, tvOne, tvPoint, tvSeven, tvSix, tvThree,
          tvTwo, tvZero);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an exception, so no partly filled binding ever reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
