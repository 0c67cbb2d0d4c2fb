/*
 * Inflates the item_tuangou_pro layout and binds a CheckBox and five TextViews found inside its
 * LinearLayout root. The root is also exposed as llAll, so that field and getRoot refer to one
 * object. inflate produces the tree and passes it to bind, which searches for each child by ID in
 * a fixed order and throws a NullPointerException naming the first absent one; only a complete set
 * yields a binding.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemTuangouProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkOne;

  /**
   * Always the same instance as rootView, set in bind without any lookup.
   */
  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemTuangouProBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkOne,
      @NonNull LinearLayout llAll, @NonNull TextView tvBarcode, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPrice, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.checkOne = checkOne;
    this.llAll = llAll;
    this.tvBarcode = tvBarcode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuangouProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuangouProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the item root; bind needs that root both as the search
    // base and as llAll.
    View root = inflater.inflate(R.layout.item_tuangou_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuangouProBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.check_one;
      CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      // The root is taken as llAll directly, with no ID lookup and no change to id, so this step
      // can never trigger the error path; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llAll = (LinearLayout) rootView;

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached once check_one and all five text views are found.
      return new ItemTuangouProBinding((LinearLayout) rootView, checkOne, llAll, tvBarcode, tvName,
          tvNum, tvPrice, tvTotalPrice);
    }
    // id names the lookup that failed; with check_one present and tv_num missing, the message
    // names tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
