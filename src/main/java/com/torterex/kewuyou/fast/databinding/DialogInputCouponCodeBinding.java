/*
 * Binds the dialog_input_coupon_code layout, a LinearLayout root with nineteen required child
 * views, to public final fields so dialog code can read each one directly. The one-argument
 * inflate passes no parent and delegates to the three-argument inflate, which inflates, optionally
 * attaches and then calls bind. bind resolves the ids in alphabetical order by name. Any absent id
 * aborts the whole binding with a NullPointerException naming it, so a caller never sees a partly
 * filled binding.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

/**
 * Holds views of several different kinds at once, including a SurfaceView, a RecyclerView and a
 * KeyboardViewForPay. The binding only stores them, so surface callbacks, adapters and keyboard
 * input must be set up by its users.
 */
public final class DialogInputCouponCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btVerify;

  @NonNull
  public final EditText etCouponCode;

  @NonNull
  public final EditText etInputNo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KeyboardViewForPay keyboard;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final LinearLayout llDouyin;

  @NonNull
  public final TextView rfTip;

  @NonNull
  public final RelativeLayout rlBackground;

  /**
   * No adapter or layout manager is assigned here, so a RecyclerView fresh from bind displays no
   * items until its user sets both.
   */
  @NonNull
  public final RecyclerView rvInf;

  /**
   * Only the view is captured here. Its Surface becomes usable once the holder's surfaceCreated
   * callback fires, which depends on attachment, not on bind.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleCommon;

  @NonNull
  public final TextView tvTitleDouyin;

  @NonNull
  public final TextView tvTitleMeituan;

  @NonNull
  public final TextView tvVerf;

  /**
   * Private, so that only bind, after every lookup has succeeded, can create an instance with all
   * nineteen views non-null.
   */
  private DialogInputCouponCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btVerify,
      @NonNull EditText etCouponCode, @NonNull EditText etInputNo, @NonNull ImageView image,
      @NonNull ImageView ivClose, @NonNull KeyboardViewForPay keyboard,
      @NonNull LinearLayout llCommon, @NonNull LinearLayout llDialogContent,
      @NonNull LinearLayout llDouyin, @NonNull TextView rfTip,
      @NonNull RelativeLayout rlBackground, @NonNull RecyclerView rvInf,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvConfirm, @NonNull TextView tvTips,
      @NonNull TextView tvTitleCommon, @NonNull TextView tvTitleDouyin,
      @NonNull TextView tvTitleMeituan, @NonNull TextView tvVerf) {
    this.rootView = rootView;
    this.btVerify = btVerify;
    this.etCouponCode = etCouponCode;
    this.etInputNo = etInputNo;
    this.image = image;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.llCommon = llCommon;
    this.llDialogContent = llDialogContent;
    this.llDouyin = llDouyin;
    this.rfTip = rfTip;
    this.rlBackground = rlBackground;
    this.rvInf = rvInf;
    this.surfaceView = surfaceView;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.tvTitleCommon = tvTitleCommon;
    this.tvTitleDouyin = tvTitleDouyin;
    this.tvTitleMeituan = tvTitleMeituan;
    this.tvVerf = tvVerf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's LayoutParams. With attachToParent false, the
    // caller must place getRoot() into a window or container itself.
    View root = inflater.inflate(R.layout.dialog_input_coupon_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCouponCodeBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bt_verify;
      Button btVerify = ViewBindings.findChildViewById(rootView, id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.et_coupon_code;
      EditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.et_input_no;
      EditText etInputNo = ViewBindings.findChildViewById(rootView, id);
      if (etInputNo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // Both this field's type and NumKeyboardView in DialogInputCodeBinding use the id keyboard.
      // The declared type here decides the cast, so a different keyboard class under this id fails
      // with ClassCastException.
      KeyboardViewForPay keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_common;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.ll_douyin;
      LinearLayout llDouyin = ViewBindings.findChildViewById(rootView, id);
      if (llDouyin == null) {
        break missingId;
      }

      id = R.id.rf_tip;
      TextView rfTip = ViewBindings.findChildViewById(rootView, id);
      if (rfTip == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rv_inf;
      RecyclerView rvInf = ViewBindings.findChildViewById(rootView, id);
      if (rvInf == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // tv_confirm is also required by DialogInputConsumeNumBinding. Ids are shared across
      // layouts, but each binding searches only within its own root, so the two do not clash.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_common;
      TextView tvTitleCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommon == null) {
        break missingId;
      }

      id = R.id.tv_title_douyin;
      TextView tvTitleDouyin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDouyin == null) {
        break missingId;
      }

      id = R.id.tv_title_meituan;
      TextView tvTitleMeituan = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMeituan == null) {
        break missingId;
      }

      id = R.id.tv_verf;
      TextView tvVerf = ViewBindings.findChildViewById(rootView, id);
      if (tvVerf == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping two arguments of the same type, such as the title TextViews, would compile but
      // bind fields to the wrong views.
      return new DialogInputCouponCodeBinding((LinearLayout) rootView, btVerify, etCouponCode,
          etInputNo, image, ivClose, keyboard, llCommon, llDialogContent, llDouyin, rfTip,
          rlBackground, rvInf, surfaceView, tvConfirm, tvTips, tvTitleCommon, tvTitleDouyin,
          tvTitleMeituan, tvVerf);
    }
    // With nineteen sequential checks, a layout missing several ids is corrected one name per run:
    // if image and tv_verf are both absent, the first failure reports only image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
