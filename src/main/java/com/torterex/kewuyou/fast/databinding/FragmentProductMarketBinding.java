/*
 * Binds the fragment_product_market layout, rooted in a RelativeLayout, to six typed final fields
 * that include the app's PullToRefreshGridView and two custom widgets. inflate creates the tree
 * and hands its root to bind. bind looks up each required child, then builds the binding through
 * the private constructor. The object keeps only these references, and getRoot returns the root
 * that was bound.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.view.widget.CodeLessProController;
import com.torterex.kewuyou.fast.view.widget.HangupController;

public final class FragmentProductMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final CodeLessProController cc;

  @NonNull
  public final PullToRefreshGridView gvPros;

  @NonNull
  public final HangupController hc;

  @NonNull
  public final ListView lvCate;

  @NonNull
  public final TextView tvEmpty;

  private FragmentProductMarketBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRequestFocus, @NonNull CodeLessProController cc,
      @NonNull PullToRefreshGridView gvPros, @NonNull HangupController hc,
      @NonNull ListView lvCate, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnRequestFocus = btnRequestFocus;
    this.cc = cc;
    this.gvPros = gvPros;
    this.hc = hc;
    this.lvCate = lvCate;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; a non-null parent still
    // supplies its LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_product_market, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand and needs a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required child is found under rootView by id and assigned to its declared class; a view
   * of another class under that id throws ClassCastException before any missing-id check.
   */
  @NonNull
  public static FragmentProductMarketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the error: if both gv_pros and tv_empty are missing, the loop of checks
    // stops at gv_pros and only that id is reported.
    missingId: {
      id = R.id.btn_request_focus;
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.cc;
      CodeLessProController cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.gv_pros;
      PullToRefreshGridView gvPros = ViewBindings.findChildViewById(rootView, id);
      if (gvPros == null) {
        break missingId;
      }

      id = R.id.hc;
      HangupController hc = ViewBindings.findChildViewById(rootView, id);
      if (hc == null) {
        break missingId;
      }

      id = R.id.lv_cate;
      ListView lvCate = ViewBindings.findChildViewById(rootView, id);
      if (lvCate == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after all six children were found.
      return new FragmentProductMarketBinding((RelativeLayout) rootView, btnRequestFocus, cc,
          gvPros, hc, lvCate, tvEmpty);
    }
    // Reached only through a break; turns the stored int id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
