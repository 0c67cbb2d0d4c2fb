/*
 * Gives typed access to the views of the activity_order_in_suspense layout. A caller either
 * inflates the layout through one of the inflate methods, which end in bind, or passes an already
 * inflated root straight to bind. bind looks up every view by id, stops at the first id not found
 * and throws a NullPointerException naming it, so a binding object exists only when all its views
 * were found. The fields are final and set once by the private constructor, so they keep pointing
 * at the same views for the binding's life.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view binding class for the layout file `activity_order_in_suspense.xml`.
 * <br><br>
 * This class implements the ViewBinding interface.
 * <br><br>
 */
public final class ActivityOrderInSuspenseBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the passed root to LinearLayout, so a root
   * of another class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final GridView gridviewSuspenseOrders;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivClearSearchKeyword;

  @NonNull
  public final ImageView ivSuspenseRefresh;

  @NonNull
  public final LinearLayout layoutDatePicker;

  /**
   * Declared as RelativeLayout, unlike the other ll-prefixed fields. bind assigns the view found
   * by id to this type, so the layout element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final LinearLayout llOrderAfterSale;

  @NonNull
  public final LinearLayout llOrderDelivery;

  @NonNull
  public final LinearLayout llOrderMaking;

  @NonNull
  public final LinearLayout llOrderSuspense;

  @NonNull
  public final LinearLayout llOrderWaitPickup;

  /**
   * Each rb-prefixed field is a CheckBox, so each one keeps its own checked state apart from the
   * others.
   */
  @NonNull
  public final CheckBox rbSuspenseInside;

  @NonNull
  public final CheckBox rbSuspenseMall;

  @NonNull
  public final CheckBox rbSuspenseOther;

  @NonNull
  public final CheckBox rbSuspenseOutside;

  @NonNull
  public final TextView tvAllCook;

  @NonNull
  public final TextView tvAllDelivery;

  @NonNull
  public final TextView tvAllFinishdelivery;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLookUpHistory;

  @NonNull
  public final TextView tvOrderAll;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ActivityOrderInSuspenseBinding(@NonNull LinearLayout rootView, @NonNull Button btSearch,
      @NonNull EditText editSearch, @NonNull GridView gridviewSuspenseOrders,
      @NonNull ImageView imgBack, @NonNull ImageView imgSearch,
      @NonNull ImageView ivClearSearchKeyword, @NonNull ImageView ivSuspenseRefresh,
      @NonNull LinearLayout layoutDatePicker, @NonNull RelativeLayout llBack,
      @NonNull LinearLayout llOrderAfterSale, @NonNull LinearLayout llOrderDelivery,
      @NonNull LinearLayout llOrderMaking, @NonNull LinearLayout llOrderSuspense,
      @NonNull LinearLayout llOrderWaitPickup, @NonNull CheckBox rbSuspenseInside,
      @NonNull CheckBox rbSuspenseMall, @NonNull CheckBox rbSuspenseOther,
      @NonNull CheckBox rbSuspenseOutside, @NonNull TextView tvAllCook,
      @NonNull TextView tvAllDelivery, @NonNull TextView tvAllFinishdelivery,
      @NonNull TextView tvBack, @NonNull TextView tvLookUpHistory, @NonNull TextView tvOrderAll) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.editSearch = editSearch;
    this.gridviewSuspenseOrders = gridviewSuspenseOrders;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.ivClearSearchKeyword = ivClearSearchKeyword;
    this.ivSuspenseRefresh = ivSuspenseRefresh;
    this.layoutDatePicker = layoutDatePicker;
    this.llBack = llBack;
    this.llOrderAfterSale = llOrderAfterSale;
    this.llOrderDelivery = llOrderDelivery;
    this.llOrderMaking = llOrderMaking;
    this.llOrderSuspense = llOrderSuspense;
    this.llOrderWaitPickup = llOrderWaitPickup;
    this.rbSuspenseInside = rbSuspenseInside;
    this.rbSuspenseMall = rbSuspenseMall;
    this.rbSuspenseOther = rbSuspenseOther;
    this.rbSuspenseOutside = rbSuspenseOutside;
    this.tvAllCook = tvAllCook;
    this.tvAllDelivery = tvAllDelivery;
    this.tvAllFinishdelivery = tvAllFinishdelivery;
    this.tvBack = tvBack;
    this.tvLookUpHistory = tvLookUpHistory;
    this.tvOrderAll = tvOrderAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityOrderInSuspenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes from the XML are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderInSuspenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // layout params. The view is then added by hand, and bind still receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_order_in_suspense, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderInSuspenseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // Any break leaves this block with id still holding the id that failed, skipping the return
    // and falling through to the error code after the block.
    missingId: {
      id = R.id.bt_search;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The result is cast to the variable's type, so a view with the right id but another
      // class throws ClassCastException here instead of breaking out.
      Button btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.gridview_suspense_orders;
      GridView gridviewSuspenseOrders = ViewBindings.findChildViewById(rootView, id);
      if (gridviewSuspenseOrders == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      id = R.id.iv_suspense_refresh;
      ImageView ivSuspenseRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspenseRefresh == null) {
        break missingId;
      }

      // Ids are checked in the order written, so if both layout_date_picker and tv_back were
      // absent, the message would name layout_date_picker.
      id = R.id.layout_date_picker;
      LinearLayout layoutDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatePicker == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_order_after_sale;
      LinearLayout llOrderAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (llOrderAfterSale == null) {
        break missingId;
      }

      id = R.id.ll_order_delivery;
      LinearLayout llOrderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDelivery == null) {
        break missingId;
      }

      id = R.id.ll_order_making;
      LinearLayout llOrderMaking = ViewBindings.findChildViewById(rootView, id);
      if (llOrderMaking == null) {
        break missingId;
      }

      id = R.id.ll_order_suspense;
      LinearLayout llOrderSuspense = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSuspense == null) {
        break missingId;
      }

      id = R.id.ll_order_wait_pickup;
      LinearLayout llOrderWaitPickup = ViewBindings.findChildViewById(rootView, id);
      if (llOrderWaitPickup == null) {
        break missingId;
      }

      id = R.id.rb_suspense_inside;
      CheckBox rbSuspenseInside = ViewBindings.findChildViewById(rootView, id);
      if (rbSuspenseInside == null) {
        break missingId;
      }

      id = R.id.rb_suspense_mall;
      CheckBox rbSuspenseMall = ViewBindings.findChildViewById(rootView, id);
      if (rbSuspenseMall == null) {
        break missingId;
      }

      id = R.id.rb_suspense_other;
      CheckBox rbSuspenseOther = ViewBindings.findChildViewById(rootView, id);
      if (rbSuspenseOther == null) {
        break missingId;
      }

      id = R.id.rb_suspense_outside;
      CheckBox rbSuspenseOutside = ViewBindings.findChildViewById(rootView, id);
      if (rbSuspenseOutside == null) {
        break missingId;
      }

      id = R.id.tv_all_cook;
      TextView tvAllCook = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCook == null) {
        break missingId;
      }

      id = R.id.tv_all_delivery;
      TextView tvAllDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDelivery == null) {
        break missingId;
      }

      id = R.id.tv_all_finishdelivery;
      TextView tvAllFinishdelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvAllFinishdelivery == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_look_up_history;
      TextView tvLookUpHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvLookUpHistory == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every constructor argument is non-null.
      id = R.id.tv_order_all;
      TextView tvOrderAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAll == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityOrderInSuspenseBinding((LinearLayout) rootView, btSearch, editSearch,
          gridviewSuspenseOrders, imgBack, imgSearch, ivClearSearchKeyword, ivSuspenseRefresh,
          layoutDatePicker, llBack, llOrderAfterSale, llOrderDelivery, llOrderMaking,
          llOrderSuspense, llOrderWaitPickup, rbSuspenseInside, rbSuspenseMall, rbSuspenseOther,
          rbSuspenseOutside, tvAllCook, tvAllDelivery, tvAllFinishdelivery, tvBack, tvLookUpHistory,
          tvOrderAll);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with something
    // like id/tv_order_all.
    String missingId = rootView.getResources().getResourceName(id);
    // A partly filled binding is never returned; callers get this exception instead of a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
