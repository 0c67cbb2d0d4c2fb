/*
 * Binds the item_stat layout, a LinearLayout root holding a count TextView, a name TextView and a
 * plain View used as a dot. inflate builds the tree and passes its root to bind. bind looks up the
 * three children in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first ID not found.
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

public final class ItemStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatCount;

  @NonNull
  public final TextView tvStatName;

  @NonNull
  public final View viewDot;

  private ItemStatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatCount,
      @NonNull TextView tvStatName, @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvStatCount = tvStatCount;
    this.tvStatName = tvStatName;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item's own root, not the parent; the optional
    // attach happens just below.
    View root = inflater.inflate(R.layout.item_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Any failed lookup breaks out to the shared error path below; because count is checked before
    // name and dot, a row missing both tv_stat_count and view_dot reports tv_stat_count.
    missingId: {
      id = R.id.tv_stat_count;
      TextView tvStatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCount == null) {
        break missingId;
      }

      id = R.id.tv_stat_name;
      TextView tvStatName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatName == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ItemStatBinding((LinearLayout) rootView, tvStatCount, tvStatName, viewDot);
    }
    // Reached only through a break, so id still holds the ID of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
