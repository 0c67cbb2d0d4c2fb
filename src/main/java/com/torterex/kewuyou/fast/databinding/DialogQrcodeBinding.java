/*
 * Wraps the dialog_qrcode layout: a RelativeLayout root exposing two ImageViews, a LinearLayout, a
 * RelativeLayout and three TextViews as final fields. The inflate overloads load the resource and
 * forward the root to bind. bind resolves the seven children in field order and alone calls the
 * private constructor. A missing child aborts the chain with an exception that names it, so no
 * half-built binding is returned.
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

public final class DialogQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseMemberRecharge;

  /**
   * iv_qrcode is also bound by DialogQrPayBinding, and rl_qr_code by DialogPayMethodBinding; each
   * binding searches only under its own root, so the views are distinct.
   */
  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHint;

  /**
   * Two ImageViews and three TextViews share types, so this parameter order must match bind's
   * argument order exactly.
   */
  private DialogQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseMemberRecharge, @NonNull ImageView ivQrcode,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlQrCode, @NonNull TextView tvBack,
      @NonNull TextView tvDesc, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivCloseMemberRecharge = ivCloseMemberRecharge;
    this.ivQrcode = ivQrcode;
    this.llBack = llBack;
    this.rlQrCode = rlQrCode;
    this.tvBack = tvBack;
    this.tvDesc = tvDesc;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only shapes layout parameters until the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_qrcode, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If ll_back is missing, the two ImageView lookups succeed, the third breaks with id at
    // R.id.ll_back, and the message names ll_back.
    missingId: {
      id = R.id.iv_close_member_recharge;
      ImageView ivCloseMemberRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMemberRecharge == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_qr_code;
      RelativeLayout rlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogQrcodeBinding((RelativeLayout) rootView, ivCloseMemberRecharge, ivQrcode,
          llBack, rlQrCode, tvBack, tvDesc, tvHint);
    }
    // Only reached by a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
