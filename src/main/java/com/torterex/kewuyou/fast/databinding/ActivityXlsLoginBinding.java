/*
 * Binds the activity_xls_login layout, whose root is a RelativeLayout, to fifteen typed public
 * fields covering buttons, text inputs, images, containers and a custom KeyboardForSQBLoginView.
 * Callers get an instance from one of the inflate overloads, which build the tree from the layout
 * and delegate to bind, or from bind directly on a tree they already hold. bind resolves the ids
 * one at a time in a fixed order, stops at the first one it cannot find, and throws with that id's
 * resource name; otherwise it hands every view to the private constructor. All fields are final
 * and set once.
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
import com.torterex.kewuyou.fast.view.widget.KeyboardForSQBLoginView;

public final class ActivityXlsLoginBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the root it receives to
   * RelativeLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etNo;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final EditText etShopId;

  @NonNull
  public final ImageView ivDotNotice;

  @NonNull
  public final ImageView ivSoftKeyboard;

  /**
   * Typed as the app's own keyboard widget, so the view with id keyboard must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final KeyboardForSQBLoginView keyboard;

  @NonNull
  public final LinearLayout llOfflineLogin;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final ImageView rfNotify;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RelativeLayout rlSelectIndustry;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvSn;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees all fifteen
   * views exist before calling it.
   */
  private ActivityXlsLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etNo, @NonNull EditText etPsw, @NonNull EditText etShopId,
      @NonNull ImageView ivDotNotice, @NonNull ImageView ivSoftKeyboard,
      @NonNull KeyboardForSQBLoginView keyboard, @NonNull LinearLayout llOfflineLogin,
      @NonNull LinearLayout llRegister, @NonNull ImageView rfNotify,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlNotice,
      @NonNull RelativeLayout rlSelectIndustry, @NonNull TextView tvIndustry,
      @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etNo = etNo;
    this.etPsw = etPsw;
    this.etShopId = etShopId;
    this.ivDotNotice = ivDotNotice;
    this.ivSoftKeyboard = ivSoftKeyboard;
    this.keyboard = keyboard;
    this.llOfflineLogin = llOfflineLogin;
    this.llRegister = llRegister;
    this.rfNotify = rfNotify;
    this.rlBackground = rlBackground;
    this.rlNotice = rlNotice;
    this.rlSelectIndustry = rlSelectIndustry;
    this.tvIndustry = tvIndustry;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXlsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached and without a parent, so no parent layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXlsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it; attachment is left false
    // here and handled by the check below.
    View root = inflater.inflate(R.layout.activity_xls_login, parent, false);
    // If attachToParent is true the caller must supply a parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXlsLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path: id is updated before each
    // search, so after a break it holds the first missing view. For instance, if et_psw and tv_sn
    // are both absent, et_psw is reached first and is the one reported.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_no;
      EditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.et_psw;
      EditText etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.et_shop_id;
      EditText etShopId = ViewBindings.findChildViewById(rootView, id);
      if (etShopId == null) {
        break missingId;
      }

      id = R.id.iv_dot_notice;
      ImageView ivDotNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivDotNotice == null) {
        break missingId;
      }

      id = R.id.iv_soft_keyboard;
      ImageView ivSoftKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivSoftKeyboard == null) {
        break missingId;
      }

      // Lookup by the generic helper infers KeyboardForSQBLoginView from the variable type; a view
      // of another class under this id fails at assignment rather than returning null.
      id = R.id.keyboard;
      KeyboardForSQBLoginView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_offline_login;
      LinearLayout llOfflineLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineLogin == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.rf_notify;
      ImageView rfNotify = ViewBindings.findChildViewById(rootView, id);
      if (rfNotify == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.rl_select_industry;
      RelativeLayout rlSelectIndustry = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectIndustry == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, which is what the @NonNull
      // fields promise.
      return new ActivityXlsLoginBinding((RelativeLayout) rootView, btnLogin, etNo, etPsw, etShopId,
          ivDotNotice, ivSoftKeyboard, keyboard, llOfflineLogin, llRegister, rfNotify,
          rlBackground, rlNotice, rlSelectIndustry, tvIndustry, tvSn);
    }
    // Only a break leads here; the resource name of the stored id makes the exception message say
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
