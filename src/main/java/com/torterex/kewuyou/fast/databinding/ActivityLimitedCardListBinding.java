/*
 * Holds typed references to the views of the activity_limited_card_list layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an existing view tree straight to bind. bind resolves ten required
 * child ids once and passes them to the private constructor, so every public field is set once and
 * is non-null. If any id is absent, bind throws rather than returning a partial object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class ActivityLimitedCardListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btHide;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final RelativeLayout rfBottom;

  @NonNull
  public final ImageView rfImgBack;

  @NonNull
  public final RecyclerView rvLimitedCard;

  @NonNull
  public final SwitchButton sbPrintAfterBuy;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private and unchecked, so the non-null guarantee on every field rests on the lookups in bind,
   * the only caller.
   */
  private ActivityLimitedCardListBinding(@NonNull LinearLayout rootView, @NonNull Button btHide,
      @NonNull RelativeLayout layoutBanner, @NonNull RelativeLayout llBack,
      @NonNull RelativeLayout rfBottom, @NonNull ImageView rfImgBack,
      @NonNull RecyclerView rvLimitedCard, @NonNull SwitchButton sbPrintAfterBuy,
      @NonNull TextView tvConfirm, @NonNull TextView tvReturn, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.btHide = btHide;
    this.layoutBanner = layoutBanner;
    this.llBack = llBack;
    this.rfBottom = rfBottom;
    this.rfImgBack = rfImgBack;
    this.rvLimitedCard = rvLimitedCard;
    this.sbPrintAfterBuy = sbPrintAfterBuy;
    this.tvConfirm = tvConfirm;
    this.tvReturn = tvReturn;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitedCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitedCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent is passed only so the root gets layout
    // parameters of the parent's type. Attaching by hand below keeps the returned View the layout
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_limited_card_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitedCardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it failed
    // on, so only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.bt_hide;
      Button btHide = ViewBindings.findChildViewById(rootView, id);
      if (btHide == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rf_bottom;
      RelativeLayout rfBottom = ViewBindings.findChildViewById(rootView, id);
      if (rfBottom == null) {
        break missingId;
      }

      id = R.id.rf_img_back;
      ImageView rfImgBack = ViewBindings.findChildViewById(rootView, id);
      if (rfImgBack == null) {
        break missingId;
      }

      id = R.id.rv_limited_card;
      RecyclerView rvLimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (rvLimitedCard == null) {
        break missingId;
      }

      id = R.id.sb_print_after_buy;
      SwitchButton sbPrintAfterBuy = ViewBindings.findChildViewById(rootView, id);
      if (sbPrintAfterBuy == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example a view from
      // another layout that happens to contain all ten ids.
      return new ActivityLimitedCardListBinding((LinearLayout) rootView, btHide, layoutBanner,
          llBack, rfBottom, rfImgBack, rvLimitedCard, sbPrintAfterBuy, tvConfirm, tvReturn,
          tvVipName);
    }
    // Example: if tv_confirm is absent, the seven earlier lookups succeed and the eighth breaks
    // with id equal to R.id.tv_confirm. The message then ends with that id's full resource name,
    // of the form package:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
