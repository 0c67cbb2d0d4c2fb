/*
 * Holds typed references to the ten views of the dialog_grid_and_remark layout: a remark EditText,
 * a GridView, a close icon, two LinearLayouts and five TextViews under a RelativeLayout root.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks up each child
 * by id in a fixed order, from et_remark through tv_title_apply_auth. The first lookup that fails
 * ends the search and raises a NullPointerException naming that id, so later ids are never
 * checked. When all ten are found, the root and the views are wrapped in one immutable instance
 * whose getRoot returns the RelativeLayout.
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

public final class DialogGridAndRemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final GridView gvPickDialog;

  @NonNull
  public final ImageView ivCloseApplyAuth;

  @NonNull
  public final LinearLayout rfApplyAuth;

  @NonNull
  public final LinearLayout rfBottomApplyAuth;

  @NonNull
  public final TextView tvCancelApplyAuth;

  @NonNull
  public final TextView tvConfirmApplyAuth;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvSubtitleApplyAuth;

  @NonNull
  public final TextView tvTitleApplyAuth;

  private DialogGridAndRemarkBinding(@NonNull RelativeLayout rootView, @NonNull EditText etRemark,
      @NonNull GridView gvPickDialog, @NonNull ImageView ivCloseApplyAuth,
      @NonNull LinearLayout rfApplyAuth, @NonNull LinearLayout rfBottomApplyAuth,
      @NonNull TextView tvCancelApplyAuth, @NonNull TextView tvConfirmApplyAuth,
      @NonNull TextView tvRemarkCount, @NonNull TextView tvSubtitleApplyAuth,
      @NonNull TextView tvTitleApplyAuth) {
    // Only bind calls this constructor, so all ten public fields are non-null and final for the
    // instance's lifetime.
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.gvPickDialog = gvPickDialog;
    this.ivCloseApplyAuth = ivCloseApplyAuth;
    this.rfApplyAuth = rfApplyAuth;
    this.rfBottomApplyAuth = rfBottomApplyAuth;
    this.tvCancelApplyAuth = tvCancelApplyAuth;
    this.tvConfirmApplyAuth = tvConfirmApplyAuth;
    this.tvRemarkCount = tvRemarkCount;
    this.tvSubtitleApplyAuth = tvSubtitleApplyAuth;
    this.tvTitleApplyAuth = tvTitleApplyAuth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridAndRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridAndRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root and not the parent. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_grid_and_remark, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridAndRemarkBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order decides which id gets reported when more than one is absent. For example,
      // if et_remark and tv_remark_count are both gone, only et_remark is named.
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.gv_pick_dialog;
      GridView gvPickDialog = ViewBindings.findChildViewById(rootView, id);
      if (gvPickDialog == null) {
        break missingId;
      }

      id = R.id.iv_close_apply_auth;
      ImageView ivCloseApplyAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseApplyAuth == null) {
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

      // The root must be a RelativeLayout; a view of another type throws ClassCastException here.
      return new DialogGridAndRemarkBinding((RelativeLayout) rootView, etRemark, gvPickDialog,
          ivCloseApplyAuth, rfApplyAuth, rfBottomApplyAuth, tvCancelApplyAuth, tvConfirmApplyAuth,
          tvRemarkCount, tvSubtitleApplyAuth, tvTitleApplyAuth);
    }
    // Runs only after a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
