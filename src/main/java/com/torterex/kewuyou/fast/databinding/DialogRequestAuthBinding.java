/*
 * Binds seventeen views of the dialog_request_auth layout, rooted at a RelativeLayout, to final
 * fields. The views include an EditText, a GridView, image views and several nested layouts.
 * inflate builds the tree and passes it to bind. bind looks up each id in a fixed order and builds
 * the binding only if all seventeen exist. It throws a NullPointerException naming the first
 * missing one.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogRequestAuthBinding implements ViewBinding {
  /**
   * Private RelativeLayout root, returned as the same instance by every getRoot call.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same et_remark id constant as the remark dialog; lookups are scoped to this binding's
   * own root, so the two layouts do not interfere.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final GridView gvPickDialog;

  @NonNull
  public final ImageView ivCloseApplyAuth;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llRequestAuth;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout rfApplyAuth;

  @NonNull
  public final LinearLayout rfBottomApplyAuth;

  /**
   * A RelativeLayout nested inside the root, separate from rootView even though the two share a
   * class.
   */
  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final TextView tvCancelApplyAuth;

  @NonNull
  public final TextView tvConfirmApplyAuth;

  /**
   * Shares the tv_remark_count id with the remark dialog; it resolves only within this tree.
   */
  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusHint;

  @NonNull
  public final TextView tvSubtitleApplyAuth;

  @NonNull
  public final TextView tvTitleApplyAuth;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private DialogRequestAuthBinding(@NonNull RelativeLayout rootView, @NonNull EditText etRemark,
      @NonNull GridView gvPickDialog, @NonNull ImageView ivCloseApplyAuth,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llRequestAuth, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout rfApplyAuth, @NonNull LinearLayout rfBottomApplyAuth,
      @NonNull RelativeLayout rlQrCode, @NonNull TextView tvCancelApplyAuth,
      @NonNull TextView tvConfirmApplyAuth, @NonNull TextView tvRemarkCount,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusHint,
      @NonNull TextView tvSubtitleApplyAuth, @NonNull TextView tvTitleApplyAuth) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.gvPickDialog = gvPickDialog;
    this.ivCloseApplyAuth = ivCloseApplyAuth;
    this.ivQrcode = ivQrcode;
    this.ivStatus = ivStatus;
    this.llRequestAuth = llRequestAuth;
    this.llStatus = llStatus;
    this.rfApplyAuth = rfApplyAuth;
    this.rfBottomApplyAuth = rfBottomApplyAuth;
    this.rlQrCode = rlQrCode;
    this.tvCancelApplyAuth = tvCancelApplyAuth;
    this.tvConfirmApplyAuth = tvConfirmApplyAuth;
    this.tvRemarkCount = tvRemarkCount;
    this.tvStatus = tvStatus;
    this.tvStatusHint = tvStatusHint;
    this.tvSubtitleApplyAuth = tvSubtitleApplyAuth;
    this.tvTitleApplyAuth = tvTitleApplyAuth;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static DialogRequestAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false and the explicit addView below does the attaching; attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_request_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestAuthBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups stop at the first absent view. For example, if gv_pick_dialog is missing, only
    // etRemark has been found, and id still holds gv_pick_dialog when the block is left.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.gv_pick_dialog;
      // If a view of another class carries this id, this assignment throws ClassCastException
      // rather than returning null.
      GridView gvPickDialog = ViewBindings.findChildViewById(rootView, id);
      if (gvPickDialog == null) {
        break missingId;
      }

      id = R.id.iv_close_apply_auth;
      ImageView ivCloseApplyAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseApplyAuth == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_request_auth;
      LinearLayout llRequestAuth = ViewBindings.findChildViewById(rootView, id);
      if (llRequestAuth == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.rf_apply_auth;
      LinearLayout rfApplyAuth = ViewBindings.findChildViewById(rootView, id);
      if (rfApplyAuth == null) {
        break missingId;
      }

      id = R.id.rf_bottom_apply_auth;
      LinearLayout rfBottomApplyAuth = ViewBindings.findChildViewById(rootView, id);
      if (rfBottomApplyAuth == null) {
        break missingId;
      }

      id = R.id.rl_qr_code;
      // The declared RelativeLayout type decides the cast applied to the found view.
      RelativeLayout rlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply_auth;
      TextView tvCancelApplyAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApplyAuth == null) {
        break missingId;
      }

      id = R.id.tv_confirm_apply_auth;
      TextView tvConfirmApplyAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmApplyAuth == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_hint;
      TextView tvStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHint == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_apply_auth;
      TextView tvSubtitleApplyAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleApplyAuth == null) {
        break missingId;
      }

      id = R.id.tv_title_apply_auth;
      TextView tvTitleApplyAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleApplyAuth == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root cast requires a RelativeLayout.
      return new DialogRequestAuthBinding((RelativeLayout) rootView, etRemark, gvPickDialog,
          ivCloseApplyAuth, ivQrcode, ivStatus, llRequestAuth, llStatus, rfApplyAuth,
          rfBottomApplyAuth, rlQrCode, tvCancelApplyAuth, tvConfirmApplyAuth, tvRemarkCount,
          tvStatus, tvStatusHint, tvSubtitleApplyAuth, tvTitleApplyAuth);
    }
    // getResourceName yields a package:type/entry string, such as one ending in
    // :id/gv_pick_dialog, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates unchanged to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
