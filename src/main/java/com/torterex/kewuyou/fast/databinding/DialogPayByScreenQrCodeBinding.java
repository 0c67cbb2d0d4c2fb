/*
 * Inflates the screen QR code payment dialog layout and binds six required views under a
 * LinearLayout root: a Button, three ImageViews and two TextViews. The inflate overloads create
 * the view and pass its root to bind. bind can also wrap an existing view. It resolves every id in
 * a fixed sequence and throws naming the first one absent, so a layout change that drops or
 * renames a view fails here, not later.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Only keeps references; images, text and click handling are set by the code that uses it.
 */
public final class DialogPayByScreenQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imageAnim;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  private DialogPayByScreenQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView imageAnim, @NonNull ImageView imageStatus,
      @NonNull ImageView imgCancel, @NonNull TextView tvContent, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageAnim = imageAnim;
    this.imageStatus = imageStatus;
    this.imgCancel = imgCancel;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayByScreenQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, so the caller adds getRoot() to a dialog or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayByScreenQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only provides layout params. Attaching follows,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_by_screen_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayByScreenQrCodeBinding bind(@NonNull View rootView) {
    // id holds the view id that is looked up last, reported if it is missing
    int id;
    missingId: {
      // The lookups run in this order; if image_status were absent, id would hold
      // R.id.image_status at the break, and img_cancel and later ids would never be looked up.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.image_anim;
      ImageView imageAnim = ViewBindings.findChildViewById(rootView, id);
      if (imageAnim == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the views are passed in field order.
      return new DialogPayByScreenQrCodeBinding((LinearLayout) rootView, btnConfirm, imageAnim,
          imageStatus, imgCancel, tvContent, tvDescription);
    }
    // getResourceName turns the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
