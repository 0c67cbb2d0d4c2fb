/*
 * Binds R.layout.item_barcode_scale: a LinearLayout root with seven item TextViews, a
 * RelativeLayout sync area and a sync TextView. The inflate overloads lead to the three-argument
 * one, which inflates detached, adds the root to parent on request and hands it to bind. bind
 * locates the nine children by id in a fixed sequence. It builds the binding only if every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first id not found.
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
 * Instances come only from bind, so every public field is non-null after construction.
 */
public final class ItemBarcodeScaleBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a different root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvIp;

  @NonNull
  public final TextView itemTvModel;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final TextView itemTvOp;

  @NonNull
  public final TextView itemTvRemark;

  @NonNull
  public final TextView itemTvStatus;

  @NonNull
  public final TextView itemTvType;

  /**
   * Found by id like the TextViews, so a view with id rl_sync that is not a RelativeLayout fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout rlSync;

  @NonNull
  public final TextView tvSync;

  private ItemBarcodeScaleBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvIp,
      @NonNull TextView itemTvModel, @NonNull TextView itemTvName, @NonNull TextView itemTvOp,
      @NonNull TextView itemTvRemark, @NonNull TextView itemTvStatus, @NonNull TextView itemTvType,
      @NonNull RelativeLayout rlSync, @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.itemTvIp = itemTvIp;
    this.itemTvModel = itemTvModel;
    this.itemTvName = itemTvName;
    this.itemTvOp = itemTvOp;
    this.itemTvRemark = itemTvRemark;
    this.itemTvStatus = itemTvStatus;
    this.itemTvType = itemTvType;
    this.rlSync = rlSync;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarcodeScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back unattached, and its layout_* attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarcodeScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the layout's own root, which bind requires,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_barcode_scale, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarcodeScaleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each null lookup breaks out with id left on the failed view. All nine must succeed to reach
    // the return.
    missingId: {
      // The lookup order determines what gets reported: if item_tv_ip and tv_sync are both
      // missing, the message names item_tv_ip.
      id = R.id.item_tv_ip;
      TextView itemTvIp = ViewBindings.findChildViewById(rootView, id);
      if (itemTvIp == null) {
        break missingId;
      }

      id = R.id.item_tv_model;
      TextView itemTvModel = ViewBindings.findChildViewById(rootView, id);
      if (itemTvModel == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      TextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_tv_op;
      TextView itemTvOp = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOp == null) {
        break missingId;
      }

      id = R.id.item_tv_remark;
      TextView itemTvRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemTvRemark == null) {
        break missingId;
      }

      id = R.id.item_tv_status;
      TextView itemTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTvStatus == null) {
        break missingId;
      }

      id = R.id.item_tv_type;
      TextView itemTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemTvType == null) {
        break missingId;
      }

      id = R.id.rl_sync;
      RelativeLayout rlSync = ViewBindings.findChildViewById(rootView, id);
      if (rlSync == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // All nine children are non-null here; the root must be a LinearLayout for the cast.
      return new ItemBarcodeScaleBinding((LinearLayout) rootView, itemTvIp, itemTvModel, itemTvName,
          itemTvOp, itemTvRemark, itemTvStatus, itemTvType, rlSync, tvSync);
    }
    // Converts the int id to its resource name so the exception message identifies the XML view.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout and binding mismatch when bind runs, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
