/*
 * Binds the dialog_inner_setting_usb_devicename layout, whose LinearLayout root holds a single
 * RadioGroup, to a binding object. Both inflate overloads end in bind, which returns the binding
 * when the RadioGroup is found and throws otherwise. Nothing in this class adds buttons to the
 * group.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogInnerSettingUsbDevicenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup dialogRadiogroup;

  private DialogInnerSettingUsbDevicenameBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup dialogRadiogroup) {
    this.rootView = rootView;
    this.dialogRadiogroup = dialogRadiogroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInnerSettingUsbDevicenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInnerSettingUsbDevicenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_inner_setting_usb_devicename, parent, false);
    // attachToParent true may only be combined with a non-null parent. The view is added with
    // addView after inflation rather than by the inflater itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInnerSettingUsbDevicenameBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.dialog_radiogroup;
      RadioGroup dialogRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadiogroup == null) {
        break missingId;
      }

      return new DialogInnerSettingUsbDevicenameBinding((LinearLayout) rootView, dialogRadiogroup);
    }
    // id still holds R.id.dialog_radiogroup here, since that is the only lookup, and
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
