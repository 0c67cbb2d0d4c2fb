/*
 * Wraps the dialog_pay_by_screen_qr_code_wanyou layout: it inflates that resource, or takes an
 * already-inflated view, and exposes a LinearLayout root plus six typed child views as final
 * fields. Both inflate overloads end in bind, which is the only caller of the private constructor.
 * bind looks the children up in a fixed order and throws at the first absent one, so a caller
 * never receives a partly filled binding.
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

public final class DialogPayByScreenQrCodeWanyouBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; bind casts the incoming view to LinearLayout, so the
   * layout's root must be one or a ClassCastException occurs.
   */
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

  private DialogPayByScreenQrCodeWanyouBinding(@NonNull LinearLayout rootView,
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
  public static DialogPayByScreenQrCodeWanyouBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout parameters from, and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayByScreenQrCodeWanyouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent is still passed so its layout parameters
    // apply to the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_pay_by_screen_qr_code_wanyou, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayByScreenQrCodeWanyouBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup break out while id still holds the failing ID;
    // e.g. if btn_confirm is found but image_anim is not, id is R.id.image_anim and the remaining
    // four lookups are skipped.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById takes its return type from this variable, so a view under this ID that
      // is not a Button fails with a ClassCastException rather than a null.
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

      return new DialogPayByScreenQrCodeWanyouBinding((LinearLayout) rootView, btnConfirm,
          imageAnim, imageStatus, imgCancel, tvContent, tvDescription);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
