/*
 * Binds the views of the fragment_setting_remark layout, whose root is a LinearLayout, to typed
 * final fields. An EditText, a ListView and two TextViews are found by id, and the root itself is
 * stored as both rootView and llNoteSet. inflate creates the layout detached, may attach it, and
 * then calls bind, which throws NullPointerException naming the first missing id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class FragmentSettingRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNoteSet;

  /**
   * The same object as rootView, taken by cast rather than by id.
   */
  @NonNull
  public final LinearLayout llNoteSet;

  @NonNull
  public final ListView lvNoteSet;

  @NonNull
  public final TextView tvNoteSetDefault;

  @NonNull
  public final TextView tvNoteSetTip;

  private FragmentSettingRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editNoteSet, @NonNull LinearLayout llNoteSet, @NonNull ListView lvNoteSet,
      @NonNull TextView tvNoteSetDefault, @NonNull TextView tvNoteSetTip) {
    this.rootView = rootView;
    this.editNoteSet = editNoteSet;
    this.llNoteSet = llNoteSet;
    this.lvNoteSet = lvNoteSet;
    this.tvNoteSetDefault = tvNoteSetDefault;
    this.tvNoteSetTip = tvNoteSetTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root. When attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_setting_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingRemarkBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    // The order matters only for the error message: if edit_note_set and lv_note_set are both
    // absent, edit_note_set is the one named.
    missingId: {
      id = R.id.edit_note_set;
      EditText editNoteSet = ViewBindings.findChildViewById(rootView, id);
      if (editNoteSet == null) {
        break missingId;
      }

      // A cast rather than a lookup, so no id is checked; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llNoteSet = (LinearLayout) rootView;

      id = R.id.lv_note_set;
      ListView lvNoteSet = ViewBindings.findChildViewById(rootView, id);
      if (lvNoteSet == null) {
        break missingId;
      }

      id = R.id.tv_note_set_default;
      TextView tvNoteSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteSetDefault == null) {
        break missingId;
      }

      id = R.id.tv_note_set_tip;
      TextView tvNoteSetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteSetTip == null) {
        break missingId;
      }

      // Reached only once all four lookups have found their views.
      return new FragmentSettingRemarkBinding((LinearLayout) rootView, editNoteSet, llNoteSet,
          lvNoteSet, tvNoteSetDefault, tvNoteSetTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
