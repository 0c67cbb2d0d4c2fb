/*
 * Wraps the dialog_member_deposit layout by holding its RelativeLayout root and fourteen named
 * children as final fields: an EditText, four ImageViews, a LinearLayout, a plain View and seven
 * TextViews. Callers go through one of the two inflate overloads, or hand an already inflated tree
 * straight to bind. bind fetches every child by id in a fixed order and builds the object only
 * when all fourteen are found, so no public field is ever null. The fields are assigned once in
 * the constructor, so every caller works on the same view instances that the layout shows.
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

public final class DialogMemberDepositBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
   * narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCloseAlert;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout rfAlert;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rlLine;

  @NonNull
  public final TextView tvBarCode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDepositNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleAlert;

  @NonNull
  public final TextView tvUnitName;

  private DialogMemberDepositBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivAdd, @NonNull ImageView ivCloseAlert, @NonNull ImageView ivEnter,
      @NonNull ImageView ivMinus, @NonNull LinearLayout rfAlert, @NonNull View rlLine,
      @NonNull TextView tvBarCode, @NonNull TextView tvConfirm, @NonNull TextView tvContinue,
      @NonNull TextView tvDepositNum, @NonNull TextView tvName, @NonNull TextView tvTitleAlert,
      @NonNull TextView tvUnitName) {
    // Reached only from bind, which passes nothing until every lookup has succeeded, so none of
    // these assignments stores null.
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivAdd = ivAdd;
    this.ivCloseAlert = ivCloseAlert;
    this.ivEnter = ivEnter;
    this.ivMinus = ivMinus;
    this.rfAlert = rfAlert;
    this.rlLine = rlLine;
    this.tvBarCode = tvBarCode;
    this.tvConfirm = tvConfirm;
    this.tvContinue = tvContinue;
    this.tvDepositNum = tvDepositNum;
    this.tvName = tvName;
    this.tvTitleAlert = tvTitleAlert;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes a non-null parent supply only layout params; the explicit addView
    // then attaches on request, and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_member_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberDepositBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Children are checked in the order below and the first absent one ends the search: if both
    // iv_add and tv_name were missing, the exception names iv_add.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close_alert;
      ImageView ivCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAlert == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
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

      id = R.id.tv_bar_code;
      TextView tvBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_deposit_num;
      TextView tvDepositNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title_alert;
      TextView tvTitleAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAlert == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all fourteen lookups pass, so a differently typed
      // root surfaces as ClassCastException instead of the missing-view message.
      return new DialogMemberDepositBinding((RelativeLayout) rootView, etSearch, ivAdd,
          ivCloseAlert, ivEnter, ivMinus, rfAlert, rlLine, tvBarCode, tvConfirm, tvContinue,
          tvDepositNum, tvName, tvTitleAlert, tvUnitName);
    }
    // getResourceName expands the int id into package:type/entry form for the message, and throws
    // on its own if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
