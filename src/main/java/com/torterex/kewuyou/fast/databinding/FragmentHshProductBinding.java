/*
 * Gives typed access to the views of fragment_hsh_product under a LinearLayout root. These are a
 * CheckBox, an EditText with id et_search, two ImageViews, a PullToRefreshGridView, a
 * KeyboardForSearchProduct and a ListView. inflate creates the tree and passes it to bind. bind
 * resolves each id in field order and builds the binding only when every one is found; otherwise
 * it throws, naming the first missing id. The fields are final and set once by the private
 * constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentHshProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbKeyboardMode;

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
  public final ListView lvCate;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private FragmentHshProductBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbKeyboardMode, @NonNull EditText etSearch,
      @NonNull PullToRefreshGridView gvProduct, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchClean, @NonNull KeyboardForSearchProduct kbSearch,
      @NonNull ListView lvCate) {
    this.rootView = rootView;
    this.cbKeyboardMode = cbKeyboardMode;
    this.etSearch = etSearch;
    this.gvProduct = gvProduct;
    this.ivSearch = ivSearch;
    this.ivSearchClean = ivSearchClean;
    this.kbSearch = kbSearch;
    this.lvCate = lvCate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHshProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHshProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams from it. Attach stays false,
    // so the tree is added only by addView below, and a true attachToParent with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_hsh_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHshProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cb_keyboard_mode;
      CheckBox cbKeyboardMode = ViewBindings.findChildViewById(rootView, id);
      if (cbKeyboardMode == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gv_product;
      // The lookup result is cast to PullToRefreshGridView at this assignment. A view of another
      // class under gv_product therefore throws ClassCastException instead of taking the
      // missing-view branch.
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

      id = R.id.lv_cate;
      ListView lvCate = ViewBindings.findChildViewById(rootView, id);
      if (lvCate == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; this cast is the last check bind makes.
      return new FragmentHshProductBinding((LinearLayout) rootView, cbKeyboardMode, etSearch,
          gvProduct, ivSearch, ivSearchClean, kbSearch, lvCate);
    }
    // Only the first missing view is named. For example, if et_search and kb_search are both
    // absent, the message names et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
