/*
 * Gives typed access to the six required child views of the item_prolist_indent layout, whose root
 * is a LinearLayout. Callers inflate the layout through either inflate overload or hand an
 * existing root to bind. Both paths go through bind's single pass of id lookups. That pass stops
 * at the first missing id and throws, and otherwise passes all views to the private constructor.
 * Fields are final, so one instance is tied to one view tree for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemProlistIndentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvAddReturnNum;

  @NonNull
  public final ImageView itemIvMinusReturnNum;

  @NonNull
  public final TextView itemTvProExtraInfoIndent;

  @NonNull
  public final TextView itemTvProNameIndent;

  @NonNull
  public final TextView itemTvProNumIndent;

  @NonNull
  public final TextView itemTvProUnitIndent;

  /**
   * Private constructor; bind is its only caller and has null-checked each view first.
   */
  private ItemProlistIndentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIvAddReturnNum, @NonNull ImageView itemIvMinusReturnNum,
      @NonNull TextView itemTvProExtraInfoIndent, @NonNull TextView itemTvProNameIndent,
      @NonNull TextView itemTvProNumIndent, @NonNull TextView itemTvProUnitIndent) {
    this.rootView = rootView;
    this.itemIvAddReturnNum = itemIvAddReturnNum;
    this.itemIvMinusReturnNum = itemIvMinusReturnNum;
    this.itemTvProExtraInfoIndent = itemTvProExtraInfoIndent;
    this.itemTvProNameIndent = itemTvProNameIndent;
    this.itemTvProNumIndent = itemTvProNumIndent;
    this.itemTvProUnitIndent = itemTvProUnitIndent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving placement of the root to the caller.
   */
  @NonNull
  public static ItemProlistIndentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProlistIndentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only through the flag below.
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_prolist_indent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProlistIndentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id holding the first missing view.
    int id;
    missingId: {
      // The two image views are resolved first and the four text views after. If
      // item_iv_minus_return_num and item_tv_pro_num_indent are both absent, only the first is
      // reported.
      id = R.id.item_iv_add_return_num;
      ImageView itemIvAddReturnNum = ViewBindings.findChildViewById(rootView, id);
      if (itemIvAddReturnNum == null) {
        break missingId;
      }

      id = R.id.item_iv_minus_return_num;
      ImageView itemIvMinusReturnNum = ViewBindings.findChildViewById(rootView, id);
      if (itemIvMinusReturnNum == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_extra_info_indent;
      TextView itemTvProExtraInfoIndent = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProExtraInfoIndent == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_name_indent;
      TextView itemTvProNameIndent = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProNameIndent == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_num_indent;
      TextView itemTvProNumIndent = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProNumIndent == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_unit_indent;
      TextView itemTvProUnitIndent = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProUnitIndent == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new ItemProlistIndentBinding((LinearLayout) rootView, itemIvAddReturnNum,
          itemIvMinusReturnNum, itemTvProExtraInfoIndent, itemTvProNameIndent, itemTvProNumIndent,
          itemTvProUnitIndent);
    }
    // Entered only after a break. The id left in place is converted to its resource name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
