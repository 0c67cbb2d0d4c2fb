/*
 * Binds the root LinearLayout of layout_login_main_content to seven typed children. Those children
 * are a Button, three EditTexts, an ImageView, a KeyboardForLoginView and a nested LinearLayout.
 * The inflate overloads inflate that layout and delegate to bind, which resolves each id in order
 * and builds the binding through the private constructor. The first missing id aborts binding with
 * an exception naming it.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardForLoginView;

public final class LayoutLoginMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etNo;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final EditText etShopId;

  @NonNull
  public final ImageView ivSoftKeyboard;

  @NonNull
  public final KeyboardForLoginView keyboard;

  @NonNull
  public final LinearLayout llRegister;

  /**
   * Called only from bind once all seven children have been found.
   */
  private LayoutLoginMainContentBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etNo, @NonNull EditText etPsw, @NonNull EditText etShopId,
      @NonNull ImageView ivSoftKeyboard, @NonNull KeyboardForLoginView keyboard,
      @NonNull LinearLayout llRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etNo = etNo;
    this.etPsw = etPsw;
    this.etShopId = etShopId;
    this.ivSoftKeyboard = ivSoftKeyboard;
    this.keyboard = keyboard;
    this.llRegister = llRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container-specific layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next lines so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_login_main_content, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast to succeed. Each found view is also cast to
   * its declared field type, so a view of another class under a matching id throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutLoginMainContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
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

      id = R.id.iv_soft_keyboard;
      ImageView ivSoftKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivSoftKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The view under this id must be a KeyboardForLoginView, the one custom widget type here.
      // Any other class fails on assignment.
      KeyboardForLoginView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new LayoutLoginMainContentBinding((LinearLayout) rootView, btnLogin, etNo, etPsw,
          etShopId, ivSoftKeyboard, keyboard, llRegister);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
