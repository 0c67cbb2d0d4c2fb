/*
 * Binds the item_hangup_market layout, which shares its four view ids and types with the hangup
 * item: one image view and three text views under a RelativeLayout root. The inflate overloads
 * create the tree and call bind, which finds the children in a fixed order. It returns a binding
 * only when all four are present and otherwise throws at the first missing one. The same id values
 * resolve here because R ids are shared across layouts.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemHangupMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView itemTvTemplateName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  private ItemHangupMarketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull TextView itemTvTemplateName, @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.itemTvTemplateName = itemTvTemplateName;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHangupMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHangupMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params; the flag below decides whether
    // to attach.
    View root = inflater.inflate(R.layout.item_hangup_market, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHangupMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is btn_delete, item_tv_template_name, tv_price, tv_time, and a failure at any
      // step skips the lookups after it.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, R.id.btn_delete);
      if (btnDelete == null) {
        id = R.id.btn_delete;
        break missingId;
      }

      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, R.id.item_tv_template_name);
      if (itemTvTemplateName == null) {
        id = R.id.item_tv_template_name;
        break missingId;
      }

      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      // Last check: if only tv_time is absent, id becomes R.id.tv_time, and the message names that
      // view after the three earlier lookups succeeded.
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // Reached only with all four views non-null; the root must be a RelativeLayout.
      return new ItemHangupMarketBinding((RelativeLayout) rootView, btnDelete, itemTvTemplateName,
          tvPrice, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries the readable resource name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
