/*
 * Binds the refund screen layout, a LinearLayout root, to typed references: a back image and its
 * container, a banner, a ListView and four TextViews. Callers either inflate the layout or pass an
 * existing root to bind. Both paths end in bind, which resolves all eight children by id and
 * returns a holder only when every one is present. The fields are final and public, so the holder
 * gives direct access to the views but cannot be pointed at another tree.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Only bind calls the private constructor, so every instance holds all of its views non-null.
 */
public final class ActivityRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView itemTvTemplateName;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final ListView listRecharge;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvPhone;

  private ActivityRefundBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextView itemTvTemplateName, @NonNull RelativeLayout layoutBanner,
      @NonNull ListView listRecharge, @NonNull RelativeLayout llBack, @NonNull TextView tvBalance,
      @NonNull TextView tvCardNo, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.itemTvTemplateName = itemTvTemplateName;
    this.layoutBanner = layoutBanner;
    this.listRecharge = listRecharge;
    this.llBack = llBack;
    this.tvBalance = tvBalance;
    this.tvCardNo = tvCardNo;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout parameters from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the failing view's id for
    // the message after the block.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      // The lookup is typed by the assignment, so a view with this id that is not a ListView fails
      // with ClassCastException instead of breaking out.
      id = R.id.list_recharge;
      ListView listRecharge = ViewBindings.findChildViewById(rootView, id);
      if (listRecharge == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to LinearLayout here, after
      // the lookups.
      return new ActivityRefundBinding((LinearLayout) rootView, imgBack, itemTvTemplateName,
          layoutBanner, listRecharge, llBack, tvBalance, tvCardNo, tvPhone);
    }
    // getResourceName gives the package-qualified name, so an absent tv_phone is reported by its
    // full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
