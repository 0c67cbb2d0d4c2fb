/*
 * Holds typed references to the views of the dialog_refund layout, so callers reach each one
 * without doing their own lookups. Callers either go through inflate, which builds the view tree
 * and hands it to bind, or call bind on a tree they already have. bind finds all fifteen child
 * views by id and only then runs the private constructor. An instance therefore exists only when
 * every view was found and the root is a LinearLayout. All fields are final and fixed for the life
 * of the binding.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogRefundBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot; bind casts the inflated root
   * to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final RelativeLayout btnCashRefund;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final RelativeLayout btnWechatRefund;

  @NonNull
  public final Button dialogBtnOk;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final EditText editOriginalPrice;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbXj;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvCashRefund;

  @NonNull
  public final TextView tvWechatRefound;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of these arguments
   * is null when it runs.
   */
  private DialogRefundBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull RelativeLayout btnCashRefund, @NonNull Button btnRequestFocus,
      @NonNull RelativeLayout btnWechatRefund, @NonNull Button dialogBtnOk,
      @NonNull TextView dialogContent, @NonNull EditText editOriginalPrice,
      @NonNull EditText editPrice, @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2,
      @NonNull RadioButton rbOther, @NonNull RadioButton rbXj, @NonNull RadioGroup rg,
      @NonNull TextView tvCashRefund, @NonNull TextView tvWechatRefound) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCashRefund = btnCashRefund;
    this.btnRequestFocus = btnRequestFocus;
    this.btnWechatRefund = btnWechatRefund;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogContent = dialogContent;
    this.editOriginalPrice = editOriginalPrice;
    this.editPrice = editPrice;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.rbOther = rbOther;
    this.rbXj = rbXj;
    this.rg = rg;
    this.tvCashRefund = tvCashRefund;
    this.tvWechatRefound = tvWechatRefound;
  }

  /**
   * Returns the same root instance on every call; this is the view to attach or show, and all the
   * public fields are its descendants.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the parent only supplies layout params and
    // the view is added explicitly below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree in both cases, so a layout without one of the required ids fails
    // here with the exception thrown in bind.
    return bind(root);
  }

  /**
   * Works on any tree that holds the required ids, such as one inflated elsewhere; rootView itself
   * must be a LinearLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static DialogRefundBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // The lookups run in a fixed order, and id is reassigned before each one. When a lookup
    // returns null, the break leaves id naming exactly that view, and later views are not
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The declared local type drives its generic return type, so a view of another class
      // under this id throws ClassCastException here instead of taking the null branch.
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cash_refund;
      RelativeLayout btnCashRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnCashRefund == null) {
        break missingId;
      }

      id = R.id.btn_request_focus;
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.btn_wechat_refund;
      RelativeLayout btnWechatRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatRefund == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      Button dialogBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.edit_original_price;
      EditText editOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (editOriginalPrice == null) {
        break missingId;
      }

      id = R.id.edit_price;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.iv_check1;
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.iv_check2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_xj;
      RadioButton rbXj = ViewBindings.findChildViewById(rootView, id);
      if (rbXj == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_cash_refund;
      TextView tvCashRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRefund == null) {
        break missingId;
      }

      id = R.id.tv_wechat_refound;
      TextView tvWechatRefound = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatRefound == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new DialogRefundBinding((LinearLayout) rootView, btnCancel, btnCashRefund,
          btnRequestFocus, btnWechatRefund, dialogBtnOk, dialogContent, editOriginalPrice,
          editPrice, ivCheck1, ivCheck2, rbOther, rbXj, rg, tvCashRefund, tvWechatRefound);
    }
    // Turns the failing numeric id into its full resource name in package:type/entry form. For
    // example, if edit_price is absent, the seven earlier views were found and the name ends in
    // :id/edit_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so the caller of bind or inflate receives it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
