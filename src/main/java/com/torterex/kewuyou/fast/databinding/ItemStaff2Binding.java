/*
 * Inflates or wraps the item_staff2 layout and exposes its staff-name TextView under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up item_tv_staff_name and
 * throws a NullPointerException naming that resource if it is absent. Otherwise bind returns the
 * holder.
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

/**
 * A view Binding object can inflate and bind with layout R.layout.item_staff2.
 */
@SuppressWarnings("unused")
public final class ItemStaff2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvStaffName;

  private ItemStaff2Binding(@NonNull LinearLayout rootView, @NonNull TextView itemTvStaffName) {
    this.rootView = rootView;
    this.itemTvStaffName = itemTvStaffName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaff2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaff2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_staff2, parent, false);
    // Only this branch touches parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaff2Binding bind(@NonNull View rootView) {
    TextView itemTvStaffName = ViewBindings.findChildViewById(rootView, R.id.item_tv_staff_name);
    if (itemTvStaffName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.item_tv_staff_name)));
    }

    // The cast ties the root of the layout to LinearLayout, the type getRoot returns.
    return new ItemStaff2Binding((LinearLayout) rootView, itemTvStaffName);
  }
}
