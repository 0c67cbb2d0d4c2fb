/*
 * Binds the views of the activity_supermarket layout to typed fields so callers can reach them
 * without repeated tree searches. A caller either inflates the layout through inflate, which hands
 * the new tree to bind, or passes an existing tree straight to bind. bind looks up each required
 * child id in a fixed order and calls the private constructor only after all of them are found, so
 * every instance holds a found view in every field. The root must be a LinearLayout; it is exposed
 * both through getRoot and through the activitySupermarket field. The first missing child stops
 * the build with a NullPointerException that names its id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Holds one final reference per required view, set once, so reading a field never searches the
 * tree; instances come only from bind because the constructor is private.
 */
public final class ActivitySupermarketBinding implements ViewBinding {
  /**
   * The top view of the tree as passed to bind; it stays private and is read through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout object as rootView, because bind passes the cast root for both, so changes
   * made through either field act on one view.
   */
  @NonNull
  public final LinearLayout activitySupermarket;

  @NonNull
  public final TextView btnHangDown;

  @NonNull
  public final TextView btnHangUp;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgNet;

  @NonNull
  public final ImageView imgPrintError;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivClearSearchKeyword;

  @NonNull
  public final ImageView ivGoodsNotice;

  @NonNull
  public final RelativeLayout layoutGoodsNotice;

  @NonNull
  public final LinearLayout layoutHangUp;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutNet;

  @NonNull
  public final RelativeLayout layoutPayAction;

  @NonNull
  public final RelativeLayout layoutPrintStatus;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RelativeLayout layoutSearchCover;

  @NonNull
  public final LinearLayout layoutTableTitle;

  @NonNull
  public final RelativeLayout layoutTopbar;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final ListView listPayProduct;

  @NonNull
  public final RelativeLayout rlCodeLessPro;

  @NonNull
  public final TextView tvClearShopcart;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoodsNoticeCount;

  @NonNull
  public final TextView tvHangupCount;

  @NonNull
  public final TextView tvMemberLogout;

  @NonNull
  public final TextView tvPrintErrorCount;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvReallyPay;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvVip;

  /**
   * Only stores its arguments and checks nothing, relying on bind to pass non-null views from one
   * tree in this exact parameter order; swapping two arguments of the same type would still
   * compile but wire the wrong view.
   */
  private ActivitySupermarketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySupermarket, @NonNull TextView btnHangDown,
      @NonNull TextView btnHangUp, @NonNull Button btnRequestFocus, @NonNull View divider4,
      @NonNull EditText editSearch, @NonNull ImageView imgMenu, @NonNull ImageView imgNet,
      @NonNull ImageView imgPrintError, @NonNull ImageView imgSearch,
      @NonNull ImageView ivClearSearchKeyword, @NonNull ImageView ivGoodsNotice,
      @NonNull RelativeLayout layoutGoodsNotice, @NonNull LinearLayout layoutHangUp,
      @NonNull RelativeLayout layoutMenu, @NonNull RelativeLayout layoutNet,
      @NonNull RelativeLayout layoutPayAction, @NonNull RelativeLayout layoutPrintStatus,
      @NonNull RelativeLayout layoutSearch, @NonNull RelativeLayout layoutSearchCover,
      @NonNull LinearLayout layoutTableTitle, @NonNull RelativeLayout layoutTopbar,
      @NonNull LinearLayout layoutVip, @NonNull ListView listPayProduct,
      @NonNull RelativeLayout rlCodeLessPro, @NonNull TextView tvClearShopcart,
      @NonNull TextView tvDiscount, @NonNull TextView tvGoodsNoticeCount,
      @NonNull TextView tvHangupCount, @NonNull TextView tvMemberLogout,
      @NonNull TextView tvPrintErrorCount, @NonNull TextView tvProductCount,
      @NonNull TextView tvReallyPay, @NonNull TextView tvTotalPrice, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.activitySupermarket = activitySupermarket;
    this.btnHangDown = btnHangDown;
    this.btnHangUp = btnHangUp;
    this.btnRequestFocus = btnRequestFocus;
    this.divider4 = divider4;
    this.editSearch = editSearch;
    this.imgMenu = imgMenu;
    this.imgNet = imgNet;
    this.imgPrintError = imgPrintError;
    this.imgSearch = imgSearch;
    this.ivClearSearchKeyword = ivClearSearchKeyword;
    this.ivGoodsNotice = ivGoodsNotice;
    this.layoutGoodsNotice = layoutGoodsNotice;
    this.layoutHangUp = layoutHangUp;
    this.layoutMenu = layoutMenu;
    this.layoutNet = layoutNet;
    this.layoutPayAction = layoutPayAction;
    this.layoutPrintStatus = layoutPrintStatus;
    this.layoutSearch = layoutSearch;
    this.layoutSearchCover = layoutSearchCover;
    this.layoutTableTitle = layoutTableTitle;
    this.layoutTopbar = layoutTopbar;
    this.layoutVip = layoutVip;
    this.listPayProduct = listPayProduct;
    this.rlCodeLessPro = rlCodeLessPro;
    this.tvClearShopcart = tvClearShopcart;
    this.tvDiscount = tvDiscount;
    this.tvGoodsNoticeCount = tvGoodsNoticeCount;
    this.tvHangupCount = tvHangupCount;
    this.tvMemberLogout = tvMemberLogout;
    this.tvPrintErrorCount = tvPrintErrorCount;
    this.tvProductCount = tvProductCount;
    this.tvReallyPay = tvReallyPay;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVip = tvVip;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which holds because bind casts
   * the root to LinearLayout before any instance exists.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no container to be resolved
   * against, and the caller must attach the returned root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySupermarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is dereferenced
   * for addView.
   */
  @NonNull
  public static ActivitySupermarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the new root instead of the parent,
    // while a non-null parent is still used to build matching layout params for that root.
    View root = inflater.inflate(R.layout.activity_supermarket, parent, false);
    // Attaching here through addView keeps the layout params made above; the root is added before
    // bind runs, so if bind throws, the tree is still inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the whole tree before returning, so a missing view surfaces here as an
    // exception, not as a null field.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose top view is a LinearLayout containing every listed id; any
   * other root type fails with ClassCastException at the first cast, before a single child is
   * looked up.
   */
  @NonNull
  public static ActivitySupermarketBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error
    // report, with id still holding the view that was not found.
    missingId: {
      // The root itself fills activitySupermarket, so that field is taken by cast rather than
      // looked up by id like the rest.
      LinearLayout activitySupermarket = (LinearLayout) rootView;

      // id is assigned before each lookup so that after a break it names exactly the view just
      // searched for.
      id = R.id.btn_hang_down;
      // The generic lookup takes its type from the variable, so a view that exists under this id
      // but has a different class fails with ClassCastException at this assignment, not with the
      // missing-id message.
      TextView btnHangDown = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first failure: if btn_hang_down is found but btn_hang_up is not, the
      // block is left with id equal to R.id.btn_hang_up and no later id is checked.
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

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_net;
      ImageView imgNet = ViewBindings.findChildViewById(rootView, id);
      if (imgNet == null) {
        break missingId;
      }

      id = R.id.img_print_error;
      ImageView imgPrintError = ViewBindings.findChildViewById(rootView, id);
      if (imgPrintError == null) {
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

      id = R.id.iv_goods_notice;
      ImageView ivGoodsNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsNotice == null) {
        break missingId;
      }

      id = R.id.layout_goods_notice;
      RelativeLayout layoutGoodsNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsNotice == null) {
        break missingId;
      }

