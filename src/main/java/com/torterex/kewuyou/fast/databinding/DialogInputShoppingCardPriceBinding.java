/*
 * Holds typed references to the root LinearLayout and fifteen child views of the
 * dialog_input_shopping_card_price layout, so callers reach them through fields instead of
 * repeated id lookups. Both inflate overloads load the layout unattached, optionally add it to a
 * parent, then pass the view to bind. bind finds each child by id and builds the object through
 * the private constructor. A binding exists only when every view was found; otherwise bind throws
 * and names the first id it could not find.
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
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

/**
 * The constructor is private, so instances come only from bind, and holding one means every field
 * points into the same view tree.
 */
public final class DialogInputShoppingCardPriceBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a LinearLayout rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * findChildViewById is generic, so the declared type KeyboardViewForPay is checked at the
   * assignment in bind; a view with this id but a different class fails there with
   * ClassCastException.
   */
  @NonNull
  public final KeyboardViewForPay keyboard;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final LinearLayout llGiftPrice;

  @NonNull
  public final RelativeLayout rfInput;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReducePrice;

  @NonNull
  public final TextView tvWallet;

  private DialogInputShoppingCardPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull KeyboardViewForPay keyboard, @NonNull LinearLayout llDialogContent,
      @NonNull LinearLayout llGiftPrice, @NonNull RelativeLayout rfInput,
      @NonNull RelativeLayout rlBackground, @NonNull TextView tvCardNo, @NonNull TextView tvConfirm,
      @NonNull TextView tvContinue, @NonNull TextView tvGiftPrice, @NonNull TextView tvLimitTime,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvReducePrice,
      @NonNull TextView tvWallet) {
    // Only stores the references; the null checks were all done in bind before this runs, and no
    // view is changed here.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.llDialogContent = llDialogContent;
    this.llGiftPrice = llGiftPrice;
    this.rfInput = rfInput;
    this.rlBackground = rlBackground;
    this.tvCardNo = tvCardNo;
    this.tvConfirm = tvConfirm;
    this.tvContinue = tvContinue;
    this.tvGiftPrice = tvGiftPrice;
    this.tvLimitTime = tvLimitTime;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReducePrice = tvReducePrice;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputShoppingCardPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_width and layout_height produce no
    // LayoutParams; use the three-argument form to have a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputShoppingCardPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is the view bind must receive; the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_input_shopping_card_price, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputShoppingCardPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if iv_close and tv_wallet were both absent, only iv_close
      // would be reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardViewForPay keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.ll_gift_price;
      LinearLayout llGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (llGiftPrice == null) {
        break missingId;
      }

      id = R.id.rf_input;
      RelativeLayout rfInput = ViewBindings.findChildViewById(rootView, id);
      if (rfInput == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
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

      id = R.id.tv_gift_price;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reduce_price;
      TextView tvReducePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReducePrice == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; another view type holding
      // all these ids still fails here with ClassCastException.
      return new DialogInputShoppingCardPriceBinding((LinearLayout) rootView, ivClose, keyboard,
          llDialogContent, llGiftPrice, rfInput, rlBackground, tvCardNo, tvConfirm, tvContinue,
          tvGiftPrice, tvLimitTime, tvName, tvPrice, tvReducePrice, tvWallet);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, such as one ending
    // in id/tv_wallet, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
