/*
 * Binds the dialog_shopping_card_pay layout to seven child views under a RelativeLayout root:
 * three ImageViews, one LinearLayout and three TextViews. inflate produces the root view and
 * passes it to bind, which checks the seven IDs in a fixed order and builds the binding only when
 * all are present. Otherwise it throws NullPointerException naming the first absent ID.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogShoppingCardPayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type matches the cast in bind, so a root of
   * another class never gets stored.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivReadCard;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInputCode;

  @NonNull
  public final TextView tvTitle;

  private DialogShoppingCardPayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoading, @NonNull ImageView ivReadCard,
      @NonNull LinearLayout llHint, @NonNull TextView tvHint, @NonNull TextView tvInputCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivReadCard = ivReadCard;
    this.llHint = llHint;
    this.tvHint = tvHint;
    this.tvInputCode = tvInputCode;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers get
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoppingCardPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoppingCardPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here but false for attachToRoot lets the root take layout params from the
    // parent while keeping the returned view the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_shopping_card_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoppingCardPayBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run from iv_close through tv_title in declaration order. If only tv_title is
    // missing, six lookups succeed and the break at the seventh leaves id equal to R.id.tv_title
    // for the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_read_card;
      ImageView ivReadCard = ViewBindings.findChildViewById(rootView, id);
      if (ivReadCard == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_input_code;
      TextView tvInputCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogShoppingCardPayBinding((RelativeLayout) rootView, ivClose, ivLoading,
          ivReadCard, llHint, tvHint, tvInputCode, tvTitle);
    }
    // Only a break reaches this line, so id is always assigned here; getResourceName gives the
    // full resource name for the message rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
