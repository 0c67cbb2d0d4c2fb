/*
 * Binds the dialog_inner_food_sort layout, a LinearLayout root, to six typed views: a RadioGroup,
 * two RadioButtons, a RecyclerView and two text views. inflate inflates the layout and hands the
 * root to bind. bind resolves each child by ID in a fixed order and either returns an instance
 * holding all of them or throws, naming the first ID not found.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogInnerFoodSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field, like this group, is found by ID anywhere under the root, not only among its direct
   * children.
   */
  @NonNull
  public final RadioGroup dialogRadiogroup;

  @NonNull
  public final RadioButton rbFoodAll;

  @NonNull
  public final RadioButton rbFoodSort;

  @NonNull
  public final RecyclerView rvFoodSort;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller.
   */
  private DialogInnerFoodSortBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup dialogRadiogroup, @NonNull RadioButton rbFoodAll,
      @NonNull RadioButton rbFoodSort, @NonNull RecyclerView rvFoodSort, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogRadiogroup = dialogRadiogroup;
    this.rbFoodAll = rbFoodAll;
    this.rbFoodSort = rbFoodSort;
    this.rvFoodSort = rvFoodSort;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInnerFoodSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInnerFoodSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. Attaching happens by hand below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_inner_food_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInnerFoodSortBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The order of lookups sets which ID is reported. If rb_food_all and tv_title are both
      // missing, the message names rb_food_all, since dialog_radiogroup was found first.
      id = R.id.dialog_radiogroup;
      RadioGroup dialogRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadiogroup == null) {
        break missingId;
      }

      id = R.id.rb_food_all;
      RadioButton rbFoodAll = ViewBindings.findChildViewById(rootView, id);
      if (rbFoodAll == null) {
        break missingId;
      }

      id = R.id.rb_food_sort;
      RadioButton rbFoodSort = ViewBindings.findChildViewById(rootView, id);
      if (rbFoodSort == null) {
        break missingId;
      }

      id = R.id.rv_food_sort;
      RecyclerView rvFoodSort = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodSort == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogInnerFoodSortBinding((LinearLayout) rootView, dialogRadiogroup, rbFoodAll,
          rbFoodSort, rvFoodSort, tvHint, tvTitle);
    }
    // id holds the failing lookup's ID, which getResourceName expands into the full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
