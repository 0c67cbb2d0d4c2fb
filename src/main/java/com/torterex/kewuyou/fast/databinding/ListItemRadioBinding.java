/*
 * Binds list_item_radio, whose root element is itself a RadioButton, so no child lookup is needed.
 * inflate builds the view, optionally attaches it and calls bind. bind checks for null, then casts
 * the root once for the root field and once for rbUsbDeviceName.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torterex.kewuyou.fast.R;

public final class ListItemRadioBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * The same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final RadioButton rbUsbDeviceName;

  private ListItemRadioBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton rbUsbDeviceName) {
    this.rootView = rootView;
    this.rbUsbDeviceName = rbUsbDeviceName;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RadioButton itself. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.list_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRadioBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and produce a binding whose fields are both
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a RadioButton.
    RadioButton rbUsbDeviceName = (RadioButton) rootView;

    return new ListItemRadioBinding((RadioButton) rootView, rbUsbDeviceName);
  }
}
