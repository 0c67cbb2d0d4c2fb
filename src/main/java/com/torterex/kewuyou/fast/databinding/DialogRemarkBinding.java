/*
 * Binds the five views of the dialog_remark layout, whose root is a RelativeLayout, to final
 * fields. Callers use inflate, or call bind on an existing tree. bind checks every id in order and
 * throws naming the first one absent, so a returned binding always has all five views.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogRemarkBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the refund dialogs; getRoot returns
   * this same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivCloseRemark;

  @NonNull
  public final LinearLayout rfRemark;

  @NonNull
  public final TextView tvConfirmRemark;

  @NonNull
  public final TextView tvRemarkCount;

  /**
   * Called only by bind once every lookup has succeeded.
   */
  private DialogRemarkBinding(@NonNull RelativeLayout rootView, @NonNull EditText etRemark,
      @NonNull ImageView ivCloseRemark, @NonNull LinearLayout rfRemark,
      @NonNull TextView tvConfirmRemark, @NonNull TextView tvRemarkCount) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.ivCloseRemark = ivCloseRemark;
    this.rfRemark = rfRemark;
    this.tvConfirmRemark = tvConfirmRemark;
    this.tvRemarkCount = tvRemarkCount;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still shapes its
    // layout params; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.dialog_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarkBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves it naming the view
    // that was not found.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_close_remark;
      ImageView ivCloseRemark = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRemark == null) {
        break missingId;
      }

      // rf_remark is bound as a LinearLayout nested inside the RelativeLayout root; a different
      // class under this id throws ClassCastException at this assignment.
      id = R.id.rf_remark;
      LinearLayout rfRemark = ViewBindings.findChildViewById(rootView, id);
      if (rfRemark == null) {
        break missingId;
      }

      id = R.id.tv_confirm_remark;
      TextView tvConfirmRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogRemarkBinding((RelativeLayout) rootView, etRemark, ivCloseRemark, rfRemark,
          tvConfirmRemark, tvRemarkCount);
    }
    // Converts the numeric id into a readable name, for example one ending in :id/et_remark, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
