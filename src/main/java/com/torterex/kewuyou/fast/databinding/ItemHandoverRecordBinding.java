/*
 * Exposes the views of the item_handover_record layout, a LinearLayout root holding two text
 * views. Either inflate overload creates the tree and passes it to bind. That call resolves
 * tvCreateTime and then tvReprint, and it returns a binding only when both exist. Otherwise it
 * throws a NullPointerException that names the first missing view.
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

public final class ItemHandoverRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvReprint;

  private ItemHandoverRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreateTime, @NonNull TextView tvReprint) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvReprint = tvReprint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandoverRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandoverRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that adding to parent stays under the flag checked next, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_handover_record, parent, false);
    if (attachToParent) {
      // A true flag with a null parent would fail here, so callers must pass a parent whenever
      // they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandoverRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the grid and group bindings, this root is cast to LinearLayout below, so the
      // layout's top element must be one.
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, R.id.tv_create_time);
      if (tvCreateTime == null) {
        id = R.id.tv_create_time;
        break missingId;
      }

      TextView tvReprint = ViewBindings.findChildViewById(rootView, R.id.tv_reprint);
      if (tvReprint == null) {
        id = R.id.tv_reprint;
        break missingId;
      }

      // Reached only when both lookups succeeded; a non-LinearLayout root throws
      // ClassCastException at the cast.
      return new ItemHandoverRecordBinding((LinearLayout) rootView, tvCreateTime, tvReprint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
