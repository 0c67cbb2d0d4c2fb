/*
 * Wraps the item_discounts layout, whose root is a RelativeLayout, in an object with one final
 * field per required child view. inflate creates the view tree and delegates to bind, which
 * resolves a LinearLayout and three TextViews by id and fails on the first one it cannot find.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemDiscountsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout itemLlPaymethod;

    @NonNull
    public final TextView itemTvPaymethodName;

    @NonNull
    public final TextView itemTvPaymethodPrice;

    @NonNull
    public final TextView itemTvTip;

    private ItemDiscountsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout itemLlPaymethod, @NonNull TextView itemTvPaymethodName,
            @NonNull TextView itemTvPaymethodPrice, @NonNull TextView itemTvTip) {
        this.rootView = rootView;
        this.itemLlPaymethod = itemLlPaymethod;
        this.itemTvPaymethodName = itemTvPaymethodName;
        this.itemTvPaymethodPrice = itemTvPaymethodPrice;
        this.itemTvTip = itemTvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries no parent layout parameters and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscountsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters; attaching happens
        // through addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_discounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscountsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first miss: if both
            // item_ll_paymethod and item_tv_tip were absent, the exception would name
            // item_ll_paymethod only.
            id = R.id.item_ll_paymethod;
            LinearLayout itemLlPaymethod = ViewBindings.findChildViewById(rootView, id);
            if (itemLlPaymethod == null) {
                break missingId;
            }

            id = R.id.item_tv_paymethod_name;
            TextView itemTvPaymethodName = ViewBindings.findChildViewById(rootView, id);
            if (itemTvPaymethodName == null) {
                break missingId;
            }

            id = R.id.item_tv_paymethod_price;
            TextView itemTvPaymethodPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemTvPaymethodPrice == null) {
                break missingId;
            }

            id = R.id.item_tv_tip;
            TextView itemTvTip = ViewBindings.findChildViewById(rootView, id);
            if (itemTvTip == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; another root type throws ClassCastException even
            // after every child was found.
            return new ItemDiscountsBinding((RelativeLayout) rootView, itemLlPaymethod,
                    itemTvPaymethodName, itemTvPaymethodPrice, itemTvTip);
        }
        // The name comes in package:type/name form, for example
        // com.torterex.kewuyou.fast:id/item_tv_tip.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a layout missing any of the four views fails at bind time, rather
        // than leaving a null field to fail on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
