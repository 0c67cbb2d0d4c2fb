/*
 * Binds the dialog_list_picker_v2 layout, a RelativeLayout holding a search field, close and clear
 * images, a search row, a height-capped list, and confirm and title texts. inflate creates the
 * root and bind resolves seven children by id, in order, passing them to the private constructor.
 * It mirrors DialogListPickerBinding, except that the list is a MaxHeightRecyclerView and the
 * title is found under tv_title. A missing child makes bind throw with that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.MaxHeightRecyclerView;

public final class DialogListPickerV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCloseListPicker;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Typed as MaxHeightRecyclerView, so a plain RecyclerView with this id in the layout would fail
   * with ClassCastException inside bind.
   */
  @NonNull
  public final MaxHeightRecyclerView rvListPicker;

  @NonNull
  public final TextView tvConfirmListPicker;

  @NonNull
  public final TextView tvTitle;

  private DialogListPickerV2Binding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivCloseListPicker, @NonNull ImageView ivSearchClean,
      @NonNull RelativeLayout rlSearch, @NonNull MaxHeightRecyclerView rvListPicker,
      @NonNull TextView tvConfirmListPicker, @NonNull TextView tvTitle) {
    // Only stores references that bind has already checked for null.
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCloseListPicker = ivCloseListPicker;
    this.ivSearchClean = ivSearchClean;
    this.rlSearch = rlSearch;
    this.rvListPicker = rvListPicker;
    this.tvConfirmListPicker = tvConfirmListPicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListPickerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout size attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListPickerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the returned root goes to bind, and addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.dialog_list_picker_v2, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListPickerV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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
      MaxHeightRecyclerView rvListPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvListPicker == null) {
        break missingId;
      }

      id = R.id.tv_confirm_list_picker;
      TextView tvConfirmListPicker = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmListPicker == null) {
        break missingId;
      }

      // The title is looked up as tv_title, unlike tv_title_list_picker in
      // DialogListPickerBinding, so the layout must use this id.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the bound view to be a RelativeLayout; any other type throws ClassCastException
      // here.
      return new DialogListPickerV2Binding((RelativeLayout) rootView, etSearch, ivCloseListPicker,
          ivSearchClean, rlSearch, rvListPicker, tvConfirmListPicker, tvTitle);
    }
    // Reached only through a break, with id holding the first lookup that failed, here turned into
    // its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
