/*
 * Holds typed references to the dialog_hangup_list layout: a LinearLayout root with a cancel area,
 * a ListView and two TextViews. inflate builds the tree and hands the root to bind. bind looks up
 * the four children in order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it returns an instance wrapping them.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogHangupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final ListView listShop;

  @NonNull
  public final TextView tvClearHangupOrder;

  @NonNull
  public final TextView tvTitle;

  private DialogHangupListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutCancel, @NonNull ListView listShop,
      @NonNull TextView tvClearHangupOrder, @NonNull TextView tvTitle) {
    // Reached only from bind after every lookup succeeded, so no field is null.
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.listShop = listShop;
    this.tvClearHangupOrder = tvClearHangupOrder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHangupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHangupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned. It is added below only when
    // requested, and a null parent with attach true fails there.
    View root = inflater.inflate(R.layout.dialog_hangup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHangupListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first, layout_cancel,
      // is reported.
      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.list_shop;
      ListView listShop = ViewBindings.findChildViewById(rootView, id);
      if (listShop == null) {
        break missingId;
      }

      id = R.id.tv_clear_hangup_order;
      TextView tvClearHangupOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHangupOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown.
      return new DialogHangupListBinding((LinearLayout) rootView, layoutCancel, listShop,
          tvClearHangupOrder, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
