/*
 * Binds the dialog_list_picker layout: a RelativeLayout root with a search EditText, clear and
 * close images, the search row, a RecyclerView, and confirm and title texts. inflate loads the
 * layout without attaching it, adds it to a parent only on request, and hands the root to bind.
 * bind looks up the seven children by id one after another and builds the object only if all are
 * present. Otherwise it throws and names the first missing view.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogListPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind attaches no text watcher or listener; the caller wires search input to the list.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCloseListPicker;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvListPicker;

  @NonNull
  public final TextView tvConfirmListPicker;

  @NonNull
  public final TextView tvTitleListPicker;

  /**
   * Receives views that bind has already found and null-checked; it only keeps the references.
   */
  private DialogListPickerBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivCloseListPicker, @NonNull ImageView ivSearchClean,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvListPicker,
      @NonNull TextView tvConfirmListPicker, @NonNull TextView tvTitleListPicker) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCloseListPicker = ivCloseListPicker;
    this.ivSearchClean = ivSearchClean;
    this.rlSearch = rlSearch;
    this.rvListPicker = rvListPicker;
    this.tvConfirmListPicker = tvConfirmListPicker;
    this.tvTitleListPicker = tvTitleListPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_list_picker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so a layout that lacks et_search reports that id even if later views are
      // missing as well.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_list_picker;
      ImageView ivCloseListPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseListPicker == null) {
        break missingId;
      }

      id = R.id.iv_search_clean;
      ImageView ivSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClean == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_list_picker;
      RecyclerView rvListPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvListPicker == null) {
        break missingId;
      }

      id = R.id.tv_confirm_list_picker;
      TextView tvConfirmListPicker = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmListPicker == null) {
        break missingId;
      }

      id = R.id.tv_title_list_picker;
      TextView tvTitleListPicker = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleListPicker == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; another view type throws
      // ClassCastException after all lookups have passed.
      return new DialogListPickerBinding((RelativeLayout) rootView, etSearch, ivCloseListPicker,
          ivSearchClean, rlSearch, rvListPicker, tvConfirmListPicker, tvTitleListPicker);
    }
    // Turns the failed id into its package:id/entry name so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
