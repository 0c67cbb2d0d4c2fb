/*
 * Wraps the dialog_loading_v2 layout so callers reach its LinearLayout root and the hint TextView
 * as typed fields. Both inflate overloads build the view tree and pass it to bind, which checks
 * for the single required child before it constructs the object.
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

public final class DialogLoadingV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHintDialog;

  private DialogLoadingV2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvHintDialog) {
    this.rootView = rootView;
    this.tvHintDialog = tvHintDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a non-null parent only supplies layout params; passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_loading_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingV2Binding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_hint_dialog;
      TextView tvHintDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDialog == null) {
        break missingId;
      }

      // The root cast comes after the child lookup, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-view error.
      return new DialogLoadingV2Binding((LinearLayout) rootView, tvHintDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
