/*
 * Binds pop_window_discount, whose LinearLayout root contains one GridView with id
 * gridview_discount. The two inflate overloads build the tree and then call bind. bind looks up
 * the grid, casts the root and returns both together, or throws if the grid is missing.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class PopWindowDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridviewDiscount;

  private PopWindowDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridviewDiscount) {
    this.rootView = rootView;
    this.gridviewDiscount = gridviewDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets it supply layout params for the root while attaching stays under
    // the caller's control.
    View root = inflater.inflate(R.layout.pop_window_discount, parent, false);
    // Only a non-null parent can be attached to; with null the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When this lookup returns null, id still holds R.id.gridview_discount for the message
      // below.
      id = R.id.gridview_discount;
      GridView gridviewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (gridviewDiscount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after the grid was found.
      return new PopWindowDiscountBinding((LinearLayout) rootView, gridviewDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
