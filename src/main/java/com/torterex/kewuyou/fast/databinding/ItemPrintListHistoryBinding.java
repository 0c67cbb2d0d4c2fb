/*
 * Binds the item_print_list_history row to typed references: a LinearLayout root, two
 * RelativeLayouts and a TextView. Both inflate methods end in bind, which resolves every child by
 * id before the private constructor runs, so each field is non-null once an instance exists.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemPrintListHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlInnerPrinter;

  @NonNull
  public final RelativeLayout rlPrinter;

  @NonNull
  public final TextView tvPrintNameItem;

  private ItemPrintListHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlInnerPrinter, @NonNull RelativeLayout rlPrinter,
      @NonNull TextView tvPrintNameItem) {
    this.rootView = rootView;
    this.rlInnerPrinter = rlInnerPrinter;
    this.rlPrinter = rlPrinter;
    this.tvPrintNameItem = tvPrintNameItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the layout_ attributes
    // on the row root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row itself, not the parent; parent only
    // supplies layout params, and attaching is done by addView so bind still gets the row.
    View root = inflater.inflate(R.layout.item_print_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintListHistoryBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // A break skips the return and reaches the throw with id still set to the lookup that failed;
    // if rl_printer is absent, id equals R.id.rl_printer there.
    missingId: {
      id = R.id.rl_inner_printer;
      RelativeLayout rlInnerPrinter = ViewBindings.findChildViewById(rootView, id);
      if (rlInnerPrinter == null) {
        break missingId;
      }

      id = R.id.rl_printer;
      RelativeLayout rlPrinter = ViewBindings.findChildViewById(rootView, id);
      if (rlPrinter == null) {
        break missingId;
      }

      id = R.id.tv_print_name_item;
      TextView tvPrintNameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintNameItem == null) {
        break missingId;
      }

      return new ItemPrintListHistoryBinding((LinearLayout) rootView, rlInnerPrinter, rlPrinter,
          tvPrintNameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
