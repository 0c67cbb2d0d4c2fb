/*
 * Gives typed access to the views of activity_check_v2, whose root is a RelativeLayout. inflate
 * always inflates without attaching, optionally adds the root to the parent, and then passes it to
 * bind. bind looks up all eight child views by id and throws a NullPointerException naming the
 * first id it cannot find. Instances are built only through bind, so every public field is
 * non-null once a binding exists.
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
import com.torterex.kewuyou.fast.view.widget.SearchBar;

public final class ActivityCheckV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llWeigh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvWeigh;

  private ActivityCheckV2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llWeigh, @NonNull RecyclerView rv, @NonNull SearchBar searchBar,
      @NonNull TextView tvClear, @NonNull TextView tvCommit, @NonNull TextView tvCount,
      @NonNull TextView tvWeigh) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llWeigh = llWeigh;
    this.rv = rv;
    this.searchBar = searchBar;
    this.tvClear = tvClear;
    this.tvCommit = tvCommit;
    this.tvCount = tvCount;
    this.tvWeigh = tvWeigh;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type that bind casts the root
   * to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shortcut: the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, while the
    // parent still supplies layout params. If attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_check_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckV2Binding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was absent.
    int id;
    // Each failed lookup breaks straight to the error path, and reaching the return means every
    // view was found. Lookups run in field order, so if several views are absent, the one checked
    // first is reported.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_weigh;
      LinearLayout llWeigh = ViewBindings.findChildViewById(rootView, id);
      if (llWeigh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_weigh;
      TextView tvWeigh = ViewBindings.findChildViewById(rootView, id);
      if (tvWeigh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCheckV2Binding((RelativeLayout) rootView, llBack, llWeigh, rv, searchBar,
          tvClear, tvCommit, tvCount, tvWeigh);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
