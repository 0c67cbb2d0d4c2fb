/*
 * Binds the views of the activity_write_off layout to typed fields, so callers reach each widget
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up nine descendant views by id, fails on the first one it
 * cannot find, and passes all nine to the private constructor. The resulting object holds only
 * final references and does not change after construction.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityWriteOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final RecyclerView rvOrdersReturn;

  @NonNull
  public final TextView tvChargeOffs;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvStatistical;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private, so instances come only from bind or inflate, which have already checked that every
   * view argument was found.
   */
  private ActivityWriteOffBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll,
      @NonNull ImageView imgBack, @NonNull RelativeLayout layoutBanner,
      @NonNull RelativeLayout llBack, @NonNull RecyclerView rvOrdersReturn,
      @NonNull TextView tvChargeOffs, @NonNull TextView tvSelectAll, @NonNull TextView tvStatistical,
      @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.imgBack = imgBack;
    this.layoutBanner = layoutBanner;
    this.llBack = llBack;
    this.rvOrdersReturn = rvOrdersReturn;
    this.tvChargeOffs = tvChargeOffs;
    this.tvSelectAll = tvSelectAll;
    this.tvStatistical = tvStatistical;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view; the attach step is done separately below.
    View root = inflater.inflate(R.layout.activity_write_off, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteOffBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // holding the first view that was not found. The order of the checks decides which id is
    // reported when several are absent: with both img_back and tv_vip_name missing, the error
    // names img_back.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rv_orders_return;
      RecyclerView rvOrdersReturn = ViewBindings.findChildViewById(rootView, id);
      if (rvOrdersReturn == null) {
        break missingId;
      }

      id = R.id.tv_charge_offs;
      TextView tvChargeOffs = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOffs == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_statistical;
      TextView tvStatistical = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistical == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every constructor argument is non-null.
      return new ActivityWriteOffBinding((LinearLayout) rootView, cbSelectAll, imgBack, layoutBanner,
          llBack, rvOrdersReturn, tvChargeOffs, tvSelectAll, tvStatistical, tvVipName);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
