/*
 * Binds the dialog_vip_many layout to typed references for its child views, so callers can reach
 * each child without their own findViewById calls. Callers either use one of the two inflate
 * methods, which always end in bind, or pass an already-inflated root straight to bind. bind looks
 * up every required child id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. Only when all thirty-four views are found does it build the instance through
 * the private constructor, which keeps those references and exposes the layout root through
 * getRoot.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardView4VipMany;

/**
 * Instances come only from bind, so a caller holding one can use every public field without a null
 * check, and the fields are final and never reassigned.
 */
public final class DialogVipManyBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it, and it is the view to add
   * to a window or parent, not any of the child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, set once by the constructor from a lookup in bind that was
   * already checked against null.
   */
  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextView etGiftAmount;

  @NonNull
  public final TextView etInputCardno;

  @NonNull
  public final TextView etSumAmount;

  @NonNull
  public final FrameLayout flCardNo;

  @NonNull
  public final FrameLayout flGiftAmount;

  @NonNull
  public final FrameLayout flSumAmount;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final KeyboardView4VipMany keyboard;

  @NonNull
  public final LinearLayout llGiftMoneyCount;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPayCardno;

  @NonNull
  public final LinearLayout llPayIdCard;

  @NonNull
  public final LinearLayout llPayMoneyCount;

  @NonNull
  public final LinearLayout llPayOverDueTime;

  @NonNull
  public final LinearLayout llPayStatus;

  @NonNull
  public final LinearLayout llPayUserName;

  @NonNull
  public final RelativeLayout llVipPay;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvGiftMoneyCount;

  @NonNull
  public final TextView tvIdCardno;

  @NonNull
  public final TextView tvInputCardno;

  @NonNull
  public final TextView tvMoneyCount;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvOverDueTime;

  @NonNull
  public final TextView tvPayUserName;

  @NonNull
  public final TextView tvShopCardno;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSumAmount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way in; it does no checking of its own and copies each
   * argument into the matching final field, so its parameter order must match the call in bind.
   */
  private DialogVipManyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull TextView etGiftAmount, @NonNull TextView etInputCardno,
      @NonNull TextView etSumAmount, @NonNull FrameLayout flCardNo,
      @NonNull FrameLayout flGiftAmount, @NonNull FrameLayout flSumAmount,
      @NonNull FrameLayout flTitle, @NonNull ImageView imgClose,
      @NonNull KeyboardView4VipMany keyboard, @NonNull LinearLayout llGiftMoneyCount,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llPayCardno,
      @NonNull LinearLayout llPayIdCard, @NonNull LinearLayout llPayMoneyCount,
      @NonNull LinearLayout llPayOverDueTime, @NonNull LinearLayout llPayStatus,
      @NonNull LinearLayout llPayUserName, @NonNull RelativeLayout llVipPay,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlEnd,
      @NonNull RelativeLayout rlStart, @NonNull TextView tvGiftAmount,
      @NonNull TextView tvGiftMoneyCount, @NonNull TextView tvIdCardno,
      @NonNull TextView tvInputCardno, @NonNull TextView tvMoneyCount,
      @NonNull TextView tvNeedPay, @NonNull TextView tvOverDueTime,
      @NonNull TextView tvPayUserName, @NonNull TextView tvShopCardno, @NonNull TextView tvStatus,
      @NonNull TextView tvSumAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etGiftAmount = etGiftAmount;
    this.etInputCardno = etInputCardno;
    this.etSumAmount = etSumAmount;
    this.flCardNo = flCardNo;
    this.flGiftAmount = flGiftAmount;
    this.flSumAmount = flSumAmount;
    this.flTitle = flTitle;
    this.imgClose = imgClose;
    this.keyboard = keyboard;
    this.llGiftMoneyCount = llGiftMoneyCount;
    this.llMain = llMain;
    this.llPayCardno = llPayCardno;
    this.llPayIdCard = llPayIdCard;
    this.llPayMoneyCount = llPayMoneyCount;
    this.llPayOverDueTime = llPayOverDueTime;
    this.llPayStatus = llPayStatus;
    this.llPayUserName = llPayUserName;
    this.llVipPay = llVipPay;
    this.rlBackground = rlBackground;
    this.rlEnd = rlEnd;
    this.rlStart = rlStart;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftMoneyCount = tvGiftMoneyCount;
    this.tvIdCardno = tvIdCardno;
    this.tvInputCardno = tvInputCardno;
    this.tvMoneyCount = tvMoneyCount;
    this.tvNeedPay = tvNeedPay;
    this.tvOverDueTime = tvOverDueTime;
    this.tvPayUserName = tvPayUserName;
    this.tvShopCardno = tvShopCardno;
    this.tvStatus = tvStatus;
    this.tvSumAmount = tvSumAmount;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout that bind received, with the return type narrowed from
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the root's own layout_ attributes
   * into layout params.
   */
  @NonNull
  public static DialogVipManyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null whenever attachToParent is true, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogVipManyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root from its layout_
    // attributes, while false keeps the return value the inflated root itself; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_vip_many, parent, false);
    // Attaching by hand after inflating keeps the inflated root in hand for bind while still
    // honouring attachToParent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so if a child id is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because the final cast throws ClassCastException otherwise,
   * and every id below must resolve to a view of the declared class.
   */
  @NonNull
  public static DialogVipManyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The block ends in a return, so the lines after it run only after a break, and id still holds
    // the id whose lookup failed.
    missingId: {
      // Each step assigns id before its lookup; that ordering is what lets the error after the
      // block name the exact view that was missing.
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_gift_amount;
      TextView etGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (etGiftAmount == null) {
        break missingId;
      }

      id = R.id.et_input_cardno;
      TextView etInputCardno = ViewBindings.findChildViewById(rootView, id);
      if (etInputCardno == null) {
        break missingId;
      }

      id = R.id.et_sum_amount;
      TextView etSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (etSumAmount == null) {
        break missingId;
      }

      id = R.id.fl_card_no;
      FrameLayout flCardNo = ViewBindings.findChildViewById(rootView, id);
      if (flCardNo == null) {
        break missingId;
      }

      id = R.id.fl_gift_amount;
      FrameLayout flGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (flGiftAmount == null) {
        break missingId;
      }

      id = R.id.fl_sum_amount;
      FrameLayout flSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (flSumAmount == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The generic lookup casts to whatever type this variable declares, so a view of another
      // class at R.id.keyboard fails here with a ClassCastException rather than reaching the
      // missing-view error.
      KeyboardView4VipMany keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_gift_money_count;
      LinearLayout llGiftMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (llGiftMoneyCount == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_pay_cardno;
      LinearLayout llPayCardno = ViewBindings.findChildViewById(rootView, id);
      if (llPayCardno == null) {
        break missingId;
      }

      id = R.id.ll_pay_id_card;
      LinearLayout llPayIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llPayIdCard == null) {
        break missingId;
      }

      id = R.id.ll_pay_money_count;
      LinearLayout llPayMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (llPayMoneyCount == null) {
        break missingId;
      }

      id = R.id.ll_pay_over_due_time;
      LinearLayout llPayOverDueTime = ViewBindings.findChildViewById(rootView, id);
      if (llPayOverDueTime == null) {
        break missingId;
      }

      id = R.id.ll_pay_status;
      LinearLayout llPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPayStatus == null) {
        break missingId;
      }

      id = R.id.ll_pay_user_name;
      LinearLayout llPayUserName = ViewBindings.findChildViewById(rootView, id);
      if (llPayUserName == null) {
        break missingId;
      }

      id = R.id.ll_vip_pay;
      RelativeLayout llVipPay = ViewBindings.findChildViewById(rootView, id);
      if (llVipPay == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_money_count;
      TextView tvGiftMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMoneyCount == null) {
        break missingId;
      }

      id = R.id.tv_id_cardno;
      TextView tvIdCardno = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardno == null) {
        break missingId;
      }

      id = R.id.tv_input_cardno;
      TextView tvInputCardno = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCardno == null) {
        break missingId;
      }

      id = R.id.tv_money_count;
      TextView tvMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyCount == null) {
        break missingId;
      }

      id = R.id.tv_need_pay;
      TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_over_due_time;
      TextView tvOverDueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOverDueTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_user_name;
      TextView tvPayUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayUserName == null) {
        break missingId;
      }

      id = R.id.tv_shop_cardno;
      TextView tvShopCardno = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCardno == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sum_amount;
      TextView tvSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSumAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded; the argument order here mirrors the
      // private constructor's parameter list, so adding a view means changing both together.
      return new DialogVipManyBinding((RelativeLayout) rootView, btnSearch, etGiftAmount,
          etInputCardno, etSumAmount, flCardNo, flGiftAmount, flSumAmount, flTitle, imgClose,
          keyboard, llGiftMoneyCount, llMain, llPayCardno, llPayIdCard, llPayMoneyCount,
          llPayOverDueTime, llPayStatus, llPayUserName, llVipPay, rlBackground, rlEnd, rlStart,
          tvGiftAmount, tvGiftMoneyCount, tvIdCardno, tvInputCardno, tvMoneyCount, tvNeedPay,
          tvOverDueTime, tvPayUserName, tvShopCardno, tvStatus, tvSumAmount, tvTitle);
    }
    // For example, if every view before keyboard exists but R.id.keyboard does not, the block
    // breaks there with id equal to R.id.keyboard, getResourceName gives a name ending in
    // id/keyboard, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the full resource name, so the stack trace points at the missing layout id
    // rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
