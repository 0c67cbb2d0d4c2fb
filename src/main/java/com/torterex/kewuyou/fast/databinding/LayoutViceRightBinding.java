/*
 * Binds layout_vice_right: a LinearLayout root with fourteen child views. These are a
 * CircleImageView, a CardView, two RelativeLayouts, a LinearLayout and nine TextViews. The inflate
 * overloads inflate the layout, attach it if asked, and delegate to bind. bind looks up each view
 * by id in a fixed order and passes them to the private constructor. An instance only holds
 * references; showing, hiding or filling these views is left to whoever holds the binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.CircleImageView;

public final class LayoutViceRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own CircleImageView. Because the lookup's result is an unchecked generic
   * cast, a different element type under iv_shop_logo throws ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final CircleImageView ivShopLogo;

  /**
   * Found as a descendant of the root. In LayoutViceMemberInfo2Binding, by contrast, the field of
   * the same name is the root view itself.
   */
  @NonNull
  public final LinearLayout llMemberInfo;

  @NonNull
  public final RelativeLayout rlMemberInfo;

  @NonNull
  public final RelativeLayout rlNotLogin;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProCount;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvWallet;

  /**
   * Typed as the androidx CardView, so the layout must use that widget class for v_shop_logo.
   */
  @NonNull
  public final CardView vShopLogo;

  /**
   * Nine parameters are TextViews, so their order must match bind's argument list exactly.
   * Swapping two would still compile but would bind each field to the other's view.
   */
  private LayoutViceRightBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivShopLogo, @NonNull LinearLayout llMemberInfo,
      @NonNull RelativeLayout rlMemberInfo, @NonNull RelativeLayout rlNotLogin,
      @NonNull TextView tvBonus, @NonNull TextView tvDiscountPrice, @NonNull TextView tvName,
      @NonNull TextView tvProCount, @NonNull TextView tvRealPrice, @NonNull TextView tvShopName,
      @NonNull TextView tvTel, @NonNull TextView tvTotalPrice, @NonNull TextView tvWallet,
      @NonNull CardView vShopLogo) {
    this.rootView = rootView;
    this.ivShopLogo = ivShopLogo;
    this.llMemberInfo = llMemberInfo;
    this.rlMemberInfo = rlMemberInfo;
    this.rlNotLogin = rlNotLogin;
    this.tvBonus = tvBonus;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvName = tvName;
    this.tvProCount = tvProCount;
    this.tvRealPrice = tvRealPrice;
    this.tvShopName = tvShopName;
    this.tvTel = tvTel;
    this.tvTotalPrice = tvTotalPrice;
    this.tvWallet = tvWallet;
    this.vShopLogo = vShopLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViceRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViceRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned; the parent only
    // provides layout params. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_vice_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViceRightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The fourteen lookups run in alphabetical order of id. For example, with rl_not_login and
    // tv_tel both absent, the fourth lookup breaks and the exception names rl_not_login.
    missingId: {
      id = R.id.iv_shop_logo;
      CircleImageView ivShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShopLogo == null) {
        break missingId;
      }

      id = R.id.ll_member_info;
      LinearLayout llMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMemberInfo == null) {
        break missingId;
      }

      id = R.id.rl_member_info;
      RelativeLayout rlMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberInfo == null) {
        break missingId;
      }

      id = R.id.rl_not_login;
      RelativeLayout rlNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pro_count;
      TextView tvProCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProCount == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.v_shop_logo;
      CardView vShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (vShopLogo == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new LayoutViceRightBinding((LinearLayout) rootView, ivShopLogo, llMemberInfo,
          rlMemberInfo, rlNotLogin, tvBonus, tvDiscountPrice, tvName, tvProCount, tvRealPrice,
          tvShopName, tvTel, tvTotalPrice, tvWallet, vShopLogo);
    }
    // Turns the integer id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
