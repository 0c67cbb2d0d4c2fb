/*
 * Binds the shopping layout: a RelativeLayout root holding two FrameLayouts found by the ids
 * fl_pros and fl_shopcart. inflate builds the tree from activity_shopping, and bind fails with a
 * NullPointerException naming the first of the two ids not found.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityShoppingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPros;

  @NonNull
  public final FrameLayout flShopcart;

  private ActivityShoppingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPros,
      @NonNull FrameLayout flShopcart) {
    this.rootView = rootView;
    this.flPros = flPros;
    this.flShopcart = flShopcart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is added to parent only once, below; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_pros;
      // fl_pros is checked first, so when both containers are missing the message names fl_pros
      // only.
      FrameLayout flPros = ViewBindings.findChildViewById(rootView, id);
      if (flPros == null) {
        break missingId;
      }

      id = R.id.fl_shopcart;
      FrameLayout flShopcart = ViewBindings.findChildViewById(rootView, id);
      if (flShopcart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityShoppingBinding((RelativeLayout) rootView, flPros, flShopcart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
