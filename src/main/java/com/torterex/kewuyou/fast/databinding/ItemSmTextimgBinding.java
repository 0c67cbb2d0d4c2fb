/*
 * Holds the four TextViews of the item_sm_textimg layout, tv0 to tv3, under a LinearLayout root.
 * Whether the tree comes from an inflate overload or from a caller, bind resolves the four ids in
 * numeric order. It builds the holder only when all four exist.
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
 * A view Binding object can inflate and bind with layout
 * R.layout.item_sm_textimg.
 */
@SuppressWarnings("unused")
public final class ItemSmTextimgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Private; instances come only from bind, after every view has passed the null check.
   */
  private ItemSmTextimgBinding(@NonNull LinearLayout rootView, @NonNull TextView tv0,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmTextimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmTextimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach off while still passing parent lets the inflater apply the layout params of
    // parent and return the inflated root itself.
    View root = inflater.inflate(R.layout.item_sm_textimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmTextimgBinding bind(@NonNull View rootView) {
    int id;
    // On the first failing lookup, id is set and the block is left; for example, with tv2 missing,
    // tv3 is never looked up and the message names tv2.
    missingId: {
      TextView tv0 = ViewBindings.findChildViewById(rootView, R.id.tv0);
      if (tv0 == null) {
        id = R.id.tv0;
        break missingId;
      }

      TextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv1);
      if (tv1 == null) {
        id = R.id.tv1;
        break missingId;
      }

      TextView tv2 = ViewBindings.findChildViewById(rootView, R.id.tv2);
      if (tv2 == null) {
        id = R.id.tv2;
        break missingId;
      }

      TextView tv3 = ViewBindings.findChildViewById(rootView, R.id.tv3);
      if (tv3 == null) {
        id = R.id.tv3;
        break missingId;
      }

      return new ItemSmTextimgBinding((LinearLayout) rootView, tv0, tv1, tv2, tv3);
    }
    // Shared exit for every break above: the stored id is turned into its resource name and thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
