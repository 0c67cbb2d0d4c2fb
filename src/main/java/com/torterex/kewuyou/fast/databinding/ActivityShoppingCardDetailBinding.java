/*
 * Binds the shopping card detail layout. inflate builds the tree from
 * activity_shopping_card_detail, and bind resolves ten required children by id: a bottom bar, the
 * record list and eight text views. Binding stops at the first id not found and throws a
 * NullPointerException naming it, so a returned holder always has every field set.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityShoppingCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvShoppingCardRecord;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBalancePrice;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvDiscoverCard;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvWrite;

  /**
   * Private, so instances come only from bind, which passes views only after each has been found.
   */
  private ActivityShoppingCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rvShoppingCardRecord,
      @NonNull TextView tvBack, @NonNull TextView tvBalancePrice, @NonNull TextView tvCardNo,
      @NonNull TextView tvDiscoverCard, @NonNull TextView tvGiftPrice, @NonNull TextView tvLimitTime,
      @NonNull TextView tvRecharge, @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rvShoppingCardRecord = rvShoppingCardRecord;
    this.tvBack = tvBack;
    this.tvBalancePrice = tvBalancePrice;
    this.tvCardNo = tvCardNo;
    this.tvDiscoverCard = tvDiscoverCard;
    this.tvGiftPrice = tvGiftPrice;
    this.tvLimitTime = tvLimitTime;
    this.tvRecharge = tvRecharge;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must place getRoot() into a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is added to parent at most once, below; a true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_shopping_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCardDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      // The ten lookups run in a fixed order that decides the reported id: if both tv_back and
      // tv_write are absent, only tv_back is named because it is checked earlier.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_shopping_card_record;
      RecyclerView rvShoppingCardRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvShoppingCardRecord == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_balance_price;
      TextView tvBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePrice == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_discover_card;
      TextView tvDiscoverCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverCard == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_write;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityShoppingCardDetailBinding((LinearLayout) rootView, llBottom,
          rvShoppingCardRecord, tvBack, tvBalancePrice, tvCardNo, tvDiscoverCard, tvGiftPrice,
          tvLimitTime, tvRecharge, tvWrite);
    }
    // id still holds the id that failed, so getResourceName turns it into the resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
