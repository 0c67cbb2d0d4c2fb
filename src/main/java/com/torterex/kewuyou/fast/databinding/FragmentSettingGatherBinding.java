/*
 * Binds the views of the fragment_setting_gather layout to typed final fields, so callers reach
 * each widget without repeated id lookups. A caller either uses one of the inflate overloads or
 * passes an already inflated root to bind. Both inflate overloads funnel into the three-argument
 * version, which always inflates detached, optionally adds the root to the parent itself, and then
 * hands the root to bind. bind looks up each required child by id in a fixed order and builds the
 * holder through the private constructor only when every lookup succeeds; the first absent view
 * aborts with an exception naming its resource. The layout root must be a ScrollView, and it is
 * held twice, as rootView and as llDefaultPay.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class FragmentSettingGatherBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same object here and to
   * llDefaultPay, so both fields refer to one view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox btnAllowNotTip;

  @NonNull
  public final CheckBox btnAllowTip;

  /**
   * Unlike the other btn fields, this one is a SwitchButton, not a CheckBox; bind looks it up by
   * R.id.btn_auto_round and casts to SwitchButton, so the layout must declare that type under this
   * id.
   */
  @NonNull
  public final SwitchButton btnAutoRound;

  @NonNull
  public final CheckBox btnAutoRoundJiaoDown;

  @NonNull
  public final CheckBox btnAutoRoundJiaoUp;

  @NonNull
  public final CheckBox btnAutoRoundYuanDown;

  @NonNull
  public final CheckBox btnAutoRoundYuanUp;

  @NonNull
  public final CheckBox btnNotAllow;

  /**
   * Not found by a child lookup: bind casts the root itself into this field, so it is always
   * identical to rootView and never a descendant.
   */
  @NonNull
  public final ScrollView llDefaultPay;

  @NonNull
  public final LinearLayout llEraseChangeSet;

  @NonNull
  public final RelativeLayout rlDefFacePay;

  @NonNull
  public final RelativeLayout rlDirectSxf;

  @NonNull
  public final SwitchButton sbAddCut;

  @NonNull
  public final SwitchButton sbAlwaysOpenCashBox;

  @NonNull
  public final SwitchButton sbAutoFractionByCash;

  @NonNull
  public final SwitchButton sbAutoFractionByDiscount;

  @NonNull
  public final SwitchButton sbAutoFractionByMember;

  @NonNull
  public final SwitchButton sbAutoFractionByMobile;

  @NonNull
  public final SwitchButton sbDefFacePayEnable;

  @NonNull
  public final SwitchButton sbMainScanCodeToPayLoad;

  @NonNull
  public final SwitchButton sbOpenDirectSxf;

  @NonNull
  public final SwitchButton sbOpenMolin;

  @NonNull
  public final SwitchButton sbPayCouponListDisplay;

  @NonNull
  public final SwitchButton sbPlayVoiceAfterPay;

  @NonNull
  public final SwitchButton sbQuickFacePayEnable;

  @NonNull
  public final SwitchButton sbQuickScanQrCode;

  @NonNull
  public final SwitchButton sbRemindMicroPay;

  @NonNull
  public final SwitchButton sbScanQuickPayEnable;

  @NonNull
  public final SwitchButton sbSelWalletAfterLogin;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardTip;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCashTip;

  @NonNull
  public final TextView tvDefFacePay;

  @NonNull
  public final TextView tvQuickFacePay;

  @NonNull
  public final TextView tvQuickPay;

  @NonNull
  public final TextView tvRemindBeforeMicroPay;

  @NonNull
  public final TextView tvScanCode;

  @NonNull
  public final TextView tvScanCodeTip;

  @NonNull
  public final TextView tvVipPay;

  @NonNull
  public final TextView tvVipTip;

  private FragmentSettingGatherBinding(@NonNull ScrollView rootView, @NonNull CheckBox btnAllowNotTip,
      @NonNull CheckBox btnAllowTip, @NonNull SwitchButton btnAutoRound,
      @NonNull CheckBox btnAutoRoundJiaoDown, @NonNull CheckBox btnAutoRoundJiaoUp,
      @NonNull CheckBox btnAutoRoundYuanDown, @NonNull CheckBox btnAutoRoundYuanUp,
      @NonNull CheckBox btnNotAllow, @NonNull ScrollView llDefaultPay,
      @NonNull LinearLayout llEraseChangeSet, @NonNull RelativeLayout rlDefFacePay,
      @NonNull RelativeLayout rlDirectSxf, @NonNull SwitchButton sbAddCut,
      @NonNull SwitchButton sbAlwaysOpenCashBox, @NonNull SwitchButton sbAutoFractionByCash,
      @NonNull SwitchButton sbAutoFractionByDiscount, @NonNull SwitchButton sbAutoFractionByMember,
      @NonNull SwitchButton sbAutoFractionByMobile, @NonNull SwitchButton sbDefFacePayEnable,
      @NonNull SwitchButton sbMainScanCodeToPayLoad, @NonNull SwitchButton sbOpenDirectSxf,
      @NonNull SwitchButton sbOpenMolin, @NonNull SwitchButton sbPayCouponListDisplay,
      @NonNull SwitchButton sbPlayVoiceAfterPay, @NonNull SwitchButton sbQuickFacePayEnable,
      @NonNull SwitchButton sbQuickScanQrCode, @NonNull SwitchButton sbRemindMicroPay,
      @NonNull SwitchButton sbScanQuickPayEnable, @NonNull SwitchButton sbSelWalletAfterLogin,
      @NonNull TextView tvCard, @NonNull TextView tvCardTip, @NonNull TextView tvCash,
      @NonNull TextView tvCashTip, @NonNull TextView tvDefFacePay, @NonNull TextView tvQuickFacePay,
      @NonNull TextView tvQuickPay, @NonNull TextView tvRemindBeforeMicroPay,
      @NonNull TextView tvScanCode, @NonNull TextView tvScanCodeTip, @NonNull TextView tvVipPay,
      @NonNull TextView tvVipTip) {
    this.rootView = rootView;
    this.btnAllowNotTip = btnAllowNotTip;
    this.btnAllowTip = btnAllowTip;
    this.btnAutoRound = btnAutoRound;
    this.btnAutoRoundJiaoDown = btnAutoRoundJiaoDown;
    this.btnAutoRoundJiaoUp = btnAutoRoundJiaoUp;
    this.btnAutoRoundYuanDown = btnAutoRoundYuanDown;
    this.btnAutoRoundYuanUp = btnAutoRoundYuanUp;
    this.btnNotAllow = btnNotAllow;
    this.llDefaultPay = llDefaultPay;
    this.llEraseChangeSet = llEraseChangeSet;
    this.rlDefFacePay = rlDefFacePay;
    this.rlDirectSxf = rlDirectSxf;
    this.sbAddCut = sbAddCut;
    this.sbAlwaysOpenCashBox = sbAlwaysOpenCashBox;
    this.sbAutoFractionByCash = sbAutoFractionByCash;
    this.sbAutoFractionByDiscount = sbAutoFractionByDiscount;
    this.sbAutoFractionByMember = sbAutoFractionByMember;
    this.sbAutoFractionByMobile = sbAutoFractionByMobile;
    this.sbDefFacePayEnable = sbDefFacePayEnable;
    this.sbMainScanCodeToPayLoad = sbMainScanCodeToPayLoad;
    this.sbOpenDirectSxf = sbOpenDirectSxf;
    this.sbOpenMolin = sbOpenMolin;
    this.sbPayCouponListDisplay = sbPayCouponListDisplay;
    this.sbPlayVoiceAfterPay = sbPlayVoiceAfterPay;
    this.sbQuickFacePayEnable = sbQuickFacePayEnable;
    this.sbQuickScanQrCode = sbQuickScanQrCode;
    this.sbRemindMicroPay = sbRemindMicroPay;
    this.sbScanQuickPayEnable = sbScanQuickPayEnable;
    this.sbSelWalletAfterLogin = sbSelWalletAfterLogin;
    this.tvCard = tvCard;
    this.tvCardTip = tvCardTip;
    this.tvCash = tvCash;
    this.tvCashTip = tvCashTip;
    this.tvDefFacePay = tvDefFacePay;
    this.tvQuickFacePay = tvQuickFacePay;
    this.tvQuickPay = tvQuickPay;
    this.tvRemindBeforeMicroPay = tvRemindBeforeMicroPay;
    this.tvScanCode = tvScanCode;
    this.tvScanCodeTip = tvScanCodeTip;
    this.tvVipPay = tvVipPay;
    this.tvVipTip = tvVipTip;
  }

  /**
   * Implements the ViewBinding contract by returning the exact ScrollView that was passed to bind,
   * which is the view to hand to the framework as this screen's content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. Because LayoutInflater then has no parent to
   * generate layout params from, layout attributes on the XML root are not turned into layout
   * params, and the returned root has no parent until a caller adds it.
   */
  @NonNull
  public static FragmentSettingGatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly; with a null parent and true, addView is called on null and throws
   * NullPointerException. When attachToParent is false, parent only supplies layout params.
   */
  @NonNull
  public static FragmentSettingGatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout root itself rather
    // than the parent. bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_setting_gather, parent, false);
    // Adding after inflation keeps the layout params from the parent-aware inflate call, so the
    // result matches inflating straight into the parent while still giving bind the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view in the freshly inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one produced by inflate. It
   * fails with ClassCastException if rootView is not a ScrollView, and with NullPointerException
   * naming the id if any required child is absent.
   */
  @NonNull
  public static FragmentSettingGatherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception below.
    int id;
    // Labeled block: every break jumps past the return straight to the throw after the block, with
    // id still holding the id that failed. For example, if the layout lacks tv_card, the lookups
    // up to sb_sel_wallet_after_login succeed, id is set to R.id.tv_card, the lookup yields null,
    // and the exception message ends with the resource name of tv_card.
    missingId: {
      id = R.id.btn_allow_notTip;
      // findChildViewById returns a generic type that Java infers from the assignment target. A
      // view that exists under this id but has another class therefore fails with
      // ClassCastException at this line, not with the missing-view exception.
      CheckBox btnAllowNotTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowNotTip == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing, only the first in this
      // sequence is reported and the later ones are never checked.
      id = R.id.btn_allow_tip;
      CheckBox btnAllowTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowTip == null) {
        break missingId;
      }

      // Assigned to a SwitchButton, so a CheckBox placed under btn_auto_round in the layout would
      // fail here with ClassCastException.
      id = R.id.btn_auto_round;
      SwitchButton btnAutoRound = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRound == null) {
        break missingId;
      }

      id = R.id.btn_auto_round_jiao_down;
      CheckBox btnAutoRoundJiaoDown = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRoundJiaoDown == null) {
        break missingId;
      }

      id = R.id.btn_auto_round_jiao_up;
      CheckBox btnAutoRoundJiaoUp = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRoundJiaoUp == null) {
        break missingId;
      }

      id = R.id.btn_auto_round_yuan_down;
      CheckBox btnAutoRoundYuanDown = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRoundYuanDown == null) {
        break missingId;
      }

      id = R.id.btn_auto_round_yuan_up;
      CheckBox btnAutoRoundYuanUp = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRoundYuanUp == null) {
        break missingId;
      }

      id = R.id.btn_not_allow;
      CheckBox btnNotAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAllow == null) {
        break missingId;
      }

      // No lookup and no id update: the root itself fills this field. If the root is not a
      // ScrollView, the cast throws ClassCastException before the remaining lookups run, and no id
      // is named.
      ScrollView llDefaultPay = (ScrollView) rootView;

      // id still holds R.id.btn_not_allow from the previous lookup; it is overwritten here before
      // the next check, so a later failure never reports a stale id.
      id = R.id.ll_erase_change_set;
      LinearLayout llEraseChangeSet = ViewBindings.findChildViewById(rootView, id);
      if (llEraseChangeSet == null) {
        break missingId;
      }

      // The two RelativeLayout lookups only check presence; visibility or other state of these
      // containers is left to the caller.
      id = R.id.rl_def_face_pay;
      RelativeLayout rlDefFacePay = ViewBindings.findChildViewById(rootView, id);
      if (rlDefFacePay == null) {
        break missingId;
      }

      id = R.id.rl_direct_sxf;
      RelativeLayout rlDirectSxf = ViewBindings.findChildViewById(rootView, id);
      if (rlDirectSxf == null) {
        break missingId;
      }

      // The SwitchButton lookups below follow the same pattern; each must resolve to a
      // SwitchButton subtype, or assignment throws ClassCastException as above.
      id = R.id.sb_add_cut;
      SwitchButton sbAddCut = ViewBindings.findChildViewById(rootView, id);
      if (sbAddCut == null) {
        break missingId;
      }

      id = R.id.sb_always_open_cash_box;
      SwitchButton sbAlwaysOpenCashBox = ViewBindings.findChildViewById(rootView, id);
      if (sbAlwaysOpenCashBox == null) {
        break missingId;
      }

      id = R.id.sb_auto_fraction_by_cash;
      SwitchButton sbAutoFractionByCash = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoFractionByCash == null) {
        break missingId;
      }

      id = R.id.sb_auto_fraction_by_discount;
      SwitchButton sbAutoFractionByDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoFractionByDiscount == null) {
        break missingId;
      }

      id = R.id.sb_auto_fraction_by_member;
      SwitchButton sbAutoFractionByMember = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoFractionByMember == null) {
        break missingId;
      }

      id = R.id.sb_auto_fraction_by_mobile;
      SwitchButton sbAutoFractionByMobile = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoFractionByMobile == null) {
        break missingId;
      }

      // Each id is searched within rootView's subtree, so a matching view elsewhere in the window
      // does not satisfy this lookup.
      id = R.id.sb_def_face_pay_enable;
      SwitchButton sbDefFacePayEnable = ViewBindings.findChildViewById(rootView, id);
      if (sbDefFacePayEnable == null) {
        break missingId;
      }

      id = R.id.sb_main_scan_code_to_pay_load;
      SwitchButton sbMainScanCodeToPayLoad = ViewBindings.findChildViewById(rootView, id);
      if (sbMainScanCodeToPayLoad == null) {
        break missingId;
      }

      id = R.id.sb_open_direct_sxf;
      SwitchButton sbOpenDirectSxf = ViewBindings.findChildViewById(rootView, id);
      if (sbOpenDirectSxf == null) {
        break missingId;
      }

      id = R.id.sb_open_molin;
      SwitchButton sbOpenMolin = ViewBindings.findChildViewById(rootView, id);
      if (sbOpenMolin == null) {
        break missingId;
      }

      id = R.id.sb_pay_coupon_list_display;
      SwitchButton sbPayCouponListDisplay = ViewBindings.findChildViewById(rootView, id);
      if (sbPayCouponListDisplay == null) {
        break missingId;
      }

      id = R.id.sb_play_voice_after_pay;
      SwitchButton sbPlayVoiceAfterPay = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayVoiceAfterPay == null) {
        break missingId;
      }

      id = R.id.sb_quick_face_pay_enable;
      SwitchButton sbQuickFacePayEnable = ViewBindings.findChildViewById(rootView, id);
      if (sbQuickFacePayEnable == null) {
        break missingId;
      }

      id = R.id.sb_quick_scan_qr_code;
      SwitchButton sbQuickScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (sbQuickScanQrCode == null) {
        break missingId;
      }

      id = R.id.sb_remind_micro_pay;
      SwitchButton sbRemindMicroPay = ViewBindings.findChildViewById(rootView, id);
      if (sbRemindMicroPay == null) {
        break missingId;
      }

      id = R.id.sb_scan_quick_pay_enable;
      SwitchButton sbScanQuickPayEnable = ViewBindings.findChildViewById(rootView, id);
      if (sbScanQuickPayEnable == null) {
        break missingId;
      }

      id = R.id.sb_sel_wallet_after_login;
      SwitchButton sbSelWalletAfterLogin = ViewBindings.findChildViewById(rootView, id);
      if (sbSelWalletAfterLogin == null) {
        break missingId;
      }

      // The TextView lookups accept any TextView subclass; a CheckBox or other TextView-derived
      // widget under one of these ids would also pass.
      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_card_tip;
      TextView tvCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTip == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_cash_tip;
      TextView tvCashTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTip == null) {
        break missingId;
      }

      id = R.id.tv_def_face_pay;
      TextView tvDefFacePay = ViewBindings.findChildViewById(rootView, id);
      if (tvDefFacePay == null) {
        break missingId;
      }

      id = R.id.tv_quick_face_pay;
      TextView tvQuickFacePay = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickFacePay == null) {
        break missingId;
      }

      id = R.id.tv_quick_pay;
      TextView tvQuickPay = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPay == null) {
        break missingId;
      }

      id = R.id.tv_remind_before_micro_pay;
      TextView tvRemindBeforeMicroPay = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBeforeMicroPay == null) {
        break missingId;
      }

      id = R.id.tv_scan_code;
      TextView tvScanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCode == null) {
        break missingId;
      }

      id = R.id.tv_scan_code_tip;
      TextView tvScanCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay;
      TextView tvVipPay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPay == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every id resolved to a view of the expected
      // type.
      id = R.id.tv_vip_tip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      // rootView is cast to ScrollView a second time here and also passed again as llDefaultPay,
      // so the first and tenth constructor arguments are the same object.
      return new FragmentSettingGatherBinding((ScrollView) rootView, btnAllowNotTip, btnAllowTip,
          btnAutoRound, btnAutoRoundJiaoDown, btnAutoRoundJiaoUp, btnAutoRoundYuanDown,
          btnAutoRoundYuanUp, btnNotAllow, llDefaultPay, llEraseChangeSet, rlDefFacePay,
          rlDirectSxf, sbAddCut, sbAlwaysOpenCashBox, sbAutoFractionByCash, sbAutoFractionByDiscount,
          sbAutoFractionByMember, sbAutoFractionByMobile, sbDefFacePayEnable,
          sbMainScanCodeToPayLoad, sbOpenDirectSxf, sbOpenMolin, sbPayCouponListDisplay,
          sbPlayVoiceAfterPay, sbQuickFacePayEnable, sbQuickScanQrCode, sbRemindMicroPay,
          sbScanQuickPayEnable, sbSelWalletAfterLogin, tvCard, tvCardTip, tvCash, tvCashTip,
          tvDefFacePay, tvQuickFacePay, tvQuickPay, tvRemindBeforeMicroPay, tvScanCode,
          tvScanCodeTip, tvVipPay, tvVipTip);
    }
    // Reached only through a break from the labeled block, so id is the id of the first view that
    // was not found. getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never receive a
    // binding with absent fields; callers must not catch it expecting a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
