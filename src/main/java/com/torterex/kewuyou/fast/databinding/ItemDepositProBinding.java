/*
 * Binds the item_deposit_pro layout: a LinearLayout root with thirteen required children (seven
 * TextViews besides the barcode one, a CheckBox, two RelativeLayouts and two ImageViews). Both
 * inflate overloads inflate detached, attach by hand only on request, and call bind. bind resolves
 * every child in declaration order and builds the holder only after all thirteen are found. The
 * first absent id ends binding with a NullPointerException that names it.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemDepositProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBarcode;

  @NonNull
  public final CheckBox itemCbFetch;

  @NonNull
  public final RelativeLayout itemRlDepositPick;

  @NonNull
  public final RelativeLayout itemRlFetchNum;

  @NonNull
  public final TextView itemTvFetchNum;

  @NonNull
  public final TextView itemTvFetchNumTag;

  @NonNull
  public final TextView itemTvFetchTime;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final TextView itemTvNum;

  @NonNull
  public final TextView itemTvRecord;

  @NonNull
  public final TextView itemTvUnitName;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  /**
   * Private; bind is the only caller, so each argument has already been checked as non-null.
   */
  private ItemDepositProBinding(@NonNull LinearLayout rootView, @NonNull TextView itemBarcode,
      @NonNull CheckBox itemCbFetch, @NonNull RelativeLayout itemRlDepositPick,
      @NonNull RelativeLayout itemRlFetchNum, @NonNull TextView itemTvFetchNum,
      @NonNull TextView itemTvFetchNumTag, @NonNull TextView itemTvFetchTime,
      @NonNull TextView itemTvName, @NonNull TextView itemTvNum, @NonNull TextView itemTvRecord,
      @NonNull TextView itemTvUnitName, @NonNull ImageView ivAdd, @NonNull ImageView ivMinus) {
    this.rootView = rootView;
    this.itemBarcode = itemBarcode;
    this.itemCbFetch = itemCbFetch;
    this.itemRlDepositPick = itemRlDepositPick;
    this.itemRlFetchNum = itemRlFetchNum;
    this.itemTvFetchNum = itemTvFetchNum;
    this.itemTvFetchNumTag = itemTvFetchNumTag;
    this.itemTvFetchTime = itemTvFetchTime;
    this.itemTvName = itemTvName;
    this.itemTvNum = itemTvNum;
    this.itemTvRecord = itemTvRecord;
    this.itemTvUnitName = itemTvUnitName;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositProBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in every case. A given parent only lends its layout params, and the manual
    // addView below requires it to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_deposit_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositProBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from item_barcode to iv_minus in the order declared above, and id is updated
    // before each one. If only iv_add were missing, the twelfth lookup would break with id set to
    // R.id.iv_add, and iv_minus would not be searched.
    missingId: {
      id = R.id.item_barcode;
      TextView itemBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itemBarcode == null) {
        break missingId;
      }

      id = R.id.item_cb_fetch;
      CheckBox itemCbFetch = ViewBindings.findChildViewById(rootView, id);
      if (itemCbFetch == null) {
        break missingId;
      }

      id = R.id.item_rl_deposit_pick;
      RelativeLayout itemRlDepositPick = ViewBindings.findChildViewById(rootView, id);
      if (itemRlDepositPick == null) {
        break missingId;
      }

      id = R.id.item_rl_fetch_num;
      RelativeLayout itemRlFetchNum = ViewBindings.findChildViewById(rootView, id);
      if (itemRlFetchNum == null) {
        break missingId;
      }

      id = R.id.item_tv_fetch_num;
      TextView itemTvFetchNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvFetchNum == null) {
        break missingId;
      }

      id = R.id.item_tv_fetch_num_tag;
      TextView itemTvFetchNumTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTvFetchNumTag == null) {
        break missingId;
      }

      id = R.id.item_tv_fetch_time;
      TextView itemTvFetchTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvFetchTime == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      TextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_tv_num;
      TextView itemTvNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvNum == null) {
        break missingId;
      }

      id = R.id.item_tv_record;
      TextView itemTvRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemTvRecord == null) {
        break missingId;
      }

      id = R.id.item_tv_unit_name;
      TextView itemTvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvUnitName == null) {
        break missingId;
      }

      // The two ImageViews are checked last, so a failure on either one means all eleven earlier
      // children were found.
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

      // The argument order must match the constructor's parameter order. All the TextView
      // arguments share one type, so a swap would still compile and would bind the wrong views.
      return new ItemDepositProBinding((LinearLayout) rootView, itemBarcode, itemCbFetch,
          itemRlDepositPick, itemRlFetchNum, itemTvFetchNum, itemTvFetchNumTag, itemTvFetchTime,
          itemTvName, itemTvNum, itemTvRecord, itemTvUnitName, ivAdd, ivMinus);
    }
    // Converts the id left by the break into its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
