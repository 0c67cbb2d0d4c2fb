/*
 * Gives typed access to the views of the activity_pay2 layout, including two included sections
 * that come back as their own bindings. inflate ends in bind, and bind finds each view by id in a
 * fixed order. It wraps the views with ids layout_left and layout_right in
 * LayoutPay2LeftContentBinding and LayoutPay2RightContentBinding as soon as each is found. The
 * first id not found stops the lookups and raises a NullPointerException naming it; otherwise
 * every field is filled once through the private constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view binding class for the layout file `activity_pay2.xml`.
 * <br><br>
 * This class implements the ViewBinding interface.
 * <br><br>
 */
public final class ActivityPay2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btHide;

  @NonNull
  public final ImageView ivArrow;

  /**
   * A nested binding rather than a view; the included section's own views are reached through it.
   */
  @NonNull
  public final LayoutPay2LeftContentBinding layoutLeft;

  @NonNull
  public final LayoutPay2RightContentBinding layoutRight;

  @NonNull
  public final LinearLayout llMemberLevel;

  @NonNull
  public final LinearLayout llParents;

  @NonNull
  public final TextView memberBonus;

  @NonNull
  public final LinearLayout memberCard;

  @NonNull
  public final TextView memberLevel;

  @NonNull
  public final TextView memberWallet;

  /**
   * Typed as plain View, so the layout element with id view_mask may be of any view class.
   */
  @NonNull
  public final View viewMask;

  private ActivityPay2Binding(@NonNull RelativeLayout rootView, @NonNull Button btHide,
      @NonNull ImageView ivArrow, @NonNull LayoutPay2LeftContentBinding layoutLeft,
      @NonNull LayoutPay2RightContentBinding layoutRight, @NonNull LinearLayout llMemberLevel,
      @NonNull LinearLayout llParents, @NonNull TextView memberBonus,
      @NonNull LinearLayout memberCard, @NonNull TextView memberLevel,
      @NonNull TextView memberWallet, @NonNull View viewMask) {
    this.rootView = rootView;
    this.btHide = btHide;
    this.ivArrow = ivArrow;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.llMemberLevel = llMemberLevel;
    this.llParents = llParents;
    this.memberBonus = memberBonus;
    this.memberCard = memberCard;
    this.memberLevel = memberLevel;
    this.memberWallet = memberWallet;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true it must be non-null, since
    // the view is added to it on the next line.
    View root = inflater.inflate(R.layout.activity_pay2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPay2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.bt_hide;
      Button btHide = ViewBindings.findChildViewById(rootView, id);
      if (btHide == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_left;
      // Found as a plain View because only its id matters here; typed access comes from the nested
      // binding built next.
      View layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }
      // Built right after its view is found and before ll_member_level and later ids are looked
      // up, so anything this call throws stops bind at this point.
      LayoutPay2LeftContentBinding binding_layoutLeft = LayoutPay2LeftContentBinding.bind(layoutLeft);

      id = R.id.layout_right;
      View layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }
      LayoutPay2RightContentBinding binding_layoutRight = LayoutPay2RightContentBinding.bind(layoutRight);

      id = R.id.ll_member_level;
      LinearLayout llMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (llMemberLevel == null) {
        break missingId;
      }

      id = R.id.ll_parents;
      LinearLayout llParents = ViewBindings.findChildViewById(rootView, id);
      if (llParents == null) {
        break missingId;
      }

      id = R.id.member_bonus;
      TextView memberBonus = ViewBindings.findChildViewById(rootView, id);
      if (memberBonus == null) {
        break missingId;
      }

      id = R.id.member_card;
      LinearLayout memberCard = ViewBindings.findChildViewById(rootView, id);
      if (memberCard == null) {
        break missingId;
      }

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

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only once every lookup and both nested
      // binds have succeeded.
      return new ActivityPay2Binding((RelativeLayout) rootView, btHide, ivArrow, binding_layoutLeft,
          binding_layoutRight, llMemberLevel, llParents, memberBonus, memberCard, memberLevel,
          memberWallet, viewMask);
    }
    // id holds the failed lookup, for example R.id.member_card if that view is absent.
    // getResourceName turns it into its full package:id/member_card name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
