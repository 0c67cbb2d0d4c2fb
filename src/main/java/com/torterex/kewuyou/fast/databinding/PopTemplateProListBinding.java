/*
 * Binds pop_template_pro_list: a RelativeLayout root containing a RecyclerView and a title
 * TextView. inflate creates the tree and delegates to bind. bind checks rv_pro and then tv_title
 * and builds the holder only when both exist; otherwise it throws for whichever lookup failed
 * first.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class PopTemplateProListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPro;

  @NonNull
  public final TextView tvTitle;

  private PopTemplateProListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvPro,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvPro = rvPro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTemplateProListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTemplateProListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false separates creating the view from adding it,
    // which the next step does only on request.
    View root = inflater.inflate(R.layout.pop_template_pro_list, parent, false);
    // parent may be null only while this flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTemplateProListBinding bind(@NonNull View rootView) {
    int id;
    // With rv_pro present and tv_title absent, the break happens after id became R.id.tv_title, so
    // the exception reports tv_title.
    missingId: {
      id = R.id.rv_pro;
      RecyclerView rvPro = ViewBindings.findChildViewById(rootView, id);
      if (rvPro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PopTemplateProListBinding((RelativeLayout) rootView, rvPro, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
