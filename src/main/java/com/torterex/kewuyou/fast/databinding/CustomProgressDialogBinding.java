/*
 * Binds the custom_progress_dialog layout, a LinearLayout with one required TextView, to typed
 * fields; inflate builds the tree and delegates to bind, which finds tipTV and throws
 * NullPointerException naming that id when the lookup comes back null.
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

public final class CustomProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipTV;

  private CustomProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tipTV) {
    this.rootView = rootView;
    this.tipTV = tipTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    // Only one required view, so the missing-view error is raised directly here instead of through
    // a labeled block.
    TextView tipTV = ViewBindings.findChildViewById(rootView, R.id.tipTV);
    if (tipTV == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tipTV);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Root must be a LinearLayout; a root of another type makes this cast throw
    // ClassCastException.
    return new CustomProgressDialogBinding((LinearLayout) rootView, tipTV);
  }
}
