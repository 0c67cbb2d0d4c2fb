/*
 * Binding for item_industry, a RelativeLayout root with one TextView. Both inflate overloads pass
 * the inflated root to bind. bind fails with NullPointerException naming item_tv_industry when
 * that child is absent.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemIndustryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvIndustry;

  /**
   * Private, so bind is the only place instances are made.
   */
  private ItemIndustryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTvIndustry) {
    this.rootView = rootView;
    this.itemTvIndustry = itemTvIndustry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached; the next lines add it to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndustryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the failure message can only name item_tv_industry.
      id = R.id.item_tv_industry;
      TextView itemTvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (itemTvIndustry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemIndustryBinding((RelativeLayout) rootView, itemTvIndustry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
