/*
 * Binds the dialog_shopping_pay layout to 22 child views under a RelativeLayout root: a GifView,
 * eight ImageViews, five LinearLayouts, a nested RelativeLayout and seven TextViews. inflate
 * creates the root and hands it to bind. bind looks up the 22 IDs one after another and constructs
 * the binding only once all of them resolve. The private constructor just stores its arguments, so
 * every public field of a returned instance is non-null and final.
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

import com.cunoraz.gifview.library.GifView;
import com.torterex.kewuyou.fast.R;

public final class DialogShoppingPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * GifView comes from the com.cunoraz.gifview library, so this layout needs that library
   * alongside the platform widgets.
   */
  @NonNull
  public final GifView gifScan;

  @NonNull
  public final ImageView ivCashPay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFacePay;

  @NonNull
  public final ImageView ivIconPay;

  @NonNull
  public final ImageView ivIconPayQrcode;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final ImageView ivQrcodePay;

  @NonNull
  public final ImageView ivWalletPay;

  @NonNull
  public final LinearLayout llPayCash;

  @NonNull
  public final LinearLayout llPayFace;

  @NonNull
  public final LinearLayout llPayQrcode;

  @NonNull
  public final LinearLayout llPayResult;

  @NonNull
  public final LinearLayout llPayWallet;

  /**
   * A RelativeLayout nested inside the root; getRoot returns only rootView, so this one is reached
   * through the field.
   */
  @NonNull
  public final RelativeLayout rlPayFrame;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvConfirmPay;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPayResult;

  @NonNull
  public final TextView tvPayRetry;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Argument order matches the field order and the lookup order in bind; many parameters share a
   * type, so swapping two ImageViews or TextViews here would still compile.
   */
  private DialogShoppingPayBinding(@NonNull RelativeLayout rootView, @NonNull GifView gifScan,
      @NonNull ImageView ivCashPay, @NonNull ImageView ivClose, @NonNull ImageView ivFacePay,
      @NonNull ImageView ivIconPay, @NonNull ImageView ivIconPayQrcode,
      @NonNull ImageView ivPayResult, @NonNull ImageView ivQrcodePay,
      @NonNull ImageView ivWalletPay, @NonNull LinearLayout llPayCash,
      @NonNull LinearLayout llPayFace, @NonNull LinearLayout llPayQrcode,
      @NonNull LinearLayout llPayResult, @NonNull LinearLayout llPayWallet,
      @NonNull RelativeLayout rlPayFrame, @NonNull TextView tvBottomDesc,
      @NonNull TextView tvConfirmPay, @NonNull TextView tvCountDown, @NonNull TextView tvPayResult,
      @NonNull TextView tvPayRetry, @NonNull TextView tvPrice, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.gifScan = gifScan;
    this.ivCashPay = ivCashPay;
    this.ivClose = ivClose;
    this.ivFacePay = ivFacePay;
    this.ivIconPay = ivIconPay;
    this.ivIconPayQrcode = ivIconPayQrcode;
    this.ivPayResult = ivPayResult;
    this.ivQrcodePay = ivQrcodePay;
    this.ivWalletPay = ivWalletPay;
    this.llPayCash = llPayCash;
    this.llPayFace = llPayFace;
    this.llPayQrcode = llPayQrcode;
    this.llPayResult = llPayResult;
    this.llPayWallet = llPayWallet;
    this.rlPayFrame = rlPayFrame;
    this.tvBottomDesc = tvBottomDesc;
    this.tvConfirmPay = tvConfirmPay;
    this.tvCountDown = tvCountDown;
    this.tvPayResult = tvPayResult;
    this.tvPayRetry = tvPayRetry;
    this.tvPrice = tvPrice;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoppingPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoppingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, which keeps the inflated view as the
    // value passed to bind; a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_shopping_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoppingPayBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves id equal to the ID just tried. Example: if gif_scan resolves but
    // iv_cash_pay does not, the block exits after two lookups and the message names iv_cash_pay;
    // the other twenty IDs are not checked.
    missingId: {
      id = R.id.gif_scan;
      // findChildViewById is generic, so the assignment casts its result to GifView; a view of a
      // different class under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      GifView gifScan = ViewBindings.findChildViewById(rootView, id);
      if (gifScan == null) {
        break missingId;
      }

      id = R.id.iv_cash_pay;
      ImageView ivCashPay = ViewBindings.findChildViewById(rootView, id);
      if (ivCashPay == null) {
        break missingId;
      }

      // The same R.id.iv_close constant serves every layout that uses that name, so which view is
      // found depends only on what lies under this rootView.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_face_pay;
      ImageView ivFacePay = ViewBindings.findChildViewById(rootView, id);
      if (ivFacePay == null) {
        break missingId;
      }

      id = R.id.iv_icon_pay;
      ImageView ivIconPay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPay == null) {
        break missingId;
      }

      id = R.id.iv_icon_pay_qrcode;
      ImageView ivIconPayQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPayQrcode == null) {
        break missingId;
      }

      id = R.id.iv_pay_result;
      ImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_pay;
      ImageView ivQrcodePay = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodePay == null) {
        break missingId;
      }

      id = R.id.iv_wallet_pay;
      ImageView ivWalletPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_cash;
      LinearLayout llPayCash = ViewBindings.findChildViewById(rootView, id);
      if (llPayCash == null) {
        break missingId;
      }

      id = R.id.ll_pay_face;
      LinearLayout llPayFace = ViewBindings.findChildViewById(rootView, id);
      if (llPayFace == null) {
        break missingId;
      }

      id = R.id.ll_pay_qrcode;
      LinearLayout llPayQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llPayQrcode == null) {
        break missingId;
      }

      id = R.id.ll_pay_result;
      LinearLayout llPayResult = ViewBindings.findChildViewById(rootView, id);
      if (llPayResult == null) {
        break missingId;
      }

      id = R.id.ll_pay_wallet;
      LinearLayout llPayWallet = ViewBindings.findChildViewById(rootView, id);
      if (llPayWallet == null) {
        break missingId;
      }

      // Found by ID at any nesting depth under rootView; the assignment casts it to
      // RelativeLayout, the same class as the root.
      id = R.id.rl_pay_frame;
      RelativeLayout rlPayFrame = ViewBindings.findChildViewById(rootView, id);
      if (rlPayFrame == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pay;
      TextView tvConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_pay_result;
      TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      id = R.id.tv_pay_retry;
      TextView tvPayRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRetry == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The last of the 22 lookups; reaching the return below means every ID resolved.
      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the RelativeLayout cast throws
      // ClassCastException if bind was handed a root of any other class.
      return new DialogShoppingPayBinding((RelativeLayout) rootView, gifScan, ivCashPay, ivClose,
          ivFacePay, ivIconPay, ivIconPayQrcode, ivPayResult, ivQrcodePay, ivWalletPay, llPayCash,
          llPayFace, llPayQrcode, llPayResult, llPayWallet, rlPayFrame, tvBottomDesc, tvConfirmPay,
          tvCountDown, tvPayResult, tvPayRetry, tvPrice, tvRecharge);
    }
    // getResourceName maps the integer ID back to its full resource name, so the
    // NullPointerException message identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
