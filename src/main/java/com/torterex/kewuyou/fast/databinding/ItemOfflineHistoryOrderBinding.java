/*
 * Binds the item_offline_history_order layout with plain view binding, exposing a LinearLayout
 * root and five child views: a plain View, an ImageView and three TextViews. inflate creates the
 * tree and passes its root to bind, which finds each child by id in field order and throws on the
 * first missing one. Only view references are held; there is no observable state and no rebinding.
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

public final class ItemOfflineHistoryOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View rather than a subclass, so callers get only View methods on it without a
   * cast.
   */
  @NonNull
  public final View cateColor;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPrice;

  private ItemOfflineHistoryOrderBinding(@NonNull LinearLayout rootView, @NonNull View cateColor,
      @NonNull ImageView ivTag, @NonNull TextView tvCreateTime, @NonNull TextView tvId,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.cateColor = cateColor;
    this.ivTag = ivTag;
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
  public static ItemOfflineHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. addView attaches
    // afterwards, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_offline_history_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineHistoryOrderBinding bind(@NonNull View rootView) {
    int missingId;
    // Each required view is looked up in turn. For example, if both cate_color and tv_price are
    // absent, only cate_color appears in the exception, because the first missing view stops the
    // lookup.
    View cateColor = ViewBindings.findChildViewById(rootView, R.id.cate_color);
    if (cateColor == null) {
      missingId = R.id.cate_color;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The same check repeats for every view: the message carries the resource name of the missing
    // id.
    ImageView ivTag = ViewBindings.findChildViewById(rootView, R.id.iv_tag);
    if (ivTag == null) {
      missingId = R.id.iv_tag;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    TextView tvCreateTime = ViewBindings.findChildViewById(rootView, R.id.tv_create_time);
    if (tvCreateTime == null) {
      missingId = R.id.tv_create_time;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    TextView tvId = ViewBindings.findChildViewById(rootView, R.id.tv_id);
    if (tvId == null) {
      missingId = R.id.tv_id;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // tv_price is the last lookup, so reaching the constructor below means all five views were
    // found.
    TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
    if (tvPrice == null) {
      missingId = R.id.tv_price;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The cast requires a LinearLayout root. Any other root type throws ClassCastException.
    return new ItemOfflineHistoryOrderBinding((LinearLayout) rootView, cateColor, ivTag,
        tvCreateTime, tvId, tvPrice);
  }
}
