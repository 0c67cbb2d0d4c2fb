/*
 * Binds the fragment_prepack_right layout, whose root is a LinearLayout, to eight typed final
 * fields. These are framework widgets plus the app's PullToRefreshGridView and
 * KeyboardForSearchProduct views. inflate builds the tree and passes its root to bind. bind finds
 * each child in a fixed order and constructs the binding only when none is missing, otherwise it
 * throws NullPointerException naming the missing id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct;

public final class FragmentPrepackRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final PullToRefreshGridView gvProduct;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final KeyboardForSearchProduct kbSearch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final ListView lvCate;

  /**
   * Private; reached only from bind once all eight children are non-null.
   */
  private FragmentPrepackRightBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull PullToRefreshGridView gvProduct, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchClean, @NonNull KeyboardForSearchProduct kbSearch,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llExit, @NonNull ListView lvCate) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.gvProduct = gvProduct;
    this.ivSearch = ivSearch;
    this.ivSearchClean = ivSearchClean;
    this.kbSearch = kbSearch;
    this.llBottom = llBottom;
    this.llExit = llExit;
    this.lvCate = lvCate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepackRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepackRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, comes back, while a given parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_prepack_right, parent, false);
    if (attachToParent) {
      // Manual attach; passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups for the custom views work the same as for framework ones: the found view is assigned
   * to the declared class, so a different class under that id throws ClassCastException.
   */
  @NonNull
  public static FragmentPrepackRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Stops at the first null in field order; for example, if only kb_search is missing, the first
    // four lookups succeed, id holds R.id.kb_search, and the message names kb_search.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gv_product;
      PullToRefreshGridView gvProduct = ViewBindings.findChildViewById(rootView, id);
      if (gvProduct == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clean;
      ImageView ivSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClean == null) {
        break missingId;
      }

      id = R.id.kb_search;
      KeyboardForSearchProduct kbSearch = ViewBindings.findChildViewById(rootView, id);
      if (kbSearch == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.lv_cate;
      ListView lvCate = ViewBindings.findChildViewById(rootView, id);
      if (lvCate == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every child lookup succeeded.
      return new FragmentPrepackRightBinding((LinearLayout) rootView, etSearch, gvProduct,
          ivSearch, ivSearchClean, kbSearch, llBottom, llExit, lvCate);
    }
    // Converts the id left by the break into its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
