/*
 * Binds the item_history_order_detail layout, a LinearLayout root holding six text views. The
 * inflate overloads build the tree and delegate to bind. That call resolves the views in
 * declaration order and returns a binding only when all six are present. When one is missing it
 * throws a NullPointerException naming the first such view, and the remaining views are not
 * searched.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemHistoryOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvTemplateName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFlavor;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemHistoryOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvTemplateName, @NonNull TextView tvCount, @NonNull TextView tvFlavor,
      @NonNull TextView tvPrice, @NonNull TextView tvRemark, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.itemTvTemplateName = itemTvTemplateName;
    this.tvCount = tvCount;
    this.tvFlavor = tvFlavor;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's layout params on the root, and the flag below
    // controls adding it.
    View root = inflater.inflate(R.layout.item_history_order_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic lookup casts to TextView, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, R.id.item_tv_template_name);
      if (itemTvTemplateName == null) {
        id = R.id.item_tv_template_name;
        break missingId;
      }

      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
        id = R.id.tv_count;
        break missingId;
      }

      TextView tvFlavor = ViewBindings.findChildViewById(rootView, R.id.tv_flavor);
      if (tvFlavor == null) {
        id = R.id.tv_flavor;
        break missingId;
      }

      // Runs only after the name, count and flavor views are found; if tv_price and tv_total_price
      // are both absent, tv_price is the one reported.
      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      TextView tvRemark = ViewBindings.findChildViewById(rootView, R.id.tv_remark);
      if (tvRemark == null) {
        id = R.id.tv_remark;
        break missingId;
      }

      // Final lookup: the binding is built only when this and all five earlier views are found.
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, R.id.tv_total_price);
      if (tvTotalPrice == null) {
        id = R.id.tv_total_price;
        break missingId;
      }

      // The positional arguments must follow the constructor's order, and the root must be a
      // LinearLayout for the cast to succeed.
      return new ItemHistoryOrderDetailBinding((LinearLayout) rootView, itemTvTemplateName, tvCount,
          tvFlavor, tvPrice, tvRemark, tvTotalPrice);
    }
    // Turns the numeric id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
