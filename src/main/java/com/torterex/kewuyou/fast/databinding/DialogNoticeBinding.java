/*
 * Inflates the notice dialog layout and binds three required views under a RelativeLayout root:
 * two LinearLayouts and a RecyclerView. Both inflate overloads end in bind, which can also wrap a
 * view the caller already inflated. bind fails on the first absent id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogNoticeBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot(); callers attach or show this view, not the
   * child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBackNotice;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final RecyclerView rvNotice;

  private DialogNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBackNotice, @NonNull LinearLayout llNotice,
      @NonNull RecyclerView rvNotice) {
    this.rootView = rootView;
    this.llBackNotice = llBackNotice;
    this.llNotice = llNotice;
    this.rvNotice = rvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent can supply layout params without the view
    // being added twice. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // id holds the view id that is looked up last, reported if it is missing
    int id;
    missingId: {
      id = R.id.ll_back_notice;
      LinearLayout llBackNotice = ViewBindings.findChildViewById(rootView, id);
      if (llBackNotice == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      RecyclerView rvNotice = ViewBindings.findChildViewById(rootView, id);
      if (rvNotice == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogNoticeBinding((RelativeLayout) rootView, llBackNotice, llNotice, rvNotice);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
