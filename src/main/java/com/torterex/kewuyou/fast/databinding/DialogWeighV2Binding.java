/*
 * Gives typed, non-null access to the views of the dialog_weigh_v2 layout. Its root is a
 * LinearLayout holding buttons, two LinearLayouts with ids ll_add and ll_add_and_continue, a
 * product grid, a category list, two keyboard widgets, a SearchbarForWeigh and several text views.
 * Either inflate overload builds the tree and passes it to bind, which alone calls the private
 * constructor. bind resolves each id in a fixed order and either returns a fully set binding or
 * throws, naming the first id it could not resolve. Fields are final, so the binding stays as bind
 * built it.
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
import com.torterex.kewuyou.fast.view.widget.SearchbarForWeigh;

/**
 * As a ViewBinding, the inflated tree is also reachable through getRoot by code that only knows
 * the interface.
 */
public final class DialogWeighV2Binding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayout by the cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is the descendant of the root carrying the matching id. bind throws before
   * construction when any is missing, so no field is ever null.
   */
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
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAddAndContinue;

  @NonNull
  public final LinearLayout llWeighMain;

  @NonNull
  public final ListView lvCate;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlDialogContent;

  @NonNull
  public final SearchbarForWeigh searchBar;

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
   * Assigns the references without checks; bind has already rejected each null lookup before
   * calling this.
   */
  private DialogWeighV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnAiMatch,
      @NonNull Button btnClose, @NonNull Button btnTare, @NonNull Button btnZero,
      @NonNull GridView gvProduct, @NonNull ImageView ivClose,
      @NonNull KeyboardViewForEditOrder keyboard, @NonNull KeyboardViewFull keyboardFull,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llAddAndContinue,
      @NonNull LinearLayout llWeighMain, @NonNull ListView lvCate,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlDialogContent,
      @NonNull SearchbarForWeigh searchBar, @NonNull TextView tvProBarCode,
      @NonNull TextView tvProName, @NonNull TextView tvTotalPrice, @NonNull TextView tvUnitPrice,
      @NonNull TextView tvWeighStatus, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnAiMatch = btnAiMatch;
    this.btnClose = btnClose;
    this.btnTare = btnTare;
    this.btnZero = btnZero;
    this.gvProduct = gvProduct;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.keyboardFull = keyboardFull;
    this.llAdd = llAdd;
    this.llAddAndContinue = llAddAndContinue;
    this.llWeighMain = llWeighMain;
    this.lvCate = lvCate;
    this.rlBackground = rlBackground;
    this.rlDialogContent = rlDialogContent;
    this.searchBar = searchBar;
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
   * With a null parent the tree comes back detached, and layout_ attributes on the layout's root
   * element are not turned into LayoutParams.
   */
  @NonNull
  public static DialogWeighV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for LayoutParams, with attach forced to false. The root
   * is then added by addView when attachToParent is true, which requires a non-null parent or
   * addView throws NullPointerException. bind runs after attaching.
   */
  @NonNull
  public static DialogWeighV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weigh_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from dialog_weigh_v2. rootView must be a LinearLayout. The cast comes
   * after all lookups, so a wrong root type with every child present throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static DialogWeighV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order decides which id is reported. For example, if ll_add and tv_weight are both
    // absent, the block is left at ll_add with id equal to R.id.ll_add, and the remaining lookups
    // never run.
    missingId: {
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
      KeyboardViewForEditOrder keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_full;
      KeyboardViewFull keyboardFull = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFull == null) {
        break missingId;
      }

      id = R.id.ll_add;
      // The generic lookup is cast to LinearLayout at this assignment, so a view of another class
      // under ll_add throws ClassCastException rather than counting as missing.
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_add_and_continue;
      LinearLayout llAddAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (llAddAndContinue == null) {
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
      // Typed as SearchbarForWeigh. A view of a different class under R.id.search_bar fails here
      // with ClassCastException, not through the missing-view branch.
      SearchbarForWeigh searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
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

      return new DialogWeighV2Binding((LinearLayout) rootView, btnAiMatch, btnClose, btnTare,
          btnZero, gvProduct, ivClose, keyboard, keyboardFull, llAdd, llAddAndContinue, llWeighMain,
          lvCate, rlBackground, rlDialogContent, searchBar, tvProBarCode, tvProName, tvTotalPrice,
          tvUnitPrice, tvWeighStatus, tvWeight);
    }
    // Reached only through a break, so id is the first unresolved view. getResourceName gives its
    // package:id/entry name for the message, such as one ending in id/ll_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
