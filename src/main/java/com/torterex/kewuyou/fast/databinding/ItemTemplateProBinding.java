/*
 * Inflates the item_template_pro layout and binds two TextViews under its RelativeLayout root.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind, which
 * looks up item_tv_bar_code and then item_tv_name and throws a NullPointerException naming the
 * first absent ID.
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

public final class ItemTemplateProBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvBarCode;

  @NonNull
  public final TextView itemTvName;

  private ItemTemplateProBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemTvBarCode,
      @NonNull TextView itemTvName) {
    this.rootView = rootView;
    this.itemTvBarCode = itemTvBarCode;
    this.itemTvName = itemTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item root itself, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.item_template_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateProBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A failed lookup breaks to the error path with id still set; if both views are missing, the
    // message names item_tv_bar_code since it is searched first.
    missingId: {
      id = R.id.item_tv_bar_code;
      TextView itemTvBarCode = ViewBindings.findChildViewById(rootView, id);
      if (itemTvBarCode == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      TextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      return new ItemTemplateProBinding((RelativeLayout) rootView, itemTvBarCode, itemTvName);
    }
    // Reached only by break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
