/*
 * Binds pop_window_list, a LinearLayout root containing one ListView with id lv_popwindow. Both
 * inflate overloads create the views and end in bind. bind looks up the list, casts the root and
 * returns the pair, or throws if the list cannot be found.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class PopWindowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPopwindow;

  private PopWindowListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvPopwindow) {
    this.rootView = rootView;
    this.lvPopwindow = lvPopwindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowListBinding bind(@NonNull View rootView) {
    int id;
    // Only lv_popwindow is required, so reaching the code after this block always means that id
    // was not found.
    missingId: {
      id = R.id.lv_popwindow;
      ListView lvPopwindow = ViewBindings.findChildViewById(rootView, id);
      if (lvPopwindow == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here; getRoot returns it with that type.
      return new PopWindowListBinding((LinearLayout) rootView, lvPopwindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
