/*
 * Binds the item_note_set layout with plain view binding. inflate builds the view tree, and bind
 * looks up the single required TextView, so the result exposes a LinearLayout root and itemTvNote.
 * No observable state or rebinding is involved.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemNoteSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvNote;

  private ItemNoteSetBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvNote) {
    this.rootView = rootView;
    this.itemTvNote = itemTvNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout parameters
    // and addView below does the attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_note_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteSetBinding bind(@NonNull View rootView) {
    int missingId;
    TextView itemTvNote = ViewBindings.findChildViewById(rootView, R.id.item_tv_note);
    // A missing id throws a NullPointerException that names the resource, instead of returning a
    // binding with a null field.
    if (itemTvNote == null) {
      missingId = R.id.item_tv_note;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The layout root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemNoteSetBinding((LinearLayout) rootView, itemTvNote);
  }
}
