/*
 * Binds line7px_horizontal, a layout with no child ids, so the binding holds only its LinearLayout
 * root. inflate creates the view, optionally adds it to a parent and passes it to bind, which
 * checks for null and casts.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torterex.kewuyou.fast.R;

public final class Line7pxHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Line7pxHorizontalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Line7pxHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Line7pxHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. A true attachToParent needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.line7px_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Line7pxHorizontalBinding bind(@NonNull View rootView) {
    // No child lookup runs here, and casting null succeeds in Java. Without this check, bind would
    // build a binding whose getRoot returns null despite its @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root element is not a LinearLayout.
    return new Line7pxHorizontalBinding((LinearLayout) rootView);
  }
}
