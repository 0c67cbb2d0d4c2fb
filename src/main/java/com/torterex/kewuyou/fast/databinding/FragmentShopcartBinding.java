/*
 * Binds the shopping cart screen. inflate creates the fragment_shopcart view tree and passes its
 * root to bind. bind resolves fifteen child views by id into the final public fields of a single
 * holder. It checks each lookup in turn and gives up at the first missing id, throwing a
 * NullPointerException that names it. Callers reach the views through the fields and reach the
 * LinearLayout root through getRoot.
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

import com.torterex.kewuyou.fast.R;

public final class FragmentShopcartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final LinearLayout llClearPro;

  @NonNull
  public final LinearLayout llMemberLogin;

  @NonNull
  public final LinearLayout llPay;

  /**
   * Typed RelativeLayout despite its ll prefix, matching the lookup in bind; treating it as a
   * LinearLayout would fail with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final RecyclerView rvProlistShopping;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEmptyPro;

  @NonNull
  public final TextView tvMemberLogin;

  @NonNull
  public final TextView tvPaid;

  @NonNull
  public final TextView tvProCount;

  @NonNull
  public final TextView tvProSum;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private FragmentShopcartBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivMenu, @NonNull ImageView ivPrint, @NonNull LinearLayout llClearPro,
      @NonNull LinearLayout llMemberLogin, @NonNull LinearLayout llPay,
      @NonNull RelativeLayout llTitle, @NonNull RelativeLayout rlPay,
      @NonNull RecyclerView rvProlistShopping, @NonNull TextView tvDiscount,
      @NonNull TextView tvEmptyPro, @NonNull TextView tvMemberLogin, @NonNull TextView tvPaid,
      @NonNull TextView tvProCount, @NonNull TextView tvProSum) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMenu = ivMenu;
    this.ivPrint = ivPrint;
    this.llClearPro = llClearPro;
    this.llMemberLogin = llMemberLogin;
    this.llPay = llPay;
    this.llTitle = llTitle;
    this.rlPay = rlPay;
    this.rvProlistShopping = rvProlistShopping;
    this.tvDiscount = tvDiscount;
    this.tvEmptyPro = tvEmptyPro;
    this.tvMemberLogin = tvMemberLogin;
    this.tvPaid = tvPaid;
    this.tvProCount = tvProCount;
    this.tvProSum = tvProSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopcartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopcartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_shopcart, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopcartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the views under rootView; a null result means the layout lacks
      // this id and ends bind with the exception below.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_print;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.ll_clear_pro;
      LinearLayout llClearPro = ViewBindings.findChildViewById(rootView, id);
      if (llClearPro == null) {
        break missingId;
      }

      id = R.id.ll_member_login;
      LinearLayout llMemberLogin = ViewBindings.findChildViewById(rootView, id);
      if (llMemberLogin == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_pay;
      RelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
      if (rlPay == null) {
        break missingId;
      }

      id = R.id.rv_prolist_shopping;
      RecyclerView rvProlistShopping = ViewBindings.findChildViewById(rootView, id);
      if (rvProlistShopping == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_empty_pro;
      TextView tvEmptyPro = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPro == null) {
        break missingId;
      }

      id = R.id.tv_member_login;
      TextView tvMemberLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLogin == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      TextView tvPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tv_pro_count;
      TextView tvProCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProCount == null) {
        break missingId;
      }

      id = R.id.tv_pro_sum;
      TextView tvProSum = ViewBindings.findChildViewById(rootView, id);
      if (tvProSum == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast assumes the inflated root is a
      // LinearLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentShopcartBinding((LinearLayout) rootView, divider, ivMenu, ivPrint,
          llClearPro, llMemberLogin, llPay, llTitle, rlPay, rvProlistShopping, tvDiscount,
          tvEmptyPro, tvMemberLogin, tvPaid, tvProCount, tvProSum);
    }
    // Converts the id left by the failed lookup into its resource name, so the message reads like
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
