/*
 * Wraps an inflated stat row whose root is a RelativeLayout and exposes its two text views and its
 * dot view as final fields. Callers either inflate the layout through an inflate overload or pass
 * an existing view to bind. Both paths end in bind, which resolves each child by id and throws at
 * once if one is absent.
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

public final class ItemHistoryStatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStatCount;

  @NonNull
  public final TextView tvStatName;

  @NonNull
  public final View viewDot;

  /**
   * Private, so every instance comes from bind, after all three children have been found.
   */
  private ItemHistoryStatBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvStatCount,
      @NonNull TextView tvStatName, @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvStatCount = tvStatCount;
    this.tvStatName = tvStatName;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // parameters, and the view is added by hand on the next lines.
    View root = inflater.inflate(R.layout.item_history_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryStatBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the constructor. id always holds the id
    // just tried, so if only tv_stat_name is absent the message names tv_stat_name, not
    // tv_stat_count.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemHistoryStatBinding((RelativeLayout) rootView, tvStatCount, tvStatName,
          viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
