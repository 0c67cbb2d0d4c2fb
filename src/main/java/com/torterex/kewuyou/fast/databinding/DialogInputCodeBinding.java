/*
 * Binds the dialog_input_code layout, a LinearLayout root containing a NumKeyboardView and three
 * TextViews, to final fields. Callers obtain an instance from inflate or bind. bind looks up the
 * keyboard first, then the cancel, code and confirm texts, and throws on the first one that is
 * absent, so a returned binding always has all four views.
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
import com.torterex.kewuyou.fast.view.widget.NumKeyboardView;

/**
 * Holds a reference to the custom NumKeyboardView beside three TextViews. The keyboard is only
 * located here; no listener is wired between it and tvCode.
 */
public final class DialogInputCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumKeyboardView keyboard;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvConfirmDialog;

  private DialogInputCodeBinding(@NonNull LinearLayout rootView, @NonNull NumKeyboardView keyboard,
      @NonNull TextView tvCancelDialog, @NonNull TextView tvCode,
      @NonNull TextView tvConfirmDialog) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.tvCancelDialog = tvCancelDialog;
    this.tvCode = tvCode;
    this.tvConfirmDialog = tvConfirmDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCodeBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.keyboard;
      // findChildViewById is generic, so assigning its result to NumKeyboardView casts the found
      // view. A view with this id but of another type would throw ClassCastException rather than
      // the missing-id error.
      NumKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.tv_cancel_dialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm_dialog;
      TextView tvConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDialog == null) {
        break missingId;
      }

      return new DialogInputCodeBinding((LinearLayout) rootView, keyboard, tvCancelDialog, tvCode,
          tvConfirmDialog);
    }
    // The exception carries only the first missing name. With tv_code and tv_confirm_dialog both
    // absent, only tv_code is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
