/*
 * Inflates the item_staff row layout and keeps typed references to its LinearLayout root and its
 * staff-name TextView, so callers read the views without repeated lookups. Both inflate overloads
 * end in bind, which finds the single child by ID and throws at once if it is absent, so a
 * returned binding always holds non-null views.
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

public final class ItemStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvStaffName;

  private ItemStaffBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvStaffName) {
    this.rootView = rootView;
    this.itemTvStaffName = itemTvStaffName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which is what bind casts and searches.
    View root = inflater.inflate(R.layout.item_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffBinding bind(@NonNull View rootView) {
    TextView itemTvStaffName = ViewBindings.findChildViewById(rootView, R.id.item_tv_staff_name);
    if (itemTvStaffName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_tv_staff_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemStaffBinding((LinearLayout) rootView, itemTvStaffName);
  }
}
