/*
 * Wraps the recharge dialog layout and gives typed access to its close icon, keyboard, price rows,
 * pay-method labels and card, name and wallet text views. A caller gets an instance from either
 * inflate overload or from bind, and each of those paths ends in bind. Bind looks up every child
 * view by id and builds the binding only when all of them are found. If one is missing, it throws
 * with the resource name of the first absent id, so every public field of a returned binding is
 * non-null.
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
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

/**
 * Every field is final and set once by the private constructor, so the view references stay fixed
 * for the life of the binding.
 */
public final class DialogShoppingcardRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KeyboardViewV2 keyboard;

  @NonNull
  public final LinearLayout llChangePrice;

  @NonNull
  public final RelativeLayout rlRealPrice;

  @NonNull
  public final RelativeLayout rlRechargeGiftPrice;

  @NonNull
  public final RelativeLayout rlRechargeWalletPrice;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayMethodCash;

  @NonNull
  public final TextView tvPayMethodOther;

  @NonNull
  public final TextView tvPayMethodScan;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRechargeGiftPrice;

  @NonNull
  public final TextView tvRechargeWalletPrice;

  @NonNull
  public final TextView tvWallet;

  /**
   * Reached only from bind, after all seventeen child lookups have returned non-null views; it
   * only stores them.
   */
  private DialogShoppingcardRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull KeyboardViewV2 keyboard,
      @NonNull LinearLayout llChangePrice, @NonNull RelativeLayout rlRealPrice,
      @NonNull RelativeLayout rlRechargeGiftPrice, @NonNull RelativeLayout rlRechargeWalletPrice,
      @NonNull TextView tvCardNo, @NonNull TextView tvChangePrice, @NonNull TextView tvChangeTip,
      @NonNull TextView tvName, @NonNull TextView tvPayMethodCash, @NonNull TextView tvPayMethodOther,
      @NonNull TextView tvPayMethodScan, @NonNull TextView tvRealPrice,
      @NonNull TextView tvRechargeGiftPrice, @NonNull TextView tvRechargeWalletPrice,
      @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.llChangePrice = llChangePrice;
    this.rlRealPrice = rlRealPrice;
    this.rlRechargeGiftPrice = rlRechargeGiftPrice;
    this.rlRechargeWalletPrice = rlRechargeWalletPrice;
    this.tvCardNo = tvCardNo;
    this.tvChangePrice = tvChangePrice;
    this.tvChangeTip = tvChangeTip;
    this.tvName = tvName;
    this.tvPayMethodCash = tvPayMethodCash;
    this.tvPayMethodOther = tvPayMethodOther;
    this.tvPayMethodScan = tvPayMethodScan;
    this.tvRealPrice = tvRealPrice;
    this.tvRechargeGiftPrice = tvRechargeGiftPrice;
    this.tvRechargeWalletPrice = tvRechargeWalletPrice;
    this.tvWallet = tvWallet;
  }

  /**
   * Returns the same LinearLayout that bind received, so a caller can hand it to a dialog or add
   * it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static DialogShoppingcardRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoppingcardRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout params, and attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.dialog_shoppingcard_recharge, parent, false);
    // Attaching calls addView on the parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a layout missing a required child fails at inflate time,
    // not at first use.
    return bind(root);
  }

  /**
   * The lookup order sets which id is reported: if both tv_name and tv_wallet are absent, tv_name
   * is checked first and is the one named.
   */
  @NonNull
  public static DialogShoppingcardRechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardViewV2 keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_change_price;
      LinearLayout llChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (llChangePrice == null) {
        break missingId;
      }

      id = R.id.rl_real_price;
      RelativeLayout rlRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlRealPrice == null) {
        break missingId;
      }

      id = R.id.rl_recharge_gift_price;
      RelativeLayout rlRechargeGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlRechargeGiftPrice == null) {
        break missingId;
      }

      id = R.id.rl_recharge_wallet_price;
      RelativeLayout rlRechargeWalletPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlRechargeWalletPrice == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_change_price;
      TextView tvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_change_tip;
      TextView tvChangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_cash;
      TextView tvPayMethodCash = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodCash == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_other;
      TextView tvPayMethodOther = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodOther == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_scan;
      TextView tvPayMethodScan = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodScan == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_recharge_gift_price;
      TextView tvRechargeGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_recharge_wallet_price;
      TextView tvRechargeWalletPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeWalletPrice == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new DialogShoppingcardRechargeBinding((LinearLayout) rootView, ivClose, keyboard,
          llChangePrice, rlRealPrice, rlRechargeGiftPrice, rlRechargeWalletPrice, tvCardNo,
          tvChangePrice, tvChangeTip, tvName, tvPayMethodCash, tvPayMethodOther, tvPayMethodScan,
          tvRealPrice, tvRechargeGiftPrice, tvRechargeWalletPrice, tvWallet);
    }
    // After a break, id still holds the last id assigned, and getResourceName turns that int into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
