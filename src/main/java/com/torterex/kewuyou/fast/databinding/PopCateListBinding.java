/*
 * Binds the pop_cate_list layout, a RelativeLayout root holding a RecyclerView and a title
 * TextView. inflate creates the view tree and hands it to bind. bind resolves the RecyclerView
 * first and then the title, and throws on the first id that is absent, so a returned holder has
 * every field set.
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

public final class PopCateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final TextView tvTitle;

  private PopCateListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvCate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCate = rvCate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view happens in the next step and
    // only on request.
    View root = inflater.inflate(R.layout.pop_cate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCateListBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: with both views missing, only
    // R.id.rv_cate is named, because the block is left at the first null.
    missingId: {
      id = R.id.rv_cate;
      RecyclerView rvCate = ViewBindings.findChildViewById(rootView, id);
      if (rvCate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and getRoot later returns it with that
      // type.
      return new PopCateListBinding((RelativeLayout) rootView, rvCate, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
