/*
 * Inflates the item_style layout and binds the RadioButton inside its RelativeLayout root. inflate
 * creates the tree, optionally adds it to the given parent, and passes it to bind, which finds
 * rbtn_style by ID and refuses to build a binding without it.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbtnStyle;

  private ItemStyleBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rbtnStyle) {
    this.rootView = rootView;
    this.rbtnStyle = rbtnStyle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_style, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView attaches the root that
      // was inflated with the parent only supplying layout parameters.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleBinding bind(@NonNull View rootView) {
    RadioButton rbtnStyle = ViewBindings.findChildViewById(rootView, R.id.rbtn_style);
    if (rbtnStyle == null) {
      // The message names the missing resource, so a layout lacking the button fails at bind time
      // rather than later on first use.
      String missingId = rootView.getResources().getResourceName(R.id.rbtn_style);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemStyleBinding((RelativeLayout) rootView, rbtnStyle);
  }
}
