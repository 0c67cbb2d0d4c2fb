/*
 * Binds the dialog_add_indent_pro layout, whose root is a LinearLayout, to fourteen typed public
 * fields, including a SwitchButton from the com.suke.widget library, a KeyboardViewV2 widget and a
 * RecyclerView. The inflate overloads build the view tree from the layout and pass its root to
 * bind; bind may also be called directly on an existing tree. bind searches for each id in a fixed
 * order, quits at the first one that is absent and throws with its resource name, and otherwise
 * passes every view to the private constructor. Fields are final and assigned only there, so a
 * bound instance keeps the same view references for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public final class DialogAddIndentProBinding implements ViewBinding {
  /**
   * Top of the dialog's tree, exposed through getRoot; bind's cast makes a LinearLayout root a
   * precondition.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the com.suke.widget library; the view under btn_open_digital_scales must be this
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton btnOpenDigitalScales;

  @NonNull
  public final ImageView ivCloseAddIndentDialog;

  @NonNull
  public final ImageView ivToLeftStyle;

  @NonNull
  public final ImageView ivToRightStyle;

  /**
   * App widget type; as with the other custom types, the view registered under
   * keyboard_add_indent_pro must match it.
   */
  @NonNull
  public final KeyboardViewV2 keyboardAddIndentPro;

  @NonNull
  public final LinearLayout llStyleAddIndentPro;

  @NonNull
  public final RelativeLayout rfProNum;

  @NonNull
  public final RelativeLayout rlCostPrice;

  @NonNull
  public final RecyclerView rvStyleAddIndent;

  @NonNull
  public final TextView tvCostPriceAddIndentPro;

  @NonNull
  public final TextView tvHintIndent;

  @NonNull
  public final TextView tvNumAddIndentPro;

  @NonNull
  public final TextView tvProNameIndentDialog;

  @NonNull
  public final TextView tvRecoverIndent;

  /**
   * Private, so every instance is created by bind after all fourteen lookups have succeeded.
   */
  private DialogAddIndentProBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton btnOpenDigitalScales, @NonNull ImageView ivCloseAddIndentDialog,
      @NonNull ImageView ivToLeftStyle, @NonNull ImageView ivToRightStyle,
      @NonNull KeyboardViewV2 keyboardAddIndentPro, @NonNull LinearLayout llStyleAddIndentPro,
      @NonNull RelativeLayout rfProNum, @NonNull RelativeLayout rlCostPrice,
      @NonNull RecyclerView rvStyleAddIndent, @NonNull TextView tvCostPriceAddIndentPro,
      @NonNull TextView tvHintIndent, @NonNull TextView tvNumAddIndentPro,
      @NonNull TextView tvProNameIndentDialog, @NonNull TextView tvRecoverIndent) {
    this.rootView = rootView;
    this.btnOpenDigitalScales = btnOpenDigitalScales;
    this.ivCloseAddIndentDialog = ivCloseAddIndentDialog;
    this.ivToLeftStyle = ivToLeftStyle;
    this.ivToRightStyle = ivToRightStyle;
    this.keyboardAddIndentPro = keyboardAddIndentPro;
    this.llStyleAddIndentPro = llStyleAddIndentPro;
    this.rfProNum = rfProNum;
    this.rlCostPrice = rlCostPrice;
    this.rvStyleAddIndent = rvStyleAddIndent;
    this.tvCostPriceAddIndentPro = tvCostPriceAddIndentPro;
    this.tvHintIndent = tvHintIndent;
    this.tvNumAddIndentPro = tvNumAddIndentPro;
    this.tvProNameIndentDialog = tvProNameIndentDialog;
    this.tvRecoverIndent = tvRecoverIndent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddIndentProBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root receives no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddIndentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed to the inflater only for layout params; attaching stays false here and is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_add_indent_pro, parent, false);
    // Requesting attachment requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddIndentProBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes the id it is about to search for into id, so breaking out of this labeled
    // block leaves id set to the first view not found. Order matters for the report: if
    // iv_to_left_style and tv_recover_indent are both missing, the lookup stops at
    // iv_to_left_style and that name goes into the message.
    missingId: {
      id = R.id.btn_open_digital_scales;
      // The helper's generic return type is inferred from this variable, so a view of another
      // class under this id fails at assignment instead of yielding null.
      SwitchButton btnOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDigitalScales == null) {
        break missingId;
      }

      id = R.id.iv_close_add_indent_dialog;
      ImageView ivCloseAddIndentDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAddIndentDialog == null) {
        break missingId;
      }

      id = R.id.iv_to_left_style;
      ImageView ivToLeftStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivToLeftStyle == null) {
        break missingId;
      }

      id = R.id.iv_to_right_style;
      ImageView ivToRightStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivToRightStyle == null) {
        break missingId;
      }

      id = R.id.keyboard_add_indent_pro;
      KeyboardViewV2 keyboardAddIndentPro = ViewBindings.findChildViewById(rootView, id);
      if (keyboardAddIndentPro == null) {
        break missingId;
      }

      id = R.id.ll_style_add_indent_pro;
      LinearLayout llStyleAddIndentPro = ViewBindings.findChildViewById(rootView, id);
      if (llStyleAddIndentPro == null) {
        break missingId;
      }

      id = R.id.rf_pro_num;
      RelativeLayout rfProNum = ViewBindings.findChildViewById(rootView, id);
      if (rfProNum == null) {
        break missingId;
      }

      id = R.id.rl_cost_price;
      RelativeLayout rlCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlCostPrice == null) {
        break missingId;
      }

      id = R.id.rv_style_add_indent;
      RecyclerView rvStyleAddIndent = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleAddIndent == null) {
        break missingId;
      }

      id = R.id.tv_cost_price_add_indent_pro;
      TextView tvCostPriceAddIndentPro = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPriceAddIndentPro == null) {
        break missingId;
      }

      id = R.id.tv_hint_indent;
      TextView tvHintIndent = ViewBindings.findChildViewById(rootView, id);
      if (tvHintIndent == null) {
        break missingId;
      }

      id = R.id.tv_num_add_indent_pro;
      TextView tvNumAddIndentPro = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAddIndentPro == null) {
        break missingId;
      }

      id = R.id.tv_pro_name_indent_dialog;
      TextView tvProNameIndentDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvProNameIndentDialog == null) {
        break missingId;
      }

      id = R.id.tv_recover_indent;
      TextView tvRecoverIndent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverIndent == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views, so the @NonNull fields hold; the
      // root cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogAddIndentProBinding((LinearLayout) rootView, btnOpenDigitalScales,
          ivCloseAddIndentDialog, ivToLeftStyle, ivToRightStyle, keyboardAddIndentPro,
          llStyleAddIndentPro, rfProNum, rlCostPrice, rvStyleAddIndent, tvCostPriceAddIndentPro,
          tvHintIndent, tvNumAddIndentPro, tvProNameIndentDialog, tvRecoverIndent);
    }
    // Only a break reaches here; the stored id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
