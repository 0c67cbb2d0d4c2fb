/*
 * View binding for the item_imgtext layout, whose RelativeLayout root hosts an ImgItemTwoView.
 * Inflating with or without a parent ends in bind, which looks up the one required child and
 * builds the binding. The rl field and getRoot return the same root object.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view.ImgItemTwoView;

public final class ItemImgtextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImgItemTwoView imgitemview;

  @NonNull
  public final RelativeLayout rl;

  /**
   * Private, so instances come only from bind.
   */
  private ItemImgtextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImgItemTwoView imgitemview, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.imgitemview = imgitemview;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout parameters.
    // Attachment is done by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_imgtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgtextBinding bind(@NonNull View rootView) {
    int id;
    // If imgitemview is absent, control leaves the block with id still set to R.id.imgitemview,
    // and the exception below names it.
    missingId: {
      id = R.id.imgitemview;
      ImgItemTwoView imgitemview = ViewBindings.findChildViewById(rootView, id);
      if (imgitemview == null) {
        break missingId;
      }

      // The root layout itself is the "rl" view
      RelativeLayout rl = (RelativeLayout) rootView;

      // rootView and rl are the same object, so a change made through either one affects the
      // single root view.
      return new ItemImgtextBinding((RelativeLayout) rootView, imgitemview, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
