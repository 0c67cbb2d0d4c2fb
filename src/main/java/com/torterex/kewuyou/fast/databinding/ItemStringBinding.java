/*
 * Inflates the item_string layout and binds its one TextView under a LinearLayout root. inflate
 * hands the new root to bind, which finds the child by ID and throws naming that ID if it is
 * missing, so tvString is never null after construction.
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

public final class ItemStringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvString;

  private ItemStringBinding(@NonNull LinearLayout rootView, @NonNull TextView tvString) {
    this.rootView = rootView;
    this.tvString = tvString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_string, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added only after inflation
    // with attach off, so root stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringBinding bind(@NonNull View rootView) {
    TextView tvString = ViewBindings.findChildViewById(rootView, R.id.tv_string);
    if (tvString == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_string);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a LinearLayout; another root type fails with
    // ClassCastException.
    return new ItemStringBinding((LinearLayout) rootView, tvString);
  }
}
