/*
 * Binds the activity_vipdetail layout by finding 39 views by id and keeping each as a public final
 * field, so callers reach the views without their own lookups. Both inflate overloads inflate the
 * layout without attaching it. The second attaches the root to the parent itself when asked, and
 * both then pass the root to bind. bind looks the ids up in a fixed order and builds the binding
 * only when every one is found. Otherwise it throws a NullPointerException naming the first id it
 * could not find. The root handed to bind must be a RelativeLayout, because bind casts it after
 * the lookups succeed.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;

/**
 * Instances come only from inflate or bind, because the constructor is private. Each field is
 * final and set once, so a binding always refers to the same view objects for its whole life.
 */
public final class ActivityVipdetailBinding implements ViewBinding {
  /**
   * The view bind received, kept as a RelativeLayout. It is the inflated layout root when the
   * binding came from inflate.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeposit;

  @NonNull
  public final Button btnFetch;

  @NonNull
  public final Button btnGotoRecharge;

  @NonNull
  public final Button btnLimitedCardBuy;

  @NonNull
  public final Button btnLimitedCardCheck;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final Button btnRewrite;

  /**
   * Declared as TextView rather than EditText, unlike the other edt fields. Only TextView methods
   * are available through it without a cast.
   */
  @NonNull
  public final TextView edtBirthday;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtDiscount;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtOncredit;

  @NonNull
  public final EditText edtTel;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivAliBind;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout layoutBind;

  @NonNull
  public final RelativeLayout layoutWechat;

  @NonNull
  public final RelativeLayout layoutZhifubao;

  /**
   * Held as a RelativeLayout. The view with id ll_back must therefore be a RelativeLayout or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBack;

  /**
   * The only field typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout llPlus;

  @NonNull
  public final TextView rfDeposit;

  @NonNull
  public final TextView rfLimitedCardTips;

  /**
   * The only field whose type comes from a library widget, SuperTextView, rather than from the
   * platform.
   */
  @NonNull
  public final SuperTextView stvPlusVip;

  @NonNull
  public final TextView tvBalancePrice;

  @NonNull
  public final TextView tvBalanceTips;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvChargeDiffers;

  @NonNull
  public final TextView tvChargeOffs;

  @NonNull
  public final TextView tvCodeTips;

  @NonNull
  public final TextView tvCreditNum;

  @NonNull
  public final TextView tvDepositNum;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvLimitedCardNum;

  @NonNull
  public final TextView tvRechargeHistory;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvSave;

