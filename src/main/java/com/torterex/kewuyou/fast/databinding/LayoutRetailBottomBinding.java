/*
 * Binds the thirteen child views of layout_retail_bottom, a LinearLayout root holding text, image
 * and RelativeLayout children, to public final fields. Each inflate overload loads the layout and
 * delegates to bind, which fetches every child by id in field order. bind builds an instance only
 * after all children are found, so callers never see a partly bound object. When a child is
 * absent, bind throws a NullPointerException whose message names the first absent id. Unlike the
 * pay-controller bindings, no field here refers to the root; it is reached only through getRoot.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutRetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view carrying et_model in the layout must be a TextView or a
   * subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView etModel;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final RelativeLayout llPrintError;

  @NonNull
  public final RelativeLayout rlDeliveryOrderNum;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final TextView tvDeliveryOrderNum;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPrintErrorCount;

  @NonNull
  public final TextView tvProgressDesc;

  @NonNull
  public final TextView tvProgressVersion;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStaff;

  @NonNull
  public final TextView tvWifiSignal;

  private LayoutRetailBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView etModel,
      @NonNull ImageView ivWifiSignal, @NonNull RelativeLayout llPrintError,
      @NonNull RelativeLayout rlDeliveryOrderNum, @NonNull RelativeLayout rlMessage,
      @NonNull TextView tvDeliveryOrderNum, @NonNull TextView tvMsg,
      @NonNull TextView tvPrintErrorCount, @NonNull TextView tvProgressDesc,
      @NonNull TextView tvProgressVersion, @NonNull TextView tvSn, @NonNull TextView tvStaff,
      @NonNull TextView tvWifiSignal) {
    this.rootView = rootView;
    this.etModel = etModel;
    this.ivWifiSignal = ivWifiSignal;
    this.llPrintError = llPrintError;
    this.rlDeliveryOrderNum = rlDeliveryOrderNum;
    this.rlMessage = rlMessage;
    this.tvDeliveryOrderNum = tvDeliveryOrderNum;
    this.tvMsg = tvMsg;
    this.tvPrintErrorCount = tvPrintErrorCount;
    this.tvProgressDesc = tvProgressDesc;
    this.tvProgressVersion = tvProgressVersion;
    this.tvSn = tvSn;
    this.tvStaff = tvStaff;
    this.tvWifiSignal = tvWifiSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_width and layout_height have no parent to be
    // resolved against. A caller adding the root later gets the parent's default layout parameters
    // unless it sets its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here through addView, not by the inflater, so the view is already
    // in the parent's hierarchy when bind runs.
    View root = inflater.inflate(R.layout.layout_retail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetailBottomBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and the first null jumps past the constructor call. Because
      // et_model is checked first, it is the one reported when several children are absent.
      id = R.id.et_model;
      TextView etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.ll_print_error;
      RelativeLayout llPrintError = ViewBindings.findChildViewById(rootView, id);
      if (llPrintError == null) {
        break missingId;
      }

      id = R.id.rl_delivery_order_num;
      RelativeLayout rlDeliveryOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryOrderNum == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.tv_delivery_order_num;
      TextView tvDeliveryOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_print_error_count;
      TextView tvPrintErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_progress_desc;
      TextView tvProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress_version;
      TextView tvProgressVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressVersion == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_staff;
      TextView tvStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvStaff == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      // Casting the root is the last step here. A root that is not a LinearLayout therefore fails
      // with a ClassCastException only after all thirteen lookups have succeeded.
      return new LayoutRetailBottomBinding((LinearLayout) rootView, etModel, ivWifiSignal,
          llPrintError, rlDeliveryOrderNum, rlMessage, tvDeliveryOrderNum, tvMsg, tvPrintErrorCount,
          tvProgressDesc, tvProgressVersion, tvSn, tvStaff, tvWifiSignal);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which view the
    // layout lacks, for example id/tv_staff when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
