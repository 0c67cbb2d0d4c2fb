/*
 * Binds the views of the dialog_history layout to typed fields, so callers reach eight buttons, a
 * back image, a product list and eight text views without separate lookups. inflate inflates the
 * layout and hands its root to bind, and bind also accepts a root inflated elsewhere. bind finds
 * each required child by ID in a fixed order. It either builds the object with all of them or
 * throws, naming the first ID it could not find.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a root of another type fails with ClassCastException before any instance
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is set once by the constructor and is non-null for
   * any instance, because bind throws instead of passing a null reference.
   */
  @NonNull
  public final Button btnBarter;

  @NonNull
  public final Button btnCallGuest;

  @NonNull
  public final Button btnDeleteOrder;

  @NonNull
  public final Button btnEditOrder;

  @NonNull
  public final Button btnFixPayOrder;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnPrintInvoice;

  @NonNull
  public final Button btnRefundOrder;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ListView listProduct;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvLabelTotal;

  @NonNull
  public final TextView tvPayMethods;

  @NonNull
  public final TextView tvRelationNo;

  @NonNull
  public final TextView tvTableName;

  @NonNull
  public final TextView tvTableNo;

  @NonNull
  public final TextView tvTitleHistoryOrder;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so bind is the only way in, and bind guarantees that each argument was found under
   * the root.
   */
  private DialogHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnBarter,
      @NonNull Button btnCallGuest, @NonNull Button btnDeleteOrder, @NonNull Button btnEditOrder,
      @NonNull Button btnFixPayOrder, @NonNull Button btnPrint, @NonNull Button btnPrintInvoice,
      @NonNull Button btnRefundOrder, @NonNull ImageView imgBack, @NonNull ListView listProduct,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvLabelTotal,
      @NonNull TextView tvPayMethods, @NonNull TextView tvRelationNo, @NonNull TextView tvTableName,
      @NonNull TextView tvTableNo, @NonNull TextView tvTitleHistoryOrder,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnBarter = btnBarter;
    this.btnCallGuest = btnCallGuest;
    this.btnDeleteOrder = btnDeleteOrder;
    this.btnEditOrder = btnEditOrder;
    this.btnFixPayOrder = btnFixPayOrder;
    this.btnPrint = btnPrint;
    this.btnPrintInvoice = btnPrintInvoice;
    this.btnRefundOrder = btnRefundOrder;
    this.imgBack = imgBack;
    this.listProduct = listProduct;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvLabelTotal = tvLabelTotal;
    this.tvPayMethods = tvPayMethods;
    this.tvRelationNo = tvRelationNo;
    this.tvTableName = tvTableName;
    this.tvTableNo = tvTableNo;
    this.tvTitleHistoryOrder = tvTitleHistoryOrder;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root is inflated without layout parameters from
   * any container.
   */
  @NonNull
  public static DialogHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters to the inflated root even though the
   * inflater itself never attaches it.
   */
  @NonNull
  public static DialogHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attachment is done by hand below, so root is the inflated
    // layout itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_history, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these IDs, and builds the result only when all
   * eighteen lookups succeed.
   */
  @NonNull
  public static DialogHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported.
      // With btn_barter and tv_total both absent, the message names btn_barter.
      id = R.id.btn_barter;
      Button btnBarter = ViewBindings.findChildViewById(rootView, id);
      if (btnBarter == null) {
        break missingId;
      }

      id = R.id.btn_call_guest;
      Button btnCallGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnCallGuest == null) {
        break missingId;
      }

      id = R.id.btn_delete_order;
      Button btnDeleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteOrder == null) {
        break missingId;
      }

      id = R.id.btn_edit_order;
      Button btnEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnEditOrder == null) {
        break missingId;
      }

      id = R.id.btn_fix_pay_order;
      Button btnFixPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnFixPayOrder == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_print_invoice;
      Button btnPrintInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintInvoice == null) {
        break missingId;
      }

      id = R.id.btn_refund_order;
      Button btnRefundOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundOrder == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.list_product;
      ListView listProduct = ViewBindings.findChildViewById(rootView, id);
      if (listProduct == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_label_total;
      TextView tvLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotal == null) {
        break missingId;
      }

      id = R.id.tv_pay_methods;
      TextView tvPayMethods = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethods == null) {
        break missingId;
      }

      id = R.id.tv_relation_no;
      TextView tvRelationNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationNo == null) {
        break missingId;
      }

      id = R.id.tv_table_name;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tv_table_no;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      id = R.id.tv_title_history_order;
      TextView tvTitleHistoryOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHistoryOrder == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views.
      return new DialogHistoryBinding((LinearLayout) rootView, btnBarter, btnCallGuest,
          btnDeleteOrder, btnEditOrder, btnFixPayOrder, btnPrint, btnPrintInvoice, btnRefundOrder,
          imgBack, listProduct, tvDiscountPrice, tvLabelTotal, tvPayMethods, tvRelationNo,
          tvTableName, tvTableNo, tvTitleHistoryOrder, tvTotal);
    }
    // id still holds the ID of the lookup that failed, since each step assigns it before
    // searching. getResourceName turns that ID into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time rather than later, when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
