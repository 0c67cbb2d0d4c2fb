/*
 * Ties the views of the VIP payment layout to typed final fields, so code that uses the layout
 * reads and changes them without its own lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up thirty child views one after another and constructs the
 * binding only when every one is present. The first absent view ends the lookup and is reported by
 * resource name in a NullPointerException. getRoot gives back the RelativeLayout that bind
 * received, which is the view to attach or return from the fragment.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardView4Vip;

/**
 * Holds only references set in the constructor; it keeps no other state, and the same view objects
 * stay reachable for as long as the instance is.
 */
public final class FragmentVipPayBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; it is the view given to bind, cast to RelativeLayout
   * after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearch;

  /**
   * Declared as TextView, so any view at et_card_no that is a TextView or a subclass of it passes
   * the lookup, and callers see only the TextView methods.
   */
  @NonNull
  public final TextView etCardNo;

  @NonNull
  public final TextView etGiftAmount;

  @NonNull
  public final TextView etSumAmount;

  @NonNull
  public final FrameLayout flCardNo;

  @NonNull
  public final FrameLayout flGiftAmount;

  @NonNull
  public final FrameLayout flSumAmount;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as the app's own KeyboardView4Vip class, so the layout must hold that class at
   * kv_level_4 or the lookup fails with ClassCastException.
   */
  @NonNull
  public final KeyboardView4Vip kvLevel4;

  @NonNull
  public final LinearLayout llGiftMoneyCount;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPayCardno;

  @NonNull
  public final LinearLayout llPayIdCard;

  @NonNull
  public final LinearLayout llPayMoneyCount;

  @NonNull
  public final LinearLayout llPayOverDueTime;

  @NonNull
  public final LinearLayout llPayStatus;

  @NonNull
  public final LinearLayout llPayUserName;

  /**
   * rlEnd and rlStart are child RelativeLayouts found by id, separate from the RelativeLayout
   * root.
   */
  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvGiftMoneyCount;

  @NonNull
  public final TextView tvIdCardno;

  @NonNull
  public final TextView tvMoneyCount;

  @NonNull
  public final TextView tvOverDueTime;

  @NonNull
  public final TextView tvPayUserName;

  @NonNull
  public final TextView tvShopCardno;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSumAmount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in; bind calls this after all thirty lookups have returned
   * non-null views, and the arguments follow the lookup order.
   */
  private FragmentVipPayBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull TextView etCardNo, @NonNull TextView etGiftAmount, @NonNull TextView etSumAmount,
      @NonNull FrameLayout flCardNo, @NonNull FrameLayout flGiftAmount,
      @NonNull FrameLayout flSumAmount, @NonNull FrameLayout flTitle, @NonNull ImageView imgClose,
      @NonNull KeyboardView4Vip kvLevel4, @NonNull LinearLayout llGiftMoneyCount,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llPayCardno,
      @NonNull LinearLayout llPayIdCard, @NonNull LinearLayout llPayMoneyCount,
      @NonNull LinearLayout llPayOverDueTime, @NonNull LinearLayout llPayStatus,
      @NonNull LinearLayout llPayUserName, @NonNull RelativeLayout rlEnd,
      @NonNull RelativeLayout rlStart, @NonNull TextView tvGiftAmount,
      @NonNull TextView tvGiftMoneyCount, @NonNull TextView tvIdCardno,
      @NonNull TextView tvMoneyCount, @NonNull TextView tvOverDueTime,
      @NonNull TextView tvPayUserName, @NonNull TextView tvShopCardno, @NonNull TextView tvStatus,
      @NonNull TextView tvSumAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etCardNo = etCardNo;
    this.etGiftAmount = etGiftAmount;
    this.etSumAmount = etSumAmount;
    this.flCardNo = flCardNo;
    this.flGiftAmount = flGiftAmount;
    this.flSumAmount = flSumAmount;
    this.flTitle = flTitle;
    this.imgClose = imgClose;
    this.kvLevel4 = kvLevel4;
    this.llGiftMoneyCount = llGiftMoneyCount;
    this.llMain = llMain;
    this.llPayCardno = llPayCardno;
    this.llPayIdCard = llPayIdCard;
    this.llPayMoneyCount = llPayMoneyCount;
    this.llPayOverDueTime = llPayOverDueTime;
    this.llPayStatus = llPayStatus;
    this.llPayUserName = llPayUserName;
    this.rlEnd = rlEnd;
    this.rlStart = rlStart;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftMoneyCount = tvGiftMoneyCount;
    this.tvIdCardno = tvIdCardno;
    this.tvMoneyCount = tvMoneyCount;
    this.tvOverDueTime = tvOverDueTime;
    this.tvPayUserName = tvPayUserName;
    this.tvShopCardno = tvShopCardno;
    this.tvStatus = tvStatus;
    this.tvSumAmount = tvSumAmount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no LayoutParams from
    // a parent and is left unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root instead of
    // parent. A non-null parent still supplies LayoutParams for it, and attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.fragment_vip_pay, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root is attached before bind checks its views, so on a missing view the exception comes
    // after parent already holds the root.
    return bind(root);
  }

  @NonNull
  public static FragmentVipPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if kv_level_4 is absent, the nine views before it are found, id holds
    // R.id.kv_level_4 at the break, and the remaining twenty lookups and the constructor call are
    // skipped.
    missingId: {
      id = R.id.btn_search;
      // findChildViewById returns a plain View reference that is cast to the declared type on
      // assignment, so a view of the wrong class throws ClassCastException before this null check.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_card_no;
      TextView etCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.et_gift_amount;
      TextView etGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (etGiftAmount == null) {
        break missingId;
      }

      id = R.id.et_sum_amount;
      TextView etSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (etSumAmount == null) {
        break missingId;
      }

      id = R.id.fl_card_no;
      FrameLayout flCardNo = ViewBindings.findChildViewById(rootView, id);
      if (flCardNo == null) {
        break missingId;
      }

      id = R.id.fl_gift_amount;
      FrameLayout flGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (flGiftAmount == null) {
        break missingId;
      }

      id = R.id.fl_sum_amount;
      FrameLayout flSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (flSumAmount == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.kv_level_4;
      KeyboardView4Vip kvLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (kvLevel4 == null) {
        break missingId;
      }

      id = R.id.ll_gift_money_count;
      LinearLayout llGiftMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (llGiftMoneyCount == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_pay_cardno;
      LinearLayout llPayCardno = ViewBindings.findChildViewById(rootView, id);
      if (llPayCardno == null) {
        break missingId;
      }

      id = R.id.ll_pay_id_card;
      LinearLayout llPayIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llPayIdCard == null) {
        break missingId;
      }

      id = R.id.ll_pay_money_count;
      LinearLayout llPayMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (llPayMoneyCount == null) {
        break missingId;
      }

      id = R.id.ll_pay_over_due_time;
      LinearLayout llPayOverDueTime = ViewBindings.findChildViewById(rootView, id);
      if (llPayOverDueTime == null) {
        break missingId;
      }

      id = R.id.ll_pay_status;
      LinearLayout llPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPayStatus == null) {
        break missingId;
      }

      id = R.id.ll_pay_user_name;
      LinearLayout llPayUserName = ViewBindings.findChildViewById(rootView, id);
      if (llPayUserName == null) {
        break missingId;
      }

      id = R.id.rl_end;
      // Lookups run in the order written, not in layout order, and that order decides which id is
      // reported when more than one view is missing.
      RelativeLayout rlEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_money_count;
      TextView tvGiftMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMoneyCount == null) {
        break missingId;
      }

      id = R.id.tv_id_cardno;
      TextView tvIdCardno = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardno == null) {
        break missingId;
      }

      id = R.id.tv_money_count;
      TextView tvMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyCount == null) {
        break missingId;
      }

      id = R.id.tv_over_due_time;
      TextView tvOverDueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOverDueTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_user_name;
      TextView tvPayUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayUserName == null) {
        break missingId;
      }

      id = R.id.tv_shop_cardno;
      TextView tvShopCardno = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCardno == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sum_amount;
      TextView tvSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSumAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to RelativeLayout throws
      // ClassCastException if bind was given a root of another type.
      return new FragmentVipPayBinding((RelativeLayout) rootView, btnSearch, etCardNo, etGiftAmount,
          etSumAmount, flCardNo, flGiftAmount, flSumAmount, flTitle, imgClose, kvLevel4,
          llGiftMoneyCount, llMain, llPayCardno, llPayIdCard, llPayMoneyCount, llPayOverDueTime,
          llPayStatus, llPayUserName, rlEnd, rlStart, tvGiftAmount, tvGiftMoneyCount, tvIdCardno,
          tvMoneyCount, tvOverDueTime, tvPayUserName, tvShopCardno, tvStatus, tvSumAmount, tvTitle);
    }
    // The resource name has the form package:type/entry, for example
    // com.torterex.kewuyou.fast:id/tv_title if only tv_title is missing. It becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup stops at the first absent view, so a layout missing several views reports only the
    // earliest one in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
