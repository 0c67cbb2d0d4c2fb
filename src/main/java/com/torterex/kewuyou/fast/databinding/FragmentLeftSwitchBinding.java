/*
 * Binds the views of the fragment_left_switch layout, whose root is a RelativeLayout, to typed
 * final fields so callers reach them without their own lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds each required child by id in a fixed order and
 * only then calls the private constructor. A caller that already holds an inflated tree can call
 * bind directly. The finished object holds nothing beyond these references, and getRoot returns
 * the same root that was bound.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentLeftSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout black;

  @NonNull
  public final Button btFive;

  @NonNull
  public final Button btYuan;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llOld;

  @NonNull
  public final LinearLayout llxMenu;

  @NonNull
  public final RelativeLayout rlMessageOld;

  @NonNull
  public final RecyclerView rvQuickMenu;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMsgOld;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopNameN;

  @NonNull
  public final TextView tvSy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionN;

  /**
   * Private, so every instance comes from bind after all twenty-two required children were found;
   * it only stores each reference.
   */
  private FragmentLeftSwitchBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout black,
      @NonNull Button btFive, @NonNull Button btYuan, @NonNull ImageView imgView,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout llOld, @NonNull LinearLayout llxMenu,
      @NonNull RelativeLayout rlMessageOld, @NonNull RecyclerView rvQuickMenu,
      @NonNull TextView tvChange, @NonNull TextView tvIndustry, @NonNull TextView tvMore,
      @NonNull TextView tvMsgOld, @NonNull TextView tvOrder, @NonNull TextView tvPrint,
      @NonNull TextView tvSetting, @NonNull TextView tvShop, @NonNull TextView tvShopName,
      @NonNull TextView tvShopNameN, @NonNull TextView tvSy, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionN) {
    this.rootView = rootView;
    this.black = black;
    this.btFive = btFive;
    this.btYuan = btYuan;
    this.imgView = imgView;
    this.llMenu = llMenu;
    this.llOld = llOld;
    this.llxMenu = llxMenu;
    this.rlMessageOld = rlMessageOld;
    this.rvQuickMenu = rvQuickMenu;
    this.tvChange = tvChange;
    this.tvIndustry = tvIndustry;
    this.tvMore = tvMore;
    this.tvMsgOld = tvMsgOld;
    this.tvOrder = tvOrder;
    this.tvPrint = tvPrint;
    this.tvSetting = tvSetting;
    this.tvShop = tvShop;
    this.tvShopName = tvShopName;
    this.tvShopNameN = tvShopNameN;
    this.tvSy = tvSy;
    this.tvVersion = tvVersion;
    this.tvVersionN = tvVersionN;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams against, so
    // the returned root is detached and carries no parent-specific params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent, while a non-null parent still supplies matching LayoutParams for
    // that root.
    View root = inflater.inflate(R.layout.fragment_left_switch, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent true needs a non-null parent, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with ViewBindings.findChildViewById, which searches the views
   * under rootView. The generic result is assigned to the field's class, so a view of another
   * class under a required id fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentLeftSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order and stop at the first failure, so when several views are missing
    // only the earliest one is named. For example, if tv_more and tv_sy are both absent, id still
    // holds R.id.tv_more at the break.
    missingId: {
      id = R.id.black;
      LinearLayout black = ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      id = R.id.bt_five;
      Button btFive = ViewBindings.findChildViewById(rootView, id);
      if (btFive == null) {
        break missingId;
      }

      id = R.id.bt_yuan;
      Button btYuan = ViewBindings.findChildViewById(rootView, id);
      if (btYuan == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_old;
      LinearLayout llOld = ViewBindings.findChildViewById(rootView, id);
      if (llOld == null) {
        break missingId;
      }

      id = R.id.llx_menu;
      LinearLayout llxMenu = ViewBindings.findChildViewById(rootView, id);
      if (llxMenu == null) {
        break missingId;
      }

      id = R.id.rl_message_old;
      RelativeLayout rlMessageOld = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageOld == null) {
        break missingId;
      }

      id = R.id.rv_quick_menu;
      RecyclerView rvQuickMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickMenu == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_msg_old;
      TextView tvMsgOld = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgOld == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_name_n;
      TextView tvShopNameN = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNameN == null) {
        break missingId;
      }

      id = R.id.tv_sy;
      TextView tvSy = ViewBindings.findChildViewById(rootView, id);
      if (tvSy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_n;
      TextView tvVersionN = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionN == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a missing child is reported before
      // a root that is not a RelativeLayout would raise ClassCastException.
      return new FragmentLeftSwitchBinding((RelativeLayout) rootView, black, btFive, btYuan,
          imgView, llMenu, llOld, llxMenu, rlMessageOld, rvQuickMenu, tvChange, tvIndustry, tvMore,
          tvMsgOld, tvOrder, tvPrint, tvSetting, tvShop, tvShopName, tvShopNameN, tvSy, tvVersion,
          tvVersionN);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name, ending for example in id/tv_more, so the message names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
