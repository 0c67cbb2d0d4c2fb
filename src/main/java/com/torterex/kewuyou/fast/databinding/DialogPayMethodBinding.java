/*
 * Wraps the dialog_pay_method layout, exposing a RelativeLayout root and seven children: an
 * ImageView, a LinearLayout, four RelativeLayouts and a TextView. Callers reach it only through
 * inflate or bind. inflate loads the resource and delegates to bind, which resolves each child by
 * ID and builds the instance through the private constructor once all seven are found. Because the
 * fields are final and set only there, a binding keeps one fixed set of views.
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

public final class DialogPayMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseAlert;

  @NonNull
  public final LinearLayout rfAlert;

  /**
   * The four RelativeLayout fields share one type, so the constructor's parameter order must match
   * bind's call exactly; swapping two would still compile and bind the wrong views.
   */
  @NonNull
  public final RelativeLayout rlBalance;

  @NonNull
  public final RelativeLayout rlBankCard;

  @NonNull
  public final RelativeLayout rlCash;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final TextView tvTitleAlert;

  private DialogPayMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseAlert, @NonNull LinearLayout rfAlert,
      @NonNull RelativeLayout rlBalance, @NonNull RelativeLayout rlBankCard,
      @NonNull RelativeLayout rlCash, @NonNull RelativeLayout rlQrCode,
      @NonNull TextView tvTitleAlert) {
    this.rootView = rootView;
    this.ivCloseAlert = ivCloseAlert;
    this.rfAlert = rfAlert;
    this.rlBalance = rlBalance;
    this.rlBankCard = rlBankCard;
    this.rlCash = rlCash;
    this.rlQrCode = rlQrCode;
    this.tvTitleAlert = tvTitleAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_method, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayMethodBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Seven lookups run in field order; each failure breaks with id naming that view, e.g. a
    // layout lacking rl_cash yields an exception naming rl_cash, and rl_qr_code and tv_title_alert
    // are never searched.
    missingId: {
      id = R.id.iv_close_alert;
      ImageView ivCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAlert == null) {
        break missingId;
      }

      id = R.id.rf_alert;
      // rf_alert must be a LinearLayout; another view type under this ID throws ClassCastException
      // on assignment.
      LinearLayout rfAlert = ViewBindings.findChildViewById(rootView, id);
      if (rfAlert == null) {
        break missingId;
      }

      id = R.id.rl_balance;
      RelativeLayout rlBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlBalance == null) {
        break missingId;
      }

      id = R.id.rl_bank_card;
      RelativeLayout rlBankCard = ViewBindings.findChildViewById(rootView, id);
      if (rlBankCard == null) {
        break missingId;
      }

      id = R.id.rl_cash;
      RelativeLayout rlCash = ViewBindings.findChildViewById(rootView, id);
      if (rlCash == null) {
        break missingId;
      }

      id = R.id.rl_qr_code;
      RelativeLayout rlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.tv_title_alert;
      TextView tvTitleAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAlert == null) {
        break missingId;
      }

      // The root view itself must be a RelativeLayout for this cast.
      return new DialogPayMethodBinding((RelativeLayout) rootView, ivCloseAlert, rfAlert, rlBalance,
          rlBankCard, rlCash, rlQrCode, tvTitleAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
