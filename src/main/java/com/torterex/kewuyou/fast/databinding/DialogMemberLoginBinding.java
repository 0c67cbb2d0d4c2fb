/*
 * Wraps the dialog_member_login layout, exposing its LinearLayout root and twelve named children
 * as final fields. These include a CountDownTimeButton and a KeyboardViewV2 from the app's widget
 * package, alongside plain layouts, lines and five TextViews. The inflate overloads inflate the
 * layout resource and pass the tree to bind. bind resolves each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Only a complete lookup reaches
 * the private constructor, so every field of an instance is non-null and set once.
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

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.CountDownTimeButton;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public final class DialogMemberLoginBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own button class, so callers can use its methods without casting.
   */
  @NonNull
  public final CountDownTimeButton btGetVerfCode;

  @NonNull
  public final ImageView ivCloseMemberLoginDlg;

  @NonNull
  public final KeyboardViewV2 keyboardMemberLoginDlg;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final TextView rfVerfCode;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final TextView tvMemberRegisterLoginDlg;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTitleMemberLoginDlg;

  @NonNull
  public final TextView tvVerfCode;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private DialogMemberLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownTimeButton btGetVerfCode, @NonNull ImageView ivCloseMemberLoginDlg,
      @NonNull KeyboardViewV2 keyboardMemberLoginDlg, @NonNull LinearLayout llTel,
      @NonNull TextView rfVerfCode, @NonNull RelativeLayout rlCode,
      @NonNull TextView tvMemberRegisterLoginDlg, @NonNull TextView tvTel,
      @NonNull TextView tvTitleMemberLoginDlg, @NonNull TextView tvVerfCode,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    // Only bind invokes this constructor, after every lookup has produced a view, so none of these
    // fields holds null.
    this.rootView = rootView;
    this.btGetVerfCode = btGetVerfCode;
    this.ivCloseMemberLoginDlg = ivCloseMemberLoginDlg;
    this.keyboardMemberLoginDlg = keyboardMemberLoginDlg;
    this.llTel = llTel;
    this.rfVerfCode = rfVerfCode;
    this.rlCode = rlCode;
    this.tvMemberRegisterLoginDlg = tvMemberRegisterLoginDlg;
    this.tvTel = tvTel;
    this.tvTitleMemberLoginDlg = tvTitleMemberLoginDlg;
    this.tvVerfCode = tvVerfCode;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller decides where the root goes and what
    // layout params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a non-null parent only provides layout params, and the
    // explicit addView then attaches, failing when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_member_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberLoginBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Each lookup below runs only if the previous one succeeded: with bt_get_verf_code and
    // view_line2 both absent, the exception names bt_get_verf_code.
    missingId: {
      id = R.id.bt_get_verf_code;
      // findChildViewById returns through an unchecked generic cast, so a view with this id of
      // another class fails here with ClassCastException rather than yielding null.
      CountDownTimeButton btGetVerfCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetVerfCode == null) {
        break missingId;
      }

      id = R.id.iv_close_member_login_dlg;
      ImageView ivCloseMemberLoginDlg = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMemberLoginDlg == null) {
        break missingId;
      }

      id = R.id.keyboard_member_login_dlg;
      // As with the button above, a view of another class under this id fails at this assignment
      // instead of reaching the null check.
      KeyboardViewV2 keyboardMemberLoginDlg = ViewBindings.findChildViewById(rootView, id);
      if (keyboardMemberLoginDlg == null) {
        break missingId;
      }

      id = R.id.ll_tel;
      LinearLayout llTel = ViewBindings.findChildViewById(rootView, id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.rf_verf_code;
      TextView rfVerfCode = ViewBindings.findChildViewById(rootView, id);
      if (rfVerfCode == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.tv_member_register_login_dlg;
      TextView tvMemberRegisterLoginDlg = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRegisterLoginDlg == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_title_member_login_dlg;
      TextView tvTitleMemberLoginDlg = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMemberLoginDlg == null) {
        break missingId;
      }

      id = R.id.tv_verf_code;
      TextView tvVerfCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerfCode == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twelve children are found, so a root of another
      // type ends in ClassCastException here.
      return new DialogMemberLoginBinding((LinearLayout) rootView, btGetVerfCode,
          ivCloseMemberLoginDlg, keyboardMemberLoginDlg, llTel, rfVerfCode, rlCode,
          tvMemberRegisterLoginDlg, tvTel, tvTitleMemberLoginDlg, tvVerfCode, viewLine1, viewLine2);
    }
    // getResourceName turns the failing id into package:type/entry text for the message, and
    // throws on its own if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
