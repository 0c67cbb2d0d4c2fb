/*
 * Binds the pre-pack screen layout to typed references: a FrameLayout root, a hide button and two
 * frame containers. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id and returns one holder, or throws if any child is absent.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Immutable holder: the private constructor sets every field once, so instances can only come from
 * bind.
 */
public final class ActivityPrePackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final FrameLayout flContainerOrder;

  @NonNull
  public final FrameLayout flContainerProduct;

  private ActivityPrePackBinding(@NonNull FrameLayout rootView, @NonNull Button btnHide,
      @NonNull FrameLayout flContainerOrder, @NonNull FrameLayout flContainerProduct) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.flContainerOrder = flContainerOrder;
    this.flContainerProduct = flContainerProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters. The
    // attach is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pre_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrePackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when two views are missing the error names the earlier one,
    // btn_hide before fl_container_order.
    missingId: {
      id = R.id.btn_hide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.fl_container_order;
      FrameLayout flContainerOrder = ViewBindings.findChildViewById(rootView, id);
      if (flContainerOrder == null) {
        break missingId;
      }

      id = R.id.fl_container_product;
      FrameLayout flContainerProduct = ViewBindings.findChildViewById(rootView, id);
      if (flContainerProduct == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout. Any other root type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new ActivityPrePackBinding((FrameLayout) rootView, btnHide, flContainerOrder,
          flContainerProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
