/*
 * Gives typed access to twelve views of the item_goods_manager layout: a CheckBox, five
 * RelativeLayouts and six TextViews under a LinearLayout root. inflate builds the tree from the
 * layout and passes its root to bind, which looks each view up by id in a fixed order and throws
 * on the first one it cannot find. The constructor is private, so every instance comes from bind
 * and holds only views that were found.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemGoodsManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checked;

    @NonNull
    public final RelativeLayout rlChecked;

    @NonNull
    public final RelativeLayout rlGoodsCode;

    @NonNull
    public final RelativeLayout rlGoodsCount;

    @NonNull
    public final RelativeLayout rlGoodsPrice;

    @NonNull
    public final RelativeLayout rlGoodsPrintCount;

    @NonNull
    public final TextView tvGoodsCode;

    @NonNull
    public final TextView tvGoodsCount;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvGoodsPrintCount;

    @NonNull
    public final TextView tvGoodsStyle;

    /**
     * Parameter order must match the call in bind exactly. Five RelativeLayouts and six TextViews
     * are passed by position, so swapping two of the same type compiles yet binds the wrong view
     * to a field.
     */
    private ItemGoodsManagerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checked,
            @NonNull RelativeLayout rlChecked, @NonNull RelativeLayout rlGoodsCode,
            @NonNull RelativeLayout rlGoodsCount, @NonNull RelativeLayout rlGoodsPrice,
            @NonNull RelativeLayout rlGoodsPrintCount, @NonNull TextView tvGoodsCode,
            @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsName,
            @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsPrintCount,
            @NonNull TextView tvGoodsStyle) {
        this.rootView = rootView;
        this.checked = checked;
        this.rlChecked = rlChecked;
        this.rlGoodsCode = rlGoodsCode;
        this.rlGoodsCount = rlGoodsCount;
        this.rlGoodsPrice = rlGoodsPrice;
        this.rlGoodsPrintCount = rlGoodsPrintCount;
        this.tvGoodsCode = tvGoodsCode;
        this.tvGoodsCount = tvGoodsCount;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsPrintCount = tvGoodsPrintCount;
        this.tvGoodsStyle = tvGoodsStyle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root that has no parent layout parameters and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for its layout parameters. Attaching is done
        // by addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_goods_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so a missing view throws after the
        // root may already be in the parent.
        return bind(root);
    }

    @NonNull
    public static ItemGoodsManagerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Success returns from inside this block; control leaves it by break only on a miss,
        // skipping all later lookups.
        missingId: {
            // The order of lookups decides which view is reported. With rl_goods_code and
            // tv_goods_style both absent, rl_goods_code is found missing first and tv_goods_style
            // is never looked up.
            id = R.id.checked;
            CheckBox checked = ViewBindings.findChildViewById(rootView, id);
            if (checked == null) {
                break missingId;
            }

            id = R.id.rl_checked;
            RelativeLayout rlChecked = ViewBindings.findChildViewById(rootView, id);
            if (rlChecked == null) {
                break missingId;
            }

            id = R.id.rl_goods_code;
            RelativeLayout rlGoodsCode = ViewBindings.findChildViewById(rootView, id);
            if (rlGoodsCode == null) {
                break missingId;
            }

            id = R.id.rl_goods_count;
            RelativeLayout rlGoodsCount = ViewBindings.findChildViewById(rootView, id);
            if (rlGoodsCount == null) {
                break missingId;
            }

            id = R.id.rl_goods_price;
            RelativeLayout rlGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlGoodsPrice == null) {
                break missingId;
            }

            id = R.id.rl_goods_print_count;
            RelativeLayout rlGoodsPrintCount = ViewBindings.findChildViewById(rootView, id);
            if (rlGoodsPrintCount == null) {
                break missingId;
            }

            // The TextViews are looked up after the RelativeLayouts, so a miss among the rl_ ids
            // is reported ahead of any tv_ miss.
            id = R.id.tv_goods_code;
            TextView tvGoodsCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsCode == null) {
                break missingId;
            }

            id = R.id.tv_goods_count;
            TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsCount == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_goods_price;
            TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            id = R.id.tv_goods_print_count;
            TextView tvGoodsPrintCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrintCount == null) {
                break missingId;
            }

            id = R.id.tv_goods_style;
            TextView tvGoodsStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsStyle == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; a different root type throws
            // ClassCastException only after all twelve lookups have passed.
            return new ItemGoodsManagerBinding((LinearLayout) rootView, checked, rlChecked,
                    rlGoodsCode, rlGoodsCount, rlGoodsPrice, rlGoodsPrintCount, tvGoodsCode,
                    tvGoodsCount, tvGoodsName, tvGoodsPrice, tvGoodsPrintCount, tvGoodsStyle);
        }
        // The resource name gives the full package:id/name, for example
        // com.torterex.kewuyou.fast:id/tv_goods_style.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: a missing view becomes a NullPointerException
        // carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
