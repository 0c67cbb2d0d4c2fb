/*
 * Binds the item_history_order layout, a LinearLayout root with six required children of mixed
 * types: a plain View, an ImageView, a nested RelativeLayout and three text views. Each inflate
 * overload creates the tree and passes it to bind. That call resolves the six ids in order, and it
 * returns a binding only after every lookup succeeds. Otherwise it throws with the resource name
 * of the first view it could not find. The fields are final and non-null, so code that reads them
 * never needs a null check.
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

public final class ItemHistoryOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cateColor;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPrice;

  private ItemHistoryOrderBinding(@NonNull LinearLayout rootView, @NonNull View cateColor,
      @NonNull ImageView ivTag, @NonNull RelativeLayout rlItem, @NonNull TextView tvCreateTime,
      @NonNull TextView tvId, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cateColor = cateColor;
    this.ivTag = ivTag;
    this.rlItem = rlItem;
    this.tvCreateTime = tvCreateTime;
    this.tvId = tvId;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params, and the attach step is done
    // explicitly below.
    View root = inflater.inflate(R.layout.item_history_order, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Typed as View, so any widget carrying this id satisfies the lookup without a cast failure.
      View cateColor = ViewBindings.findChildViewById(rootView, R.id.cate_color);
      if (cateColor == null) {
        id = R.id.cate_color;
        break missingId;
      }

      ImageView ivTag = ViewBindings.findChildViewById(rootView, R.id.iv_tag);
      if (ivTag == null) {
        id = R.id.iv_tag;
        break missingId;
      }

      // rlItem is a container inside the root, and its id must belong to a RelativeLayout, or the
      // lookup throws ClassCastException.
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, R.id.rl_item);
      if (rlItem == null) {
        id = R.id.rl_item;
        break missingId;
      }

      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, R.id.tv_create_time);
      if (tvCreateTime == null) {
        id = R.id.tv_create_time;
        break missingId;
      }

      // Reached only after four earlier successes; if tv_id and tv_price are both missing, id is
      // set to R.id.tv_id and tv_price is never searched.
      TextView tvId = ViewBindings.findChildViewById(rootView, R.id.tv_id);
      if (tvId == null) {
        id = R.id.tv_id;
        break missingId;
      }

      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      // All six views are non-null here; the root must be a LinearLayout for the cast to succeed.
      return new ItemHistoryOrderBinding((LinearLayout) rootView, cateColor, ivTag, rlItem,
          tvCreateTime, tvId, tvPrice);
    }
    // Resolves the id recorded by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
