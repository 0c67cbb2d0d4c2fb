/*
 * Gives typed access to four views of the fragment_hsh_order layout, under a FrameLayout root: an
 * ImageView, a LinearLayout, a ListView and a TextView. inflate builds the tree and hands it to
 * bind. bind returns a binding only when all four ids resolve among the root's descendants, and
 * otherwise throws naming the first one missing.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class FragmentHshOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ListView lvOrder;

  @NonNull
  public final TextView tvWeigh;

  private FragmentHshOrderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMenu,
      @NonNull LinearLayout llEmpty, @NonNull ListView lvOrder, @NonNull TextView tvWeigh) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.llEmpty = llEmpty;
    this.lvOrder = lvOrder;
    this.tvWeigh = tvWeigh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHshOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHshOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hsh_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHshOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lv_order;
      ListView lvOrder = ViewBindings.findChildViewById(rootView, id);
      if (lvOrder == null) {
        break missingId;
      }

      id = R.id.tv_weigh;
      TextView tvWeigh = ViewBindings.findChildViewById(rootView, id);
      if (tvWeigh == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all four lookups, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new FragmentHshOrderBinding((FrameLayout) rootView, ivMenu, llEmpty, lvOrder, tvWeigh);
    }
    // id still holds the id whose lookup returned null. For example, it is R.id.lv_order when
    // ll_empty is present but lv_order is not, and tv_weigh is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
