/*
 * Binds the scan-code dialog layout R.layout.dialog_scan_code, with a RelativeLayout root, to
 * eight child views: a hide button, close and loading images, a waiting container, a SurfaceView
 * and three text views. Callers use inflate, which builds the tree and calls bind, or call bind on
 * a tree they already have. bind fetches the views in field order. It either returns a binding
 * with all eight set or throws a NullPointerException naming the first id it could not find.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogScanCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlWaitScan;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private DialogScanCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHide,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout rlWaitScan, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvHint, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.rlWaitScan = rlWaitScan;
    this.surfaceView = surfaceView;
    this.tvHint = tvHint;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and left for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the value passed to bind
    // is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_hide;
      // The lookup covers the root's descendants only; a view with this id but another type throws
      // ClassCastException at this assignment.
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rl_wait_scan;
      RelativeLayout rlWaitScan = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitScan == null) {
        break missingId;
      }

      // surface_view is also looked up by the scan dialog binding; each binding resolves it only
      // within its own tree, so the shared id does not clash.
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new DialogScanCodeBinding((RelativeLayout) rootView, btnHide, ivClose, ivLoading,
          rlWaitScan, surfaceView, tvHint, tvPrice, tvTitle);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
