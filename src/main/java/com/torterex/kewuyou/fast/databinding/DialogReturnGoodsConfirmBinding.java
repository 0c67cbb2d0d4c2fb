/*
 * Binds the seven views of the dialog_return_goods_confirm layout, rooted at a LinearLayout, to
 * final fields, one of them the project's KeyboardViewV2. inflate builds the tree and passes it to
 * bind, which resolves every id in order. bind creates the binding only if all seven are present,
 * and otherwise throws naming the first missing id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public final class DialogReturnGoodsConfirmBinding implements ViewBinding {
  /**
   * Private root; bind casts the inflated root to LinearLayout before storing it, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseReturn;

  /**
   * The view under keyboard_return must be a KeyboardViewV2, since bind assigns it to a variable
   * of that type.
   */
  @NonNull
  public final KeyboardViewV2 keyboardReturn;

  @NonNull
  public final TextView tvCurReturnPrice;

  @NonNull
  public final TextView tvPayMethodBankCard;

  @NonNull
  public final TextView tvPayMethodCash;

  @NonNull
  public final TextView tvPayMethodOther;

  @NonNull
  public final TextView tvReturnPrice;

  /**
   * Only bind calls this, once all seven lookups have returned views.
   */
  private DialogReturnGoodsConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseReturn, @NonNull KeyboardViewV2 keyboardReturn,
      @NonNull TextView tvCurReturnPrice, @NonNull TextView tvPayMethodBankCard,
      @NonNull TextView tvPayMethodCash, @NonNull TextView tvPayMethodOther,
      @NonNull TextView tvReturnPrice) {
    this.rootView = rootView;
    this.ivCloseReturn = ivCloseReturn;
    this.keyboardReturn = keyboardReturn;
    this.tvCurReturnPrice = tvCurReturnPrice;
    this.tvPayMethodBankCard = tvPayMethodBankCard;
    this.tvPayMethodCash = tvPayMethodCash;
    this.tvPayMethodOther = tvPayMethodOther;
    this.tvReturnPrice = tvReturnPrice;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static DialogReturnGoodsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnGoodsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes layout params, and addView
    // below attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_return_goods_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnGoodsConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; for
    // example, a missing keyboard_return is reported after only ivCloseReturn was found.
    missingId: {
      id = R.id.iv_close_return;
      ImageView ivCloseReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReturn == null) {
        break missingId;
      }

      id = R.id.keyboard_return;
      // A view of another class under keyboard_return throws ClassCastException at this assignment
      // instead of taking the null branch.
      KeyboardViewV2 keyboardReturn = ViewBindings.findChildViewById(rootView, id);
      if (keyboardReturn == null) {
        break missingId;
      }

      id = R.id.tv_cur_return_price;
      TextView tvCurReturnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurReturnPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_bank_card;
      TextView tvPayMethodBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodBankCard == null) {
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

      id = R.id.tv_return_price;
      TextView tvReturnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnPrice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new DialogReturnGoodsConfirmBinding((LinearLayout) rootView, ivCloseReturn,
          keyboardReturn, tvCurReturnPrice, tvPayMethodBankCard, tvPayMethodCash, tvPayMethodOther,
          tvReturnPrice);
    }
    // Maps the numeric id to its package:type/entry name, for example one ending in
    // :id/tv_return_price, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here and reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
