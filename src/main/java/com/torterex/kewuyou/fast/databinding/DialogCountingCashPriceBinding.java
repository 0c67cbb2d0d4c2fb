/*
 * Inflates the dialog_counting_cash_price layout and keeps its LinearLayout root plus 24 required
 * descendants in one object: four buttons, a close image, a KeyboardViewV4NumBorder and eighteen
 * text views. The fields are fixed at construction. Callers either use inflate, which builds the
 * view tree and passes the new root to bind, or call bind on a tree they inflated themselves. bind
 * resolves every id before building the object, so a returned binding never holds a null field. If
 * any id is absent, bind throws instead of returning. The object holds the views and nothing else.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV4NumBorder;

public final class DialogCountingCashPriceBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which hands it back typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field below, these are public and final, so callers attach listeners directly but
   * cannot replace a view after bind.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivClose;

  /**
   * The lookup result is assigned to this widget type, so a view of another class under the id
   * keyboard makes bind fail with ClassCastException.
   */
  @NonNull
  public final KeyboardViewV4NumBorder keyboard;

  /**
   * The tvNum and tvPrice groups each hold nine text views with the same suffixes (1, 10, 100, 20,
   * 5, 50, Jiao1, Jiao5, Total), listed in string sort order rather than numeric order.
   */
  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum10;

  @NonNull
  public final TextView tvNum100;

  @NonNull
  public final TextView tvNum20;

  @NonNull
  public final TextView tvNum5;

  @NonNull
  public final TextView tvNum50;

  @NonNull
  public final TextView tvNumJiao1;

  @NonNull
  public final TextView tvNumJiao5;

  @NonNull
  public final TextView tvNumTotal;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice10;

  @NonNull
  public final TextView tvPrice100;

  @NonNull
  public final TextView tvPrice20;

  @NonNull
  public final TextView tvPrice5;

  @NonNull
  public final TextView tvPrice50;

  @NonNull
  public final TextView tvPriceJiao1;

  @NonNull
  public final TextView tvPriceJiao5;

  @NonNull
  public final TextView tvPriceTotal;

  /**
   * Stores each argument unchanged. The parameters are positional, so the call in bind must keep
   * exactly this order; swapping two TextViews would still compile but bind the wrong views.
   */
  private DialogCountingCashPriceBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btClear, @NonNull Button btPrint, @NonNull Button btSave,
      @NonNull ImageView ivClose, @NonNull KeyboardViewV4NumBorder keyboard,
      @NonNull TextView tvNum1, @NonNull TextView tvNum10, @NonNull TextView tvNum100,
      @NonNull TextView tvNum20, @NonNull TextView tvNum5, @NonNull TextView tvNum50,
      @NonNull TextView tvNumJiao1, @NonNull TextView tvNumJiao5, @NonNull TextView tvNumTotal,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice10, @NonNull TextView tvPrice100,
      @NonNull TextView tvPrice20, @NonNull TextView tvPrice5, @NonNull TextView tvPrice50,
      @NonNull TextView tvPriceJiao1, @NonNull TextView tvPriceJiao5,
      @NonNull TextView tvPriceTotal) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btClear = btClear;
    this.btPrint = btPrint;
    this.btSave = btSave;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.tvNum1 = tvNum1;
    this.tvNum10 = tvNum10;
    this.tvNum100 = tvNum100;
    this.tvNum20 = tvNum20;
    this.tvNum5 = tvNum5;
    this.tvNum50 = tvNum50;
    this.tvNumJiao1 = tvNumJiao1;
    this.tvNumJiao5 = tvNumJiao5;
    this.tvNumTotal = tvNumTotal;
    this.tvPrice1 = tvPrice1;
    this.tvPrice10 = tvPrice10;
    this.tvPrice100 = tvPrice100;
    this.tvPrice20 = tvPrice20;
    this.tvPrice5 = tvPrice5;
    this.tvPrice50 = tvPrice50;
    this.tvPriceJiao1 = tvPriceJiao1;
    this.tvPriceJiao5 = tvPriceJiao5;
    this.tvPriceTotal = tvPriceTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountingCashPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountingCashPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is left to the explicit addView
    // below. A non-null parent is still used here to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_counting_cash_price, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogCountingCashPriceBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still holding that lookup's id. The successful path
    // returns from inside the block, so code after it runs only after a break.
    missingId: {
      // Lookup order decides which id is reported when several are absent. With both bt_clear and
      // tv_price_5 missing, the block breaks at bt_clear and never checks tv_price_5.
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_clear;
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.bt_print;
      Button btPrint = ViewBindings.findChildViewById(rootView, id);
      if (btPrint == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardViewV4NumBorder keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num_10;
      TextView tvNum10 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum10 == null) {
        break missingId;
      }

      id = R.id.tv_num_100;
      TextView tvNum100 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum100 == null) {
        break missingId;
      }

      id = R.id.tv_num_20;
      TextView tvNum20 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum20 == null) {
        break missingId;
      }

      id = R.id.tv_num_5;
      TextView tvNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tv_num_50;
      TextView tvNum50 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum50 == null) {
        break missingId;
      }

      id = R.id.tv_num_jiao_1;
      TextView tvNumJiao1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumJiao1 == null) {
        break missingId;
      }

      id = R.id.tv_num_jiao_5;
      TextView tvNumJiao5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumJiao5 == null) {
        break missingId;
      }

      id = R.id.tv_num_total;
      TextView tvNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTotal == null) {
        break missingId;
      }

      id = R.id.tv_price_1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price_10;
      TextView tvPrice10 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice10 == null) {
        break missingId;
      }

      id = R.id.tv_price_100;
      TextView tvPrice100 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice100 == null) {
        break missingId;
      }

      id = R.id.tv_price_20;
      TextView tvPrice20 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice20 == null) {
        break missingId;
      }

      id = R.id.tv_price_5;
      TextView tvPrice5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice5 == null) {
        break missingId;
      }

      id = R.id.tv_price_50;
      TextView tvPrice50 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice50 == null) {
        break missingId;
      }

      id = R.id.tv_price_jiao_1;
      TextView tvPriceJiao1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceJiao1 == null) {
        break missingId;
      }

      id = R.id.tv_price_jiao_5;
      TextView tvPriceJiao5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceJiao5 == null) {
        break missingId;
      }

      id = R.id.tv_price_total;
      TextView tvPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotal == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout itself. Any other class
      // throws ClassCastException here, even after every child was found.
      return new DialogCountingCashPriceBinding((LinearLayout) rootView, btCancel, btClear,
          btPrint, btSave, ivClose, keyboard, tvNum1, tvNum10, tvNum100, tvNum20, tvNum5, tvNum50,
          tvNumJiao1, tvNumJiao5, tvNumTotal, tvPrice1, tvPrice10, tvPrice100, tvPrice20, tvPrice5,
          tvPrice50, tvPriceJiao1, tvPriceJiao5, tvPriceTotal);
    }
    // getResourceName turns the numeric id into its full resource name, which ends in id/ plus the
    // id's name, for example id/tv_num_total.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name, so the failure identifies the view rather than a bare
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
