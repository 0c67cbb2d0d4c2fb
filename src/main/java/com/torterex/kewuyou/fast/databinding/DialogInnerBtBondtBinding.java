/*
 * Binds the dialog_inner_bt_bondt layout, a LinearLayout root holding one RecyclerView, to a typed
 * object. inflate inflates the layout, and bind resolves the single child by ID or throws, naming
 * it.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogInnerBtBondtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBtSort;

  /**
   * Private; only bind calls it, after the RecyclerView was found.
   */
  private DialogInnerBtBondtBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBtSort) {
    this.rootView = rootView;
    this.rvBtSort = rvBtSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInnerBtBondtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInnerBtBondtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_inner_bt_bondt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInnerBtBondtBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // With only one required view, a failed lookup here is the only path to the exception below.
      id = R.id.rv_bt_sort;
      RecyclerView rvBtSort = ViewBindings.findChildViewById(rootView, id);
      if (rvBtSort == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogInnerBtBondtBinding((LinearLayout) rootView, rvBtSort);
    }
    // Turns the ID of rv_bt_sort into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
