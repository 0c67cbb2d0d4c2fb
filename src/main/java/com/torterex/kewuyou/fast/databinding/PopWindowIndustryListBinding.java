/*
 * Binds pop_window_industry_list, a LinearLayout root with one ListView having id lv_industry.
 * inflate produces the view tree and hands it to bind. bind resolves the list and returns it with
 * the root, or throws if the list is missing.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class PopWindowIndustryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvIndustry;

  private PopWindowIndustryListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvIndustry) {
    this.rootView = rootView;
    this.lvIndustry = lvIndustry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowIndustryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowIndustryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this point; attaching happens in the next step and
    // only if requested.
    View root = inflater.inflate(R.layout.pop_window_industry_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowIndustryListBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so a failure here always reports R.id.lv_industry.
    missingId: {
      id = R.id.lv_industry;
      ListView lvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (lvIndustry == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching getRoot's declared type.
      return new PopWindowIndustryListBinding((LinearLayout) rootView, lvIndustry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
