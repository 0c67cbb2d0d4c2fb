/*
 * Binds the views of layout_setting_auto_erase to typed fields, with the root LinearLayout also
 * exposed as llEraseChange. The children are two SwitchButton widgets from com.suke.widget, two
 * CheckBoxes, a nested LinearLayout and six TextViews. The inflate overloads load the layout and
 * defer to bind, which looks up these eleven children by id in a fixed order and returns an
 * instance only when every lookup succeeds. A missing child makes bind throw a
 * NullPointerException naming it, so nothing is handed back half bound.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class LayoutSettingAutoEraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton btnAutoRound;

  @NonNull
  public final CheckBox btnAutoRoundJiaoDown;

  @NonNull
  public final CheckBox btnAutoRoundJiaoUp;

  /**
   * Not a child but the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llEraseChange;

  /**
   * Found by id among the root's descendants, unlike llEraseChange, so it must be a LinearLayout
   * nested somewhere below the root.
   */
  @NonNull
  public final LinearLayout llEraseChangeSet;

  @NonNull
  public final SwitchButton sbAutoFractionByDiscount;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvFenTip;

  @NonNull
  public final TextView tvJiao;

  @NonNull
  public final TextView tvJiaoTip;

  @NonNull
  public final TextView tvYuan;

  @NonNull
  public final TextView tvYuanTip;

  private LayoutSettingAutoEraseBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton btnAutoRound, @NonNull CheckBox btnAutoRoundJiaoDown,
      @NonNull CheckBox btnAutoRoundJiaoUp, @NonNull LinearLayout llEraseChange,
      @NonNull LinearLayout llEraseChangeSet, @NonNull SwitchButton sbAutoFractionByDiscount,
      @NonNull TextView tvFen, @NonNull TextView tvFenTip, @NonNull TextView tvJiao,
      @NonNull TextView tvJiaoTip, @NonNull TextView tvYuan, @NonNull TextView tvYuanTip) {
    this.rootView = rootView;
    this.btnAutoRound = btnAutoRound;
    this.btnAutoRoundJiaoDown = btnAutoRoundJiaoDown;
    this.btnAutoRoundJiaoUp = btnAutoRoundJiaoUp;
    this.llEraseChange = llEraseChange;
    this.llEraseChangeSet = llEraseChangeSet;
    this.sbAutoFractionByDiscount = sbAutoFractionByDiscount;
    this.tvFen = tvFen;
    this.tvFenTip = tvFenTip;
    this.tvJiao = tvJiao;
    this.tvJiaoTip = tvJiaoTip;
    this.tvYuan = tvYuan;
    this.tvYuanTip = tvYuanTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingAutoEraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingAutoEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens through addView so that bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_setting_auto_erase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingAutoEraseBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The switch and check boxes are looked up first, so if any of them is absent its id is
      // reported even when text views are also missing.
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

      // The cast happens mid-sequence. A root that is not a LinearLayout throws a
      // ClassCastException here, after the three button lookups but before ll_erase_change_set is
      // checked.
      LinearLayout llEraseChange = (LinearLayout) rootView;

      id = R.id.ll_erase_change_set;
      LinearLayout llEraseChangeSet = ViewBindings.findChildViewById(rootView, id);
      if (llEraseChangeSet == null) {
        break missingId;
      }

      id = R.id.sb_auto_fraction_by_discount;
      SwitchButton sbAutoFractionByDiscount = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoFractionByDiscount == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = ViewBindings.findChildViewById(rootView, id);
      if (tvFen == null) {
        break missingId;
      }

      id = R.id.tv_fen_tip;
      TextView tvFenTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFenTip == null) {
        break missingId;
      }

      id = R.id.tv_jiao;
      TextView tvJiao = ViewBindings.findChildViewById(rootView, id);
      if (tvJiao == null) {
        break missingId;
      }

      id = R.id.tv_jiao_tip;
      TextView tvJiaoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvJiaoTip == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.tv_yuan_tip;
      TextView tvYuanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvYuanTip == null) {
        break missingId;
      }

      return new LayoutSettingAutoEraseBinding((LinearLayout) rootView, btnAutoRound,
          btnAutoRoundJiaoDown, btnAutoRoundJiaoUp, llEraseChange, llEraseChangeSet,
          sbAutoFractionByDiscount, tvFen, tvFenTip, tvJiao, tvJiaoTip, tvYuan, tvYuanTip);
    }
    // id still holds the value set just before the failing lookup. For example, a tree lacking
    // tv_jiao_tip reaches here with id equal to R.id.tv_jiao_tip, and tv_yuan and tv_yuan_tip are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
