/*
 * Gives typed access to the six views of the dialog_refund_order layout, among them a RecyclerView
 * and several TextViews. inflate builds the tree and passes it to bind. bind finds each view by id
 * and creates the binding only after all six are present and the root is a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogRefundOrderBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; it comes from casting the inflated root to LinearLayout
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvProlistReturn;

  @NonNull
  public final TextView tvConfirmReturn;

  @NonNull
  public final TextView tvConfirmReturnCash;

  @NonNull
  public final TextView tvCountReturnGoods;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after all six lookups returned non-null views.
   */
  private DialogRefundOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvProlistReturn, @NonNull TextView tvConfirmReturn,
      @NonNull TextView tvConfirmReturnCash, @NonNull TextView tvCountReturnGoods,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvProlistReturn = rvProlistReturn;
    this.tvConfirmReturn = tvConfirmReturn;
    this.tvConfirmReturnCash = tvConfirmReturnCash;
    this.tvCountReturnGoods = tvCountReturnGoods;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is false; the addView below
    // attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_refund_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Each lookup sets id first, so a null result breaks out with id still pointing at the missing
    // view. For instance, a missing tv_title is reported after the five earlier views were found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_prolist_return;
      // If a view of another class carries this id, this assignment throws ClassCastException
      // instead of taking the null branch.
      RecyclerView rvProlistReturn = ViewBindings.findChildViewById(rootView, id);
      if (rvProlistReturn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_return;
      TextView tvConfirmReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmReturn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_return_cash;
      TextView tvConfirmReturnCash = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmReturnCash == null) {
        break missingId;
      }

      id = R.id.tv_count_return_goods;
      TextView tvCountReturnGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvCountReturnGoods == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogRefundOrderBinding((LinearLayout) rootView, ivClose, rvProlistReturn,
          tvConfirmReturn, tvConfirmReturnCash, tvCountReturnGoods, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends in, for example,
    // :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
