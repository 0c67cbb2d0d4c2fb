/*
 * Binds the views of the fragment_setting_print layout to typed final fields, so callers reach
 * each one without repeated lookups. Both inflate methods inflate that layout detached, may add it
 * to a parent, and then pass the root to bind. bind looks up each required child by id in a fixed
 * order and hands them all to the private constructor. The FrameLayout root itself fills both
 * rootView and llPrintSetting. An absent child stops binding with a NullPointerException naming
 * the first missing id, so a returned instance has every field set.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

/**
 * Holds one reference per required view. Every field is final and set once in the constructor, so
 * a binding keeps the views that existed when bind ran, even if the tree changes later.
 */
public final class FragmentSettingPrintBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as llPrintSetting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvBackgroundPrintStyle1;

  @NonNull
  public final ImageView imvBackgroundPrintStyle2;

  @NonNull
  public final ImageView ivTicketStyle1;

  @NonNull
  public final ImageView ivTicketStyle2;

  @NonNull
  public final LinearLayout llBackgroundPrintStyle1;

  @NonNull
  public final LinearLayout llBackgroundPrintStyle2;

  @NonNull
  public final LinearLayout llLabelPrintStyle;

  @NonNull
  public final RelativeLayout llPrintQr;

  /**
   * Not looked up by id: bind casts the root to FrameLayout and stores it here, so this always
   * equals getRoot().
   */
  @NonNull
  public final FrameLayout llPrintSetting;

  @NonNull
  public final LinearLayout llTicketStyle;

  @NonNull
  public final LinearLayout llTicketStyle1;

  @NonNull
  public final LinearLayout llTicketStyle2;

  @NonNull
  public final SmoothCheckBox sbBackTicketStyle1;

  @NonNull
  public final SmoothCheckBox sbBackTicketStyle2;

  @NonNull
  public final SwitchButton sbPrintRedactionRememberInf;

  @NonNull
  public final SwitchButton sbPrintStockTotalCount;

  @NonNull
  public final SwitchButton sbPrintYh;

  @NonNull
  public final SwitchButton sbQrCodePrintAuto;

  @NonNull
  public final SwitchButton sbQrCodePrintTry;

  @NonNull
  public final SmoothCheckBox sbTicketStyle1;

  @NonNull
  public final SmoothCheckBox sbTicketStyle2;

  @NonNull
  public final TextView tRedactionRememberInf;

  @NonNull
  public final TextView tStockTotalCount;

  @NonNull
  public final TextView tTip;

  @NonNull
  public final TextView tip;

  /**
   * Private so that instances come only from bind, after every view has been found. The argument
   * order must match the call in bind, where the root is passed twice, as rootView and as
   * llPrintSetting.
   */
  private FragmentSettingPrintBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imvBackgroundPrintStyle1, @NonNull ImageView imvBackgroundPrintStyle2,
      @NonNull ImageView ivTicketStyle1, @NonNull ImageView ivTicketStyle2,
      @NonNull LinearLayout llBackgroundPrintStyle1, @NonNull LinearLayout llBackgroundPrintStyle2,
      @NonNull LinearLayout llLabelPrintStyle, @NonNull RelativeLayout llPrintQr,
      @NonNull FrameLayout llPrintSetting, @NonNull LinearLayout llTicketStyle,
      @NonNull LinearLayout llTicketStyle1, @NonNull LinearLayout llTicketStyle2,
      @NonNull SmoothCheckBox sbBackTicketStyle1, @NonNull SmoothCheckBox sbBackTicketStyle2,
      @NonNull SwitchButton sbPrintRedactionRememberInf,
      @NonNull SwitchButton sbPrintStockTotalCount, @NonNull SwitchButton sbPrintYh,
      @NonNull SwitchButton sbQrCodePrintAuto, @NonNull SwitchButton sbQrCodePrintTry,
      @NonNull SmoothCheckBox sbTicketStyle1, @NonNull SmoothCheckBox sbTicketStyle2,
      @NonNull TextView tRedactionRememberInf, @NonNull TextView tStockTotalCount,
      @NonNull TextView tTip, @NonNull TextView tip) {
    this.rootView = rootView;
    this.imvBackgroundPrintStyle1 = imvBackgroundPrintStyle1;
    this.imvBackgroundPrintStyle2 = imvBackgroundPrintStyle2;
    this.ivTicketStyle1 = ivTicketStyle1;
    this.ivTicketStyle2 = ivTicketStyle2;
    this.llBackgroundPrintStyle1 = llBackgroundPrintStyle1;
    this.llBackgroundPrintStyle2 = llBackgroundPrintStyle2;
    this.llLabelPrintStyle = llLabelPrintStyle;
    this.llPrintQr = llPrintQr;
    this.llPrintSetting = llPrintSetting;
    this.llTicketStyle = llTicketStyle;
    this.llTicketStyle1 = llTicketStyle1;
    this.llTicketStyle2 = llTicketStyle2;
    this.sbBackTicketStyle1 = sbBackTicketStyle1;
    this.sbBackTicketStyle2 = sbBackTicketStyle2;
    this.sbPrintRedactionRememberInf = sbPrintRedactionRememberInf;
    this.sbPrintStockTotalCount = sbPrintStockTotalCount;
    this.sbPrintYh = sbPrintYh;
    this.sbQrCodePrintAuto = sbQrCodePrintAuto;
    this.sbQrCodePrintTry = sbQrCodePrintTry;
    this.sbTicketStyle1 = sbTicketStyle1;
    this.sbTicketStyle2 = sbTicketStyle2;
    this.tRedactionRememberInf = tRedactionRememberInf;
    this.tStockTotalCount = tStockTotalCount;
    this.tTip = tTip;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout rather than View, so callers can use layout-specific methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the root, so the root's layout_*
    // attributes take no effect until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent; bind depends on that. A given parent only supplies layout params here, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_setting_print, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and wraps them in a binding. rootView must be this
   * layout's FrameLayout root, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentSettingPrintBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    // Lookups run in this fixed order and stop at the first absent view, so only one id is ever
    // reported: if both t_tip and tip are missing, the message names t_tip.
    missingId: {
      id = R.id.imv_background_print_style_1;
      // findChildViewById searches below the root, not the root itself, and returns null rather
      // than throwing when nothing matches. The result is cast to the variable's type, so an id
      // that sits on a view of another class throws ClassCastException.
      ImageView imvBackgroundPrintStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (imvBackgroundPrintStyle1 == null) {
        break missingId;
      }

      id = R.id.imv_background_print_style_2;
      ImageView imvBackgroundPrintStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (imvBackgroundPrintStyle2 == null) {
        break missingId;
      }

      id = R.id.iv_ticket_style_1;
      ImageView ivTicketStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketStyle1 == null) {
        break missingId;
      }

      id = R.id.iv_ticket_style_2;
      ImageView ivTicketStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketStyle2 == null) {
        break missingId;
      }

      id = R.id.ll_background_print_style_1;
      LinearLayout llBackgroundPrintStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundPrintStyle1 == null) {
        break missingId;
      }

      id = R.id.ll_background_print_style_2;
      LinearLayout llBackgroundPrintStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundPrintStyle2 == null) {
        break missingId;
      }

      id = R.id.ll_label_print_style;
      LinearLayout llLabelPrintStyle = ViewBindings.findChildViewById(rootView, id);
      if (llLabelPrintStyle == null) {
        break missingId;
      }

      id = R.id.ll_print_qr;
      RelativeLayout llPrintQr = ViewBindings.findChildViewById(rootView, id);
      if (llPrintQr == null) {
        break missingId;
      }

      // The root is this field's view, so it is taken by cast with no id lookup and no null check.
      // A non-FrameLayout root fails here, before the remaining lookups.
      FrameLayout llPrintSetting = (FrameLayout) rootView;

      id = R.id.ll_ticket_style;
      LinearLayout llTicketStyle = ViewBindings.findChildViewById(rootView, id);
      if (llTicketStyle == null) {
        break missingId;
      }

      id = R.id.ll_ticket_style_1;
      LinearLayout llTicketStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llTicketStyle1 == null) {
        break missingId;
      }

      id = R.id.ll_ticket_style_2;
      LinearLayout llTicketStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTicketStyle2 == null) {
        break missingId;
      }

      id = R.id.sb_back_ticket_style1;
      SmoothCheckBox sbBackTicketStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (sbBackTicketStyle1 == null) {
        break missingId;
      }

      id = R.id.sb_back_ticket_style2;
      SmoothCheckBox sbBackTicketStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (sbBackTicketStyle2 == null) {
        break missingId;
      }

      id = R.id.sb_print_redaction_remember_inf;
      SwitchButton sbPrintRedactionRememberInf = ViewBindings.findChildViewById(rootView, id);
      if (sbPrintRedactionRememberInf == null) {
        break missingId;
      }

      id = R.id.sb_print_stock_total_count;
      SwitchButton sbPrintStockTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (sbPrintStockTotalCount == null) {
        break missingId;
      }

      id = R.id.sb_print_yh;
      SwitchButton sbPrintYh = ViewBindings.findChildViewById(rootView, id);
      if (sbPrintYh == null) {
        break missingId;
      }

      id = R.id.sb_qr_code_print_auto;
      SwitchButton sbQrCodePrintAuto = ViewBindings.findChildViewById(rootView, id);
      if (sbQrCodePrintAuto == null) {
        break missingId;
      }

      id = R.id.sb_qr_code_print_try;
      SwitchButton sbQrCodePrintTry = ViewBindings.findChildViewById(rootView, id);
      if (sbQrCodePrintTry == null) {
        break missingId;
      }

      id = R.id.sb_ticket_style1;
      SmoothCheckBox sbTicketStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (sbTicketStyle1 == null) {
        break missingId;
      }

      id = R.id.sb_ticket_style2;
      SmoothCheckBox sbTicketStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (sbTicketStyle2 == null) {
        break missingId;
      }

      id = R.id.t_redaction_remember_inf;
      TextView tRedactionRememberInf = ViewBindings.findChildViewById(rootView, id);
      if (tRedactionRememberInf == null) {
        break missingId;
      }

      id = R.id.t_stock_total_count;
      TextView tStockTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tStockTotalCount == null) {
        break missingId;
      }

      id = R.id.t_tip;
      TextView tTip = ViewBindings.findChildViewById(rootView, id);
      if (tTip == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Reached only when every check above has passed, so no constructor argument is null.
      return new FragmentSettingPrintBinding((FrameLayout) rootView, imvBackgroundPrintStyle1,
          imvBackgroundPrintStyle2, ivTicketStyle1, ivTicketStyle2, llBackgroundPrintStyle1,
          llBackgroundPrintStyle2, llLabelPrintStyle, llPrintQr, llPrintSetting, llTicketStyle,
          llTicketStyle1, llTicketStyle2, sbBackTicketStyle1, sbBackTicketStyle2,
          sbPrintRedactionRememberInf, sbPrintStockTotalCount, sbPrintYh, sbQrCodePrintAuto,
          sbQrCodePrintTry, sbTicketStyle1, sbTicketStyle2, tRedactionRememberInf, tStockTotalCount,
          tTip, tip);
    }
    // getResourceName gives the "package:type/entry" form; a missing tip, for example, yields
    // "Missing required view with ID: com.torterex.kewuyou.fast:id/tip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and other callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
