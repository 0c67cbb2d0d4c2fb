/*
 * Binds the retail screen layout to typed fields: a FrameLayout root, a hide button, a CardView
 * and three frame containers. Both inflate forms create the tree and call bind. bind resolves the
 * five children in declaration order and builds the holder, or stops at the first absent one and
 * throws naming it. It follows the pre-pack binding but adds the card and a left-side container.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityRetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final CardView cardAi;

  @NonNull
  public final FrameLayout flContainerLeftSwitch;

  @NonNull
  public final FrameLayout flContainerOrder;

  @NonNull
  public final FrameLayout flContainerProduct;

  private ActivityRetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnHide,
      @NonNull CardView cardAi, @NonNull FrameLayout flContainerLeftSwitch,
      @NonNull FrameLayout flContainerOrder, @NonNull FrameLayout flContainerProduct) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.cardAi = cardAi;
    this.flContainerLeftSwitch = flContainerLeftSwitch;
    this.flContainerOrder = flContainerOrder;
    this.flContainerProduct = flContainerProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The result is a detached root that the caller must
    // place in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_retail, parent, false);
    // parent must be non-null here. The root was not attached during inflation, so this is the
    // only place it joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If btn_hide is present but card_ai is absent, the first check passes, the second breaks, and
    // the message names card_ai.
    missingId: {
      id = R.id.btn_hide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.card_ai;
      CardView cardAi = ViewBindings.findChildViewById(rootView, id);
      if (cardAi == null) {
        break missingId;
      }

      id = R.id.fl_container_left_switch;
      FrameLayout flContainerLeftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flContainerLeftSwitch == null) {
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

      // The FrameLayout cast on the root happens only after all five lookups succeed.
      return new ActivityRetailBinding((FrameLayout) rootView, btnHide, cardAi,
          flContainerLeftSwitch, flContainerOrder, flContainerProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
