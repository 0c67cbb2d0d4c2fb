/*
 * Gives typed access to the payment dialog's views: a confirm button, three images and two text
 * views under a LinearLayout root. inflate builds the dialog_boting_pay layout and passes its root
 * to bind. bind checks the six children in a fixed order and returns the object only when all are
 * found; otherwise it throws with the missing view's resource name.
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

public final class DialogBotingPayBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers reach the root only through the ViewBinding
   * contract.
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

  /**
   * Private, so instances come only from bind, after all six lookups succeeded.
   */
  private DialogBotingPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView imageAnim, @NonNull ImageView imageStatus, @NonNull ImageView imgCancel,
      @NonNull TextView tvContent, @NonNull TextView tvDescription) {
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
  public static DialogBotingPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root can take layout params from it, even though attaching
    // is done manually.
    View root = inflater.inflate(R.layout.dialog_boting_pay, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root as the layout's own view for bind. A null parent with
      // attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotingPayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the lookup with its id.
    int id;
    // The checks follow field order, from btn_confirm to tv_description. For example, with only
    // image_status missing, the two earlier lookups succeed and the exception names image_status.
    missingId: {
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

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new DialogBotingPayBinding((LinearLayout) rootView, btnConfirm, imageAnim, imageStatus,
          imgCancel, tvContent, tvDescription);
    }
    // Uses the id left over from the failed step to build a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
