/*
 * Ties the dialog_alert layout to typed fields: an image view, a LinearLayout, a plain View and
 * four text views under a RelativeLayout root. inflate creates the tree and hands its root to
 * bind. bind looks up the seven required children by id and builds the binding only when every one
 * is found; otherwise it throws and names the first missing id. getRoot returns the RelativeLayout
 * so callers can use it as a dialog's content.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseAlert;

  @NonNull
  public final LinearLayout rfAlert;

  /**
   * Declared as a plain View, so a view of any type with id rl_line satisfies the lookup.
   */
  @NonNull
  public final View rlLine;

  @NonNull
  public final TextView tvCancelAlert;

  @NonNull
  public final TextView tvConfirmAlert;

  @NonNull
  public final TextView tvHintAlert;

  @NonNull
  public final TextView tvTitleAlert;

  private DialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCloseAlert,
      @NonNull LinearLayout rfAlert, @NonNull View rlLine, @NonNull TextView tvCancelAlert,
      @NonNull TextView tvConfirmAlert, @NonNull TextView tvHintAlert,
      @NonNull TextView tvTitleAlert) {
    this.rootView = rootView;
    this.ivCloseAlert = ivCloseAlert;
    this.rfAlert = rfAlert;
    this.rlLine = rlLine;
    this.tvCancelAlert = tvCancelAlert;
    this.tvConfirmAlert = tvConfirmAlert;
    this.tvHintAlert = tvHintAlert;
    this.tvTitleAlert = tvTitleAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, because an attached inflate returns the parent,
    // not the layout root that bind expects. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_close_alert;
      ImageView ivCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAlert == null) {
        break missingId;
      }

      id = R.id.rf_alert;
      LinearLayout rfAlert = ViewBindings.findChildViewById(rootView, id);
      if (rfAlert == null) {
        break missingId;
      }

      id = R.id.rl_line;
      View rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.tv_cancel_alert;
      TextView tvCancelAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAlert == null) {
        break missingId;
      }

      id = R.id.tv_confirm_alert;
      TextView tvConfirmAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAlert == null) {
        break missingId;
      }

      id = R.id.tv_hint_alert;
      TextView tvHintAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvHintAlert == null) {
        break missingId;
      }

      id = R.id.tv_title_alert;
      TextView tvTitleAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAlert == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException.
      return new DialogAlertBinding((RelativeLayout) rootView, ivCloseAlert, rfAlert, rlLine,
          tvCancelAlert, tvConfirmAlert, tvHintAlert, tvTitleAlert);
    }
    // The resource name, such as one ending in id/tv_title_alert, makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
