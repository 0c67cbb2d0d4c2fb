/*
 * Binds the fragment_left_order_list layout, a LinearLayout root with thirty-three required child
 * views, to final typed fields. The inflate overloads create the tree and pass its root to bind.
 * bind looks up every id in alphabetical order, stops at the first one not found and throws with
 * its resource name; otherwise it hands all views to the private constructor. Because construction
 * happens only after the last lookup, a binding never exists with some views bound and others
 * missing. Callers use getRoot for the container to display and the fields for the individual
 * views.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Instances are tied to one inflated tree; every field is final, so binding another tree needs a
 * new call to inflate or bind.
 */
public final class FragmentLeftOrderListBinding implements ViewBinding {
  /**
   * Root passed to bind and cast there to LinearLayout; a root of another type makes bind throw
   * ClassCastException, but only after all thirty-three lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class under the id divider satisfies the binding; no
   * narrower cast is applied to it.
   */
  @NonNull
  public final View divider;

  /**
   * The eight ImageView fields from here through ivGoodsNotice need views that are ImageView or a
   * subclass; a view of another class under one of these ids fails the implicit cast in bind with
   * ClassCastException instead of producing null.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMemberLogin;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgNet;

  @NonNull
  public final ImageView imgNotify;

  @NonNull
  public final ImageView imgPay;

  @NonNull
  public final ImageView imgPrintError;

  @NonNull
  public final ImageView ivGoodsNotice;

  /**
   * This is one of nine RelativeLayout fields, together with llBack further down; for each, the
   * field type and not the id sets the class the view must have.
   */
  @NonNull
  public final RelativeLayout layoutClearOrders;

  @NonNull
  public final RelativeLayout layoutGoodsNotice;

  /**
   * layoutMemberLogin and layoutMemberLoginAndClearOrders are separate ids; each is looked up,
   * each is required, and both must be LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutMemberLogin;

  @NonNull
  public final LinearLayout layoutMemberLoginAndClearOrders;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutNet;

  @NonNull
  public final RelativeLayout layoutNotify;

  @NonNull
  public final RelativeLayout layoutPay;

  @NonNull
  public final RelativeLayout layoutPrintStatus;

  @NonNull
  public final RelativeLayout layoutTopbar;

  /**
   * Must be a RelativeLayout or subclass, because that is the declared field type the lookup
   * result is cast to.
   */
  @NonNull
  public final RelativeLayout llBack;

  /**
   * The only list view bound here; nothing in this class sets its adapter or items.
   */
  @NonNull
  public final ListView lvOrder;

  /**
   * The twelve TextView fields that follow are bound but never written by this class; their text
   * is whatever the layout sets or callers assign later.
   */
  @NonNull
  public final TextView tvClearOrders;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEmptyOrderPro;

  @NonNull
  public final TextView tvGoodsNoticeCount;

  @NonNull
  public final TextView tvLabelClearOrders;

  @NonNull
  public final TextView tvMemberLogin;

  @NonNull
  public final TextView tvMemberLogout;

  @NonNull
  public final TextView tvNotifyCount;

  @NonNull
  public final TextView tvPaid;

