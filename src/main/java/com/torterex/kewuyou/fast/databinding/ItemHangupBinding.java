/*
 * Binds the item_hangup layout: a RelativeLayout root with one image view and three text views,
 * each kept as a final field. The inflate overloads build the tree and hand it to bind. That call
 * searches the four ids in a fixed order and stops at the first one that is absent. A binding is
 * returned only when every view is found, so callers never see a null field.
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

public final class ItemHangupBinding implements ViewBinding {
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

  private ItemHangupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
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
  public static ItemHangupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHangupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, and parent supplies only its layout params here.
    View root = inflater.inflate(R.layout.item_hangup, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHangupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup result takes the variable's type, so a view with this id that is not an
      // ImageView raises ClassCastException and not the missing-view error.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, R.id.btn_delete);
      if (btnDelete == null) {
        id = R.id.btn_delete;
        break missingId;
      }

      // Checked only after btn_delete is found; if btn_delete and tv_price are both absent, the
      // message names btn_delete.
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

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // Argument order must match the constructor's parameters, and the root must be a
      // RelativeLayout for the cast to succeed.
      return new ItemHangupBinding((RelativeLayout) rootView, btnDelete, itemTvTemplateName, tvPrice,
          tvTime);
    }
    // Builds the message from the resource name of the id stored by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
