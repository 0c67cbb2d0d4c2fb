/*
 * Holds the views of the item_group_child layout: a RelativeLayout root with two text views. The
 * inflate overloads build the tree and call bind, which finds both children in order and builds
 * the binding, or throws with the name of the first view it could not find.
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

public final class ItemGroupChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvChildId;

  private ItemGroupChildBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvChild,
      @NonNull TextView tvChildId) {
    this.rootView = rootView;
    this.tvChild = tvChild;
    this.tvChildId = tvChildId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, and parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_group_child, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChildBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block by returning a full binding or by breaking out with id holding the
    // view that was not found.
    missingId: {
      TextView tvChild = ViewBindings.findChildViewById(rootView, R.id.tv_child);
      if (tvChild == null) {
        id = R.id.tv_child;
        break missingId;
      }

      // This is searched only once tv_child has been found; a layout lacking both views reports
      // tv_child.
      TextView tvChildId = ViewBindings.findChildViewById(rootView, R.id.tv_child_id);
      if (tvChildId == null) {
        id = R.id.tv_child_id;
        break missingId;
      }

      return new ItemGroupChildBinding((RelativeLayout) rootView, tvChild, tvChildId);
    }
    // Converts the stored id into its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
