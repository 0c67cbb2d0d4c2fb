/*
 * Gives typed access to the views of the activity_pay layout, so callers reach its buttons, check
 * boxes, text views, layouts, a RecyclerView, a KeyboardViewForPay and a nested
 * ItemDiscountsBinding without calling findViewById themselves. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated view to bind. Both routes end
 * in bind, which looks up each id in a fixed order and passes the results to the private
 * constructor. Every field is final, so a binding stays tied to the views found when it was built.
 * If any looked-up view is absent, bind throws a NullPointerException naming that id instead of
 * returning a partly filled binding.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

/**
 * Implements ViewBinding by exposing the layout root through getRoot. Each instance belongs to one
 * inflated view tree, so inflating the layout again needs a new binding.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so the layout's
   * top-level element has to be a LinearLayout or that cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btHide;

  @NonNull
  public final Button btnPayAliFace;

  @NonNull
  public final Button btnPayBoting;

  @NonNull
  public final Button btnPayPos;

  @NonNull
  public final Button btnPayScreenQrCode;

  @NonNull
  public final Button btnPayWanyou;

  /**
   * Declared as a LinearLayout, not a Button, so only View and ViewGroup methods such as
   * setOnClickListener or setVisibility are available through this field.
   */
  @NonNull
  public final LinearLayout btnQueryPay;

  @NonNull
  public final CheckBox cbGroupPay;

  /**
   * This and the other cbPayMethod fields are typed as TextView, not CheckBox, so checked-state
   * methods are not available through them; any selection state has to be kept elsewhere.
   */
  @NonNull
  public final TextView cbPayMethodBankCard;

  @NonNull
  public final TextView cbPayMethodCash;

  @NonNull
  public final TextView cbPayMethodDebt;

  @NonNull
  public final TextView cbPayMethodDeliveryWaitPay;

  @NonNull
  public final TextView cbPayMethodOther1;

  @NonNull
  public final TextView cbPayMethodScan;

  @NonNull
  public final TextView cbPayMethodWallet;

  @NonNull
  public final TextView cbPayMethodYunMisBank;

  @NonNull
  public final TextView cbPayMethodYunMisMicro;

  /**
   * This, cbGroupPay and cbSaveToWallet are the only CheckBox fields, so checked-state listeners
   * can be attached directly to them.
   */
  @NonNull
  public final CheckBox cbPrintAfterRecharge;

  @NonNull
  public final CheckBox cbSaveToWallet;

  /**
   * Holds a nested binding rather than a View. The included item's own child views are reached
   * through this object, and its root comes from the view found under item_hb_coupon.
   */
  @NonNull
  public final ItemDiscountsBinding itemHbCoupon;

  /**
   * Custom keyboard view from the app's own widget package. Unlike a plain View it exposes
   * whatever API KeyboardViewForPay defines, and bind checks its type through the assignment cast.
   */
  @NonNull
  public final KeyboardViewForPay keyboard;

  @NonNull
  public final LinearLayout llAddDiscounts;

  @NonNull
  public final LinearLayout llAddSaleStaff;

  @NonNull
  public final LinearLayout llOrderRealPrice;

  @NonNull
  public final LinearLayout llPayDigital;

  @NonNull
  public final LinearLayout llPayLine1;

  @NonNull
  public final LinearLayout llPayShoppingCard;

  @NonNull
  public final LinearLayout llSaveToWallet;

  @NonNull
  public final LinearLayout llVipPayControl;

  @NonNull
  public final ScrollView rfOtherPay;

  @NonNull
  public final RelativeLayout rlPayLine2;

  @NonNull
  public final RelativeLayout rlPayLine3;

  /**
   * Declared as a LinearLayout even though rlPayLine2 and rlPayLine3 are RelativeLayouts, so code
   * that treats the pay lines alike must not cast this one to RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlPayLine4;

  @NonNull
  public final RelativeLayout rlPayMethod1;

  @NonNull
  public final RelativeLayout rlPayMethod2;

  /**
   * Only the reference is stored; nothing here sets an adapter or layout manager, so the caller
   * must supply both before the list shows any rows.
   */
  @NonNull
  public final RecyclerView rvDiscounts;

  /**
   * This and the other stv fields use SuperTextView from the com.coorchice library, so they offer
   * that class's API on top of TextView.
   */
  @NonNull
  public final SuperTextView stvJf;

  @NonNull
  public final SuperTextView stvMl;

  @NonNull
  public final SuperTextView stvYhq;

  @NonNull
  public final SuperTextView stvZk;

  @NonNull
  public final TextView tvBonusTrade;

  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvClosePay;

  @NonNull
  public final TextView tvHangup;

  @NonNull
  public final TextView tvHuibeiFacePay;

  @NonNull
  public final TextView tvOrderRealPrice;

  @NonNull
  public final TextView tvPayMethod1Label;

  @NonNull
  public final TextView tvPayMethod1Price;

  @NonNull
  public final TextView tvPayMethod2Label;

  @NonNull
  public final TextView tvPayMethod2Price;

  @NonNull
  public final TextView tvPayMethodOther2;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvSaleStaff;

  @NonNull
  public final TextView tvSavePrice;

  @NonNull
  public final TextView tvTotalOriginalPrice;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private, so instances come only from bind. It does no checks of its own and stores each
   * argument as given; bind has already rejected nulls. Parameters follow the field order, which
   * bind's call must match.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull Button btHide,
      @NonNull Button btnPayAliFace, @NonNull Button btnPayBoting, @NonNull Button btnPayPos,
      @NonNull Button btnPayScreenQrCode, @NonNull Button btnPayWanyou,
      @NonNull LinearLayout btnQueryPay, @NonNull CheckBox cbGroupPay,
      @NonNull TextView cbPayMethodBankCard, @NonNull TextView cbPayMethodCash,
      @NonNull TextView cbPayMethodDebt, @NonNull TextView cbPayMethodDeliveryWaitPay,
      @NonNull TextView cbPayMethodOther1, @NonNull TextView cbPayMethodScan,
      @NonNull TextView cbPayMethodWallet, @NonNull TextView cbPayMethodYunMisBank,
      @NonNull TextView cbPayMethodYunMisMicro, @NonNull CheckBox cbPrintAfterRecharge,
      @NonNull CheckBox cbSaveToWallet, @NonNull ItemDiscountsBinding itemHbCoupon,
      @NonNull KeyboardViewForPay keyboard, @NonNull LinearLayout llAddDiscounts,
      @NonNull LinearLayout llAddSaleStaff, @NonNull LinearLayout llOrderRealPrice,
      @NonNull LinearLayout llPayDigital, @NonNull LinearLayout llPayLine1,
      @NonNull LinearLayout llPayShoppingCard, @NonNull LinearLayout llSaveToWallet,
      @NonNull LinearLayout llVipPayControl, @NonNull ScrollView rfOtherPay,
      @NonNull RelativeLayout rlPayLine2, @NonNull RelativeLayout rlPayLine3,
      @NonNull LinearLayout rlPayLine4, @NonNull RelativeLayout rlPayMethod1,
      @NonNull RelativeLayout rlPayMethod2, @NonNull RecyclerView rvDiscounts,
      @NonNull SuperTextView stvJf, @NonNull SuperTextView stvMl, @NonNull SuperTextView stvYhq,
      @NonNull SuperTextView stvZk, @NonNull TextView tvBonusTrade, @NonNull TextView tvChangePrice,
      @NonNull TextView tvClosePay, @NonNull TextView tvHangup, @NonNull TextView tvHuibeiFacePay,
      @NonNull TextView tvOrderRealPrice, @NonNull TextView tvPayMethod1Label,
      @NonNull TextView tvPayMethod1Price, @NonNull TextView tvPayMethod2Label,
      @NonNull TextView tvPayMethod2Price, @NonNull TextView tvPayMethodOther2,
      @NonNull TextView tvRealPrice, @NonNull TextView tvSaleStaff, @NonNull TextView tvSavePrice,
      @NonNull TextView tvTotalOriginalPrice, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.btHide = btHide;
    this.btnPayAliFace = btnPayAliFace;
    this.btnPayBoting = btnPayBoting;
    this.btnPayPos = btnPayPos;
    this.btnPayScreenQrCode = btnPayScreenQrCode;
    this.btnPayWanyou = btnPayWanyou;
    this.btnQueryPay = btnQueryPay;
    this.cbGroupPay = cbGroupPay;
    this.cbPayMethodBankCard = cbPayMethodBankCard;
    this.cbPayMethodCash = cbPayMethodCash;
    this.cbPayMethodDebt = cbPayMethodDebt;
    this.cbPayMethodDeliveryWaitPay = cbPayMethodDeliveryWaitPay;
    this.cbPayMethodOther1 = cbPayMethodOther1;
    this.cbPayMethodScan = cbPayMethodScan;
    this.cbPayMethodWallet = cbPayMethodWallet;
    this.cbPayMethodYunMisBank = cbPayMethodYunMisBank;
    this.cbPayMethodYunMisMicro = cbPayMethodYunMisMicro;
    this.cbPrintAfterRecharge = cbPrintAfterRecharge;
    this.cbSaveToWallet = cbSaveToWallet;
    this.itemHbCoupon = itemHbCoupon;
    this.keyboard = keyboard;
    this.llAddDiscounts = llAddDiscounts;
    this.llAddSaleStaff = llAddSaleStaff;
    this.llOrderRealPrice = llOrderRealPrice;
    this.llPayDigital = llPayDigital;
    this.llPayLine1 = llPayLine1;
    this.llPayShoppingCard = llPayShoppingCard;
    this.llSaveToWallet = llSaveToWallet;
    this.llVipPayControl = llVipPayControl;
    this.rfOtherPay = rfOtherPay;
    this.rlPayLine2 = rlPayLine2;
    this.rlPayLine3 = rlPayLine3;
    this.rlPayLine4 = rlPayLine4;
    this.rlPayMethod1 = rlPayMethod1;
    this.rlPayMethod2 = rlPayMethod2;
    this.rvDiscounts = rvDiscounts;
    this.stvJf = stvJf;
    this.stvMl = stvMl;
    this.stvYhq = stvYhq;
    this.stvZk = stvZk;
    this.tvBonusTrade = tvBonusTrade;
    this.tvChangePrice = tvChangePrice;
    this.tvClosePay = tvClosePay;
    this.tvHangup = tvHangup;
    this.tvHuibeiFacePay = tvHuibeiFacePay;
    this.tvOrderRealPrice = tvOrderRealPrice;
    this.tvPayMethod1Label = tvPayMethod1Label;
    this.tvPayMethod1Price = tvPayMethod1Price;
    this.tvPayMethod2Label = tvPayMethod2Label;
    this.tvPayMethod2Price = tvPayMethod2Price;
    this.tvPayMethodOther2 = tvPayMethodOther2;
    this.tvRealPrice = tvRealPrice;
    this.tvSaleStaff = tvSaleStaff;
    this.tvSavePrice = tvSavePrice;
    this.tvTotalOriginalPrice = tvTotalOriginalPrice;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind. An activity would normally pass it to
    // setContentView.
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is inflated without a parent, so its layout_*
   * attributes are not resolved against any container, and the caller decides where the view goes.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required with a null parent, because the three-argument form calls addView
    // on parent when attachToParent is true.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise the addView call
   * below throws a NullPointerException. With a non-null parent and false, the view is built with
   * the parent's layout params but not added.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand. With attach true,
    // LayoutInflater returns the parent instead of the layout root, and bind would then look up
    // ids under the wrong view and cast the wrong object to LinearLayout.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, after inflation has finished.
      parent.addView(root);
    }
    // The lookup runs on the inflated root whether or not it was attached, so attaching does not
    // change which views are found.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of an activity_pay layout. Each view is found by id inside
   * rootView and assigned to a typed local. The result is a binding only when every lookup
   * succeeds; on the first failure, the code after the labeled block reports the id.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out to the error below with its id.
    int id;
    // Labeled block: the only normal exit is the return at its end, so control reaches the
    // statements after it only through a break. The variable id is set before each lookup, so
    // after a break it still holds the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // cb_save_to_wallet and keyboard were absent, the message would name cb_save_to_wallet
      // because it is checked first, and later ids would not be tried.
      id = R.id.bt_hide;
      // The lookup is generic, so the result is cast to the declared type on assignment. A view
      // that exists under this id but has another type causes a ClassCastException here, not the
      // missing-view error.
      Button btHide = ViewBindings.findChildViewById(rootView, id);
      if (btHide == null) {
        break missingId;
      }

      id = R.id.btn_pay_ali_face;
      Button btnPayAliFace = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAliFace == null) {
        break missingId;
      }

      id = R.id.btn_pay_boting;
      Button btnPayBoting = ViewBindings.findChildViewById(rootView, id);
      if (btnPayBoting == null) {
        break missingId;
      }

      id = R.id.btn_pay_pos;
      Button btnPayPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPayPos == null) {
        break missingId;
      }

      id = R.id.btn_pay_screen_qr_code;
      Button btnPayScreenQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnPayScreenQrCode == null) {
        break missingId;
      }

      id = R.id.btn_pay_wanyou;
      Button btnPayWanyou = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWanyou == null) {
        break missingId;
      }

      id = R.id.btn_query_pay;
      LinearLayout btnQueryPay = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryPay == null) {
        break missingId;
      }

      id = R.id.cb_group_pay;
      CheckBox cbGroupPay = ViewBindings.findChildViewById(rootView, id);
      if (cbGroupPay == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_bank_card;
      TextView cbPayMethodBankCard = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodBankCard == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_cash;
      TextView cbPayMethodCash = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodCash == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_debt;
      TextView cbPayMethodDebt = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodDebt == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_delivery_wait_pay;
      TextView cbPayMethodDeliveryWaitPay = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodDeliveryWaitPay == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_other_1;
      TextView cbPayMethodOther1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodOther1 == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_scan;
      TextView cbPayMethodScan = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodScan == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_wallet;
      TextView cbPayMethodWallet = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodWallet == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_yun_mis_bank;
      TextView cbPayMethodYunMisBank = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodYunMisBank == null) {
        break missingId;
      }

      id = R.id.cb_pay_method_yun_mis_micro;
      TextView cbPayMethodYunMisMicro = ViewBindings.findChildViewById(rootView, id);
      if (cbPayMethodYunMisMicro == null) {
        break missingId;
      }

      id = R.id.cb_print_after_recharge;
      CheckBox cbPrintAfterRecharge = ViewBindings.findChildViewById(rootView, id);
      if (cbPrintAfterRecharge == null) {
        break missingId;
      }

      id = R.id.cb_save_to_wallet;
      CheckBox cbSaveToWallet = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveToWallet == null) {
        break missingId;
      }

      // Looked up as a plain View because the field stores a wrapper binding, not the view itself.
      id = R.id.item_hb_coupon;
      View itemHbCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemHbCoupon == null) {
        break missingId;
      }
      // Runs only after the null check, so ItemDiscountsBinding.bind never receives a null view.
      // Its own lookups happen here, in the middle of the outer sequence.
      ItemDiscountsBinding binditemHbCoupon = ItemDiscountsBinding.bind(itemHbCoupon);

      id = R.id.keyboard;
      KeyboardViewForPay keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_add_discounts;
      LinearLayout llAddDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (llAddDiscounts == null) {
        break missingId;
      }

      id = R.id.ll_add_sale_staff;
      LinearLayout llAddSaleStaff = ViewBindings.findChildViewById(rootView, id);
      if (llAddSaleStaff == null) {
        break missingId;
      }

      id = R.id.ll_order_real_price;
      LinearLayout llOrderRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRealPrice == null) {
        break missingId;
      }

      id = R.id.ll_pay_digital;
      LinearLayout llPayDigital = ViewBindings.findChildViewById(rootView, id);
      if (llPayDigital == null) {
        break missingId;
      }

      id = R.id.ll_pay_line1;
      LinearLayout llPayLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llPayLine1 == null) {
        break missingId;
      }

      id = R.id.ll_pay_shopping_card;
      LinearLayout llPayShoppingCard = ViewBindings.findChildViewById(rootView, id);
      if (llPayShoppingCard == null) {
        break missingId;
      }

      id = R.id.ll_save_to_wallet;
      LinearLayout llSaveToWallet = ViewBindings.findChildViewById(rootView, id);
      if (llSaveToWallet == null) {
        break missingId;
      }

      id = R.id.ll_vip_pay_control;
      LinearLayout llVipPayControl = ViewBindings.findChildViewById(rootView, id);
      if (llVipPayControl == null) {
        break missingId;
      }

      id = R.id.rf_other_pay;
      ScrollView rfOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (rfOtherPay == null) {
        break missingId;
      }

      id = R.id.rl_pay_line2;
      RelativeLayout rlPayLine2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPayLine2 == null) {
        break missingId;
      }

      id = R.id.rl_pay_line3;
      RelativeLayout rlPayLine3 = ViewBindings.findChildViewById(rootView, id);
      if (rlPayLine3 == null) {
        break missingId;
      }

      // Typed as LinearLayout to match the rlPayLine4 field. If the layout held a RelativeLayout
      // under this id, the assignment cast would throw.
      id = R.id.rl_pay_line4;
      LinearLayout rlPayLine4 = ViewBindings.findChildViewById(rootView, id);
      if (rlPayLine4 == null) {
        break missingId;
      }

      id = R.id.rl_pay_method_1;
      RelativeLayout rlPayMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPayMethod1 == null) {
        break missingId;
      }

      id = R.id.rl_pay_method_2;
      RelativeLayout rlPayMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPayMethod2 == null) {
        break missingId;
      }

      // Found like the other views. No adapter is set here; the RecyclerView stays empty until the
      // caller sets one up.
      id = R.id.rv_discounts;
      RecyclerView rvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscounts == null) {
        break missingId;
      }

      id = R.id.stv_jf;
      SuperTextView stvJf = ViewBindings.findChildViewById(rootView, id);
      if (stvJf == null) {
        break missingId;
      }

      id = R.id.stv_ml;
      SuperTextView stvMl = ViewBindings.findChildViewById(rootView, id);
      if (stvMl == null) {
        break missingId;
      }

      id = R.id.stv_yhq;
      SuperTextView stvYhq = ViewBindings.findChildViewById(rootView, id);
      if (stvYhq == null) {
        break missingId;
      }

      id = R.id.stv_zk;
      SuperTextView stvZk = ViewBindings.findChildViewById(rootView, id);
      if (stvZk == null) {
        break missingId;
      }

      id = R.id.tv_bonus_trade;
      TextView tvBonusTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTrade == null) {
        break missingId;
      }

      id = R.id.tv_change_price;
      TextView tvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_close_pay;
      TextView tvClosePay = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePay == null) {
        break missingId;
      }

      id = R.id.tv_hangup;
      TextView tvHangup = ViewBindings.findChildViewById(rootView, id);
      if (tvHangup == null) {
        break missingId;
      }

      id = R.id.tv_huibei_face_pay;
      TextView tvHuibeiFacePay = ViewBindings.findChildViewById(rootView, id);
      if (tvHuibeiFacePay == null) {
        break missingId;
      }

      id = R.id.tv_order_real_price;
      TextView tvOrderRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_1_label;
      TextView tvPayMethod1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod1Label == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_1_price;
      TextView tvPayMethod1Price = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod1Price == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_2_label;
      TextView tvPayMethod2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod2Label == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_2_price;
      TextView tvPayMethod2Price = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod2Price == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_other_2;
      TextView tvPayMethodOther2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodOther2 == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_staff;
      TextView tvSaleStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleStaff == null) {
        break missingId;
      }

      id = R.id.tv_save_price;
      TextView tvSavePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePrice == null) {
        break missingId;
      }

      id = R.id.tv_total_original_price;
      TextView tvTotalOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast of rootView to LinearLayout
      // happens here, after all lookups. Arguments must stay in the constructor's parameter order:
      // many share the TextView type, so swapping two of them would still compile but would wire
      // the wrong views to the fields.
      return new ActivityPayBinding((LinearLayout) rootView, btHide, btnPayAliFace, btnPayBoting,
          btnPayPos, btnPayScreenQrCode, btnPayWanyou, btnQueryPay, cbGroupPay,
          cbPayMethodBankCard, cbPayMethodCash, cbPayMethodDebt, cbPayMethodDeliveryWaitPay,
          cbPayMethodOther1, cbPayMethodScan, cbPayMethodWallet, cbPayMethodYunMisBank,
          cbPayMethodYunMisMicro, cbPrintAfterRecharge, cbSaveToWallet, binditemHbCoupon, keyboard,
          llAddDiscounts, llAddSaleStaff, llOrderRealPrice, llPayDigital, llPayLine1,
          llPayShoppingCard, llSaveToWallet, llVipPayControl, rfOtherPay, rlPayLine2, rlPayLine3,
          rlPayLine4, rlPayMethod1, rlPayMethod2, rvDiscounts, stvJf, stvMl, stvYhq, stvZk,
          tvBonusTrade, tvChangePrice, tvClosePay, tvHangup, tvHuibeiFacePay, tvOrderRealPrice,
          tvPayMethod1Label, tvPayMethod1Price, tvPayMethod2Label, tvPayMethod2Price,
          tvPayMethodOther2, tvRealPrice, tvSaleStaff, tvSavePrice, tvTotalOriginalPrice,
          tvVipName);
    }
    // Turns the numeric id kept from the failed lookup into its resource name, in Android's
    // package:type/entry form, ending for example in id/tv_vip_name if that view was the one
    // missing. A numeric id alone would be hard to trace back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended to a fixed prefix, so a
    // layout that lacks any looked-up id fails here as soon as it is bound, before any field can
    // be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
