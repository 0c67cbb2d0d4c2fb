/*
 * Holds typed references to the views of the add-member layout so callers avoid repeated lookups.
 * inflate builds the layout and hands its root to bind. bind looks up each required child by id in
 * a fixed order and passes them all to the private constructor. The root LinearLayout is also
 * exposed as activityAddMember. If any child is absent, bind throws a NullPointerException naming
 * the first missing id, so no binding is built with a null view.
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

import com.torterex.kewuyou.fast.R;

public final class ActivityAddMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as activityAddMember.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityAddMember;

  @NonNull
  public final Button btnRewrite;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtTel;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivAliBind;

  @NonNull
  public final ImageView ivWriteStatusIcon;

  @NonNull
  public final LinearLayout layoutCardNumber;

  @NonNull
  public final LinearLayout layoutVipCardNumber;

  @NonNull
  public final RelativeLayout layoutWriteCard;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final TextView tvAutoCreateCardNo;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCodeTip;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvMemberAdd;

  @NonNull
  public final TextView tvMemberCancle;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvTelTip;

  @NonNull
  public final TextView tvWriteStatusMsg;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityAddMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAddMember, @NonNull Button btnRewrite,
      @NonNull EditText edtCode, @NonNull EditText edtName, @NonNull EditText edtPassword,
      @NonNull EditText edtTel, @NonNull ImageView imgBack, @NonNull ImageView ivAliBind,
      @NonNull ImageView ivWriteStatusIcon, @NonNull LinearLayout layoutCardNumber,
      @NonNull LinearLayout layoutVipCardNumber, @NonNull RelativeLayout layoutWriteCard,
      @NonNull RelativeLayout llBack, @NonNull TextView tvAutoCreateCardNo,
      @NonNull TextView tvBack, @NonNull TextView tvCodeTip, @NonNull TextView tvGrade,
      @NonNull TextView tvMemberAdd, @NonNull TextView tvMemberCancle, @NonNull TextView tvNameTip,
      @NonNull TextView tvTelTip, @NonNull TextView tvWriteStatusMsg) {
    this.rootView = rootView;
    this.activityAddMember = activityAddMember;
    this.btnRewrite = btnRewrite;
    this.edtCode = edtCode;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.edtTel = edtTel;
    this.imgBack = imgBack;
    this.ivAliBind = ivAliBind;
    this.ivWriteStatusIcon = ivWriteStatusIcon;
    this.layoutCardNumber = layoutCardNumber;
    this.layoutVipCardNumber = layoutVipCardNumber;
    this.layoutWriteCard = layoutWriteCard;
    this.llBack = llBack;
    this.tvAutoCreateCardNo = tvAutoCreateCardNo;
    this.tvBack = tvBack;
    this.tvCodeTip = tvCodeTip;
    this.tvGrade = tvGrade;
    this.tvMemberAdd = tvMemberAdd;
    this.tvMemberCancle = tvMemberCancle;
    this.tvNameTip = tvNameTip;
    this.tvTelTip = tvTelTip;
    this.tvWriteStatusMsg = tvWriteStatusMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and then added by hand, so root is the layout's own root
    // and never the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root itself plays this role; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout activityAddMember = (LinearLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.btn_rewrite;
      Button btnRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btnRewrite == null) {
        break missingId;
      }

      // For example, if btn_rewrite is found but edt_code is absent, the block exits with id =
      // R.id.edt_code and skips every later lookup.
      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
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

      id = R.id.iv_write_status_icon;
      ImageView ivWriteStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteStatusIcon == null) {
        break missingId;
      }

      // findChildViewById searches the views below the root; the result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException.
      id = R.id.layout_card_number;
      LinearLayout layoutCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardNumber == null) {
        break missingId;
      }

      id = R.id.layout_vip_card_number;
      LinearLayout layoutVipCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipCardNumber == null) {
        break missingId;
      }

      // This and ll_back are expected to be RelativeLayouts, unlike the LinearLayout card-number
      // containers above.
      id = R.id.layout_write_card;
      RelativeLayout layoutWriteCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriteCard == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_auto_create_card_no;
      TextView tvAutoCreateCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCreateCardNo == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_code_tip;
      TextView tvCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_member_add;
      TextView tvMemberAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAdd == null) {
        break missingId;
      }

      id = R.id.tv_member_cancle;
      TextView tvMemberCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCancle == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_tel_tip;
      TextView tvTelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTelTip == null) {
        break missingId;
      }

      // Last lookup; the order only decides which id is reported when several are missing.
      id = R.id.tv_write_status_msg;
      TextView tvWriteStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteStatusMsg == null) {
        break missingId;
      }

      // Reached only when all 21 child lookups succeed; the root is passed twice, as rootView and
      // as activityAddMember.
      return new ActivityAddMemberBinding((LinearLayout) rootView, activityAddMember, btnRewrite,
          edtCode, edtName, edtPassword, edtTel, imgBack, ivAliBind, ivWriteStatusIcon,
          layoutCardNumber, layoutVipCardNumber, layoutWriteCard, llBack, tvAutoCreateCardNo, tvBack,
          tvCodeTip, tvGrade, tvMemberAdd, tvMemberCancle, tvNameTip, tvTelTip, tvWriteStatusMsg);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in id/edt_code,
    // and it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
