/*
 * Binds the views of the dialog_input_password layout, a LinearLayout root holding a confirm
 * button and an EditText, and exposes them as final fields. inflate builds the layout and passes
 * it to bind. bind throws, naming whichever of the two ids it fails to find first.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Holds only the root and its two child views, with no other state.
 */
public final class DialogInputPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInputConfirm;

  /**
   * Text field found under R.id.edit_print_password; the binding only exposes it and never reads
   * or clears its content.
   */
  @NonNull
  public final EditText editPrintPassword;

  private DialogInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInputConfirm, @NonNull EditText editPrintPassword) {
    this.rootView = rootView;
    this.btnInputConfirm = btnInputConfirm;
    this.editPrintPassword = editPrintPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. Attaching, if asked for, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // btn_input_confirm is checked before edit_print_password, so if both are missing only the
    // button's id is reported.
    missingId: {
      id = R.id.btn_input_confirm;
      Button btnInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnInputConfirm == null) {
        break missingId;
      }

      id = R.id.edit_print_password;
      EditText editPrintPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPrintPassword == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DialogInputPasswordBinding((LinearLayout) rootView, btnInputConfirm,
          editPrintPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
