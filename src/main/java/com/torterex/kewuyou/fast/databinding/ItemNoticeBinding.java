/*
 * Binds the item_notice layout with plain view binding, exposing a LinearLayout root, three
 * TextViews and one ImageView. inflate builds the tree and then calls bind, which looks up each
 * required child by id in a fixed order and stops at the first one missing. The binding holds only
 * view references, with no observable state or rebinding.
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

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvContent;

  @NonNull
  public final TextView itemTvContentTitle;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView ivLine;

  /**
   * All four child views are required and non-null. bind guarantees this before it calls this
   * constructor.
   */
  private ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvContent,
      @NonNull TextView itemTvContentTitle, @NonNull TextView itemTvTime, @NonNull ImageView ivLine) {
    this.rootView = rootView;
    this.itemTvContent = itemTvContent;
    this.itemTvContentTitle = itemTvContentTitle;
    this.itemTvTime = itemTvTime;
    this.ivLine = ivLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that parent only lends layout parameters. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    int missingId;
    // Lookups run in field order. If, for example, item_tv_content_title is absent, the exception
    // names that id even when later ids are also missing.
    TextView itemTvContent = ViewBindings.findChildViewById(rootView, R.id.item_tv_content);
    if (itemTvContent == null) {
      missingId = R.id.item_tv_content;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    TextView itemTvContentTitle = ViewBindings.findChildViewById(rootView, R.id.item_tv_content_title);
    if (itemTvContentTitle == null) {
      missingId = R.id.item_tv_content_title;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    TextView itemTvTime = ViewBindings.findChildViewById(rootView, R.id.item_tv_time);
    if (itemTvTime == null) {
      missingId = R.id.item_tv_time;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // Every check uses the same pattern: on a missing view, the resource name of the id is
    // appended to the message so the failing view can be identified.
    ImageView ivLine = ViewBindings.findChildViewById(rootView, R.id.iv_line);
    if (ivLine == null) {
      missingId = R.id.iv_line;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The root is cast to LinearLayout, so a layout with any other root type throws
    // ClassCastException here.
    return new ItemNoticeBinding((LinearLayout) rootView, itemTvContent, itemTvContentTitle,
        itemTvTime, ivLine);
  }
}
