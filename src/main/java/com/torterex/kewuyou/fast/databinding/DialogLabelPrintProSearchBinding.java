/*
 * Wraps the dialog_label_print_pro_search layout, whose root is a RelativeLayout, and exposes
 * seven of its child views as public final fields. inflate loads the layout and, if asked, adds it
 * to a parent, then bind looks up each child by id. A view that cannot be found stops bind with an
 * exception naming its id, so no partly filled binding is ever returned.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogLabelPrintProSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llCateSelector;

  /**
   * bind sets no adapter or layout manager on either RecyclerView; the caller must attach them
   * before any items appear.
   */
  @NonNull
  public final RecyclerView rvPaging;

  @NonNull
  public final RecyclerView rvProResult;

  @NonNull
  public final TextView tvCateSelector;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  private DialogLabelPrintProSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout llCateSelector,
      @NonNull RecyclerView rvPaging, @NonNull RecyclerView rvProResult,
      @NonNull TextView tvCateSelector, @NonNull TextView tvConfirm, @NonNull TextView tvCount) {
    // Plain assignment of references already checked by bind; nothing is copied or configured.
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llCateSelector = llCateSelector;
    this.rvPaging = rvPaging;
    this.rvProResult = rvProResult;
    this.tvCateSelector = tvCateSelector;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabelPrintProSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLabelPrintProSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand below, so root is the layout's
    // RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.dialog_label_print_pro_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLabelPrintProSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView, so the same id name used in
      // other layouts does not clash here.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_cate_selector;
      LinearLayout llCateSelector = ViewBindings.findChildViewById(rootView, id);
      if (llCateSelector == null) {
        break missingId;
      }

      id = R.id.rv_paging;
      RecyclerView rvPaging = ViewBindings.findChildViewById(rootView, id);
      if (rvPaging == null) {
        break missingId;
      }

      id = R.id.rv_pro_result;
      RecyclerView rvProResult = ViewBindings.findChildViewById(rootView, id);
      if (rvProResult == null) {
        break missingId;
      }

      id = R.id.tv_cate_selector;
      TextView tvCateSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvCateSelector == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root; passing any other
      // view type throws ClassCastException.
      return new DialogLabelPrintProSearchBinding((RelativeLayout) rootView, etSearch,
          llCateSelector, rvPaging, rvProResult, tvCateSelector, tvConfirm, tvCount);
    }
    // Reached only through a break, when id still holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
