/*
 * Binds layout_vice_member_info2. Its LinearLayout root also serves as the llMemberInfo container
 * and holds three TextViews: bonus, member name and wallet. inflate produces the view tree and
 * hands it to bind. bind casts the root, looks up the three text views in order, and either
 * returns the binding or throws with the name of the first missing id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutViceMemberInfo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout llMemberInfo;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvWallet;

  private LayoutViceMemberInfo2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMemberInfo, @NonNull TextView tvBonus,
      @NonNull TextView tvMemberName, @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.llMemberInfo = llMemberInfo;
    this.tvBonus = tvBonus;
    this.tvMemberName = tvMemberName;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViceMemberInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViceMemberInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_vice_member_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViceMemberInfo2Binding bind(@NonNull View rootView) {
    // The root view itself is the member info container.
    LinearLayout llMemberInfo = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when all three text views exist.
    int id;
    // Lookups run in the order tv_bonus, tv_member_name, tv_wallet. If tv_member_name and
    // tv_wallet are both missing, the exception names tv_member_name.
    missingId: {
      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // rootView goes in twice: once as the root and once, via the earlier cast, as llMemberInfo.
      return new LayoutViceMemberInfo2Binding((LinearLayout) rootView, llMemberInfo, tvBonus,
          tvMemberName, tvWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
