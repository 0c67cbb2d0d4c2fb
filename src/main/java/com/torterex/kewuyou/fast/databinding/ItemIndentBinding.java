/*
 * View binding for item_indent: two TextViews found by id under a RelativeLayout root, with
 * layoutContent standing for that root itself. Inflation goes through the inflater and then bind.
 * bind checks each child in turn and throws NullPointerException naming the first id it cannot
 * find.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemIndentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvCountIndent;

  @NonNull
  public final TextView itemTvTimeIndent;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Private; bind supplies all arguments, with layoutContent equal to rootView.
   */
  private ItemIndentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTvCountIndent, @NonNull TextView itemTvTimeIndent,
      @NonNull RelativeLayout layoutContent) {
    this.rootView = rootView;
    this.itemTvCountIndent = itemTvCountIndent;
    this.itemTvTimeIndent = itemTvTimeIndent;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand below, so the inflater is told not to attach it.
    View root = inflater.inflate(R.layout.item_indent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run count first, then time. id is set before each one, so the message names the view
    // that was missing; with only the count view present it reports item_tv_time_indent.
    missingId: {
      id = R.id.item_tv_count_indent;
      TextView itemTvCountIndent = ViewBindings.findChildViewById(rootView, id);
      if (itemTvCountIndent == null) {
        break missingId;
      }

      id = R.id.item_tv_time_indent;
      TextView itemTvTimeIndent = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTimeIndent == null) {
        break missingId;
      }

      // No lookup happens here. layoutContent is the root cast again, so it can never be missing
      // and is the same object getRoot returns.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      return new ItemIndentBinding((RelativeLayout) rootView, itemTvCountIndent, itemTvTimeIndent,
          layoutContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
