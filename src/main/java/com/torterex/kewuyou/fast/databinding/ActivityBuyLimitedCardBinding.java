/*
 * Holds typed references to the views of the activity_buy_limited_card layout so callers reach
 * them without their own findViewById calls. Both inflate overloads build the tree from that
 * layout and pass its root to bind, which looks up every required child by id and hands them to
 * the private constructor; bind can also be called on a tree that is already inflated. The fields
 * never change after construction, and getRoot returns the very LinearLayout bind was given, which
 * the caller then shows or attaches. Binding is all-or-nothing: one absent id stops it with a
 * NullPointerException naming that id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class ActivityBuyLimitedCardBinding implements ViewBinding {
  /**
   * The same view bind received; the cast in bind means a layout whose root is not a LinearLayout
   * fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btHide;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final LinearLayout llPayMethod;

  @NonNull
  public final RelativeLayout rfBottom;

  @NonNull
  public final ImageView rfImgBack;

  /**
   * Only the view is held; a RecyclerView shows no items until its owner gives it a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView rvLimitedCard;

  /**
   * Typed as the library's SwitchButton; because the lookup in bind is generic, a view with this
   * id of another class throws ClassCastException at assignment instead of yielding null.
   */
  @NonNull
  public final SwitchButton sbPrintAfterBuy;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPayMethodBankCard;

  @NonNull
  public final TextView tvPayMethodCash;

  @NonNull
  public final TextView tvPayMethodOther;

  @NonNull
  public final TextView tvPayMethodScan;

  @NonNull
  public final TextView tvPayMethodWallet;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvSaleStaff;

  @NonNull
  public final TextView tvSelectedCard;

  @NonNull
  public final TextView tvVipName;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is non-null and is
   * stored as is.
   */
  private ActivityBuyLimitedCardBinding(@NonNull LinearLayout rootView, @NonNull Button btHide,
      @NonNull RelativeLayout layoutBanner, @NonNull RelativeLayout llBack,
      @NonNull LinearLayout llPayMethod, @NonNull RelativeLayout rfBottom,
      @NonNull ImageView rfImgBack, @NonNull RecyclerView rvLimitedCard,
      @NonNull SwitchButton sbPrintAfterBuy, @NonNull TextView tvConfirm,
      @NonNull TextView tvPayMethodBankCard, @NonNull TextView tvPayMethodCash,
      @NonNull TextView tvPayMethodOther, @NonNull TextView tvPayMethodScan,
      @NonNull TextView tvPayMethodWallet, @NonNull TextView tvPrice, @NonNull TextView tvReturn,
      @NonNull TextView tvSaleStaff, @NonNull TextView tvSelectedCard, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.btHide = btHide;
    this.layoutBanner = layoutBanner;
    this.llBack = llBack;
    this.llPayMethod = llPayMethod;
    this.rfBottom = rfBottom;
    this.rfImgBack = rfImgBack;
    this.rvLimitedCard = rvLimitedCard;
    this.sbPrintAfterBuy = sbPrintAfterBuy;
    this.tvConfirm = tvConfirm;
    this.tvPayMethodBankCard = tvPayMethodBankCard;
    this.tvPayMethodCash = tvPayMethodCash;
    this.tvPayMethodOther = tvPayMethodOther;
    this.tvPayMethodScan = tvPayMethodScan;
    this.tvPayMethodWallet = tvPayMethodWallet;
    this.tvPrice = tvPrice;
    this.tvReturn = tvReturn;
    this.tvSaleStaff = tvSaleStaff;
    this.tvSelectedCard = tvSelectedCard;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to resolve the root's layout_ attributes against, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityBuyLimitedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyLimitedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false lets the inflater build the root's layout
    // params for that parent type while still returning the root itself, which bind needs;
    // attaching here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_buy_limited_card, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null and throws
    // NullPointerException; with false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyLimitedCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after any break it still holds the id of the first
    // view not found, and the lookups after it never run. Example: if tv_price is absent, every
    // lookup before it succeeds, id stays R.id.tv_price and the exception message names that
    // resource.
    missingId: {
      id = R.id.bt_hide;
      // findChildViewById searches the root's descendants and, being generic, casts its result to
      // the declared type of the local.
      Button btHide = ViewBindings.findChildViewById(rootView, id);
      if (btHide == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_pay_method;
      LinearLayout llPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPayMethod == null) {
        break missingId;
      }

      id = R.id.rf_bottom;
      RelativeLayout rfBottom = ViewBindings.findChildViewById(rootView, id);
      if (rfBottom == null) {
        break missingId;
      }

      id = R.id.rf_img_back;
      ImageView rfImgBack = ViewBindings.findChildViewById(rootView, id);
      if (rfImgBack == null) {
        break missingId;
      }

      id = R.id.rv_limited_card;
      RecyclerView rvLimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (rvLimitedCard == null) {
        break missingId;
      }

      id = R.id.sb_print_after_buy;
      SwitchButton sbPrintAfterBuy = ViewBindings.findChildViewById(rootView, id);
      if (sbPrintAfterBuy == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = R.id.tv_pay_method_scan;
      TextView tvPayMethodScan = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodScan == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_wallet;
      TextView tvPayMethodWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodWallet == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_sale_staff;
      TextView tvSaleStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleStaff == null) {
        break missingId;
      }

      id = R.id.tv_selected_card;
      TextView tvSelectedCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCard == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // Only after all children are found is the root cast, so a missing child is reported ahead
      // of a wrong root type.
      return new ActivityBuyLimitedCardBinding((LinearLayout) rootView, btHide, layoutBanner,
          llBack, llPayMethod, rfBottom, rfImgBack, rvLimitedCard, sbPrintAfterBuy, tvConfirm,
          tvPayMethodBankCard, tvPayMethodCash, tvPayMethodOther, tvPayMethodScan,
          tvPayMethodWallet, tvPrice, tvReturn, tvSaleStaff, tvSelectedCard, tvVipName);
    }
    // Turns the numeric id into its resource name for the message; this local may share the
    // label's name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
