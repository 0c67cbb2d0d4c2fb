/*
 * Binds the item_recharge layout's button and five text views to final fields under a LinearLayout
 * root. Either inflate overload creates the tree from the layout resource and forwards it to bind.
 * Callers holding an existing root can call bind themselves. bind resolves the six ids in a fixed
 * order and either constructs the binding or throws with the first missing id's name.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOption;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvReallyPrice;

  @NonNull
  public final TextView tvRechargePrice;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private ItemRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnOption,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPayTime, @NonNull TextView tvPayType,
      @NonNull TextView tvReallyPrice, @NonNull TextView tvRechargePrice) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.tvOrderNo = tvOrderNo;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvReallyPrice = tvReallyPrice;
    this.tvRechargePrice = tvRechargePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, returning a root that belongs to no container.
   */
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but adding is left to the flag. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id holding the first missing view.
    int id;
    missingId: {
      // The button is looked up first and the text views follow. Because of this order, a missing
      // btn_option hides any later missing ids from the message.
      id = R.id.btn_option;
      Button btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_really_price;
      TextView tvReallyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReallyPrice == null) {
        break missingId;
      }

      id = R.id.tv_recharge_price;
      TextView tvRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePrice == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException at this cast.
      return new ItemRechargeBinding((LinearLayout) rootView, btnOption, tvOrderNo, tvPayTime,
          tvPayType, tvReallyPrice, tvRechargePrice);
    }
    // Reached only via break; for example, if tv_pay_type is absent, id holds R.id.tv_pay_type and
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
