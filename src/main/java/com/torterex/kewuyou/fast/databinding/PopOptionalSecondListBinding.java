/*
 * Binds pop_optional_second_list, a RelativeLayout root with an ExpandableListView and a title
 * TextView. Both inflate overloads end in bind. bind finds the ExpandableListView, then the title,
 * and returns a holder whose view fields are final. If either view is missing, it throws for the
 * first one.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class PopOptionalSecondListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final TextView tvTitle;

  private PopOptionalSecondListBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView expandableListView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOptionalSecondListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOptionalSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is decided separately so the new root is
    // added at most once.
    View root = inflater.inflate(R.layout.pop_optional_second_list, parent, false);
    // Calling this with a null parent and attachToParent true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOptionalSecondListBinding bind(@NonNull View rootView) {
    int id;
    // If expandableListView is found but tv_title is not, id was reassigned to R.id.tv_title
    // before the break, so the message names the title rather than the list.
    missingId: {
      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last requirement; the two child lookups have already
      // succeeded by this point.
      return new PopOptionalSecondListBinding((RelativeLayout) rootView, expandableListView,
          tvTitle);
    }
    // The exception carries the full resource name of the failing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
