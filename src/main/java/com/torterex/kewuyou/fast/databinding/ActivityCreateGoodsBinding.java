/*
 * Gives typed access to the eighteen identified child views of activity_create_goods, whose root
 * is a RelativeLayout. The only way to get an instance is inflate or bind, and inflate ends in
 * bind. bind looks up each child by id in a fixed order and either builds the binding with all
 * views present or throws naming the first id that is missing. The fields are final and set once,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.enhancedEditText.EnhancedEditText;

public final class ActivityCreateGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final EnhancedEditText etDescCreateGoods;

  @NonNull
  public final EnhancedEditText etFlavorCreateGoods;

  @NonNull
  public final EnhancedEditText etSupplierCreateGoods;

  @NonNull
  public final EnhancedEditText etUnitNameCreateGoods;

  @NonNull
  public final EnhancedEditText etVipPriceCreateGoods;

  @NonNull
  public final LinearLayout llExtraCreateGoods;

  @NonNull
  public final LinearLayout llTitleCreateGoods;

  @NonNull
  public final RelativeLayout rlBottomCreateGoods;

  @NonNull
  public final SwitchButton sbAllowChangePrice;

  @NonNull
  public final SwitchButton sbEnableCreateGoods;

  @NonNull
  public final SwitchButton sbExtraCreateGoods;

  @NonNull
  public final SwitchButton sbLoosePro;

  @NonNull
  public final TextView tvAllowChangePrice;

  @NonNull
  public final TextView tvBackCreateGoods;

  @NonNull
  public final TextView tvCancelCreateGoods;

  @NonNull
  public final TextView tvConfirmCreateGoods;

  @NonNull
  public final TextView tvEnableStatusCreateGoods;

  /**
   * Takes the root plus the eighteen views in field order; it is private, so bind's null checks
   * are the only path to these fields.
   */
  private ActivityCreateGoodsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRequestFocus,
      @NonNull EnhancedEditText etDescCreateGoods, @NonNull EnhancedEditText etFlavorCreateGoods,
      @NonNull EnhancedEditText etSupplierCreateGoods,
      @NonNull EnhancedEditText etUnitNameCreateGoods,
      @NonNull EnhancedEditText etVipPriceCreateGoods, @NonNull LinearLayout llExtraCreateGoods,
      @NonNull LinearLayout llTitleCreateGoods, @NonNull RelativeLayout rlBottomCreateGoods,
      @NonNull SwitchButton sbAllowChangePrice, @NonNull SwitchButton sbEnableCreateGoods,
      @NonNull SwitchButton sbExtraCreateGoods, @NonNull SwitchButton sbLoosePro,
      @NonNull TextView tvAllowChangePrice, @NonNull TextView tvBackCreateGoods,
      @NonNull TextView tvCancelCreateGoods, @NonNull TextView tvConfirmCreateGoods,
      @NonNull TextView tvEnableStatusCreateGoods) {
    this.rootView = rootView;
    this.btnRequestFocus = btnRequestFocus;
    this.etDescCreateGoods = etDescCreateGoods;
    this.etFlavorCreateGoods = etFlavorCreateGoods;
    this.etSupplierCreateGoods = etSupplierCreateGoods;
    this.etUnitNameCreateGoods = etUnitNameCreateGoods;
    this.etVipPriceCreateGoods = etVipPriceCreateGoods;
    this.llExtraCreateGoods = llExtraCreateGoods;
    this.llTitleCreateGoods = llTitleCreateGoods;
    this.rlBottomCreateGoods = rlBottomCreateGoods;
    this.sbAllowChangePrice = sbAllowChangePrice;
    this.sbEnableCreateGoods = sbEnableCreateGoods;
    this.sbExtraCreateGoods = sbExtraCreateGoods;
    this.sbLoosePro = sbLoosePro;
    this.tvAllowChangePrice = tvAllowChangePrice;
    this.tvBackCreateGoods = tvBackCreateGoods;
    this.tvCancelCreateGoods = tvCancelCreateGoods;
    this.tvConfirmCreateGoods = tvConfirmCreateGoods;
    this.tvEnableStatusCreateGoods = tvEnableStatusCreateGoods;
  }

  /**
   * Returns the view that was passed to bind, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the result is unattached and has no parent layout params; the caller
    // must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout params while keeping the
    // returned view as the layout's own root. The root is then added by hand only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_create_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups happen in bind, so a layout missing an id fails here at inflate time rather
    // than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGoodsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still identifies the view that failed.
    int id;
    // Wrapping the lookups in a labeled block sends every failure to a single error exit after it.
    // Falling through to the return inside means all eighteen lookups succeeded.
    missingId: {
      id = R.id.btn_request_focus;
      // findChildViewById searches below rootView and infers its result type from the variable. A
      // view with this id but a different class therefore throws ClassCastException at this
      // assignment instead of returning null.
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.et_desc_create_goods;
      // The five EnhancedEditText fields are resolved one after another. If several are absent,
      // the earliest in this sequence is the one reported.
      EnhancedEditText etDescCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (etDescCreateGoods == null) {
        break missingId;
      }

      id = R.id.et_flavor_create_goods;
      EnhancedEditText etFlavorCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (etFlavorCreateGoods == null) {
        break missingId;
      }

      id = R.id.et_supplier_create_goods;
      EnhancedEditText etSupplierCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (etSupplierCreateGoods == null) {
        break missingId;
      }

      id = R.id.et_unit_name_create_goods;
      EnhancedEditText etUnitNameCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (etUnitNameCreateGoods == null) {
        break missingId;
      }

      id = R.id.et_vip_price_create_goods;
      EnhancedEditText etVipPriceCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (etVipPriceCreateGoods == null) {
        break missingId;
      }

      id = R.id.ll_extra_create_goods;
      LinearLayout llExtraCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (llExtraCreateGoods == null) {
        break missingId;
      }

      id = R.id.ll_title_create_goods;
      LinearLayout llTitleCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (llTitleCreateGoods == null) {
        break missingId;
      }

      id = R.id.rl_bottom_create_goods;
      // A RelativeLayout inside the root is looked up like any leaf view; its own children are not
      // tracked unless listed here.
      RelativeLayout rlBottomCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomCreateGoods == null) {
        break missingId;
      }

      id = R.id.sb_allow_change_price;
      // The four SwitchButton lookups follow the same rule: a null result stops the chain at this
      // id.
      SwitchButton sbAllowChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (sbAllowChangePrice == null) {
        break missingId;
      }

      id = R.id.sb_enable_create_goods;
      SwitchButton sbEnableCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (sbEnableCreateGoods == null) {
        break missingId;
      }

      id = R.id.sb_extra_create_goods;
      SwitchButton sbExtraCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (sbExtraCreateGoods == null) {
        break missingId;
      }

      id = R.id.sb_loose_pro;
      SwitchButton sbLoosePro = ViewBindings.findChildViewById(rootView, id);
      if (sbLoosePro == null) {
        break missingId;
      }

      id = R.id.tv_allow_change_price;
      TextView tvAllowChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_back_create_goods;
      TextView tvBackCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCreateGoods == null) {
        break missingId;
      }

      id = R.id.tv_cancel_create_goods;
      TextView tvCancelCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCreateGoods == null) {
        break missingId;
      }

      id = R.id.tv_confirm_create_goods;
      TextView tvConfirmCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCreateGoods == null) {
        break missingId;
      }

      id = R.id.tv_enable_status_create_goods;
      // Last lookup; its success is what makes the return below reachable.
      TextView tvEnableStatusCreateGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableStatusCreateGoods == null) {
        break missingId;
      }

      // The root cast assumes activity_create_goods has a RelativeLayout at its top, and a
      // different root type throws ClassCastException. The argument order must match the
      // constructor's parameter order exactly, because several neighbouring parameters share a
      // type.
      return new ActivityCreateGoodsBinding((RelativeLayout) rootView, btnRequestFocus,
          etDescCreateGoods, etFlavorCreateGoods, etSupplierCreateGoods, etUnitNameCreateGoods,
          etVipPriceCreateGoods, llExtraCreateGoods, llTitleCreateGoods, rlBottomCreateGoods,
          sbAllowChangePrice, sbEnableCreateGoods, sbExtraCreateGoods, sbLoosePro,
          tvAllowChangePrice, tvBackCreateGoods, tvCancelCreateGoods, tvConfirmCreateGoods,
          tvEnableStatusCreateGoods);
    }
    // Resolves the numeric id left in id to its resource name. For example, if sb_loose_pro were
    // absent, the message would end with that entry's full package:id/sb_loose_pro name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a layout missing a required view fails immediately
    // and with the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
