/*
 * Inflates or wraps vice_ppt_layout, a LinearLayout root holding a ViewPager. It exposes the root
 * twice, through getRoot and as llContainer, and the pager as vgPpt. bind is the only place an
 * instance is built: it casts the root, looks up vg_ppt, and throws a NullPointerException naming
 * that id if it is absent.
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
import androidx.viewpager.widget.ViewPager;

import com.torterex.kewuyou.fast.R;

public final class VicePptLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind assigns it by casting, not by lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ViewPager vgPpt;

  private VicePptLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull ViewPager vgPpt) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.vgPpt = vgPpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VicePptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VicePptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vice_ppt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VicePptLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // first, and vg_ppt is the only id that can reach the error below.
    missingId: {
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.vg_ppt;
      ViewPager vgPpt = ViewBindings.findChildViewById(rootView, id);
      if (vgPpt == null) {
        break missingId;
      }

      return new VicePptLayoutBinding((LinearLayout) rootView, llContainer, vgPpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
