/*
 * Wraps the dialog_device_list layout: its LinearLayout root and seven required descendants,
 * namely a SmoothCheckBox, a RelativeLayout, a nested LinearLayout, a RecyclerView and three text
 * views. inflate creates the tree and passes it to bind. bind looks each child up by id and builds
 * the binding through the private constructor only when all seven are found. Otherwise it throws
 * with the missing id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

public final class DialogDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's SmoothCheckBox widget, so a view of another class under cb_show_all_device
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final SmoothCheckBox cbShowAllDevice;

  @NonNull
  public final RelativeLayout layoutCancel;

  /**
   * A LinearLayout found below the root, distinct from the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout llShowAllDevice;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Positional parameters: the call in bind must keep this order, since the three trailing
   * TextViews would otherwise be swapped without any compile error.
   */
  private DialogDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothCheckBox cbShowAllDevice, @NonNull RelativeLayout layoutCancel,
      @NonNull LinearLayout llShowAllDevice, @NonNull RecyclerView rvDevice,
      @NonNull TextView tvConfirm, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbShowAllDevice = cbShowAllDevice;
    this.layoutCancel = layoutCancel;
    this.llShowAllDevice = llShowAllDevice;
    this.rvDevice = rvDevice;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; that is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceListBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, so if cb_show_all_device and tv_hint are both absent the message
    // names cb_show_all_device.
    missingId: {
      id = R.id.cb_show_all_device;
      SmoothCheckBox cbShowAllDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbShowAllDevice == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.ll_show_all_device;
      LinearLayout llShowAllDevice = ViewBindings.findChildViewById(rootView, id);
      if (llShowAllDevice == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout, or it throws ClassCastException.
      return new DialogDeviceListBinding((LinearLayout) rootView, cbShowAllDevice, layoutCancel,
          llShowAllDevice, rvDevice, tvConfirm, tvHint, tvTitle);
    }
    // Reached only via a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
