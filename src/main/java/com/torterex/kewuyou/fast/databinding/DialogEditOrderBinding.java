/*
 * Holds typed references to the views with ids in R.layout.dialog_edit_order, so callers read
 * fields instead of searching the view tree. Both inflate overloads build the tree and pass it to
 * bind. Bind looks up thirty-six child views in a fixed order. It either returns a binding with
 * every field filled or throws on the first id it cannot find. No state is shared beyond the final
 * fields, which the private constructor sets once and nothing changes afterwards.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForEditOrder;

public final class DialogEditOrderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Bind casts the bound view to LinearLayout, so a root of any
   * other type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageButton btnMinus;

  /**
   * Typed as the SwitchButton widget. The layout must declare that class for this id, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton btnOpenDigitalScales;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView itemTvTemplateName;

  /**
   * Like every other field here it is non-null once bind returns, because any missing id aborts
   * the bind before construction.
   */
  @NonNull
  public final KeyboardViewForEditOrder keyboard;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final RelativeLayout layoutDiscountPercent;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutOldTotalPrice;

  @NonNull
  public final RelativeLayout layoutOpenDigitalScales;

  @NonNull
  public final LinearLayout layoutRemark;

  @NonNull
  public final LinearLayout llAddSaleStaff;

  @NonNull
  public final ListView lvNoteSet;

  @NonNull
  public final TextView tvAddGood;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDiscountPercent;

  @NonNull
  public final TextView tvDoDiscount;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvOldTotalPrice;

  @NonNull
  public final TextView tvOpenDigitalScales;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceL;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSaleStaff;

  @NonNull
  public final TextView tvScalesTare;

  @NonNull
  public final TextView tvScalesZero;

  @NonNull
  public final TextView tvStockSum;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceLabel;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls it after every lookup
   * succeeded. The constructor itself checks nothing and just stores the references.
   */
  private DialogEditOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnCancel, @NonNull ImageButton btnMinus,
      @NonNull SwitchButton btnOpenDigitalScales, @NonNull Button btnRequestFocus,
      @NonNull EditText editRemark, @NonNull ImageView imgGift,
      @NonNull TextView itemTvTemplateName, @NonNull KeyboardViewForEditOrder keyboard,
      @NonNull LinearLayout layoutCount, @NonNull RelativeLayout layoutDiscountPercent,
      @NonNull LinearLayout layoutMain, @NonNull RelativeLayout layoutOldTotalPrice,
      @NonNull RelativeLayout layoutOpenDigitalScales, @NonNull LinearLayout layoutRemark,
      @NonNull LinearLayout llAddSaleStaff, @NonNull ListView lvNoteSet, @NonNull TextView tvAddGood,
      @NonNull TextView tvCount, @NonNull TextView tvDiscountPercent,
      @NonNull TextView tvDoDiscount, @NonNull TextView tvGift, @NonNull TextView tvOldTotalPrice,
      @NonNull TextView tvOpenDigitalScales, @NonNull TextView tvPrice, @NonNull TextView tvPriceL,
      @NonNull TextView tvRemark, @NonNull TextView tvSaleStaff, @NonNull TextView tvScalesTare,
      @NonNull TextView tvScalesZero, @NonNull TextView tvStockSum, @NonNull TextView tvSubName,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalPriceLabel, @NonNull TextView tvTrade,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnMinus = btnMinus;
    this.btnOpenDigitalScales = btnOpenDigitalScales;
    this.btnRequestFocus = btnRequestFocus;
    this.editRemark = editRemark;
    this.imgGift = imgGift;
    this.itemTvTemplateName = itemTvTemplateName;
    this.keyboard = keyboard;
    this.layoutCount = layoutCount;
    this.layoutDiscountPercent = layoutDiscountPercent;
    this.layoutMain = layoutMain;
    this.layoutOldTotalPrice = layoutOldTotalPrice;
    this.layoutOpenDigitalScales = layoutOpenDigitalScales;
    this.layoutRemark = layoutRemark;
    this.llAddSaleStaff = llAddSaleStaff;
    this.lvNoteSet = lvNoteSet;
    this.tvAddGood = tvAddGood;
    this.tvCount = tvCount;
    this.tvDiscountPercent = tvDiscountPercent;
    this.tvDoDiscount = tvDoDiscount;
    this.tvGift = tvGift;
    this.tvOldTotalPrice = tvOldTotalPrice;
    this.tvOpenDigitalScales = tvOpenDigitalScales;
    this.tvPrice = tvPrice;
    this.tvPriceL = tvPriceL;
    this.tvRemark = tvRemark;
    this.tvSaleStaff = tvSaleStaff;
    this.tvScalesTare = tvScalesTare;
    this.tvScalesZero = tvScalesZero;
    this.tvStockSum = tvStockSum;
    this.tvSubName = tvSubName;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceLabel = tvTotalPriceLabel;
    this.tvTrade = tvTrade;
    this.tvUnit = tvUnit;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_ attributes on the root element of the XML are not turned into
   * LayoutParams until the view is later added to some container.
   */
  @NonNull
  public static DialogEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false, even when attachToParent is true, and then adds the
   * root by hand. The parent is still handed to inflate so the root's layout_ attributes become
   * LayoutParams suited to that parent. Attaching manually means inflate returns the layout's own
   * root rather than the parent, which is the view bind needs.
   */
  @NonNull
  public static DialogEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and builds the binding only when all are
   * present. Example: if btn_add, btn_cancel and btn_minus resolve but btn_open_digital_scales
   * does not, id still holds R.id.btn_open_digital_scales when the block is left. The exception
   * then names that id, and the remaining lookups are never made.
   */
  @NonNull
  public static DialogEditOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A labeled block gives one shared failure path. Every null check breaks to the code after the
    // block, and the only way to finish the block without breaking is the return at its end.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the local's type, so a view of the wrong
      // class throws ClassCastException here instead of being reported as missing.
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_open_digital_scales;
      SwitchButton btnOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDigitalScales == null) {
        break missingId;
      }

      id = R.id.btn_request_focus;
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      // The lookup order does not change the result when every view exists. It only decides which
      // id is reported when several are missing.
      id = R.id.keyboard;
      KeyboardViewForEditOrder keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.layout_count;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layout_discount_percent;
      RelativeLayout layoutDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscountPercent == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_old_total_price;
      RelativeLayout layoutOldTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldTotalPrice == null) {
        break missingId;
      }

      id = R.id.layout_open_digital_scales;
      RelativeLayout layoutOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenDigitalScales == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      LinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.ll_add_sale_staff;
      LinearLayout llAddSaleStaff = ViewBindings.findChildViewById(rootView, id);
      if (llAddSaleStaff == null) {
        break missingId;
      }

      id = R.id.lv_note_set;
      ListView lvNoteSet = ViewBindings.findChildViewById(rootView, id);
      if (lvNoteSet == null) {
        break missingId;
      }

      id = R.id.tv_add_good;
      TextView tvAddGood = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGood == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_discount_percent;
      TextView tvDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPercent == null) {
        break missingId;
      }

      id = R.id.tv_do_discount;
      TextView tvDoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoDiscount == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_old_total_price;
      TextView tvOldTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_digital_scales;
      TextView tvOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDigitalScales == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_l;
      TextView tvPriceL = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceL == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sale_staff;
      TextView tvSaleStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleStaff == null) {
        break missingId;
      }

      id = R.id.tv_scales_tare;
      TextView tvScalesTare = ViewBindings.findChildViewById(rootView, id);
      if (tvScalesTare == null) {
        break missingId;
      }

      id = R.id.tv_scales_zero;
      TextView tvScalesZero = ViewBindings.findChildViewById(rootView, id);
      if (tvScalesZero == null) {
        break missingId;
      }

      id = R.id.tv_stock_sum;
      TextView tvStockSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSum == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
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

      id = R.id.tv_trade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null,
      // matching the @NonNull fields.
      return new DialogEditOrderBinding((LinearLayout) rootView, btnAdd, btnCancel, btnMinus,
          btnOpenDigitalScales, btnRequestFocus, editRemark, imgGift, itemTvTemplateName, keyboard,
          layoutCount, layoutDiscountPercent, layoutMain, layoutOldTotalPrice,
          layoutOpenDigitalScales, layoutRemark, llAddSaleStaff, lvNoteSet, tvAddGood, tvCount,
          tvDiscountPercent, tvDoDiscount, tvGift, tvOldTotalPrice, tvOpenDigitalScales, tvPrice,
          tvPriceL, tvRemark, tvSaleStaff, tvScalesTare, tvScalesZero, tvStockSum, tvSubName,
          tvTotalPrice, tvTotalPriceLabel, tvTrade, tvUnit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the resource as declared rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind: a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
