/*
 * Binds the fragment_prepack_left layout, rooted in a FrameLayout, to twenty typed final fields:
 * three EditTexts, two ImageViews, one LinearLayout, a SwitchButton from the com.suke.widget
 * library and thirteen TextViews. The inflate overloads create the tree and pass its root to bind.
 * bind resolves every required child before the private constructor runs, so every child field of
 * a returned binding is non-null. Callers that already own an inflated view can skip inflation and
 * call bind themselves.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class FragmentPrepackLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etQgp;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout layoutShowDate;

  @NonNull
  public final SwitchButton sbPackgeTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHintDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvPrintNum;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvWeigh;

  @NonNull
  public final TextView tvWeighStatus;

  @NonNull
  public final TextView tvZero;

  /**
   * Only bind calls this, after all twenty child lookups succeeded; arguments follow the field
   * order and are stored unchanged.
   */
  private FragmentPrepackLeftBinding(@NonNull FrameLayout rootView, @NonNull EditText etNum,
      @NonNull EditText etPrice, @NonNull EditText etQgp, @NonNull ImageView ivAdd,
      @NonNull ImageView ivMinus, @NonNull LinearLayout layoutShowDate,
      @NonNull SwitchButton sbPackgeTime, @NonNull TextView tvDate, @NonNull TextView tvEmpty,
      @NonNull TextView tvHintDiscount, @NonNull TextView tvName, @NonNull TextView tvPackage,
      @NonNull TextView tvPrint, @NonNull TextView tvPrintNum, @NonNull TextView tvRealPrice,
      @NonNull TextView tvUnit, @NonNull TextView tvUnitPrice, @NonNull TextView tvWeigh,
      @NonNull TextView tvWeighStatus, @NonNull TextView tvZero) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.etPrice = etPrice;
    this.etQgp = etQgp;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.layoutShowDate = layoutShowDate;
    this.sbPackgeTime = sbPackgeTime;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvHintDiscount = tvHintDiscount;
    this.tvName = tvName;
    this.tvPackage = tvPackage;
    this.tvPrint = tvPrint;
    this.tvPrintNum = tvPrintNum;
    this.tvRealPrice = tvRealPrice;
    this.tvUnit = tvUnit;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWeigh = tvWeigh;
    this.tvWeighStatus = tvWeighStatus;
    this.tvZero = tvZero;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepackLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes no parent and no attaching, so the caller must place getRoot into a
    // container itself and its root layout params are not resolved here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepackLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call yields the layout root, not parent; a given
    // parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_prepack_left, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; this path requires a non-null parent, or addView is called
      // on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView for one id. The typed local forces the found
   * view to the field's class, so a wrong widget type under a required id throws
   * ClassCastException rather than reaching the missing-id message.
   */
  @NonNull
  public static FragmentPrepackLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, with et_price absent,
    // et_num is found, id becomes R.id.et_price, the break fires, and no later lookup runs.
    missingId: {
      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_qgp;
      EditText etQgp = ViewBindings.findChildViewById(rootView, id);
      if (etQgp == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.layout_show_date;
      LinearLayout layoutShowDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowDate == null) {
        break missingId;
      }

      id = R.id.sb_packge_time;
      SwitchButton sbPackgeTime = ViewBindings.findChildViewById(rootView, id);
      if (sbPackgeTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hint_discount;
      TextView tvHintDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDiscount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_print_num;
      TextView tvPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintNum == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_weigh;
      TextView tvWeigh = ViewBindings.findChildViewById(rootView, id);
      if (tvWeigh == null) {
        break missingId;
      }

      id = R.id.tv_weigh_status;
      TextView tvWeighStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWeighStatus == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all children were found, so a wrong root class
      // surfaces only once the children are known to be present.
      return new FragmentPrepackLeftBinding((FrameLayout) rootView, etNum, etPrice, etQgp, ivAdd,
          ivMinus, layoutShowDate, sbPackgeTime, tvDate, tvEmpty, tvHintDiscount, tvName, tvPackage,
          tvPrint, tvPrintNum, tvRealPrice, tvUnit, tvUnitPrice, tvWeigh, tvWeighStatus, tvZero);
    }
    // Runs only after a break; the resource name of the stored id, such as one ending in
    // id/et_price, replaces the bare integer in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
