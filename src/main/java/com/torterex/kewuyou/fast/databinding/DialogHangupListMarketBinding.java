/*
 * Holds typed references to the dialog_hangup_list_market layout. It uses the same ids as the
 * hangup list binding, but list_shop here is a RecyclerView rather than a ListView. inflate builds
 * the tree from the layout and passes the root to bind. bind looks up four children in order and
 * throws a NullPointerException naming the first one it does not find; otherwise it wraps the
 * LinearLayout root with them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogHangupListMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final RecyclerView listShop;

  @NonNull
  public final TextView tvClearHangupOrder;

  @NonNull
  public final TextView tvTitle;

  private DialogHangupListMarketBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutCancel, @NonNull RecyclerView listShop,
      @NonNull TextView tvClearHangupOrder, @NonNull TextView tvTitle) {
    // Only bind creates instances, and only after all four lookups return non-null views.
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
  public static DialogHangupListMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHangupListMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. Attaching happens by hand, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hangup_list_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHangupListMarketBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.list_shop;
      // The found view must be a RecyclerView; a list_shop of another type throws
      // ClassCastException when assigned.
      RecyclerView listShop = ViewBindings.findChildViewById(rootView, id);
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

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new DialogHangupListMarketBinding((LinearLayout) rootView, layoutCancel, listShop,
          tvClearHangupOrder, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
