/*
 * Binds the dialog_inner_notetype_or_count_or_fontsize layout, a LinearLayout root with a
 * RadioGroup and three RadioButtons, to final fields so callers can read the views without calling
 * findViewById. inflate(inflater) delegates to the three-argument inflate with no parent, and that
 * method delegates to bind. bind looks up each child by id in a fixed order and either returns a
 * fully populated binding or throws.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogInnerNotetypeOrCountOrFontsizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton dialogRadio1;

  @NonNull
  public final RadioButton dialogRadio2;

  @NonNull
  public final RadioButton dialogRadio3;

  @NonNull
  public final RadioGroup dialogRadiogroup;

  private DialogInnerNotetypeOrCountOrFontsizeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton dialogRadio1, @NonNull RadioButton dialogRadio2,
      @NonNull RadioButton dialogRadio3, @NonNull RadioGroup dialogRadiogroup) {
    this.rootView = rootView;
    this.dialogRadio1 = dialogRadio1;
    this.dialogRadio2 = dialogRadio2;
    this.dialogRadio3 = dialogRadio3;
    this.dialogRadiogroup = dialogRadiogroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInnerNotetypeOrCountOrFontsizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so the root's XML layout_
    // attributes are dropped; pass a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInnerNotetypeOrCountOrFontsizeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_inner_notetype_or_count_or_fontsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInnerNotetypeOrCountOrFontsizeBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      // The buttons are checked before their group, so if both dialog_radio2 and dialog_radiogroup
      // are absent, the exception names dialog_radio2, the first lookup to fail in this sequence.
      id = R.id.dialog_radio1;
      RadioButton dialogRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadio1 == null) {
        break missingId;
      }

      id = R.id.dialog_radio2;
      RadioButton dialogRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadio2 == null) {
        break missingId;
      }

      id = R.id.dialog_radio3;
      RadioButton dialogRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadio3 == null) {
        break missingId;
      }

      id = R.id.dialog_radiogroup;
      RadioGroup dialogRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadiogroup == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null views, so every @NonNull
      // field is populated.
      return new DialogInnerNotetypeOrCountOrFontsizeBinding((LinearLayout) rootView, dialogRadio1,
          dialogRadio2, dialogRadio3, dialogRadiogroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
