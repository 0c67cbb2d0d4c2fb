/*
 * Gives typed access to the brand-entry dialog: a cancel image, a MyKeyboardView and three text
 * views under a LinearLayout root. inflate turns dialog_brand_set into views and passes the root
 * to bind. bind finds the five children in declaration order and either constructs the object or
 * throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.MyKeyboardView;

public final class DialogBrandSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * The lookup result is assigned to MyKeyboardView, so a view of another type under this id fails
   * with ClassCastException.
   */
  @NonNull
  public final MyKeyboardView keyboard;

  @NonNull
  public final TextView tvBrandInput;

  @NonNull
  public final TextView tvBrandPlaceholder;

  @NonNull
  public final TextView tvBrandTip;

  private DialogBrandSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull MyKeyboardView keyboard, @NonNull TextView tvBrandInput,
      @NonNull TextView tvBrandPlaceholder, @NonNull TextView tvBrandTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.keyboard = keyboard;
    this.tvBrandInput = tvBrandInput;
    this.tvBrandPlaceholder = tvBrandPlaceholder;
    this.tvBrandTip = tvBrandTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrandSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; attaching
    // happens just below.
    View root = inflater.inflate(R.layout.dialog_brand_set, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandSetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the lookup with its id.
    int id;
    // Each lookup records its id first, so a break leaves id naming exactly the child that was
    // missing. For example, without tv_brand_tip, the message names tv_brand_tip.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.keyboard;
      MyKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.tv_brand_input;
      TextView tvBrandInput = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandInput == null) {
        break missingId;
      }

      id = R.id.tv_brand_placeholder;
      TextView tvBrandPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_brand_tip;
      TextView tvBrandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DialogBrandSetBinding((LinearLayout) rootView, btnCancel, keyboard, tvBrandInput,
          tvBrandPlaceholder, tvBrandTip);
    }
    // Only a break reaches this point; when all views are found, bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
