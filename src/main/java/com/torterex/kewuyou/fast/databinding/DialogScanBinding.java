/*
 * Binds the scan dialog layout R.layout.dialog_scan, whose root is a RelativeLayout, to eleven
 * typed views: four images, a SurfaceView, three containers and three text views. inflate creates
 * the tree, and bind looks up each view by id in field order, stopping at the first absent one
 * with a NullPointerException that names it. The constructor is private, so bind is the only way
 * to get an instance, and every field is non-null once one exists. The binding keeps these
 * references and adds no behaviour of its own.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogScanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same RelativeLayout that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ImageView imgScan1;

  @NonNull
  public final ImageView imgScanCancel;

  @NonNull
  public final RelativeLayout layoutPaying;

  @NonNull
  public final FrameLayout layoutScan;

  @NonNull
  public final RelativeLayout layoutScanContent;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvPaying;

  @NonNull
  public final TextView tvScaning;

  @NonNull
  public final TextView tvTitle;

  private DialogScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLoading,
      @NonNull ImageView imgScan, @NonNull ImageView imgScan1, @NonNull ImageView imgScanCancel,
      @NonNull RelativeLayout layoutPaying, @NonNull FrameLayout layoutScan,
      @NonNull RelativeLayout layoutScanContent, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvPaying, @NonNull TextView tvScaning, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.imgScan = imgScan;
    this.imgScan1 = imgScan1;
    this.imgScanCancel = imgScanCancel;
    this.layoutPaying = layoutPaying;
    this.layoutScan = layoutScan;
    this.layoutScanContent = layoutScanContent;
    this.surfaceView = surfaceView;
    this.tvPaying = tvPaying;
    this.tvScaning = tvScaning;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, since the inflater has no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional attach below happens once the view is
    // built and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.img_loading;
      // findChildViewById searches only below the root and returns the first match in child order,
      // so the root's own id is never matched.
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.img_scan1;
      ImageView imgScan1 = ViewBindings.findChildViewById(rootView, id);
      if (imgScan1 == null) {
        break missingId;
      }

      id = R.id.img_scan_cancel;
      ImageView imgScanCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgScanCancel == null) {
        break missingId;
      }

      id = R.id.layout_paying;
      // The type comes from the assignment: if layout_paying is not a RelativeLayout, the generic
      // cast throws ClassCastException rather than reporting a missing view.
      RelativeLayout layoutPaying = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaying == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      FrameLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layout_scan_content;
      RelativeLayout layoutScanContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanContent == null) {
        break missingId;
      }

      id = R.id.surface_view;
      // bind only looks the SurfaceView up; it registers no surface callbacks.
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_paying;
      TextView tvPaying = ViewBindings.findChildViewById(rootView, id);
      if (tvPaying == null) {
        break missingId;
      }

      id = R.id.tv_scaning;
      TextView tvScaning = ViewBindings.findChildViewById(rootView, id);
      if (tvScaning == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root has another type fails here even
      // when all eleven children were found.
      return new DialogScanBinding((RelativeLayout) rootView, imgLoading, imgScan, imgScan1,
          imgScanCancel, layoutPaying, layoutScan, layoutScanContent, surfaceView, tvPaying,
          tvScaning, tvTitle);
    }
    // For an absent tv_title, for example, the message ends with that id's full resource name; an
    // id unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
