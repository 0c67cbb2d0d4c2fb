/*
 * Binds the dialog_face_pay layout. Inflate builds the view tree and passes it to bind, which
 * looks up nine child views in order. Bind returns a binding holding all nine, or throws on the
 * first id it cannot find. The root must be a RelativeLayout, and the fields are fixed once the
 * private constructor stores them.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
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

public final class DialogFacePayBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so a root that is not a RelativeLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  /**
   * A RelativeLayout found by id among the descendants; it is a separate view from rootView even
   * though both share a type.
   */
  @NonNull
  public final RelativeLayout rlWaitScan;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPayIng;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DialogFacePayBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHide,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout rlWaitScan, @NonNull TextView tvHint, @NonNull TextView tvPayIng,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.rlWaitScan = rlWaitScan;
    this.tvHint = tvHint;
    this.tvPayIng = tvPayIng;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFacePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only so LayoutParams are generated for it, then attaches by hand when asked.
   * This way bind always receives the layout root and not the parent.
   */
  @NonNull
  public static DialogFacePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_face_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn_hide and iv_close resolve but iv_loading does not, the block is left with id
   * equal to R.id.iv_loading. The exception message then carries that resource's full name, and
   * the remaining six lookups are skipped.
   */
  @NonNull
  public static DialogFacePayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_hide;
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

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_ing;
      TextView tvPayIng = ViewBindings.findChildViewById(rootView, id);
      if (tvPayIng == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null views.
      return new DialogFacePayBinding((RelativeLayout) rootView, btnHide, ivClose, ivLoading,
          rlWaitScan, tvHint, tvPayIng, tvPrice, tvTime, tvTitle);
    }
    // Converts the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
