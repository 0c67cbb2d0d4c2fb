/*
 * Binds the item_deposit_record layout: a LinearLayout root holding one ImageView and four
 * TextViews. The inflate overloads inflate detached and pass the root to bind. bind finds the five
 * children in declaration order and returns the holder only if every one is present. Otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemDepositRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvOp;

  @NonNull
  public final TextView itemTvNum;

  @NonNull
  public final TextView itemTvOp;

  @NonNull
  public final TextView itemTvSurplusNum;

  @NonNull
  public final TextView itemTvTime;

  private ItemDepositRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIvOp,
      @NonNull TextView itemTvNum, @NonNull TextView itemTvOp, @NonNull TextView itemTvSurplusNum,
      @NonNull TextView itemTvTime) {
    this.rootView = rootView;
    this.itemIvOp = itemIvOp;
    this.itemTvNum = itemTvNum;
    this.itemTvOp = itemTvOp;
    this.itemTvSurplusNum = itemTvSurplusNum;
    this.itemTvTime = itemTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is not attached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true, parent must be non-null because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.item_deposit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is item_iv_op, item_tv_num, item_tv_op, item_tv_surplus_num, item_tv_time. For
    // example, a layout lacking item_tv_op and item_tv_time breaks on the third lookup, and the
    // message names item_tv_op.
    missingId: {
      id = R.id.item_iv_op;
      ImageView itemIvOp = ViewBindings.findChildViewById(rootView, id);
      if (itemIvOp == null) {
        break missingId;
      }

      id = R.id.item_tv_num;
      TextView itemTvNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvNum == null) {
        break missingId;
      }

      id = R.id.item_tv_op;
      TextView itemTvOp = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOp == null) {
        break missingId;
      }

      id = R.id.item_tv_surplus_num;
      TextView itemTvSurplusNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvSurplusNum == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      // The four TextView arguments share one type, so their order must follow the constructor
      // exactly.
      return new ItemDepositRecordBinding((LinearLayout) rootView, itemIvOp, itemTvNum, itemTvOp,
          itemTvSurplusNum, itemTvTime);
    }
    // Resolves the failing id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
