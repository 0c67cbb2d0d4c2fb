/*
 * Inflates or wraps the item_setting layout and exposes its remark TextView under a LinearLayout
 * root. With a single child, bind needs no labeled block: it looks up tv_setting_remark and, if
 * the view is absent, throws a NullPointerException carrying that id's resource name. Otherwise
 * bind builds the holder.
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

/**
 * A view Binding object can inflate and bind with layout R.layout.item_setting.
 */
@SuppressWarnings("unused")
public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSettingRemark;

  private ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSettingRemark) {
    this.rootView = rootView;
    this.tvSettingRemark = tvSettingRemark;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; passing false keeps the returned view the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    TextView tvSettingRemark = ViewBindings.findChildViewById(rootView, R.id.tv_setting_remark);
    if (tvSettingRemark == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_setting_remark)));
    }

    // The cast requires the root to be a LinearLayout, matching the field and the return type of
    // getRoot.
    return new ItemSettingBinding((LinearLayout) rootView, tvSettingRemark);
  }
}
