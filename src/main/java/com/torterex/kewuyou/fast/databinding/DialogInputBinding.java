/*
 * Binds the dialog_input layout, a LinearLayout root with cancel and confirm Buttons and an
 * EditText, so dialog code can reach all three through final fields. Construction is private, so
 * instances come only from bind, which is reached directly or through the inflate overloads. bind
 * either supplies every view or throws a NullPointerException naming the absent id.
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

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText dialogEditContent;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConfirm, @NonNull EditText dialogEditContent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.dialogEditContent = dialogEditContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here. A parent, when given, only supplies layout params at this
    // point, because attachment is deferred to the check below.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run cancel, then confirm, then content. If bt_cancel is present but both later ids
      // are absent, the break fires at bt_confirm and that name is reported.
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_edit_content;
      EditText dialogEditContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditContent == null) {
        break missingId;
      }

      return new DialogInputBinding((LinearLayout) rootView, btCancel, btConfirm,
          dialogEditContent);
    }
    // Throwing NullPointerException rather than returning null keeps the @NonNull contract of bind
    // and of every field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
