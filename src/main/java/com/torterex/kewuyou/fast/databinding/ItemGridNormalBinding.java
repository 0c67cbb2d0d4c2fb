/*
 * Wraps the item_grid_normal layout so callers reach its one text view through a typed field. Both
 * inflate overloads build the view tree and pass it to bind, which looks up the required child and
 * either returns a binding or throws naming the missing id.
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

public final class ItemGridNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContentGridPick;

  private ItemGridNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContentGridPick) {
    this.rootView = rootView;
    this.tvContentGridPick = tvContentGridPick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the layout params of
    // parent without attaching it yet.
    View root = inflater.inflate(R.layout.item_grid_normal, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridNormalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns a failed lookup into a jump to the throw below, and a full set of
    // views into an early return.
    missingId: {
      TextView tvContentGridPick = ViewBindings.findChildViewById(rootView, R.id.tv_content_grid_pick);
      if (tvContentGridPick == null) {
        id = R.id.tv_content_grid_pick;
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, and any other root type throws
      // ClassCastException here.
      return new ItemGridNormalBinding((RelativeLayout) rootView, tvContentGridPick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
