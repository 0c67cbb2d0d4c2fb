/*
 * Binds the fragment_self_service_product layout, rooted in a RelativeLayout, to a holder of six
 * required views: a focus button, the search field, two grids and two images. inflate adds the
 * root to the parent itself when asked and then calls bind, which checks each view in turn and
 * throws, naming the first one not found.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;

public final class FragmentSelfServiceProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final GridView gvCates;

  @NonNull
  public final PullToRefreshGridView gvPros;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView ivClearSearch;

  /**
   * Private; instances come only from bind, after all six lookups have succeeded.
   */
  private FragmentSelfServiceProductBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRequestFocus, @NonNull EditText editSearch, @NonNull GridView gvCates,
      @NonNull PullToRefreshGridView gvPros, @NonNull ImageView icSearch,
      @NonNull ImageView ivClearSearch) {
    this.rootView = rootView;
    this.btnRequestFocus = btnRequestFocus;
    this.editSearch = editSearch;
    this.gvCates = gvCates;
    this.gvPros = gvPros;
    this.icSearch = icSearch;
    this.ivClearSearch = ivClearSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfServiceProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfServiceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout parameters but leaves attaching to the
    // explicit addView below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_self_service_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfServiceProductBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves the missing view's ID behind;
    // for instance, a layout without gv_pros exits with id equal to R.id.gv_pros.
    missingId: {
      id = R.id.btn_request_focus;
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.gv_cates;
      GridView gvCates = ViewBindings.findChildViewById(rootView, id);
      if (gvCates == null) {
        break missingId;
      }

      id = R.id.gv_pros;
      // A view under gv_pros whose type is not PullToRefreshGridView makes this assignment throw
      // ClassCastException rather than break.
      PullToRefreshGridView gvPros = ViewBindings.findChildViewById(rootView, id);
      if (gvPros == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new FragmentSelfServiceProductBinding((RelativeLayout) rootView, btnRequestFocus,
          editSearch, gvCates, gvPros, icSearch, ivClearSearch);
    }
    // Reached only by a break; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