  /**
   * Stores the references exactly as given and checks nothing. It relies on bind having rejected
   * every null lookup before it is called.
   */
  private ActivityVipdetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDeposit,
      @NonNull Button btnFetch, @NonNull Button btnGotoRecharge, @NonNull Button btnLimitedCardBuy,
      @NonNull Button btnLimitedCardCheck, @NonNull Button btnRequestFocus,
      @NonNull Button btnRewrite, @NonNull TextView edtBirthday, @NonNull EditText edtCode,
      @NonNull EditText edtDiscount, @NonNull EditText edtName, @NonNull EditText edtOncredit,
      @NonNull EditText edtTel, @NonNull ImageView imgBack, @NonNull ImageView ivAliBind,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull RelativeLayout layoutBanner,
      @NonNull RelativeLayout layoutBind, @NonNull RelativeLayout layoutWechat,
      @NonNull RelativeLayout layoutZhifubao, @NonNull RelativeLayout llBack,
      @NonNull LinearLayout llPlus, @NonNull TextView rfDeposit,
      @NonNull TextView rfLimitedCardTips, @NonNull SuperTextView stvPlusVip,
      @NonNull TextView tvBalancePrice, @NonNull TextView tvBalanceTips, @NonNull TextView tvBonus,
      @NonNull TextView tvChargeDiffers, @NonNull TextView tvChargeOffs,
      @NonNull TextView tvCodeTips, @NonNull TextView tvCreditNum, @NonNull TextView tvDepositNum,
      @NonNull TextView tvGrade, @NonNull TextView tvLimitedCardNum,
      @NonNull TextView tvRechargeHistory, @NonNull TextView tvRefund, @NonNull TextView tvSave) {
    // Parameter order must match the argument order of the call in bind, since most parameters
    // share a type and a swap would still compile.
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.btnFetch = btnFetch;
    this.btnGotoRecharge = btnGotoRecharge;
    this.btnLimitedCardBuy = btnLimitedCardBuy;
    this.btnLimitedCardCheck = btnLimitedCardCheck;
    this.btnRequestFocus = btnRequestFocus;
    this.btnRewrite = btnRewrite;
    this.edtBirthday = edtBirthday;
    this.edtCode = edtCode;
    this.edtDiscount = edtDiscount;
    this.edtName = edtName;
    this.edtOncredit = edtOncredit;
    this.edtTel = edtTel;
    this.imgBack = imgBack;
    this.ivAliBind = ivAliBind;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.layoutBanner = layoutBanner;
    this.layoutBind = layoutBind;
    this.layoutWechat = layoutWechat;
    this.layoutZhifubao = layoutZhifubao;
    this.llBack = llBack;
    this.llPlus = llPlus;
    this.rfDeposit = rfDeposit;
    this.rfLimitedCardTips = rfLimitedCardTips;
    this.stvPlusVip = stvPlusVip;
    this.tvBalancePrice = tvBalancePrice;
    this.tvBalanceTips = tvBalanceTips;
    this.tvBonus = tvBonus;
    this.tvChargeDiffers = tvChargeDiffers;
    this.tvChargeOffs = tvChargeOffs;
    this.tvCodeTips = tvCodeTips;
    this.tvCreditNum = tvCreditNum;
    this.tvDepositNum = tvDepositNum;
    this.tvGrade = tvGrade;
    this.tvLimitedCardNum = tvLimitedCardNum;
    this.tvRechargeHistory = tvRechargeHistory;
    this.tvRefund = tvRefund;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The inflater then creates no layout params for the root from a parent,
   * and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityVipdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own top view and never the
    // parent. Passing parent still lets the inflater build matching layout params for it.
    View root = inflater.inflate(R.layout.activity_vipdetail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the 39 lookups is required, and none is optional. Removing any of these ids from the
   * layout makes bind throw even if no caller uses that field.
   */
  @NonNull
  public static ActivityVipdetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The return at the end of the block is the only way out on success. The statements after the
    // block therefore run only after a break.
    missingId: {
      // Each step stores the id before looking it up, so id holds the failing id whenever a break
      // runs. The order of steps decides which id is reported: if btn_fetch and tv_save are both
      // absent, btn_fetch is reported.
      id = R.id.btn_deposit;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself. If rootView is not a ViewGroup, nothing is found and btn_deposit is the
      // id reported.
      Button btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_fetch;
      Button btnFetch = ViewBindings.findChildViewById(rootView, id);
      if (btnFetch == null) {
        break missingId;
      }

      id = R.id.btn_goto_recharge;
      Button btnGotoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoRecharge == null) {
        break missingId;
      }

      id = R.id.btn_limited_card_buy;
      Button btnLimitedCardBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnLimitedCardBuy == null) {
        break missingId;
      }

      id = R.id.btn_limited_card_check;
      Button btnLimitedCardCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnLimitedCardCheck == null) {
        break missingId;
      }

      id = R.id.btn_request_focus;
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.btn_rewrite;
      Button btnRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btnRewrite == null) {
        break missingId;
      }

      id = R.id.edt_birthday;
      TextView edtBirthday = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthday == null) {
        break missingId;
      }

      id = R.id.edt_code;
      // The result is assigned to the declared type. A view with this id that is not an EditText
      // fails here with ClassCastException rather than with the missing-view error.
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_discount;
      EditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_oncredit;
      EditText edtOncredit = ViewBindings.findChildViewById(rootView, id);
      if (edtOncredit == null) {
        break missingId;
      }

      id = R.id.edt_tel;
      EditText edtTel = ViewBindings.findChildViewById(rootView, id);
      if (edtTel == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_ali_bind;
      ImageView ivAliBind = ViewBindings.findChildViewById(rootView, id);
      if (ivAliBind == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_bind;
      RelativeLayout layoutBind = ViewBindings.findChildViewById(rootView, id);
      if (layoutBind == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      RelativeLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.layout_zhifubao;
      RelativeLayout layoutZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (layoutZhifubao == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_plus;
      LinearLayout llPlus = ViewBindings.findChildViewById(rootView, id);
      if (llPlus == null) {
        break missingId;
      }

      id = R.id.rf_deposit;
      TextView rfDeposit = ViewBindings.findChildViewById(rootView, id);
      if (rfDeposit == null) {
        break missingId;
      }

      id = R.id.rf_limited_card_tips;
      TextView rfLimitedCardTips = ViewBindings.findChildViewById(rootView, id);
      if (rfLimitedCardTips == null) {
        break missingId;
      }

      id = R.id.stv_plus_vip;
      // As with every lookup, a null result is the only failure checked here. A view of the wrong
      // class surfaces as ClassCastException on the assignment.
      SuperTextView stvPlusVip = ViewBindings.findChildViewById(rootView, id);
      if (stvPlusVip == null) {
        break missingId;
      }

      id = R.id.tv_balance_price;
      TextView tvBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePrice == null) {
        break missingId;
      }

      id = R.id.tv_balance_tips;
      TextView tvBalanceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTips == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_charge_differs;
      TextView tvChargeDiffers = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDiffers == null) {
        break missingId;
      }

      id = R.id.tv_charge_offs;
      TextView tvChargeOffs = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOffs == null) {
        break missingId;
      }

      id = R.id.tv_code_tips;
      TextView tvCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_credit_num;
      TextView tvCreditNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNum == null) {
        break missingId;
      }

      id = R.id.tv_deposit_num;
      TextView tvDepositNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNum == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_limited_card_num;
      TextView tvLimitedCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedCardNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge_history;
      TextView tvRechargeHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeHistory == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_save;
      // Last lookup. Getting past it means all 39 views were found.
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast of the root happens only after every lookup has succeeded. A root that is not a
      // RelativeLayout therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new ActivityVipdetailBinding((RelativeLayout) rootView, btnDeposit, btnFetch,
          btnGotoRecharge, btnLimitedCardBuy, btnLimitedCardCheck, btnRequestFocus, btnRewrite,
          edtBirthday, edtCode, edtDiscount, edtName, edtOncredit, edtTel, imgBack, ivAliBind,
          ivIcon1, ivIcon2, layoutBanner, layoutBind, layoutWechat, layoutZhifubao, llBack, llPlus,
          rfDeposit, rfLimitedCardTips, stvPlusVip, tvBalancePrice, tvBalanceTips, tvBonus,
          tvChargeDiffers, tvChargeOffs, tvCodeTips, tvCreditNum, tvDepositNum, tvGrade,
          tvLimitedCardNum, tvRechargeHistory, tvRefund, tvSave);
    }
    // Yields the full resource name, e.g. "com.torterex.kewuyou.fast:id/btn_fetch" when btn_fetch
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind see the failure without a
    // declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
