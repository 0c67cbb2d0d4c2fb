/*
 * Binds the dialog_douyin layout, whose root is a LinearLayout, to fields for its buttons, input
 * field, images, list, surface view and tips text. inflate creates the view tree and passes it to
 * bind, which resolves each child by id and stops at the first one it cannot find. A successful
 * bind returns an immutable holder whose root is available through getRoot.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogDouyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Button btVerify;

  @NonNull
  public final EditText etInputNo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvInf;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvTips;

  private DialogDouyinBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConfirm, @NonNull Button btVerify, @NonNull EditText etInputNo,
      @NonNull ImageView image, @NonNull ImageView imgClose, @NonNull RecyclerView rvInf,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.btVerify = btVerify;
    this.etInputNo = etInputNo;
    this.image = image;
    this.imgClose = imgClose;
    this.rvInf = rvInf;
    this.surfaceView = surfaceView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDouyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDouyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only borrows parent for layout params; attaching
    // happens in the explicit step below, after inflation.
    View root = inflater.inflate(R.layout.dialog_douyin, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDouyinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared; breaking out of this block at a null
    // result skips the constructor call and reports that id.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.bt_verify;
      Button btVerify = ViewBindings.findChildViewById(rootView, id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.et_input_no;
      EditText etInputNo = ViewBindings.findChildViewById(rootView, id);
      if (etInputNo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_inf;
      // The RecyclerView comes back with no adapter or layout manager set here; the caller must
      // supply both.
      RecyclerView rvInf = ViewBindings.findChildViewById(rootView, id);
      if (rvInf == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view passed to bind is not a LinearLayout,
      // even when every child lookup succeeded.
      return new DialogDouyinBinding((LinearLayout) rootView, btCancel, btConfirm, btVerify,
          etInputNo, image, imgClose, rvInf, surfaceView, tvTips);
    }
    // Rebuilds the resource name from the last id assigned, so a layout missing both bt_verify and
    // tv_tips reports only bt_verify, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
