/*
 * Binds the dialog_select_industry layout to typed references: its RelativeLayout root, four
 * LinearLayout rows and a TextView. Both inflate overloads end in bind, which looks up every child
 * by ID before the private constructor runs, so each field of a returned instance is non-null.
 * bind can also be called directly on a view inflated elsewhere.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogSelectIndustryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIndustryMarket;

  @NonNull
  public final LinearLayout llIndustryRetail;

  @NonNull
  public final LinearLayout llIndustrySelfService;

  @NonNull
  public final LinearLayout llIndustrySupermarket;

  @NonNull
  public final TextView tvCancel;

  private DialogSelectIndustryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIndustryMarket, @NonNull LinearLayout llIndustryRetail,
      @NonNull LinearLayout llIndustrySelfService, @NonNull LinearLayout llIndustrySupermarket,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llIndustryMarket = llIndustryMarket;
    this.llIndustryRetail = llIndustryRetail;
    this.llIndustrySelfService = llIndustrySelfService;
    this.llIndustrySupermarket = llIndustrySupermarket;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent rather than the new root. A given parent still supplies layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_select_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectIndustryBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup tried last, so after a break it names the culprit.
    // Example: with ll_industry_retail and tv_cancel both absent, the break comes at retail and
    // the message names retail; tv_cancel is never checked.
    missingId: {
      id = R.id.ll_industry_market;
      LinearLayout llIndustryMarket = ViewBindings.findChildViewById(rootView, id);
      if (llIndustryMarket == null) {
        break missingId;
      }

      id = R.id.ll_industry_retail;
      LinearLayout llIndustryRetail = ViewBindings.findChildViewById(rootView, id);
      if (llIndustryRetail == null) {
        break missingId;
      }

      id = R.id.ll_industry_self_service;
      LinearLayout llIndustrySelfService = ViewBindings.findChildViewById(rootView, id);
      if (llIndustrySelfService == null) {
        break missingId;
      }

      id = R.id.ll_industry_supermarket;
      LinearLayout llIndustrySupermarket = ViewBindings.findChildViewById(rootView, id);
      if (llIndustrySupermarket == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even after all five
      // children were found.
      return new DialogSelectIndustryBinding((RelativeLayout) rootView, llIndustryMarket,
          llIndustryRetail, llIndustrySelfService, llIndustrySupermarket, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
