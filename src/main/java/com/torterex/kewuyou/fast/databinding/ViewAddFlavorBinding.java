/*
 * Inflates or wraps view_add_flavor, exposing its LinearLayout root both through getRoot and as
 * layoutAddFlavor, and its RecyclerView as recyclerFlavor. bind casts the root and looks up
 * recycler_flavor. It then either builds the binding or throws a NullPointerException naming that
 * id. Callers reach the views only through these final fields.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ViewAddFlavorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; filled by the cast in bind, not by a lookup.
   */
  @NonNull
  public final LinearLayout layoutAddFlavor;

  @NonNull
  public final RecyclerView recyclerFlavor;

  private ViewAddFlavorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAddFlavor, @NonNull RecyclerView recyclerFlavor) {
    this.rootView = rootView;
    this.layoutAddFlavor = layoutAddFlavor;
    this.recyclerFlavor = recyclerFlavor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddFlavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddFlavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_flavor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddFlavorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // recycler_flavor is the only id that can reach the error: a root with no such child yields
    // "Missing required view with ID: " plus its resource name.
    missingId: {
      LinearLayout layoutAddFlavor = (LinearLayout) rootView;

      id = R.id.recycler_flavor;
      RecyclerView recyclerFlavor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFlavor == null) {
        break missingId;
      }

      return new ViewAddFlavorBinding((LinearLayout) rootView, layoutAddFlavor, recyclerFlavor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
