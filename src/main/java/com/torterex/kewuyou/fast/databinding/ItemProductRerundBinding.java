/*
 * Wraps the item_product_rerund layout, whose root is a LinearLayout, in an object holding eight
 * typed child views. Callers obtain it through inflate, which creates the views and delegates to
 * bind. bind looks up every child by id and throws on the first one it cannot find, so a returned
 * binding always has all fields set.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemProductRerundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox itemCbProSelector;

    @NonNull
    public final ImageView itemIvAddReturnNum;

    @NonNull
    public final ImageView itemIvMinusReturnNum;

    @NonNull
    public final TextView itemTvProNameReturn;

    @NonNull
    public final TextView itemTvProNumReturn;

    @NonNull
    public final TextView itemTvProPriceReturn;

    @NonNull
    public final TextView itemTvProReturnNum;

    @NonNull
    public final TextView itemTvProTotalPriceReturn;

    /**
     * Private: instances come only from bind, after all eight children have been confirmed
     * present.
     */
    private ItemProductRerundBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox itemCbProSelector, @NonNull ImageView itemIvAddReturnNum,
            @NonNull ImageView itemIvMinusReturnNum, @NonNull TextView itemTvProNameReturn,
            @NonNull TextView itemTvProNumReturn, @NonNull TextView itemTvProPriceReturn,
            @NonNull TextView itemTvProReturnNum, @NonNull TextView itemTvProTotalPriceReturn) {
        this.rootView = rootView;
        this.itemCbProSelector = itemCbProSelector;
        this.itemIvAddReturnNum = itemIvAddReturnNum;
        this.itemIvMinusReturnNum = itemIvMinusReturnNum;
        this.itemTvProNameReturn = itemTvProNameReturn;
        this.itemTvProNumReturn = itemTvProNumReturn;
        this.itemTvProPriceReturn = itemTvProPriceReturn;
        this.itemTvProReturnNum = itemTvProReturnNum;
        this.itemTvProTotalPriceReturn = itemTvProTotalPriceReturn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false); the root therefore has no layout params from a
     * parent.
     */
    @NonNull
    public static ItemProductRerundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductRerundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the call returns the layout's root; the parent only informs layout
        // params, and attaching is done afterwards by hand.
        View root = inflater.inflate(R.layout.item_product_rerund, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same root is passed to bind whether it was attached or not.
        return bind(root);
    }

    /**
     * Performs eight lookups under rootView in declaration order; rootView should be the root of
     * this layout.
     */
    @NonNull
    public static ItemProductRerundBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Setting id before each lookup means a break leaves the failing id behind. If the
        // minus-return-num ImageView is missing, id ends as R.id.item_iv_minus_return_num, and the
        // name, number, price and total lookups are skipped.
        missingId: {
            id = R.id.item_cb_pro_selector;
            CheckBox itemCbProSelector = ViewBindings.findChildViewById(rootView, id);
            if (itemCbProSelector == null) {
                break missingId;
            }

            id = R.id.item_iv_add_return_num;
            ImageView itemIvAddReturnNum = ViewBindings.findChildViewById(rootView, id);
            if (itemIvAddReturnNum == null) {
                break missingId;
            }

            id = R.id.item_iv_minus_return_num;
            ImageView itemIvMinusReturnNum = ViewBindings.findChildViewById(rootView, id);
            if (itemIvMinusReturnNum == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_name_return;
            TextView itemTvProNameReturn = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProNameReturn == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_num_return;
            TextView itemTvProNumReturn = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProNumReturn == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_price_return;
            TextView itemTvProPriceReturn = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProPriceReturn == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_return_num;
            TextView itemTvProReturnNum = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProReturnNum == null) {
                break missingId;
            }

            id = R.id.item_tv_pro_total_price_return;
            TextView itemTvProTotalPriceReturn = ViewBindings.findChildViewById(rootView, id);
            if (itemTvProTotalPriceReturn == null) {
                break missingId;
            }

            // Reached only after all eight views were found. The cast requires a LinearLayout root
            // and raises ClassCastException otherwise.
            return new ItemProductRerundBinding((LinearLayout) rootView, itemCbProSelector,
                    itemIvAddReturnNum, itemIvMinusReturnNum, itemTvProNameReturn,
                    itemTvProNumReturn, itemTvProPriceReturn, itemTvProReturnNum,
                    itemTvProTotalPriceReturn);
        }
        // getResourceName yields the package:type/entry form of the missing id, and that name goes
        // into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
