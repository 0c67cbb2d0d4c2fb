/*
 * Binds the item_package_product layout, whose root is a RelativeLayout containing add and minus
 * ImageButtons, a description RelativeLayout, and count and description text. inflate builds the
 * tree and passes the root to bind. bind resolves five children by id in order and throws a
 * NullPointerException naming the first one missing. The sixth field is filled from the root
 * itself, so it needs no lookup and cannot cause that failure.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemPackageProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAddGoodAdd;

  @NonNull
  public final ImageButton btnAddGoodMinus;

  @NonNull
  public final RelativeLayout layoutDesc;

  /**
   * Same object as rootView and as getRoot(), so changes made through either reference affect the
   * whole item.
   */
  @NonNull
  public final RelativeLayout layoutFlavorContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  private ItemPackageProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddGoodAdd, @NonNull ImageButton btnAddGoodMinus,
      @NonNull RelativeLayout layoutDesc, @NonNull RelativeLayout layoutFlavorContent,
      @NonNull TextView tvCount, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnAddGoodAdd = btnAddGoodAdd;
    this.btnAddGoodMinus = btnAddGoodMinus;
    this.layoutDesc = layoutDesc;
    this.layoutFlavorContent = layoutFlavorContent;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment is done below so that this item's
    // root is what bind receives and what is returned.
    View root = inflater.inflate(R.layout.item_package_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageProductBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the id of the failed lookup in id to the exception below.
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

      id = R.id.layout_desc;
      RelativeLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      // the flavor content layout is the root view itself
      RelativeLayout layoutFlavorContent = (RelativeLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutFlavorContent; both casts
      // need a RelativeLayout root.
      return new ItemPackageProductBinding((RelativeLayout) rootView, btnAddGoodAdd,
          btnAddGoodMinus, layoutDesc, layoutFlavorContent, tvCount, tvDesc);
    }
    // For example, a layout lacking tv_desc reaches here with id equal to R.id.tv_desc, and the
    // message ends with that id's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
