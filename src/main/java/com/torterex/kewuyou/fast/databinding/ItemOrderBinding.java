/*
 * Holds typed references to the eighteen views of the item_order layout. That count includes the
 * containers layoutDelete, layoutMinus and layoutDeleteMinus along with the views inside them.
 * Both inflate overloads create the tree and pass its root to bind. bind can also wrap a tree
 * built elsewhere; it looks up each required ID and throws at the first one it cannot find. After
 * construction, every field is final and non-null, so the binding only ever refers to the views
 * found in that one bind call.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to RelativeLayout once every lookup
   * has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final TextView itemTvTemplateName;

  @NonNull
  public final ImageView ivDiscount;

  /**
   * Bound as its own field even though imgDelete sits in the same search space. bind searches the
   * whole subtree under the root, not just the root's direct children.
   */
  @NonNull
  public final RelativeLayout layoutDelete;

  @NonNull
  public final FrameLayout layoutDeleteMinus;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutMinus;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutSubPro;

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

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ItemOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgGift, @NonNull ImageView imgMinus, @NonNull TextView itemTvTemplateName,
      @NonNull ImageView ivDiscount, @NonNull RelativeLayout layoutDelete,
      @NonNull FrameLayout layoutDeleteMinus, @NonNull LinearLayout layoutItem,
      @NonNull RelativeLayout layoutMinus, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutSubPro, @NonNull TextView tvBonus, @NonNull TextView tvCount,
      @NonNull TextView tvDiscount, @NonNull TextView tvFlavor, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgGift = imgGift;
    this.imgMinus = imgMinus;
    this.itemTvTemplateName = itemTvTemplateName;
    this.ivDiscount = ivDiscount;
    this.layoutDelete = layoutDelete;
    this.layoutDeleteMinus = layoutDeleteMinus;
    this.layoutItem = layoutItem;
    this.layoutMinus = layoutMinus;
    this.layoutName = layoutName;
    this.layoutSubPro = layoutSubPro;
    this.tvBonus = tvBonus;
    this.tvCount = tvCount;
    this.tvDiscount = tvDiscount;
    this.tvFlavor = tvFlavor;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The returned root is detached and has no layout
    // params from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can create layout params for the root. Attaching
    // stays false so the result is the layout root itself and not the parent. When attachToParent
    // is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id lives outside the labelled block so that after any break it still names the lookup that
    // failed.
    missingId: {
      id = R.id.img_delete;
      // findChildViewById walks the root's children in order and searches each subtree. If an ID
      // occurs twice, the match under the earliest child is returned; the root itself is never
      // matched.
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_minus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      id = R.id.iv_discount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      RelativeLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_delete_minus;
      FrameLayout layoutDeleteMinus = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteMinus == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_minus;
      RelativeLayout layoutMinus = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinus == null) {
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

      // All eighteen lookups succeeded. The cast of rootView is the last point at which bind can
      // fail, with ClassCastException if the root is not a RelativeLayout.
      return new ItemOrderBinding((RelativeLayout) rootView, imgDelete, imgGift, imgMinus,
          itemTvTemplateName, ivDiscount, layoutDelete, layoutDeleteMinus, layoutItem, layoutMinus,
          layoutName, layoutSubPro, tvBonus, tvCount, tvDiscount, tvFlavor, tvOldPrice, tvPrice,
          tvRemark);
    }
    // The ID is turned into its package:type/entry name so the message names the missing view, for
    // example one ending in id/img_minus.
    String missingId = rootView.getResources().getResourceName(id);
    // The check order above decides which ID is reported. If both img_delete and tv_remark were
    // missing, only img_delete appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
