/*
 * Binds R.layout.item_ai_indent_pro: a FrameLayout root with an XUI RadiusImageView, a check
 * ImageView and two TextViews. The inflate overloads funnel into the three-argument version, which
 * inflates detached, attaches to parent on request and calls bind. bind looks up the four children
 * in order. It throws a NullPointerException with the first missing id's resource name, or builds
 * the binding once all are present.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemAiIndentProBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findChildViewById returns a generic type that is cast on assignment, so a view with id iv that
   * is not a RadiusImageView fails with ClassCastException in bind.
   */
  @NonNull
  public final RadiusImageView iv;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvName;

  private ItemAiIndentProBinding(@NonNull FrameLayout rootView, @NonNull RadiusImageView iv,
      @NonNull ImageView ivCheck, @NonNull TextView tvBarcode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCheck = ivCheck;
    this.tvBarcode = tvBarcode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiIndentProBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached and its layout_* attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiIndentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the item's own root, which bind expects.
    View root = inflater.inflate(R.layout.item_ai_indent_pro, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiIndentProBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Breaking out of this block leaves id holding the lookup that failed.
    missingId: {
      // Order matters for the report: if iv and tv_name are both absent, iv is named.
      id = R.id.iv;
      RadiusImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemAiIndentProBinding((FrameLayout) rootView, iv, ivCheck, tvBarcode, tvName);
    }
    // Turns the numeric id into its resource name so the message identifies the XML view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
