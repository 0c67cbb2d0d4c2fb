/*
 * Binds the fragment_setting_auto_accept layout, rooted in a LinearLayout, to three switch views
 * plus the root itself. bind reuses the root as llOrderAuto instead of searching for it, then
 * finds each switch in order and throws, naming the first one that is missing.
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

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class FragmentSettingAutoAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOrderAuto;

  @NonNull
  public final SwitchButton sbInsideOrderAuto;

  @NonNull
  public final SwitchButton sbMallOrderAuto;

  @NonNull
  public final SwitchButton sbOutsideOrderAuto;

  private FragmentSettingAutoAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderAuto, @NonNull SwitchButton sbInsideOrderAuto,
      @NonNull SwitchButton sbMallOrderAuto, @NonNull SwitchButton sbOutsideOrderAuto) {
    this.rootView = rootView;
    this.llOrderAuto = llOrderAuto;
    this.sbInsideOrderAuto = sbInsideOrderAuto;
    this.sbMallOrderAuto = sbMallOrderAuto;
    this.sbOutsideOrderAuto = sbOutsideOrderAuto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingAutoAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingAutoAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and calls addView afterward; with attachToParent true and a null
    // parent, addView fails.
    View root = inflater.inflate(R.layout.fragment_setting_auto_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingAutoAcceptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as llOrderAuto, so it needs no lookup or null check; getRoot and
      // llOrderAuto return the same object, and a root that is not a LinearLayout throws
      // ClassCastException before any switch is searched.
      LinearLayout llOrderAuto = (LinearLayout) rootView;

      // id is set ahead of each lookup, so a missing sb_mall_order_auto, for example, leaves id at
      // R.id.sb_mall_order_auto for the message below.
      id = R.id.sb_inside_order_auto;
      SwitchButton sbInsideOrderAuto = ViewBindings.findChildViewById(rootView, id);
      if (sbInsideOrderAuto == null) {
        break missingId;
      }

      id = R.id.sb_mall_order_auto;
      SwitchButton sbMallOrderAuto = ViewBindings.findChildViewById(rootView, id);
      if (sbMallOrderAuto == null) {
        break missingId;
      }

      id = R.id.sb_outside_order_auto;
      SwitchButton sbOutsideOrderAuto = ViewBindings.findChildViewById(rootView, id);
      if (sbOutsideOrderAuto == null) {
        break missingId;
      }

      return new FragmentSettingAutoAcceptBinding((LinearLayout) rootView, llOrderAuto,
          sbInsideOrderAuto, sbMallOrderAuto, sbOutsideOrderAuto);
    }
    // Only reached by a break, with id naming the first switch that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
