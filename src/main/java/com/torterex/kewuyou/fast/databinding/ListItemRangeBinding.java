/*
 * Binds list_item_range: a LinearLayout root holding one CheckBox found by id. The inflate
 * overloads inflate the layout, optionally attach it and delegate to bind. bind either builds the
 * instance from the root and the CheckBox or throws with the missing id's resource name.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ListItemRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox and looked up among the root's descendants, not taken from the root itself.
   * A different element type under rb_food_range throws ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final CheckBox rbFoodRange;

  private ListItemRangeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox rbFoodRange) {
    this.rootView = rootView;
    this.rbFoodRange = rbFoodRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since attachToRoot is false.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRangeBinding bind(@NonNull View rootView) {
    // Reports the resource name of the view if it is missing.
    int id;
    // id is set before the lookup so that, on a break, the throw after the block reports
    // rb_food_range.
    missingId: {
      id = R.id.rb_food_range;
      CheckBox rbFoodRange = ViewBindings.findChildViewById(rootView, id);
      if (rbFoodRange == null) {
        break missingId;
      }

      // Reached only when the CheckBox was found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ListItemRangeBinding((LinearLayout) rootView, rbFoodRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
