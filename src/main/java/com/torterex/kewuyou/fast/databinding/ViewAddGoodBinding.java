/*
 * Inflates or wraps view_add_good and exposes its LinearLayout root, also as layoutAadGood, plus
 * two ImageButtons, a RecyclerView and two TextViews through final fields. bind looks up five
 * children in the order btn_add_good_add, btn_add_good_minus, recycler_product, tv_add_good_count,
 * tv_title, and casts the root between the second and third lookups. It throws a
 * NullPointerException naming the first id it cannot find, and only a fully found set reaches the
 * private constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ViewAddGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAddGoodAdd;

  @NonNull
  public final ImageButton btnAddGoodMinus;

  /**
   * Not a looked-up child: bind stores the root itself here, so it and getRoot() return one
   * object.
   */
  @NonNull
  public final LinearLayout layoutAadGood;

  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final TextView tvAddGoodCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance comes from bind with all five looked-up views non-null.
   */
  private ViewAddGoodBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAddGoodAdd,
      @NonNull ImageButton btnAddGoodMinus, @NonNull LinearLayout layoutAadGood,
      @NonNull RecyclerView recyclerProduct, @NonNull TextView tvAddGoodCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddGoodAdd = btnAddGoodAdd;
    this.btnAddGoodMinus = btnAddGoodMinus;
    this.layoutAadGood = layoutAadGood;
    this.recyclerProduct = recyclerProduct;
    this.tvAddGoodCount = tvAddGoodCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddGoodBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Example: if both buttons and recycler_product are found but tv_add_good_count is not, id is
    // R.id.tv_add_good_count at the break, and tv_title is never looked up.
    missingId: {
      id = R.id.btn_add_good_add;
      ImageButton btnAddGoodAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoodAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_good_minus;
      ImageButton btnAddGoodMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoodMinus == null) {
        break missingId;
      }

      // Placed between lookups, this cast leaves id unchanged, so a non-LinearLayout root throws
      // ClassCastException here after the two buttons were already found.
      LinearLayout layoutAadGood = (LinearLayout) rootView;

      id = R.id.recycler_product;
      RecyclerView recyclerProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProduct == null) {
        break missingId;
      }

      id = R.id.tv_add_good_count;
      TextView tvAddGoodCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGoodCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAddGoodBinding((LinearLayout) rootView, btnAddGoodAdd, btnAddGoodMinus,
          layoutAadGood, recyclerProduct, tvAddGoodCount, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name string so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
