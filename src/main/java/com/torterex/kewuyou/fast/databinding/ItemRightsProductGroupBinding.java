/*
 * Binds the item_rights_product_group layout, whose RelativeLayout root holds a SmoothCheckBox, a
 * RecyclerView and a group-name TextView. The inflate overloads produce the view tree and pass it
 * to bind. Bind checks each child by id and either returns a filled holder or throws, naming the
 * first missing id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

/**
 * A view Binding object can inflate and bind with layout
 * R.layout.item_rights_product_group.
 */
@SuppressWarnings("unused")
public final class ItemRightsProductGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmoothCheckBox cb;

  /**
   * Only the view reference is held here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvGroupName;

  private ItemRightsProductGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull SmoothCheckBox cb, @NonNull RecyclerView rvList, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.cb = cb;
    this.rvList = rvList;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightsProductGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightsProductGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params while
    // the call still returns the inflated root. The manual addView below then attaches it when
    // requested.
    View root = inflater.inflate(R.layout.item_rights_product_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightsProductGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      SmoothCheckBox cb = ViewBindings.findChildViewById(rootView, R.id.cb);
      if (cb == null) {
        id = R.id.cb;
        break missingId;
      }

      RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (rvList == null) {
        id = R.id.rv_list;
        break missingId;
      }

      TextView tvGroupName = ViewBindings.findChildViewById(rootView, R.id.tv_group_name);
      if (tvGroupName == null) {
        id = R.id.tv_group_name;
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout; any other root
      // type fails here with a ClassCastException after all lookups succeeded.
      return new ItemRightsProductGroupBinding((RelativeLayout) rootView, cb, rvList, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
