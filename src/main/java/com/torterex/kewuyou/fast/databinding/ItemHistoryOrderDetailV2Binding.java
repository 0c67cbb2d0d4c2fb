/*
 * Binds the item_history_order_detail_v2 layout, a LinearLayout root with two text views. The
 * inflate overloads create the tree and pass it to bind. That call finds both children in order
 * and returns a binding only when both are present, and it throws at the first one missing.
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

public final class ItemHistoryOrderDetailV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvTemplateName;

  @NonNull
  public final TextView tvValue;

  private ItemHistoryOrderDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvTemplateName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.itemTvTemplateName = itemTvTemplateName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryOrderDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryOrderDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params.
    View root = inflater.inflate(R.layout.item_history_order_detail_v2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOrderDetailV2Binding bind(@NonNull View rootView) {
    int id;
    // The block exits by returning the binding or by breaking out with id set to the first view
    // not found.
    missingId: {
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, R.id.item_tv_template_name);
      if (itemTvTemplateName == null) {
        id = R.id.item_tv_template_name;
        break missingId;
      }

      // Searched only after item_tv_template_name is found, so a layout lacking both reports
      // item_tv_template_name.
      TextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tv_value);
      if (tvValue == null) {
        id = R.id.tv_value;
        break missingId;
      }

      // Reached only with both views non-null; the cast requires a LinearLayout root.
      return new ItemHistoryOrderDetailV2Binding((LinearLayout) rootView, itemTvTemplateName,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name, not by its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
