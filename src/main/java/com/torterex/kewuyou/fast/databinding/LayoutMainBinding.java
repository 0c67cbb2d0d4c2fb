/*
 * Binds the RelativeLayout root of layout_main to nine children: three FrameLayouts, one
 * LinearLayout and five TextViews. The inflate overloads inflate the layout and delegate to bind,
 * and bind can also wrap a view inflated elsewhere. bind resolves the ids one by one and
 * constructs the binding only if every one is found. Otherwise it throws with the name of the
 * first missing id. Fields are final and refer to the views present when bind ran.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutMainBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainerLeft;

  @NonNull
  public final FrameLayout flContainerRight;

  @NonNull
  public final FrameLayout flWeightBar;

  @NonNull
  public final LinearLayout llSetButton;

  @NonNull
  public final TextView tvNameCurPro;

  @NonNull
  public final TextView tvNumCurPro;

  @NonNull
  public final TextView tvPriceCurPro;

  @NonNull
  public final TextView tvTotalPriceCurPro;

  @NonNull
  public final TextView tvWeighStatus;

  /**
   * Only bind invokes this, after all nine lookups have returned non-null views.
   */
  private LayoutMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainerLeft, @NonNull FrameLayout flContainerRight,
      @NonNull FrameLayout flWeightBar, @NonNull LinearLayout llSetButton,
      @NonNull TextView tvNameCurPro, @NonNull TextView tvNumCurPro,
      @NonNull TextView tvPriceCurPro, @NonNull TextView tvTotalPriceCurPro,
      @NonNull TextView tvWeighStatus) {
    this.rootView = rootView;
    this.flContainerLeft = flContainerLeft;
    this.flContainerRight = flContainerRight;
    this.flWeightBar = flWeightBar;
    this.llSetButton = llSetButton;
    this.tvNameCurPro = tvNameCurPro;
    this.tvNumCurPro = tvNumCurPro;
    this.tvPriceCurPro = tvPriceCurPro;
    this.tvTotalPriceCurPro = tvTotalPriceCurPro;
    this.tvWeighStatus = tvWeighStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root lacks parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params while still returning the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since the constructor call casts it. Lookups search only
   * the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Leaving this block by break skips construction and falls through to the throw, with id set
    // to the lookup that returned null.
    missingId: {
      id = R.id.fl_container_left;
      FrameLayout flContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (flContainerLeft == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first absence. With fl_container_left present
      // and fl_container_right absent, the message names fl_container_right even if later ids are
      // also missing.
      id = R.id.fl_container_right;
      FrameLayout flContainerRight = ViewBindings.findChildViewById(rootView, id);
      if (flContainerRight == null) {
        break missingId;
      }

      id = R.id.fl_weight_bar;
      FrameLayout flWeightBar = ViewBindings.findChildViewById(rootView, id);
      if (flWeightBar == null) {
        break missingId;
      }

      id = R.id.ll_set_button;
      LinearLayout llSetButton = ViewBindings.findChildViewById(rootView, id);
      if (llSetButton == null) {
        break missingId;
      }

      id = R.id.tv_name_cur_pro;
      TextView tvNameCurPro = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCurPro == null) {
        break missingId;
      }

      id = R.id.tv_num_cur_pro;
      TextView tvNumCurPro = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCurPro == null) {
        break missingId;
      }

      id = R.id.tv_price_cur_pro;
      TextView tvPriceCurPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCurPro == null) {
        break missingId;
      }

      id = R.id.tv_total_price_cur_pro;
      TextView tvTotalPriceCurPro = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceCurPro == null) {
        break missingId;
      }

      id = R.id.tv_weigh_status;
      TextView tvWeighStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWeighStatus == null) {
        break missingId;
      }

      // Reached only after every one of the nine lookups has succeeded.
      return new LayoutMainBinding((RelativeLayout) rootView, flContainerLeft, flContainerRight,
          flWeightBar, llSetButton, tvNameCurPro, tvNumCurPro, tvPriceCurPro, tvTotalPriceCurPro,
          tvWeighStatus);
    }
    // getResourceName renders the id in package:type/entry form for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
