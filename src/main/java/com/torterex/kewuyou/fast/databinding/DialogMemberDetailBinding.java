/*
 * Wraps the dialog_member_detail layout, exposing its RelativeLayout root and twelve named
 * children as final fields: one ImageView, one LinearLayout, one plain View and nine TextViews.
 * The inflate overloads build the tree from the layout resource and then delegate to bind, which
 * can also wrap a tree inflated elsewhere. bind looks up each child by id, stops at the first one
 * that is absent, and throws a NullPointerException naming it. Otherwise it calls the private
 * constructor, so any instance holds twelve non-null views that never change afterwards.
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

public final class DialogMemberDetailBinding implements ViewBinding {
  /**
   * Private; callers obtain the root only through getRoot, typed as RelativeLayout rather than
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseAlert;

  @NonNull
  public final LinearLayout rfAlert;

  /**
   * Declared as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View rlLine;

  @NonNull
  public final TextView tvBirthdayMember;

  @NonNull
  public final TextView tvBonusMember;

  @NonNull
  public final TextView tvCancelAlert;

  @NonNull
  public final TextView tvConfirmAlert;

  @NonNull
  public final TextView tvNameMember;

  @NonNull
  public final TextView tvNoMember;

  @NonNull
  public final TextView tvTelMember;

  @NonNull
  public final TextView tvTitleAlert;

  @NonNull
  public final TextView tvWalletMember;

  private DialogMemberDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseAlert, @NonNull LinearLayout rfAlert, @NonNull View rlLine,
      @NonNull TextView tvBirthdayMember, @NonNull TextView tvBonusMember,
      @NonNull TextView tvCancelAlert, @NonNull TextView tvConfirmAlert,
      @NonNull TextView tvNameMember, @NonNull TextView tvNoMember, @NonNull TextView tvTelMember,
      @NonNull TextView tvTitleAlert, @NonNull TextView tvWalletMember) {
    // Called only by bind after every child lookup has succeeded, so these fields are never
    // assigned null.
    this.rootView = rootView;
    this.ivCloseAlert = ivCloseAlert;
    this.rfAlert = rfAlert;
    this.rlLine = rlLine;
    this.tvBirthdayMember = tvBirthdayMember;
    this.tvBonusMember = tvBonusMember;
    this.tvCancelAlert = tvCancelAlert;
    this.tvConfirmAlert = tvConfirmAlert;
    this.tvNameMember = tvNameMember;
    this.tvNoMember = tvNoMember;
    this.tvTelMember = tvTelMember;
    this.tvTitleAlert = tvTitleAlert;
    this.tvWalletMember = tvWalletMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root free for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent contributes only layout params here because attaching is left to the
    // addView step below, which throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberDetailBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Lookups run top to bottom and the first null one wins: with tv_bonus_member and
    // tv_wallet_member both absent, the message names tv_bonus_member because it is checked first.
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

      id = R.id.tv_birthday_member;
      TextView tvBirthdayMember = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayMember == null) {
        break missingId;
      }

      id = R.id.tv_bonus_member;
      TextView tvBonusMember = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusMember == null) {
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

      id = R.id.tv_name_member;
      TextView tvNameMember = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMember == null) {
        break missingId;
      }

      id = R.id.tv_no_member;
      TextView tvNoMember = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMember == null) {
        break missingId;
      }

      id = R.id.tv_tel_member;
      TextView tvTelMember = ViewBindings.findChildViewById(rootView, id);
      if (tvTelMember == null) {
        break missingId;
      }

      id = R.id.tv_title_alert;
      TextView tvTitleAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAlert == null) {
        break missingId;
      }

      id = R.id.tv_wallet_member;
      TextView tvWalletMember = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletMember == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only now, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new DialogMemberDetailBinding((RelativeLayout) rootView, ivCloseAlert, rfAlert, rlLine,
          tvBirthdayMember, tvBonusMember, tvCancelAlert, tvConfirmAlert, tvNameMember, tvNoMember,
          tvTelMember, tvTitleAlert, tvWalletMember);
    }
    // The id still holds the last one tried, which is the missing child; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
