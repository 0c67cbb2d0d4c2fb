/*
 * Inflates or wraps vice_text_layout, a LinearLayout root with one TextView, tv. bind casts the
 * root into llContainer and finds tv by id. It then either builds the binding or throws a
 * NullPointerException naming tv's resource. The fields are final and set once, so a binding
 * always reflects the tree it was built from.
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

public final class ViceTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind stores the root itself here, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tv;

  private ViceTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViceTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViceTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vice_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViceTextLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Example: a LinearLayout root that lacks tv leaves id as R.id.tv, and the message reads
    // "Missing required view with ID: " followed by that id's full resource name.
    missingId: {
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ViceTextLayoutBinding((LinearLayout) rootView, llContainer, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
