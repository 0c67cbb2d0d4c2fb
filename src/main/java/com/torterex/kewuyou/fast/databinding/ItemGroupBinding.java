/*
 * Binds the item_group layout, whose RelativeLayout root holds three text views, and exposes each
 * one as a final field. The inflate overloads build the tree and delegate to bind, which looks the
 * children up one at a time and stops at the first one it cannot find. A binding exists only when
 * all three views were found.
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

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupChoice;

  @NonNull
  public final TextView tvGroupId;

  private ItemGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvGroup,
      @NonNull TextView tvGroupChoice, @NonNull TextView tvGroupId) {
    this.rootView = rootView;
    this.tvGroup = tvGroup;
    this.tvGroupChoice = tvGroupChoice;
    this.tvGroupId = tvGroupId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the attach step below decides whether parent receives
    // it.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first failure ends the block: if tv_group is found but
    // tv_group_choice is not, id becomes R.id.tv_group_choice and tv_group_id is never searched.
    missingId: {
      TextView tvGroup = ViewBindings.findChildViewById(rootView, R.id.tv_group);
      if (tvGroup == null) {
        id = R.id.tv_group;
        break missingId;
      }

      TextView tvGroupChoice = ViewBindings.findChildViewById(rootView, R.id.tv_group_choice);
      if (tvGroupChoice == null) {
        id = R.id.tv_group_choice;
        break missingId;
      }

      TextView tvGroupId = ViewBindings.findChildViewById(rootView, R.id.tv_group_id);
      if (tvGroupId == null) {
        id = R.id.tv_group_id;
        break missingId;
      }

      // This is reached only after all three lookups have succeeded, so no field can hold null;
      // the cast requires a RelativeLayout root.
      return new ItemGroupBinding((RelativeLayout) rootView, tvGroup, tvGroupChoice, tvGroupId);
    }
    // The name is resolved from whichever id the failed lookup stored, so the message reports only
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
