/*
 * Binds the fragment_right_product_list layout, whose root must be a FrameLayout, to a holder of
 * seventeen required child views. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and then calls bind. bind looks the views up one at a time in a fixed
 * order; the first lookup that returns null leaves the chain, and an exception naming that view's
 * resource is thrown. Because every view is checked before the constructor runs, a returned
 * binding never holds a null view.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;

public final class FragmentRightProductListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnHangDown;

  @NonNull
  public final TextView btnHangUp;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final TextView btnResetZero;

  @NonNull
  public final TextView btnTare;

  @NonNull
  public final CheckBox cbKeyboardMode;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final GridView gridviewCategroy;

  @NonNull
  public final PullToRefreshGridView gridviewProduct;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivClearSearchKeyword;

  @NonNull
  public final LinearLayout layoutHangUp;

  @NonNull
  public final LinearLayout llQuickWeighController;

  @NonNull
  public final LinearLayout llQuickWeith;

  @NonNull
  public final SwitchButton sbQuickWeigh;

  @NonNull
  public final TextView tvHangupCount;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentRightProductListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnHangDown, @NonNull TextView btnHangUp, @NonNull Button btnRequestFocus,
      @NonNull TextView btnResetZero, @NonNull TextView btnTare, @NonNull CheckBox cbKeyboardMode,
      @NonNull EditText editSearch, @NonNull GridView gridviewCategroy,
      @NonNull PullToRefreshGridView gridviewProduct, @NonNull ImageView imgSearch,
      @NonNull ImageView ivClearSearchKeyword, @NonNull LinearLayout layoutHangUp,
      @NonNull LinearLayout llQuickWeighController, @NonNull LinearLayout llQuickWeith,
      @NonNull SwitchButton sbQuickWeigh, @NonNull TextView tvHangupCount,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnHangDown = btnHangDown;
    this.btnHangUp = btnHangUp;
    this.btnRequestFocus = btnRequestFocus;
    this.btnResetZero = btnResetZero;
    this.btnTare = btnTare;
    this.cbKeyboardMode = cbKeyboardMode;
    this.editSearch = editSearch;
    this.gridviewCategroy = gridviewCategroy;
    this.gridviewProduct = gridviewProduct;
    this.imgSearch = imgSearch;
    this.ivClearSearchKeyword = ivClearSearchKeyword;
    this.layoutHangUp = layoutHangUp;
    this.llQuickWeighController = llQuickWeighController;
    this.llQuickWeith = llQuickWeith;
    this.sbQuickWeigh = sbQuickWeigh;
    this.tvHangupCount = tvHangupCount;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view below lets the parent supply layout parameters
    // while attaching stays explicit; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_right_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way on a detached root or on one just added, so its lookups do not depend
    // on attachment.
    return bind(root);
  }

  @NonNull
  public static FragmentRightProductListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a jump: each break leaves id holding the ID of the view just
    // found missing, and the code after the block reports it.
    missingId: {
      // Setting id before each lookup is what makes the error name right; for example, if btn_tare
      // is absent, id equals R.id.btn_tare when the break fires, and the views already found are
      // dropped.
      id = R.id.btn_hang_down;
      // findChildViewById searches the children of rootView, not rootView itself, and gives null
      // when no descendant has the ID or when rootView is not a ViewGroup; a view of the wrong
      // type throws ClassCastException on assignment instead.
      TextView btnHangDown = ViewBindings.findChildViewById(rootView, id);
      if (btnHangDown == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      TextView btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btn_request_focus;
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.btn_reset_zero;
      TextView btnResetZero = ViewBindings.findChildViewById(rootView, id);
      if (btnResetZero == null) {
        break missingId;
      }

      id = R.id.btn_tare;
      TextView btnTare = ViewBindings.findChildViewById(rootView, id);
      if (btnTare == null) {
        break missingId;
      }

      id = R.id.cb_keyboard_mode;
      CheckBox cbKeyboardMode = ViewBindings.findChildViewById(rootView, id);
      if (cbKeyboardMode == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.gridview_categroy;
      GridView gridviewCategroy = ViewBindings.findChildViewById(rootView, id);
      if (gridviewCategroy == null) {
        break missingId;
      }

      id = R.id.gridview_product;
      // This ID must hold the pull-to-refresh grid type; a plain GridView here fails the cast
      // rather than producing null.
      PullToRefreshGridView gridviewProduct = ViewBindings.findChildViewById(rootView, id);
      if (gridviewProduct == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search_keyword;
      ImageView ivClearSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchKeyword == null) {
        break missingId;
      }

      id = R.id.layout_hang_up;
      LinearLayout layoutHangUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHangUp == null) {
        break missingId;
      }

      id = R.id.ll_quick_weigh_controller;
      LinearLayout llQuickWeighController = ViewBindings.findChildViewById(rootView, id);
      if (llQuickWeighController == null) {
        break missingId;
      }

      id = R.id.ll_quick_weith;
      LinearLayout llQuickWeith = ViewBindings.findChildViewById(rootView, id);
      if (llQuickWeith == null) {
        break missingId;
      }

      id = R.id.sb_quick_weigh;
      SwitchButton sbQuickWeigh = ViewBindings.findChildViewById(rootView, id);
      if (sbQuickWeigh == null) {
        break missingId;
      }

      id = R.id.tv_hangup_count;
      TextView tvHangupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHangupCount == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when the root passed in is of another type.
      return new FragmentRightProductListBinding((FrameLayout) rootView, btnHangDown, btnHangUp,
          btnRequestFocus, btnResetZero, btnTare, cbKeyboardMode, editSearch, gridviewCategroy,
          gridviewProduct, imgSearch, ivClearSearchKeyword, layoutHangUp, llQuickWeighController,
          llQuickWeith, sbQuickWeigh, tvHangupCount, tvWeight);
    }
    // Reached only through a break; turns the numeric ID into its resource name, in
    // package:id/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
