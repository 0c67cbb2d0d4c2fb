/*
 * Inflates the order-rollback dialog layout and binds nineteen required views under a LinearLayout
 * root. These are two buttons, three RelativeLayout rows, a ListView and thirteen TextViews.
 * Callers get an instance either from an inflate overload, which inflates the layout and passes
 * its root to bind, or from bind on a view they already have. bind looks up every id in a fixed
 * sequence and builds the object only when all are present. Otherwise it throws on the first
 * absent id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Holds references only: it reads no data, sets no text and installs no listeners, so filling and
 * wiring the views is left to the caller.
 */
public final class DialogOrderRollbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RelativeLayout layoutNewTotalPrice;

  @NonNull
  public final RelativeLayout layoutOldTotalPrice;

  @NonNull
  public final RelativeLayout layoutRollbackPrice;

  @NonNull
  public final ListView listPaymethod;

  @NonNull
  public final TextView tvAfterRollback;

  @NonNull
  public final TextView tvBrandTip;

  @NonNull
  public final TextView tvEqual;

  @NonNull
  public final TextView tvLabelNewTotalPrice;

  @NonNull
  public final TextView tvLabelOldTotalPrice;

  @NonNull
  public final TextView tvLabelRollbackPrice;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvNewTotalPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOldTotalPrice;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvRollbackPrice;

  @NonNull
  public final TextView tvSubtract;

  /**
   * Arguments arrive in the same order as the fields are declared. bind is the only caller, so
   * adding a view means changing the field list, this signature and the bind call together.
   */
  private DialogOrderRollbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnConfirm,
      @NonNull RelativeLayout layoutNewTotalPrice, @NonNull RelativeLayout layoutOldTotalPrice,
      @NonNull RelativeLayout layoutRollbackPrice, @NonNull ListView listPaymethod,
      @NonNull TextView tvAfterRollback, @NonNull TextView tvBrandTip, @NonNull TextView tvEqual,
      @NonNull TextView tvLabelNewTotalPrice, @NonNull TextView tvLabelOldTotalPrice,
      @NonNull TextView tvLabelRollbackPrice, @NonNull TextView tvNewPrice,
      @NonNull TextView tvNewTotalPrice, @NonNull TextView tvOldPrice,
      @NonNull TextView tvOldTotalPrice, @NonNull TextView tvPayName,
      @NonNull TextView tvRollbackPrice, @NonNull TextView tvSubtract) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutNewTotalPrice = layoutNewTotalPrice;
    this.layoutOldTotalPrice = layoutOldTotalPrice;
    this.layoutRollbackPrice = layoutRollbackPrice;
    this.listPaymethod = listPaymethod;
    this.tvAfterRollback = tvAfterRollback;
    this.tvBrandTip = tvBrandTip;
    this.tvEqual = tvEqual;
    this.tvLabelNewTotalPrice = tvLabelNewTotalPrice;
    this.tvLabelOldTotalPrice = tvLabelOldTotalPrice;
    this.tvLabelRollbackPrice = tvLabelRollbackPrice;
    this.tvNewPrice = tvNewPrice;
    this.tvNewTotalPrice = tvNewTotalPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvOldTotalPrice = tvOldTotalPrice;
    this.tvPayName = tvPayName;
    this.tvRollbackPrice = tvRollbackPrice;
    this.tvSubtract = tvSubtract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderRollbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached view, so the caller must attach getRoot() to a
    // window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderRollbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout params; attaching
    // happens next, and a true attachToParent needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_order_rollback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderRollbackBinding bind(@NonNull View rootView) {
    // id holds the view id that is looked up last, reported if it is missing
    int id;
    missingId: {
      // The lookup sequence here decides which id is reported if several are absent; ids after the
      // first missing one are never searched.
      id = R.id.btn_cancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_new_total_price;
      RelativeLayout layoutNewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewTotalPrice == null) {
        break missingId;
      }

      id = R.id.layout_old_total_price;
      RelativeLayout layoutOldTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldTotalPrice == null) {
        break missingId;
      }

      id = R.id.layout_rollback_price;
      RelativeLayout layoutRollbackPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutRollbackPrice == null) {
        break missingId;
      }

      id = R.id.list_paymethod;
      ListView listPaymethod = ViewBindings.findChildViewById(rootView, id);
      if (listPaymethod == null) {
        break missingId;
      }

      id = R.id.tv_after_rollback;
      TextView tvAfterRollback = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterRollback == null) {
        break missingId;
      }

      id = R.id.tv_brand_tip;
      TextView tvBrandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTip == null) {
        break missingId;
      }

      // For example, if tv_equal were absent, the block would break here with id holding
      // R.id.tv_equal. The nine views already found would be dropped, and the message would name
      // tv_equal.
      id = R.id.tv_equal;
      TextView tvEqual = ViewBindings.findChildViewById(rootView, id);
      if (tvEqual == null) {
        break missingId;
      }

      id = R.id.tv_label_new_total_price;
      TextView tvLabelNewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNewTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_label_old_total_price;
      TextView tvLabelOldTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOldTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_label_rollback_price;
      TextView tvLabelRollbackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRollbackPrice == null) {
        break missingId;
      }

      id = R.id.tv_new_price;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_new_total_price;
      TextView tvNewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_total_price;
      TextView tvOldTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.tv_rollback_price;
      TextView tvRollbackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRollbackPrice == null) {
        break missingId;
      }

      id = R.id.tv_subtract;
      TextView tvSubtract = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtract == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogOrderRollbackBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          layoutNewTotalPrice, layoutOldTotalPrice, layoutRollbackPrice, listPaymethod,
          tvAfterRollback, tvBrandTip, tvEqual, tvLabelNewTotalPrice, tvLabelOldTotalPrice,
          tvLabelRollbackPrice, tvNewPrice, tvNewTotalPrice, tvOldPrice, tvOldTotalPrice,
          tvPayName, tvRollbackPrice, tvSubtract);
    }
    // getResourceName gives the package:id/name form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
