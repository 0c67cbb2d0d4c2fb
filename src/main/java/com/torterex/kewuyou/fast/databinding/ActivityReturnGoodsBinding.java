/*
 * Binds the return-goods layout. inflate builds the view tree from activity_return_goods, and bind
 * looks up five required children by id, stopping with an exception that names the first one not
 * found. The holder keeps the root LinearLayout with typed references to the search box, its clear
 * icon, the empty-state layout, the order list and the back text.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityReturnGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchOrder;

  @NonNull
  public final ImageView ivCleanSearch;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvOrdersReturn;

  @NonNull
  public final TextView tvBackReturnGoods;

  private ActivityReturnGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchOrder, @NonNull ImageView ivCleanSearch,
      @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView rvOrdersReturn,
      @NonNull TextView tvBackReturnGoods) {
    this.rootView = rootView;
    this.etSearchOrder = etSearchOrder;
    this.ivCleanSearch = ivCleanSearch;
    this.rlEmpty = rlEmpty;
    this.rvOrdersReturn = rvOrdersReturn;
    this.tvBackReturnGoods = tvBackReturnGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and the caller must add
    // getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false stops the inflater from adding the root, so it is added
    // at most once below; true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_return_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_search_order;
      // The lookups run in a fixed order that decides which id is reported, e.g. if both the
      // search box and the order list are absent, only et_search_order is named.
      EditText etSearchOrder = ViewBindings.findChildViewById(rootView, id);
      if (etSearchOrder == null) {
        break missingId;
      }

      id = R.id.iv_clean_search;
      ImageView ivCleanSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanSearch == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rv_orders_return;
      RecyclerView rvOrdersReturn = ViewBindings.findChildViewById(rootView, id);
      if (rvOrdersReturn == null) {
        break missingId;
      }

      id = R.id.tv_back_return_goods;
      TextView tvBackReturnGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvBackReturnGoods == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityReturnGoodsBinding((LinearLayout) rootView, etSearchOrder, ivCleanSearch,
          rlEmpty, rvOrdersReturn, tvBackReturnGoods);
    }
    // id still holds the last id tried, so getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
