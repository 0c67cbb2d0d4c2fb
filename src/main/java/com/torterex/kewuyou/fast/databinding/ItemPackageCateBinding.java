/*
 * Binds the item_package_cate layout, a LinearLayout holding a single TextView that it exposes as
 * tvString. inflate builds the tree, and bind checks that the text view exists, throwing with its
 * resource name if it does not.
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

public final class ItemPackageCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvString;

  private ItemPackageCateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvString) {
    this.rootView = rootView;
    this.tvString = tvString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually only when asked, so the row root is returned. A null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_package_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageCateBinding bind(@NonNull View rootView) {
    // On the error path this is R.id.tv_string, the only id checked.
    int id;
    missingId: {
      id = R.id.tv_string;
      TextView tvString = ViewBindings.findChildViewById(rootView, id);
      if (tvString == null) {
        break missingId;
      }

      // The single lookup succeeded; the root must be a LinearLayout for the cast to pass.
      return new ItemPackageCateBinding((LinearLayout) rootView, tvString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
