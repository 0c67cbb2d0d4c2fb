/*
 * Binds the item_goods_notice layout, a RelativeLayout root with three TextViews, to final fields.
 * inflate produces the views and delegates to bind, which resolves the text views by id in
 * declaration order and throws if one is absent, so no binding holds a null field.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemGoodsNoticeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemTvFromShopGoodsNotice;

    @NonNull
    public final TextView itemTvSignGoodsNotice;

    @NonNull
    public final TextView itemTvTimeGoodsNotice;

    /**
     * All three parameters after the root are TextViews, so bind must pass them in field order; a
     * swapped pair would compile but bind each field to the other view.
     */
    private ItemGoodsNoticeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemTvFromShopGoodsNotice, @NonNull TextView itemTvSignGoodsNotice,
            @NonNull TextView itemTvTimeGoodsNotice) {
        this.rootView = rootView;
        this.itemTvFromShopGoodsNotice = itemTvFromShopGoodsNotice;
        this.itemTvSignGoodsNotice = itemTvSignGoodsNotice;
        this.itemTvTimeGoodsNotice = itemTvTimeGoodsNotice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the caller gets a detached root without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true requires a non-null parent, because addView is called on it
        // after inflation.
        View root = inflater.inflate(R.layout.item_goods_notice, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so a failed lookup throws after the parent
            // already holds the root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsNoticeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            // If item_tv_from_shop_goods_notice and item_tv_time_goods_notice were both missing,
            // the first is reported because it is checked first.
            id = R.id.item_tv_from_shop_goods_notice;
            TextView itemTvFromShopGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (itemTvFromShopGoodsNotice == null) {
                break missingId;
            }

            id = R.id.item_tv_sign_goods_notice;
            TextView itemTvSignGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (itemTvSignGoodsNotice == null) {
                break missingId;
            }

            id = R.id.item_tv_time_goods_notice;
            TextView itemTvTimeGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (itemTvTimeGoodsNotice == null) {
                break missingId;
            }

            return new ItemGoodsNoticeBinding((RelativeLayout) rootView, itemTvFromShopGoodsNotice,
                    itemTvSignGoodsNotice, itemTvTimeGoodsNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
