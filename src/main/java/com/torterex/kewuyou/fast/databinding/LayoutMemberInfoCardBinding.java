/*
 * Binds the RelativeLayout root of layout_member_info_card to five looked-up children plus the
 * root itself, which is exposed a second time as memberCard. The inflate overloads inflate the
 * layout and pass it to bind. bind resolves ids in order and throws on the first one it cannot
 * find. Both rootView and memberCard end up referring to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutMemberInfoCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llMemberLevel;

  @NonNull
  public final TextView memberBonus;

  /**
   * This field is the root view cast to RelativeLayout, not a separate child, so it is identical
   * to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout memberCard;

  @NonNull
  public final TextView memberLevel;

  @NonNull
  public final TextView memberWallet;

  private LayoutMemberInfoCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llMemberLevel, @NonNull TextView memberBonus,
      @NonNull RelativeLayout memberCard, @NonNull TextView memberLevel,
      @NonNull TextView memberWallet) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llMemberLevel = llMemberLevel;
    this.memberBonus = memberBonus;
    this.memberCard = memberCard;
    this.memberLevel = memberLevel;
    this.memberWallet = memberWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflation.
   * The parent also supplies layout params to the inflater.
   */
  @NonNull
  public static LayoutMemberInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_member_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast that produces memberCard throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutMemberInfoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_member_level;
      LinearLayout llMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (llMemberLevel == null) {
        break missingId;
      }

      id = R.id.member_bonus;
      TextView memberBonus = ViewBindings.findChildViewById(rootView, id);
      if (memberBonus == null) {
        break missingId;
      }

      // The root is used directly here instead of being looked up, because findChildViewById
      // searches only below the root and would never match the root's own id. The value of id is
      // left unchanged. A non-RelativeLayout root fails at this cast, before member_level or
      // member_wallet is checked.
      RelativeLayout memberCard = (RelativeLayout) rootView;

      id = R.id.member_level;
      TextView memberLevel = ViewBindings.findChildViewById(rootView, id);
      if (memberLevel == null) {
        break missingId;
      }

      id = R.id.member_wallet;
      TextView memberWallet = ViewBindings.findChildViewById(rootView, id);
      if (memberWallet == null) {
        break missingId;
      }

      // Reached only once all five lookups have succeeded. The same root object is passed as both
      // rootView and memberCard.
      return new LayoutMemberInfoCardBinding((RelativeLayout) rootView, ivArrow, llMemberLevel,
          memberBonus, memberCard, memberLevel, memberWallet);
    }
    // Names the id of the first missing child in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
