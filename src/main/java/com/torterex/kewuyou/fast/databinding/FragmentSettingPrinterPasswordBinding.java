/*
 * Binds the views of the fragment_setting_printer_password layout, whose root is a LinearLayout,
 * to typed final fields. inflate always inflates detached, may add the root to the parent, and
 * then calls bind. bind finds each required child by id in order and throws NullPointerException
 * naming the first one missing. The root itself is stored twice, as rootView and as
 * llPrintPassword, and it alone is taken by cast rather than by lookup.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class FragmentSettingPrinterPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editFirstPassword;

  @NonNull
  public final LinearLayout llHasSetPassword;

  /**
   * The same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llPrintPassword;

  @NonNull
  public final LinearLayout llPrinterSet;

  @NonNull
  public final SwitchButton sbPrintPasswordOpen;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvPasswordTip1;

  @NonNull
  public final TextView tvPasswordTip2;

  /**
   * The argument order must match the call in bind, where the root is passed twice, as rootView
   * and as llPrintPassword.
   */
  private FragmentSettingPrinterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editConfirmPassword, @NonNull EditText editFirstPassword,
      @NonNull LinearLayout llHasSetPassword, @NonNull LinearLayout llPrintPassword,
      @NonNull LinearLayout llPrinterSet, @NonNull SwitchButton sbPrintPasswordOpen,
      @NonNull TextView tvChangePassword, @NonNull TextView tvPasswordTip1,
      @NonNull TextView tvPasswordTip2) {
    this.rootView = rootView;
    this.editConfirmPassword = editConfirmPassword;
    this.editFirstPassword = editFirstPassword;
    this.llHasSetPassword = llHasSetPassword;
    this.llPrintPassword = llPrintPassword;
    this.llPrinterSet = llPrinterSet;
    this.sbPrintPasswordOpen = sbPrintPasswordOpen;
    this.tvChangePassword = tvChangePassword;
    this.tvPasswordTip1 = tvPasswordTip1;
    this.tvPasswordTip2 = tvPasswordTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingPrinterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no layout params until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPrinterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent. The
    // parent only supplies layout params, and it must be non-null when attachToParent is true, or
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting_printer_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingPrinterPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    // Checks run in the order below: if both tv_password_tip1 and tv_password_tip2 are absent,
    // only tv_password_tip1 is reported.
    missingId: {
      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_first_password;
      EditText editFirstPassword = ViewBindings.findChildViewById(rootView, id);
      if (editFirstPassword == null) {
        break missingId;
      }

      id = R.id.ll_has_set_password;
      LinearLayout llHasSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (llHasSetPassword == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, before the lookups that follow.
      LinearLayout llPrintPassword = (LinearLayout) rootView;

      id = R.id.ll_printer_set;
      LinearLayout llPrinterSet = ViewBindings.findChildViewById(rootView, id);
      if (llPrinterSet == null) {
        break missingId;
      }

      id = R.id.sb_print_password_open;
      SwitchButton sbPrintPasswordOpen = ViewBindings.findChildViewById(rootView, id);
      if (sbPrintPasswordOpen == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_password_tip1;
      TextView tvPasswordTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip1 == null) {
        break missingId;
      }

      id = R.id.tv_password_tip2;
      TextView tvPasswordTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip2 == null) {
        break missingId;
      }

      return new FragmentSettingPrinterPasswordBinding((LinearLayout) rootView, editConfirmPassword,
          editFirstPassword, llHasSetPassword, llPrintPassword, llPrinterSet, sbPrintPasswordOpen,
          tvChangePassword, tvPasswordTip1, tvPasswordTip2);
    }
    // Reached only by a break, with id holding the first missing view's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
