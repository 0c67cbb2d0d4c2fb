package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Binding for R.layout.layout_order_refusal. bind is the only way to construct it, so both views
 * are always non-null.
 */
public final class LayoutOrderRefusalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editReason;

  @NonNull
  public final GridView gvRefusalReason;

  private LayoutOrderRefusalBinding(@NonNull LinearLayout rootView, @NonNull EditText editReason,
      @NonNull GridView gvRefusalReason) {
    this.rootView = rootView;
    this.editReason = editReason;
    this.gvRefusalReason = gvRefusalReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRefusalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching happens through addView,
   * and attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutOrderRefusalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_refusal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRefusalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break reports the first missing view: edit_reason
    // is checked before gv_refusal_reason.
    missingId: {
      id = R.id.edit_reason;
      EditText editReason = ViewBindings.findChildViewById(rootView, id);
      if (editReason == null) {
        break missingId;
      }

      id = R.id.gv_refusal_reason;
      GridView gvRefusalReason = ViewBindings.findChildViewById(rootView, id);
      if (gvRefusalReason == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutOrderRefusalBinding((LinearLayout) rootView, editReason, gvRefusalReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
