/*
 * Gives typed access to the views of the item_order_2 layout so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind can also
 * be called on a tree inflated elsewhere. It finds each of seventeen required descendants by ID
 * and stops at the first one that is absent. All public fields are final and set once in the
 * private constructor, so a binding never changes which views it points at.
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
import com.torterex.kewuyou.fast.view.widget.ClickImageView;

public final class ItemOrder2Binding implements ViewBinding {
  /**
   * The layout's top-level view, handed out by getRoot. bind casts the passed view to
   * RelativeLayout only after every lookup succeeds, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView itemTvTemplateName;

  /**
   * Declared as ClickImageView rather than ImageView, so callers need no cast to use it; ivMinus
   * is typed the same way.
   */
  @NonNull
  public final ClickImageView ivAdd;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ClickImageView ivMinus;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutSubPro;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFlavor;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemOrder2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGift,
      @NonNull TextView itemTvTemplateName, @NonNull ClickImageView ivAdd,
      @NonNull ImageView ivDiscount, @NonNull ClickImageView ivMinus,
      @NonNull LinearLayout layoutItem, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutSubPro, @NonNull LinearLayout llPrice, @NonNull TextView tvBonus,
      @NonNull TextView tvCount, @NonNull TextView tvDiscount, @NonNull TextView tvFlavor,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvRemark,
      @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.imgGift = imgGift;
    this.itemTvTemplateName = itemTvTemplateName;
    this.ivAdd = ivAdd;
    this.ivDiscount = ivDiscount;
    this.ivMinus = ivMinus;
    this.layoutItem = layoutItem;
    this.layoutName = layoutName;
    this.layoutSubPro = layoutSubPro;
    this.llPrice = llPrice;
    this.tvBonus = tvBonus;
    this.tvCount = tvCount;
    this.tvDiscount = tvDiscount;
    this.tvFlavor = tvFlavor;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params for the root, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can size the root for that container. Attaching
    // is kept false so the returned view is the layout's own root rather than the parent, which
    // bind needs. If attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_order_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrder2Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the ID whose
    // lookup just failed.
    missingId: {
      id = R.id.img_gift;
      // findChildViewById searches below the root but never matches the root itself. Lookups run
      // in field order, so if img_gift and tv_count were both absent, the error would name
      // img_gift.
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ClickImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_discount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ClickImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_sub_pro;
      LinearLayout layoutSubPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubPro == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_flavor;
      TextView tvFlavor = ViewBindings.findChildViewById(rootView, id);
      if (tvFlavor == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so no field of the new binding is null.
      return new ItemOrder2Binding((RelativeLayout) rootView, imgGift, itemTvTemplateName, ivAdd,
          ivDiscount, ivMinus, layoutItem, layoutName, layoutSubPro, llPrice, tvBonus, tvCount,
          tvDiscount, tvFlavor, tvOldPrice, tvPrice, tvRemark, tvUnitPrice);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_price is reported with an
    // entry ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing. A layout lacking a required ID fails
    // here at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
