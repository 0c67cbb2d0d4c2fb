/*
 * Binds the item_label_ticket_template layout. The inflate methods build the view tree and pass
 * its root to bind. bind looks up the checkbox, the preview image and the name text by ID, then
 * hands them with the root to the private constructor. The caller then reaches the views through
 * the public final fields, and getRoot gives the RelativeLayout to place on screen.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemLabelTicketTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemCbSelector;

  @NonNull
  public final ImageView itemIvPreview;

  @NonNull
  public final TextView itemTvTemplateName;

  /**
   * Not looked up by ID: bind fills it with the root view cast to RelativeLayout, so this field
   * and rootView refer to the same object.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  private ItemLabelTicketTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemCbSelector, @NonNull ImageView itemIvPreview,
      @NonNull TextView itemTvTemplateName, @NonNull RelativeLayout layoutContent) {
    this.rootView = rootView;
    this.itemCbSelector = itemCbSelector;
    this.itemIvPreview = itemIvPreview;
    this.itemTvTemplateName = itemTvTemplateName;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelTicketTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelTicketTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching happens by
    // hand below, and attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_label_ticket_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelTicketTemplateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.item_cb_selector;
      CheckBox itemCbSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemCbSelector == null) {
        break missingId;
      }

      id = R.id.item_iv_preview;
      ImageView itemIvPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemIvPreview == null) {
        break missingId;
      }

      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      RelativeLayout layoutContent = (RelativeLayout) rootView;

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout,
      // such as the root of another layout.
      return new ItemLabelTicketTemplateBinding((RelativeLayout) rootView, itemCbSelector,
          itemIvPreview, itemTvTemplateName, layoutContent);
    }
    // getResourceName turns the numeric ID of the first view not found into its resource name. A
    // layout missing both item_iv_preview and item_tv_template_name reports only item_iv_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
