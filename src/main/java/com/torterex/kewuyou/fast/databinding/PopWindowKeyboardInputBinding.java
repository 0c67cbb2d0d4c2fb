/*
 * Binds pop_window_keyboard_input, a LinearLayout root that holds a GoodManagerKeyboardView with
 * id keyboard_code. inflate builds the view tree and calls bind. bind fetches the keyboard view
 * and returns it with the root, or throws if that id is not found below the root.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.GoodManagerKeyboardView;

public final class PopWindowKeyboardInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoodManagerKeyboardView keyboardCode;

  private PopWindowKeyboardInputBinding(@NonNull LinearLayout rootView,
      @NonNull GoodManagerKeyboardView keyboardCode) {
    this.rootView = rootView;
    this.keyboardCode = keyboardCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowKeyboardInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowKeyboardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, so the root is not yet inside parent when it comes
    // back.
    View root = inflater.inflate(R.layout.pop_window_keyboard_input, parent, false);
    // Attaching requires parent to be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowKeyboardInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view found under this id must be a GoodManagerKeyboardView, or the assignment below
      // fails with ClassCastException rather than returning null.
      id = R.id.keyboard_code;
      GoodManagerKeyboardView keyboardCode = ViewBindings.findChildViewById(rootView, id);
      if (keyboardCode == null) {
        break missingId;
      }

      return new PopWindowKeyboardInputBinding((LinearLayout) rootView, keyboardCode);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
