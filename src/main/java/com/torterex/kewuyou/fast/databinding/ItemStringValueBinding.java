/*
 * Inflates the item_string_value layout and binds its single value TextView under a RelativeLayout
 * root. Either inflate overload ends in bind, which looks up tv_value and throws a
 * NullPointerException carrying the resource name if it is absent, so no binding exists with a
 * null view.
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

public final class ItemStringValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvValue;

  private ItemStringValueBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root itself, not the parent; the
    // optional attach happens just below.
    View root = inflater.inflate(R.layout.item_string_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringValueBinding bind(@NonNull View rootView) {
    TextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tv_value);
    if (tvValue == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout for this cast to succeed, otherwise ClassCastException.
    return new ItemStringValueBinding((RelativeLayout) rootView, tvValue);
  }
}
