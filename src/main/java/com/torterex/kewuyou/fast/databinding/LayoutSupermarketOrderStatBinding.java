/*
 * Binds layout_supermarket_order_stat to typed references: a LinearLayout root and twelve child
 * views. Both inflate overloads inflate the layout, add it to a parent if asked, and then call
 * bind. bind finds each child by id and passes all of them, with the root, to the private
 * constructor. The same lookup and failure rules therefore apply whether the caller inflates here
 * or passes in a view it already inflated. Every field is final and set once, so an instance keeps
 * referring to the views found when bind ran.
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

public final class LayoutSupermarketOrderStatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rfLastOrderFinishTime;

  /**
   * Typed as RelativeLayout. The lookup in bind uses an unchecked generic result, so if
   * rl_last_order_info is a different element type in the layout, the assignment throws
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final RelativeLayout rlLastOrderInfo;

  @NonNull
  public final TextView tvLastOrderFinishTime;

  @NonNull
  public final TextView tvLastOrderStatChangePrice;

  @NonNull
  public final TextView tvLastOrderStatCount;

  @NonNull
  public final TextView tvLastOrderStatDiscountPrice;

  @NonNull
  public final TextView tvLastOrderStatTotalPrice;

  @NonNull
  public final TextView tvOrderDiscountPrice;

  @NonNull
  public final TextView tvOrderProCount;

  @NonNull
  public final TextView tvOrderProNum;

  @NonNull
  public final TextView tvOrderTotalPrice;

  /**
   * Declared as a plain View, so any element type carrying view_line2 satisfies the lookup.
   */
  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind. Most parameters share the TextView type, so two
   * swapped arguments in bind's return statement would still compile but would wire the fields to
   * the wrong views.
   */
  private LayoutSupermarketOrderStatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rfLastOrderFinishTime, @NonNull RelativeLayout rlLastOrderInfo,
      @NonNull TextView tvLastOrderFinishTime, @NonNull TextView tvLastOrderStatChangePrice,
      @NonNull TextView tvLastOrderStatCount, @NonNull TextView tvLastOrderStatDiscountPrice,
      @NonNull TextView tvLastOrderStatTotalPrice, @NonNull TextView tvOrderDiscountPrice,
      @NonNull TextView tvOrderProCount, @NonNull TextView tvOrderProNum,
      @NonNull TextView tvOrderTotalPrice, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.rfLastOrderFinishTime = rfLastOrderFinishTime;
    this.rlLastOrderInfo = rlLastOrderInfo;
    this.tvLastOrderFinishTime = tvLastOrderFinishTime;
    this.tvLastOrderStatChangePrice = tvLastOrderStatChangePrice;
    this.tvLastOrderStatCount = tvLastOrderStatCount;
    this.tvLastOrderStatDiscountPrice = tvLastOrderStatDiscountPrice;
    this.tvLastOrderStatTotalPrice = tvLastOrderStatTotalPrice;
    this.tvOrderDiscountPrice = tvOrderDiscountPrice;
    this.tvOrderProCount = tvOrderProCount;
    this.tvOrderProNum = tvOrderProNum;
    this.tvOrderTotalPrice = tvOrderTotalPrice;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupermarketOrderStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container. Use the
    // three-argument form when the view will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSupermarketOrderStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent only supplies layout params here,
    // and inflate then returns the layout's own root rather than the parent; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.layout_supermarket_order_stat, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSupermarketOrderStatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // For example, if tv_last_order_stat_count and view_line2 are both absent, the fifth lookup
    // breaks and the message names tv_last_order_stat_count.
    missingId: {
      id = R.id.rf_last_order_finish_time;
      // Searches the views below rootView and yields null when none carries this id.
      TextView rfLastOrderFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (rfLastOrderFinishTime == null) {
        break missingId;
      }

      id = R.id.rl_last_order_info;
      RelativeLayout rlLastOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlLastOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_last_order_finish_time;
      TextView tvLastOrderFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_last_order_stat_change_price;
      TextView tvLastOrderStatChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderStatChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_last_order_stat_count;
      TextView tvLastOrderStatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderStatCount == null) {
        break missingId;
      }

      id = R.id.tv_last_order_stat_discount_price;
      TextView tvLastOrderStatDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderStatDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_order_stat_total_price;
      TextView tvLastOrderStatTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderStatTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_discount_price;
      TextView tvOrderDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_pro_count;
      TextView tvOrderProCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderProCount == null) {
        break missingId;
      }

      id = R.id.tv_order_pro_num;
      TextView tvOrderProNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderProNum == null) {
        break missingId;
      }

      id = R.id.tv_order_total_price;
      TextView tvOrderTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new LayoutSupermarketOrderStatBinding((LinearLayout) rootView, rfLastOrderFinishTime,
          rlLastOrderInfo, tvLastOrderFinishTime, tvLastOrderStatChangePrice,
          tvLastOrderStatCount, tvLastOrderStatDiscountPrice, tvLastOrderStatTotalPrice,
          tvOrderDiscountPrice, tvOrderProCount, tvOrderProNum, tvOrderTotalPrice, viewLine2);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
