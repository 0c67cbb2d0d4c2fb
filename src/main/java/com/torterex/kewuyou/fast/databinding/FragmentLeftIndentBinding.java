/*
 * Binds the fragment_left_indent layout, whose root is a LinearLayout, and seven required child
 * views to final typed fields. The inflate overloads build the tree and delegate to bind. bind
 * searches for each id in alphabetical order, stops at the first one that is absent and throws
 * with its name; otherwise it builds the binding through the private constructor. Callers then
 * reach the views through the fields and the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Fields are set once from a single tree and never reassigned.
 */
public final class FragmentLeftIndentBinding implements ViewBinding {
  /**
   * Bound root; the cast in bind fails with ClassCastException if the inflated root is not a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIndent;

  @NonNull
  public final RelativeLayout layoutTopbar;

  @NonNull
  public final RecyclerView rvOrderIndent;

  @NonNull
  public final TextView tvBackIndent;

  @NonNull
  public final TextView tvClearIndent;

  @NonNull
  public final TextView tvCountAndNum;

  @NonNull
  public final TextView tvNextIndent;

  /**
   * Private, so every instance comes from bind, after all seven views were found.
   */
  private FragmentLeftIndentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyIndent, @NonNull RelativeLayout layoutTopbar,
      @NonNull RecyclerView rvOrderIndent, @NonNull TextView tvBackIndent,
      @NonNull TextView tvClearIndent, @NonNull TextView tvCountAndNum,
      @NonNull TextView tvNextIndent) {
    this.rootView = rootView;
    this.ivEmptyIndent = ivEmptyIndent;
    this.layoutTopbar = layoutTopbar;
    this.rvOrderIndent = rvOrderIndent;
    this.tvBackIndent = tvBackIndent;
    this.tvClearIndent = tvClearIndent;
    this.tvCountAndNum = tvCountAndNum;
    this.tvNextIndent = tvNextIndent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftIndentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftIndentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_left_indent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeftIndentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_empty_indent and layout_topbar exist but rv_order_indent does not, id equals
    // R.id.rv_order_indent when the block is left, and the four later lookups never run.
    missingId: {
      id = R.id.iv_empty_indent;
      ImageView ivEmptyIndent = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIndent == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      // The field type decides the required view type: a view under layout_topbar that is not a
      // RelativeLayout fails the implicit cast from the generic result with ClassCastException
      // instead of producing null.
      RelativeLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.rv_order_indent;
      RecyclerView rvOrderIndent = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderIndent == null) {
        break missingId;
      }

      id = R.id.tv_back_indent;
      TextView tvBackIndent = ViewBindings.findChildViewById(rootView, id);
      if (tvBackIndent == null) {
        break missingId;
      }

      id = R.id.tv_clear_indent;
      TextView tvClearIndent = ViewBindings.findChildViewById(rootView, id);
      if (tvClearIndent == null) {
        break missingId;
      }

      id = R.id.tv_count_and_num;
      TextView tvCountAndNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAndNum == null) {
        break missingId;
      }

      id = R.id.tv_next_indent;
      TextView tvNextIndent = ViewBindings.findChildViewById(rootView, id);
      if (tvNextIndent == null) {
        break missingId;
      }

      // Only reached when none of the seven lookups returned null.
      return new FragmentLeftIndentBinding((LinearLayout) rootView, ivEmptyIndent, layoutTopbar,
          rvOrderIndent, tvBackIndent, tvClearIndent, tvCountAndNum, tvNextIndent);
    }
    // Runs only after a break; the value left in id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
