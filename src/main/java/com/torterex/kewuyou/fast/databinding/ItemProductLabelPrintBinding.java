/*
 * Binds the views of the item_product_label_print layout to typed final fields, so callers reach
 * each child without doing their own lookups. Both inflate overloads end in bind. bind finds every
 * required child by id and then either builds the binding or throws, naming the first id it could
 * not find. Instances cannot change once built, and getRoot returns the same root view the fields
 * were found under.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemProductLabelPrintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox itemCbProSelector;

    @NonNull
    public final ImageView itemIvAddPrintNum;

    @NonNull
    public final ImageView itemIvMinusPrintNum;

    @NonNull
    public final LinearLayout itemLlCount;

    @NonNull
    public final TextView itemTvProBarCode;

    @NonNull
    public final TextView itemTvProName;

    @NonNull
    public final TextView itemTvProPrice;

    @NonNull
    public final TextView itemTvProPrintNum;

    @NonNull
    public final TextView itemTvProUnit;

    @NonNull
    public final RelativeLayout rlSelector;

    /**
     * Private, so bind is the only way to get an instance, and bind reaches this call only after
     * every lookup has returned a non-null view.
     */
    private ItemProductLabelPrintBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox itemCbProSelector, @NonNull ImageView itemIvAddPrintNum,
            @NonNull ImageView itemIvMinusPrintNum, @NonNull LinearLayout itemLlCount,
            @NonNull TextView itemTvProBarCode, @NonNull TextView itemTvProName,
            @NonNull TextView itemTvProPrice, @NonNull TextView itemTvProPrintNum,
            @NonNull TextView itemTvProUnit, @NonNull RelativeLayout rlSelector) {
        this.rootView = rootView;
        this.itemCbProSelector = itemCbProSelector;
        this.itemIvAddPrintNum = itemIvAddPrintNum;
        this.itemIvMinusPrintNum = itemIvMinusPrintNum;
        this.itemLlCount = itemLlCount;
        this.itemTvProBarCode = itemTvProBarCode;
        this.itemTvProName = itemTvProName;
        this.itemTvProPrice = itemTvProPrice;
        this.itemTvProPrintNum = itemTvProPrintNum;
        this.itemTvProUnit = itemTvProUnit;
        this.rlSelector = rlSelector;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout params from a container. It
     * behaves the same as inflate(inflater, null, false).
     */
    @NonNull
    public static ItemProductLabelPrintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductLabelPrintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and not the
        // parent. The parent, when given, only supplies layout params, and attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.item_product_label_print, parent, false);
        // The view is attached before bind runs, so bind searches the same root view whether or
        // not it was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the ten child views beneath rootView in a fixed order. rootView is expected to be
     * the root of this layout, as returned by inflate.
     */
    @NonNull
    public static ItemProductLabelPrintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the view that
        // failed. For example, if the add-print-num ImageView is absent, id is
        // R.id.item_iv_add_print_num, and the lookups for the minus button and later views never
        // run.
        missingId: {
            id = R.id.item_cb_pro_selector;
            CheckBox itemCbProSelector = ViewBindings.findChildViewById(rootView, id);
            if (itemCbProSelector == null) {
                break missingId;
            }

            id = R.id.item_iv_add_print_num;
            ImageView itemIvAddPrintNum = ViewBindings.findChildViewById(rootView, id);
            if (itemIvAddPrintNum == null) {
                break missingId;
            }

            id = R.id.item_iv_minus_print_num;
            ImageView itemIvMinusPrintNum = ViewBindings.findChildViewById(rootView, id);
            if (itemIvMinusPrintNum == null) {
                break missingId;
            }

            id = R.id.item_ll_count;
            LinearLayout itemLlCount = ViewBindings.findChildViewById(rootView, id);
            if (itemLlCount == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_bar_code;
            TextView itemTvProBarCode = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProBarCode == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_name;
            TextView itemTvProName = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProName == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_price;
            TextView itemTvProPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProPrice == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_print_num;
            TextView itemTvProPrintNum = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProPrintNum == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_unit;
            TextView itemTvProUnit = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProUnit == null) {
                break missingId;
            }

            id = R.id.rl_selector;
            RelativeLayout rlSelector = ViewBindings.findChildViewById(rootView, id);
            if (rlSelector == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast assumes the layout's root is a
            // LinearLayout and throws ClassCastException for any other root type.
            return new ItemProductLabelPrintBinding((LinearLayout) rootView, itemCbProSelector,
                    itemIvAddPrintNum, itemIvMinusPrintNum, itemLlCount, itemTvProBarCode,
                    itemTvProName, itemTvProPrice, itemTvProPrintNum, itemTvProUnit, rlSelector);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // names the exact view. A missing view ends in a NullPointerException; no partial binding
        // is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
