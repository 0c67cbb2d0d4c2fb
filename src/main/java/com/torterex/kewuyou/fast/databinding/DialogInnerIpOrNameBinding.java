/*
 * Wraps the dialog_inner_ip_or_name layout, a LinearLayout root holding one EditText, in an object
 * that exposes that EditText as a final field. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated view to bind, which
 * throws at once if the EditText is absent.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogInnerIpOrNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tvPrintIpSetting;

  private DialogInnerIpOrNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText tvPrintIpSetting) {
    this.rootView = rootView;
    this.tvPrintIpSetting = tvPrintIpSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInnerIpOrNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInnerIpOrNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here, so the inflater can take layout
    // params from the parent without attaching the view. Attachment happens only in the check
    // below, so a null parent combined with attachToParent true throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_inner_ip_or_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInnerIpOrNameBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_print_ip_setting;
      EditText tvPrintIpSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintIpSetting == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type throws
      // ClassCastException here, after the child lookup has already succeeded.
      return new DialogInnerIpOrNameBinding((LinearLayout) rootView, tvPrintIpSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
