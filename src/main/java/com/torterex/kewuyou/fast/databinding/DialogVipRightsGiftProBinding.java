/*
 * Binds the dialog_vip_rights_gift_pro layout to six typed child views under a RelativeLayout
 * root. inflate inflates without attaching, optionally adds the root to a parent, then hands it to
 * bind. bind looks up each child in declared order, throws a NullPointerException naming the first
 * missing id, and builds the instance only when all six are present.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.MaxHeightRecyclerView;

public final class DialogVipRightsGiftProBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the app's MaxHeightRecyclerView; because bind's lookup is an unchecked generic cast,
   * a view of another class at R.id.rv throws ClassCastException there.
   */
  @NonNull
  public final MaxHeightRecyclerView rv;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipNo;

  /**
   * Private, reached only from bind after every argument has been null-checked.
   */
  private DialogVipRightsGiftProBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull MaxHeightRecyclerView rv, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescribe, @NonNull TextView tvVipName, @NonNull TextView tvVipNo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvConfirm = tvConfirm;
    this.tvDescribe = tvDescribe;
    this.tvVipName = tvVipName;
    this.tvVipNo = tvVipNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRightsGiftProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRightsGiftProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the new
    // root rather than parent, while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_vip_rights_gift_pro, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRightsGiftProBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The block ends in a return, so control reaches the lines after it only through a break, with
    // id set to the lookup that returned null.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      MaxHeightRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_no;
      TextView tvVipNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all six children
      // were found.
      return new DialogVipRightsGiftProBinding((RelativeLayout) rootView, ivClose, rv, tvConfirm,
          tvDescribe, tvVipName, tvVipNo);
    }
    // For instance, a layout lacking tv_vip_no passes the first five checks, breaks on the last,
    // and the message ends with id/tv_vip_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
