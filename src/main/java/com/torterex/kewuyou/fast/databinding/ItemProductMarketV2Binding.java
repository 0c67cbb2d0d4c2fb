/*
 * Holds typed references to the eleven required children of the item_product_market_v2 layout,
 * whose root is a CardView. inflate creates the view tree and hands it to bind. bind resolves each
 * child by id and fails fast on the first one that is absent. The image child is a RadiusImageView
 * from the xui library, so the layout must use that exact class for the lookup to be typed
 * correctly.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemProductMarketV2Binding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final RadiusImageView itemIv;

    @NonNull
    public final TextView itemTvName;

    @NonNull
    public final TextView itemTvPrice;

    @NonNull
    public final TextView itemTvUnit;

    @NonNull
    public final FrameLayout ivContainer;

    @NonNull
    public final LinearLayout llBonus;

    @NonNull
    public final LinearLayout llMoreStyle;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvPriceTag;

    @NonNull
    public final TextView tvStock;

    /**
     * Only bind calls this, once all eleven children have been found, so every field is non-null
     * after construction.
     */
    private ItemProductMarketV2Binding(@NonNull CardView rootView,
            @NonNull LinearLayout itemContainer, @NonNull RadiusImageView itemIv,
            @NonNull TextView itemTvName, @NonNull TextView itemTvPrice,
            @NonNull TextView itemTvUnit, @NonNull FrameLayout ivContainer,
            @NonNull LinearLayout llBonus, @NonNull LinearLayout llMoreStyle,
            @NonNull TextView tvCount, @NonNull TextView tvPriceTag, @NonNull TextView tvStock) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.itemIv = itemIv;
        this.itemTvName = itemTvName;
        this.itemTvPrice = itemTvPrice;
        this.itemTvUnit = itemTvUnit;
        this.ivContainer = ivContainer;
        this.llBonus = llBonus;
        this.llMoreStyle = llMoreStyle;
        this.tvCount = tvCount;
        this.tvPriceTag = tvPriceTag;
        this.tvStock = tvStock;
    }

    /**
     * Returns the CardView that bind received, not a container it was attached to.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, so the root is created without parent layout
     * params.
     */
    @NonNull
    public static ItemProductMarketV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductMarketV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view equal to the layout's root.
        // Passing the parent still lets the inflater build the right layout params for it.
        View root = inflater.inflate(R.layout.item_product_market_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the lookups are the same in both cases.
        return bind(root);
    }

    /**
     * Resolves the views in the same order as the fields are declared. The first absent id decides
     * the error message.
     */
    @NonNull
    public static ItemProductMarketV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is overwritten before each lookup, so after a break it still identifies the view that
        // was missing. If item_tv_price is absent, the message names item_tv_price, and unit,
        // containers, count, tag and stock are never looked up.
        missingId: {
            id = R.id.item_container;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.item_iv;
            RadiusImageView itemIv = ViewBindings.findChildViewById(rootView, id);
            if (itemIv == null) {
                break missingId;
            }

            id = R.id.item_tv_name;
            TextView itemTvName = ViewBindings.findChildViewById(rootView, id);
            if (itemTvName == null) {
                break missingId;
            }

            id = R.id.item_tv_price;
            TextView itemTvPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemTvPrice == null) {
                break missingId;
            }

            id = R.id.item_tv_unit;
            TextView itemTvUnit = ViewBindings.findChildViewById(rootView, id);
            if (itemTvUnit == null) {
                break missingId;
            }

            id = R.id.iv_container;
            FrameLayout ivContainer = ViewBindings.findChildViewById(rootView, id);
            if (ivContainer == null) {
                break missingId;
            }

            id = R.id.ll_bonus;
            LinearLayout llBonus = ViewBindings.findChildViewById(rootView, id);
            if (llBonus == null) {
                break missingId;
            }

            id = R.id.ll_more_style;
            LinearLayout llMoreStyle = ViewBindings.findChildViewById(rootView, id);
            if (llMoreStyle == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_price_tag;
            TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTag == null) {
                break missingId;
            }

            id = R.id.tv_stock;
            TextView tvStock = ViewBindings.findChildViewById(rootView, id);
            if (tvStock == null) {
                break missingId;
            }

            // Runs only after the eleventh lookup succeeds. The cast requires the inflated root to
            // be a CardView; anything else raises ClassCastException here.
            return new ItemProductMarketV2Binding((CardView) rootView, itemContainer, itemIv,
                    itemTvName, itemTvPrice, itemTvUnit, ivContainer, llBonus, llMoreStyle, tvCount,
                    tvPriceTag, tvStock);
        }
        // The resource name gives the full package, type and entry of the missing id. The failure
        // surfaces as a NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