  @NonNull
  public final TextView tvPrintErrorCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so bind is the only source of instances; bind passes the views in the same
   * alphabetical order as these parameters.
   */
  private FragmentLeftOrderListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgBack, @NonNull ImageView imgMemberLogin, @NonNull ImageView imgMenu,
      @NonNull ImageView imgNet, @NonNull ImageView imgNotify, @NonNull ImageView imgPay,
      @NonNull ImageView imgPrintError, @NonNull ImageView ivGoodsNotice,
      @NonNull RelativeLayout layoutClearOrders, @NonNull RelativeLayout layoutGoodsNotice,
      @NonNull LinearLayout layoutMemberLogin,
      @NonNull LinearLayout layoutMemberLoginAndClearOrders, @NonNull RelativeLayout layoutMenu,
      @NonNull RelativeLayout layoutNet, @NonNull RelativeLayout layoutNotify,
      @NonNull RelativeLayout layoutPay, @NonNull RelativeLayout layoutPrintStatus,
      @NonNull RelativeLayout layoutTopbar, @NonNull RelativeLayout llBack,
      @NonNull ListView lvOrder, @NonNull TextView tvClearOrders, @NonNull TextView tvDiscount,
      @NonNull TextView tvEmptyOrderPro, @NonNull TextView tvGoodsNoticeCount,
      @NonNull TextView tvLabelClearOrders, @NonNull TextView tvMemberLogin,
      @NonNull TextView tvMemberLogout, @NonNull TextView tvNotifyCount, @NonNull TextView tvPaid,
      @NonNull TextView tvPrintErrorCount, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgBack = imgBack;
    this.imgMemberLogin = imgMemberLogin;
    this.imgMenu = imgMenu;
    this.imgNet = imgNet;
    this.imgNotify = imgNotify;
    this.imgPay = imgPay;
    this.imgPrintError = imgPrintError;
    this.ivGoodsNotice = ivGoodsNotice;
    this.layoutClearOrders = layoutClearOrders;
    this.layoutGoodsNotice = layoutGoodsNotice;
    this.layoutMemberLogin = layoutMemberLogin;
    this.layoutMemberLoginAndClearOrders = layoutMemberLoginAndClearOrders;
    this.layoutMenu = layoutMenu;
    this.layoutNet = layoutNet;
    this.layoutNotify = layoutNotify;
    this.layoutPay = layoutPay;
    this.layoutPrintStatus = layoutPrintStatus;
    this.layoutTopbar = layoutTopbar;
    this.llBack = llBack;
    this.lvOrder = lvOrder;
    this.tvClearOrders = tvClearOrders;
    this.tvDiscount = tvDiscount;
    this.tvEmptyOrderPro = tvEmptyOrderPro;
    this.tvGoodsNoticeCount = tvGoodsNoticeCount;
    this.tvLabelClearOrders = tvLabelClearOrders;
    this.tvMemberLogin = tvMemberLogin;
    this.tvMemberLogout = tvMemberLogout;
    this.tvNotifyCount = tvNotifyCount;
    this.tvPaid = tvPaid;
    this.tvPrintErrorCount = tvPrintErrorCount;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false; the root then carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params;
    // attaching happens only in the next step, and there parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_left_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, bind receives the same root view.
    return bind(root);
  }

  @NonNull
  public static FragmentLeftOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if tv_member_logout and tv_paid are both missing, the block is left at
    // tv_member_logout, the 28th of 33 lookups, so the message names it and tv_paid is not
    // reported until the first one is restored.
    missingId: {
      // Lookups run in alphabetical order of the ids, which matches the field order, so the
      // exception always names the alphabetically first missing view.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_member_login;
      ImageView imgMemberLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberLogin == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_net;
      ImageView imgNet = ViewBindings.findChildViewById(rootView, id);
      if (imgNet == null) {
        break missingId;
      }

      id = R.id.img_notify;
      ImageView imgNotify = ViewBindings.findChildViewById(rootView, id);
      if (imgNotify == null) {
        break missingId;
      }

      id = R.id.img_pay;
      ImageView imgPay = ViewBindings.findChildViewById(rootView, id);
      if (imgPay == null) {
        break missingId;
      }

      id = R.id.img_print_error;
      ImageView imgPrintError = ViewBindings.findChildViewById(rootView, id);
      if (imgPrintError == null) {
        break missingId;
      }

      id = R.id.iv_goods_notice;
      ImageView ivGoodsNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsNotice == null) {
        break missingId;
      }

      id = R.id.layout_clear_orders;
      RelativeLayout layoutClearOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearOrders == null) {
        break missingId;
      }

      id = R.id.layout_goods_notice;
      RelativeLayout layoutGoodsNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsNotice == null) {
        break missingId;
      }

      id = R.id.layout_member_login;
      LinearLayout layoutMemberLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberLogin == null) {
        break missingId;
      }

      id = R.id.layout_member_login_and_clear_orders;
      LinearLayout layoutMemberLoginAndClearOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberLoginAndClearOrders == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_net;
      RelativeLayout layoutNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNet == null) {
        break missingId;
      }

      id = R.id.layout_notify;
      RelativeLayout layoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotify == null) {
        break missingId;
      }

      id = R.id.layout_pay;
      RelativeLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.layout_print_status;
      RelativeLayout layoutPrintStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintStatus == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      RelativeLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // A missing lv_order is reported even when later text views are also absent; only the first
      // gap in the order is ever reported.
      id = R.id.lv_order;
      ListView lvOrder = ViewBindings.findChildViewById(rootView, id);
      if (lvOrder == null) {
        break missingId;
      }

      id = R.id.tv_clear_orders;
      TextView tvClearOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvClearOrders == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_empty_order_pro;
      TextView tvEmptyOrderPro = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrderPro == null) {
        break missingId;
      }

      id = R.id.tv_goods_notice_count;
      TextView tvGoodsNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNoticeCount == null) {
        break missingId;
      }

      id = R.id.tv_label_clear_orders;
      TextView tvLabelClearOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelClearOrders == null) {
        break missingId;
      }

      id = R.id.tv_member_login;
      TextView tvMemberLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLogin == null) {
        break missingId;
      }

      id = R.id.tv_member_logout;
      TextView tvMemberLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLogout == null) {
        break missingId;
      }

      id = R.id.tv_notify_count;
      TextView tvNotifyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyCount == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tv_print_error_count;
      TextView tvPrintErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_unit is the last lookup; passing this check means no break occurred.
      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All thirty-three lookups returned views; the cast of rootView is the last step here that
      // can still fail.
      return new FragmentLeftOrderListBinding((LinearLayout) rootView, divider, imgBack,
          imgMemberLogin, imgMenu, imgNet, imgNotify, imgPay, imgPrintError, ivGoodsNotice,
          layoutClearOrders, layoutGoodsNotice, layoutMemberLogin, layoutMemberLoginAndClearOrders,
          layoutMenu, layoutNet, layoutNotify, layoutPay, layoutPrintStatus, layoutTopbar, llBack,
          lvOrder, tvClearOrders, tvDiscount, tvEmptyOrderPro, tvGoodsNoticeCount,
          tvLabelClearOrders, tvMemberLogin, tvMemberLogout, tvNotifyCount, tvPaid,
          tvPrintErrorCount, tvTitle, tvUnit);
    }
    // Runs only after a break; getResourceName returns the package-qualified name of the id left
    // in id, such as a package:id/entry form, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
