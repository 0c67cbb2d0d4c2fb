/*
 * Gives typed, non-null access to the views of the dialog_weigh layout. Its root is a LinearLayout
 * holding buttons, a product grid, a category list, two keyboard widgets, a search bar and several
 * text views. Either inflate overload builds the tree from R.layout.dialog_weigh and passes it to
 * bind, the only caller of the private constructor. bind resolves every child id in a fixed order.
 * It either returns a binding with every field set or throws, naming the first id it could not
 * resolve. Nothing in the object changes after construction, so callers can read the public fields
 * and getRoot at any time.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForEditOrder;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewFull;
import com.torterex.kewuyou.fast.view.widget.SearchBar;

/**
 * Implementing ViewBinding lets code that holds only the interface still reach the inflated tree
 * through getRoot.
 */
public final class DialogWeighBinding implements ViewBinding {
  /**
   * The same view that bind received, narrowed to LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant of the root with the matching id, looked up once in
   * bind. bind throws instead of building the object when any lookup fails, so none of these
   * fields is null.
   */
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnAddAndContinue;

  @NonNull
  public final Button btnAiMatch;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnTare;

  @NonNull
  public final Button btnZero;

  @NonNull
  public final GridView gvProduct;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KeyboardViewForEditOrder keyboard;

  @NonNull
  public final KeyboardViewFull keyboardFull;

  @NonNull
  public final LinearLayout llWeighMain;

  @NonNull
  public final ListView lvCate;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlDialogContent;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView tvAiStatus;

  @NonNull
  public final TextView tvProBarCode;

  @NonNull
  public final TextView tvProName;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvWeighStatus;

  @NonNull
  public final TextView tvWeight;

  /**
   * Stores the references as given, with no checks of its own; its one caller, bind, has already
   * rejected every null lookup.
   */
  private DialogWeighBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnAddAndContinue, @NonNull Button btnAiMatch, @NonNull Button btnClose,
      @NonNull Button btnTare, @NonNull Button btnZero, @NonNull GridView gvProduct,
      @NonNull ImageView ivClose, @NonNull KeyboardViewForEditOrder keyboard,
      @NonNull KeyboardViewFull keyboardFull, @NonNull LinearLayout llWeighMain,
      @NonNull ListView lvCate, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlDialogContent, @NonNull SearchBar searchBar,
      @NonNull TextView tvAiStatus, @NonNull TextView tvProBarCode, @NonNull TextView tvProName,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvUnitPrice, @NonNull TextView tvWeighStatus,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddAndContinue = btnAddAndContinue;
    this.btnAiMatch = btnAiMatch;
    this.btnClose = btnClose;
    this.btnTare = btnTare;
    this.btnZero = btnZero;
    this.gvProduct = gvProduct;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.keyboardFull = keyboardFull;
    this.llWeighMain = llWeighMain;
    this.lvCate = lvCate;
    this.rlBackground = rlBackground;
    this.rlDialogContent = rlDialogContent;
    this.searchBar = searchBar;
    this.tvAiStatus = tvAiStatus;
    this.tvProBarCode = tvProBarCode;
    this.tvProName = tvProName;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWeighStatus = tvWeighStatus;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned tree is detached and the layout_ attributes on the root
   * element of dialog_weigh have no parent to build LayoutParams against.
   */
  @NonNull
  public static DialogWeighBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and parent serves only to build the root's
   * LayoutParams. Attaching is done by addView, before bind runs. When attachToParent is true,
   * parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogWeighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weigh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already built from dialog_weigh, not only one made by inflate. rootView must
   * be a LinearLayout. The cast happens only after every child is found, so a tree with all ids
   * but another root type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogWeighBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, and that order decides what is reported. For example, if both
    // btn_tare and tv_weight are absent, the block exits at btn_tare with id still holding
    // R.id.btn_tare, and tv_weight is never looked up.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_and_continue;
      Button btnAddAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAndContinue == null) {
        break missingId;
      }

      id = R.id.btn_ai_match;
      Button btnAiMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnAiMatch == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_tare;
      Button btnTare = ViewBindings.findChildViewById(rootView, id);
      if (btnTare == null) {
        break missingId;
      }

      id = R.id.btn_zero;
      Button btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.gv_product;
      GridView gvProduct = ViewBindings.findChildViewById(rootView, id);
      if (gvProduct == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // findChildViewById is generic and returns the type of the variable it is assigned to. A
      // view under R.id.keyboard that is not a KeyboardViewForEditOrder therefore throws
      // ClassCastException here instead of reaching the missing-view branch; the same holds for
      // every lookup.
      KeyboardViewForEditOrder keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_full;
      KeyboardViewFull keyboardFull = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFull == null) {
        break missingId;
      }

      id = R.id.ll_weigh_main;
      LinearLayout llWeighMain = ViewBindings.findChildViewById(rootView, id);
      if (llWeighMain == null) {
        break missingId;
      }

      id = R.id.lv_cate;
      ListView lvCate = ViewBindings.findChildViewById(rootView, id);
      if (lvCate == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_dialog_content;
      RelativeLayout rlDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogContent == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_status;
      TextView tvAiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAiStatus == null) {
        break missingId;
      }

      id = R.id.tv_pro_bar_code;
      TextView tvProBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProBarCode == null) {
        break missingId;
      }

      id = R.id.tv_pro_name;
      TextView tvProName = ViewBindings.findChildViewById(rootView, id);
      if (tvProName == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_weigh_status;
      TextView tvWeighStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWeighStatus == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      return new DialogWeighBinding((LinearLayout) rootView, btnAdd, btnAddAndContinue, btnAiMatch,
          btnClose, btnTare, btnZero, gvProduct, ivClose, keyboard, keyboardFull, llWeighMain,
          lvCate, rlBackground, rlDialogContent, searchBar, tvAiStatus, tvProBarCode, tvProName,
          tvTotalPrice, tvUnitPrice, tvWeighStatus, tvWeight);
    }
    // Reached only by a break, so id names the one missing view. getResourceName turns it into the
    // package:id/entry form used in the message, for example ending in id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