      id = R.id.layout_hang_up;
      LinearLayout layoutHangUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHangUp == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_net;
      RelativeLayout layoutNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNet == null) {
        break missingId;
      }

      id = R.id.layout_pay_action;
      RelativeLayout layoutPayAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAction == null) {
        break missingId;
      }

      id = R.id.layout_print_status;
      RelativeLayout layoutPrintStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintStatus == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_cover;
      RelativeLayout layoutSearchCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchCover == null) {
        break missingId;
      }

      id = R.id.layout_table_title;
      LinearLayout layoutTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableTitle == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      RelativeLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      LinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.list_pay_product;
      ListView listPayProduct = ViewBindings.findChildViewById(rootView, id);
      if (listPayProduct == null) {
        break missingId;
      }

      id = R.id.rl_code_less_pro;
      RelativeLayout rlCodeLessPro = ViewBindings.findChildViewById(rootView, id);
      if (rlCodeLessPro == null) {
        break missingId;
      }

      id = R.id.tv_clear_shopcart;
      TextView tvClearShopcart = ViewBindings.findChildViewById(rootView, id);
      if (tvClearShopcart == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_goods_notice_count;
      TextView tvGoodsNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNoticeCount == null) {
        break missingId;
      }

      id = R.id.tv_hangup_count;
      TextView tvHangupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHangupCount == null) {
        break missingId;
      }

      id = R.id.tv_member_logout;
      TextView tvMemberLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLogout == null) {
        break missingId;
      }

      id = R.id.tv_print_error_count;
      TextView tvPrintErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_really_pay;
      TextView tvReallyPay = ViewBindings.findChildViewById(rootView, id);
      if (tvReallyPay == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field, which is why rootView and activitySupermarket are one object.
      return new ActivitySupermarketBinding((LinearLayout) rootView, activitySupermarket,
          btnHangDown, btnHangUp, btnRequestFocus, divider4, editSearch, imgMenu, imgNet,
          imgPrintError, imgSearch, ivClearSearchKeyword, ivGoodsNotice, layoutGoodsNotice,
          layoutHangUp, layoutMenu, layoutNet, layoutPayAction, layoutPrintStatus, layoutSearch,
          layoutSearchCover, layoutTableTitle, layoutTopbar, layoutVip, listPayProduct,
          rlCodeLessPro, tvClearShopcart, tvDiscount, tvGoodsNoticeCount, tvHangupCount,
          tvMemberLogout, tvPrintErrorCount, tvProductCount, tvReallyPay, tvTotalPrice, tvVip);
    }
    // Only reached through a break, so id holds the missing view's id; getResourceName turns it
    // into the full package:type/entry name, ending in id/btn_hang_up for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing, never by returning null, so no caller receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
