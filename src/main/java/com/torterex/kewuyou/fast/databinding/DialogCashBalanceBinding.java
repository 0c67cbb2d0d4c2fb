/*
 * Gives typed access to the cash-balance dialog's eight children under a LinearLayout root: a
 * close image, a KeyboardViewV2, five text views and an editable remark field. inflate creates
 * dialog_cash_balance and routes its root through bind. bind looks the children up in field order
 * and builds the object only when every lookup succeeds. The first missing view ends the search
 * and raises a NullPointerException carrying that view's resource name.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public final class DialogCashBalanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is never exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseCashBalanceDlg;

  /**
   * Typed as KeyboardViewV2, so the view under keyboard_cash_balance must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final KeyboardViewV2 keyboardCashBalance;

  @NonNull
  public final TextView tvCashboxBalance;

  @NonNull
  public final TextView tvFlagCashBalance;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvOutput;

  @NonNull
  public final TextView tvPriceCashBalance;

  /**
   * Despite its tv prefix, this is an EditText, the only field of that type here.
   */
  @NonNull
  public final EditText tvRemarkCashBalance;

  /**
   * Private, so bind is the only constructor caller, and it passes only views it has already
   * found.
   */
  private DialogCashBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseCashBalanceDlg, @NonNull KeyboardViewV2 keyboardCashBalance,
      @NonNull TextView tvCashboxBalance, @NonNull TextView tvFlagCashBalance,
      @NonNull TextView tvInput, @NonNull TextView tvOutput, @NonNull TextView tvPriceCashBalance,
      @NonNull EditText tvRemarkCashBalance) {
    this.rootView = rootView;
    this.ivCloseCashBalanceDlg = ivCloseCashBalanceDlg;
    this.keyboardCashBalance = keyboardCashBalance;
    this.tvCashboxBalance = tvCashboxBalance;
    this.tvFlagCashBalance = tvFlagCashBalance;
    this.tvInput = tvInput;
    this.tvOutput = tvOutput;
    this.tvPriceCashBalance = tvPriceCashBalance;
    this.tvRemarkCashBalance = tvRemarkCashBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching waits until inflation has returned
    // the layout's own root.
    View root = inflater.inflate(R.layout.dialog_cash_balance, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashBalanceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the lookup with its id.
    int id;
    // Eight lookups run in order. For example, if tv_output is missing, the first five succeed, id
    // holds R.id.tv_output at the break, and the two remaining lookups are skipped.
    missingId: {
      id = R.id.iv_close_cash_balance_dlg;
      ImageView ivCloseCashBalanceDlg = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCashBalanceDlg == null) {
        break missingId;
      }

      id = R.id.keyboard_cash_balance;
      KeyboardViewV2 keyboardCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (keyboardCashBalance == null) {
        break missingId;
      }

      id = R.id.tv_cashbox_balance;
      TextView tvCashboxBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCashboxBalance == null) {
        break missingId;
      }

      id = R.id.tv_flag_cash_balance;
      TextView tvFlagCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagCashBalance == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_output;
      TextView tvOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvOutput == null) {
        break missingId;
      }

      id = R.id.tv_price_cash_balance;
      TextView tvPriceCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCashBalance == null) {
        break missingId;
      }

      id = R.id.tv_remark_cash_balance;
      // Assigned to EditText, so a plain TextView under tv_remark_cash_balance fails the cast.
      EditText tvRemarkCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCashBalance == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCashBalanceBinding((LinearLayout) rootView, ivCloseCashBalanceDlg,
          keyboardCashBalance, tvCashboxBalance, tvFlagCashBalance, tvInput, tvOutput,
          tvPriceCashBalance, tvRemarkCashBalance);
    }
    // Turns the failed step's id into its resource name, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
