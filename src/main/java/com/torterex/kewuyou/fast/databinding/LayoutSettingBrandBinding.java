/*
 * Binds layout_setting_brand, a LinearLayout root with one required EditText child, to typed
 * fields. inflate loads the layout and passes it to bind, which throws a NullPointerException
 * naming edit_brand_title when that child is absent.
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

public final class LayoutSettingBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editBrandTitle;

  /**
   * The root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutSettingBrand;

  private LayoutSettingBrandBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editBrandTitle, @NonNull LinearLayout layoutSettingBrand) {
    this.rootView = rootView;
    this.editBrandTitle = editBrandTitle;
    this.layoutSettingBrand = layoutSettingBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingBrandBinding bind(@NonNull View rootView) {
    // Only one id is ever looked up here, so the error below can only name edit_brand_title.
    int id;
    missingId: {
      id = R.id.edit_brand_title;
      EditText editBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (editBrandTitle == null) {
        break missingId;
      }

      // Casts the root; if it is not a LinearLayout this throws a ClassCastException, even though
      // edit_brand_title was found.
      LinearLayout layoutSettingBrand = (LinearLayout) rootView;

      return new LayoutSettingBrandBinding((LinearLayout) rootView, editBrandTitle,
          layoutSettingBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
