/*
 * Wraps the vice_pay_succeed_layout tree, whose binding holds only its RelativeLayout root,
 * exposed both through getRoot and as llContainer. No child is looked up, so bind never reports a
 * missing view; it fails only on a null root or on a root that is not a RelativeLayout.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torterex.kewuyou.fast.R;

public final class VicePaySucceedLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llContainer;

  private VicePaySucceedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VicePaySucceedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VicePaySucceedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vice_pay_succeed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VicePaySucceedLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout llContainer = (RelativeLayout) rootView;

    return new VicePaySucceedLayoutBinding((RelativeLayout) rootView, llContainer);
  }
}
