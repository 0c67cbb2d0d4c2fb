/*
 * Binds the item_delivery_member_info layout: a RelativeLayout root holding two TextViews,
 * item_tv_name and item_tv_phone. Either inflate overload inflates detached and hands the root to
 * bind. bind finds the two views in that order and returns the holder, or throws a
 * NullPointerException naming the first one that is absent.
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

public final class ItemDeliveryMemberInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final TextView itemTvPhone;

  private ItemDeliveryMemberInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTvName, @NonNull TextView itemTvPhone) {
    this.rootView = rootView;
    this.itemTvName = itemTvName;
    this.itemTvPhone = itemTvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is built on its own and receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done below, only on request, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_delivery_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryMemberInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The name is resolved before the phone, so if both are absent the error names item_tv_name,
    // and item_tv_phone is not searched.
    missingId: {
      id = R.id.item_tv_name;
      TextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_tv_phone;
      TextView itemTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemTvPhone == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemDeliveryMemberInfoBinding((RelativeLayout) rootView, itemTvName, itemTvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
