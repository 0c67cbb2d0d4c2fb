/*
 * Binds the item_checkbox_normal layout: a RelativeLayout root with one CheckBox,
 * item_cb_list_picker. The inflate overloads inflate detached, attach by hand only on request, and
 * delegate to bind. bind returns the holder when the checkbox is found and otherwise throws a
 * NullPointerException naming its id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemCheckboxNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemCbListPicker;

  private ItemCheckboxNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemCbListPicker) {
    this.rootView = rootView;
    this.itemCbListPicker = itemCbListPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckboxNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is free-standing and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckboxNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkbox_normal, parent, false);
    // addView runs only for a true attachToParent, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckboxNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is only one required view, so the id reported on failure is always
    // item_cb_list_picker.
    missingId: {
      id = R.id.item_cb_list_picker;
      CheckBox itemCbListPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemCbListPicker == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws before any holder is built.
      return new ItemCheckboxNormalBinding((RelativeLayout) rootView, itemCbListPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
