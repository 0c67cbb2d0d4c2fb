/*
 * Binds line_horizontal, which exposes no child views; the binding only wraps its LinearLayout
 * root. The inflate overloads inflate the layout, attach it when requested and call bind, which
 * rejects null and casts the root.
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

public final class LineHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LineHorizontalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the layout root is what comes back. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.line_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHorizontalBinding bind(@NonNull View rootView) {
    // Needed because nothing else touches rootView before the cast, and a null cast would pass
    // silently. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root element other than LinearLayout makes this cast throw ClassCastException.
    return new LineHorizontalBinding((LinearLayout) rootView);
  }
}
