/*
 * Gives typed access to the views of the activity_charge layout: pay-type radio buttons and their
 * RadioGroup, text views with their labels, several containers, two plain dividers and a
 * KeyboardView from the app's widget package. inflate builds the tree and calls bind, which finds
 * each child by id in a fixed order and passes them all to the private constructor; callers
 * holding an already inflated tree call bind directly. Fields are final and getRoot hands back the
 * root bind received. A missing id ends binding with a NullPointerException rather than a partly
 * filled object.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardView;

public final class ActivityChargeBinding implements ViewBinding {
  /**
   * Holds the view bind was given, cast to LinearLayout, so getRoot returns that same instance; a
   * root of any other type fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so any view class carrying the id divider_1 satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as the app's KeyboardView; a view of another class under this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final LinearLayout layoutFirstGrid;

  @NonNull
  public final RelativeLayout layoutGiveChange;

  @NonNull
  public final LinearLayout layoutRealInMoneyLabel;

  @NonNull
  public final RelativeLayout layoutRealyPay;

  @NonNull
  public final LinearLayout layoutSecondGrid;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final RadioButton rbPayTypeBankCard;

  @NonNull
  public final RadioButton rbPayTypeCash;

  @NonNull
  public final RadioButton rbPayTypeOther;

  @NonNull
  public final RadioButton rbPayTypeQrCode;

  @NonNull
  public final RadioButton rbPayTypeQrFace;

  /**
   * Held beside the individual radio buttons; bind does not check that the buttons are children of
   * this group.
   */
  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final TextView tvGetPrice;

  @NonNull
  public final TextView tvGetPriceLabel;

  @NonNull
  public final TextView tvGiveChange;

  @NonNull
  public final TextView tvGiveChangeLabel;

  @NonNull
  public final TextView tvRealInMoneyLabel;

  @NonNull
  public final TextView tvRealyInMoney;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceLabel;

  /**
   * Called only from bind once every lookup has returned a view; many arguments share a type, so
   * bind must pass them in parameter order or fields would hold the wrong views without any error.
   */
  private ActivityChargeBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView imgBack, @NonNull KeyboardView keyboard,
      @NonNull LinearLayout layoutFirstGrid, @NonNull RelativeLayout layoutGiveChange,
      @NonNull LinearLayout layoutRealInMoneyLabel, @NonNull RelativeLayout layoutRealyPay,
      @NonNull LinearLayout layoutSecondGrid, @NonNull RelativeLayout llBack,
      @NonNull RadioButton rbPayTypeBankCard, @NonNull RadioButton rbPayTypeCash,
      @NonNull RadioButton rbPayTypeOther, @NonNull RadioButton rbPayTypeQrCode,
      @NonNull RadioButton rbPayTypeQrFace, @NonNull RadioGroup rgPayType,
      @NonNull TextView tvGetPrice, @NonNull TextView tvGetPriceLabel,
      @NonNull TextView tvGiveChange, @NonNull TextView tvGiveChangeLabel,
      @NonNull TextView tvRealInMoneyLabel, @NonNull TextView tvRealyInMoney,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalPriceLabel) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imgBack = imgBack;
    this.keyboard = keyboard;
    this.layoutFirstGrid = layoutFirstGrid;
    this.layoutGiveChange = layoutGiveChange;
    this.layoutRealInMoneyLabel = layoutRealInMoneyLabel;
    this.layoutRealyPay = layoutRealyPay;
    this.layoutSecondGrid = layoutSecondGrid;
    this.llBack = llBack;
    this.rbPayTypeBankCard = rbPayTypeBankCard;
    this.rbPayTypeCash = rbPayTypeCash;
    this.rbPayTypeOther = rbPayTypeOther;
    this.rbPayTypeQrCode = rbPayTypeQrCode;
    this.rbPayTypeQrFace = rbPayTypeQrFace;
    this.rgPayType = rgPayType;
    this.tvGetPrice = tvGetPrice;
    this.tvGetPriceLabel = tvGetPriceLabel;
    this.tvGiveChange = tvGiveChange;
    this.tvGiveChangeLabel = tvGiveChangeLabel;
    this.tvRealInMoneyLabel = tvRealInMoneyLabel;
    this.tvRealyInMoney = tvRealyInMoney;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceLabel = tvTotalPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to resolve
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the root rather than the parent, while a non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the view is added before bind runs, so a failing bind leaves it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    int id;
    // The label block lets any missing view skip the constructor; id is set before each lookup so
    // a break leaves it holding the failed id. Lookups follow field order, so when several views
    // are missing only the first is reported: if rb_pay_type_qr_face is absent, everything up to
    // rb_pay_type_qr_code succeeds, id stays R.id.rb_pay_type_qr_face, and rg_pay_type and later
    // ids are never searched.
    missingId: {
      id = R.id.divider_1;
      // findChildViewById looks among the root's descendants; its generic return is cast to each
      // local's declared type at assignment.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.layout_first_grid;
      LinearLayout layoutFirstGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstGrid == null) {
        break missingId;
      }

      id = R.id.layout_give_change;
      RelativeLayout layoutGiveChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiveChange == null) {
        break missingId;
      }

      id = R.id.layout_real_in_money_label;
      LinearLayout layoutRealInMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealInMoneyLabel == null) {
        break missingId;
      }

      id = R.id.layout_realy_pay;
      RelativeLayout layoutRealyPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealyPay == null) {
        break missingId;
      }

      id = R.id.layout_second_grid;
      LinearLayout layoutSecondGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondGrid == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rb_pay_type_bank_card;
      RadioButton rbPayTypeBankCard = ViewBindings.findChildViewById(rootView, id);
      if (rbPayTypeBankCard == null) {
        break missingId;
      }

      id = R.id.rb_pay_type_cash;
      RadioButton rbPayTypeCash = ViewBindings.findChildViewById(rootView, id);
      if (rbPayTypeCash == null) {
        break missingId;
      }

      id = R.id.rb_pay_type_other;
      RadioButton rbPayTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (rbPayTypeOther == null) {
        break missingId;
      }

      id = R.id.rb_pay_type_qr_code;
      RadioButton rbPayTypeQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rbPayTypeQrCode == null) {
        break missingId;
      }

      id = R.id.rb_pay_type_qr_face;
      RadioButton rbPayTypeQrFace = ViewBindings.findChildViewById(rootView, id);
      if (rbPayTypeQrFace == null) {
        break missingId;
      }

      id = R.id.rg_pay_type;
      RadioGroup rgPayType = ViewBindings.findChildViewById(rootView, id);
      if (rgPayType == null) {
        break missingId;
      }

      id = R.id.tv_get_price;
      TextView tvGetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPrice == null) {
        break missingId;
      }

      id = R.id.tv_get_price_label;
      TextView tvGetPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_give_change;
      TextView tvGiveChange = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveChange == null) {
        break missingId;
      }

      id = R.id.tv_give_change_label;
      TextView tvGiveChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveChangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_real_in_money_label;
      TextView tvRealInMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRealInMoneyLabel == null) {
        break missingId;
      }

      id = R.id.tv_realy_in_money;
      TextView tvRealyInMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRealyInMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_label;
      TextView tvTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceLabel == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is reported before a wrong root type would
      // be.
      return new ActivityChargeBinding((LinearLayout) rootView, divider1, divider2, imgBack,
          keyboard, layoutFirstGrid, layoutGiveChange, layoutRealInMoneyLabel, layoutRealyPay,
          layoutSecondGrid, llBack, rbPayTypeBankCard, rbPayTypeCash, rbPayTypeOther,
          rbPayTypeQrCode, rbPayTypeQrFace, rgPayType, tvGetPrice, tvGetPriceLabel, tvGiveChange,
          tvGiveChangeLabel, tvRealInMoneyLabel, tvRealyInMoney, tvTotalPrice, tvTotalPriceLabel);
    }
    // getResourceName gives the resource name for the message; the label and this local share a
    // name legally because labels are a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
