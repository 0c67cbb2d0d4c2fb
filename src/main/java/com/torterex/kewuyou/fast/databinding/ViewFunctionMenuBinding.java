/*
 * Gives typed access to the function menu layout: a GridView, a RecyclerView, a RelativeLayout, a
 * LinearLayout and five TextViews, all under a LinearLayout root. Each inflate method reads
 * R.layout.view_function_menu and hands the new view to bind. bind looks up all nine children in a
 * fixed order and builds the object only when every one of them is present. Callers then use the
 * public final fields for the children and getRoot to place or remove the whole menu.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ViewFunctionMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts it to LinearLayout, so any other
   * root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridMenuItem;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvCustomList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCustomCount;

  @NonNull
  public final TextView tvCustomMode;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitleMenu;

  /**
   * Private, so bind is the only way in, and every argument has already passed bind's null check.
   */
  private ViewFunctionMenuBinding(@NonNull LinearLayout rootView, @NonNull GridView gridMenuItem,
      @NonNull RelativeLayout layoutCancel, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvCustomList, @NonNull TextView tvConfirm,
      @NonNull TextView tvCustomCount, @NonNull TextView tvCustomMode,
      @NonNull TextView tvShopName, @NonNull TextView tvTitleMenu) {
    this.rootView = rootView;
    this.gridMenuItem = gridMenuItem;
    this.layoutCancel = layoutCancel;
    this.llBottom = llBottom;
    this.rvCustomList = rvCustomList;
    this.tvConfirm = tvConfirm;
    this.tvCustomCount = tvCustomCount;
    this.tvCustomMode = tvCustomMode;
    this.tvShopName = tvShopName;
    this.tvTitleMenu = tvTitleMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunctionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the view stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFunctionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the menu root instead of parent. Attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.view_function_menu, parent, false);
    // A true flag needs a non-null parent, because the call below uses it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFunctionMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Each failed lookup leaves this block early with id still set. For example, if rv_custom_list
    // is missing, the code never checks tv_confirm and the exception names rv_custom_list.
    missingId: {
      id = R.id.grid_menu_item;
      GridView gridMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (gridMenuItem == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_custom_list;
      RecyclerView rvCustomList = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_custom_count;
      TextView tvCustomCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCount == null) {
        break missingId;
      }

      id = R.id.tv_custom_mode;
      TextView tvCustomMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMode == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_title_menu;
      TextView tvTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenu == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a LinearLayout
      // throws ClassCastException even after every child lookup has succeeded.
      return new ViewFunctionMenuBinding((LinearLayout) rootView, gridMenuItem, layoutCancel,
          llBottom, rvCustomList, tvConfirm, tvCustomCount, tvCustomMode, tvShopName, tvTitleMenu);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // the layout's id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
