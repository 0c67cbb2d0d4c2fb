/*
 * Inflates or wraps the item_remark layout, whose root is a LinearLayout, and exposes its note
 * TextView as a field. Either inflate overload ends in bind, which looks up the child by id and
 * fails fast if it is absent. Otherwise bind builds the holder through the private constructor, so
 * an instance only exists with both views present.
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
 * A view Binding object can inflate and bind with layout R.layout.item_remark.
 */
@SuppressWarnings("unused")
public final class ItemRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvNote;

  private ItemRemarkBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvNote) {
    this.rootView = rootView;
    this.itemTvNote = itemTvNote;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent yet still return the inflated view itself, not the parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.item_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemarkBinding bind(@NonNull View rootView) {
    TextView itemTvNote = ViewBindings.findChildViewById(rootView, R.id.item_tv_note);
    if (itemTvNote == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.item_tv_note)));
    }

    return new ItemRemarkBinding((LinearLayout) rootView, itemTvNote);
  }
}
