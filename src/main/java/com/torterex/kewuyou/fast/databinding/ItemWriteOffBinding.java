package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view Binding class for the layout: item_write_off
 */
public final class ItemWriteOffBinding implements ViewBinding {

    /**
     * The root view, which is equivalent to the entry point {@link #getRoot()}.
     */
    private final LinearLayout rootView;

    /**
     * Reference to the field: {@code cb_select}<br>
     * <p>
     * Resource identifier: {@code R.id.cb_select}.
     */
    public final CheckBox cbSelect;

    /**
     * Reference to the field: {@code item_tv_order_no}<br>
     * <p>
     * Resource identifier: {@code R.id.item_tv_order_no}.
     */
    public final TextView itemTvOrderNo;

    /**
     * Reference to the field: {@code item_tv_order_price}<br>
     * <p>
     * Resource identifier: {@code R.id.item_tv_order_price}.
     */
    public final TextView itemTvOrderPrice;

    /**
     * Reference to the field: {@code item_tv_order_time}<br>
     * <p>
     * Resource identifier: {@code R.id.item_tv_order_time}.
     */
    public final TextView itemTvOrderTime;

    /**
     * Reference to the field: {@code item_tv_write_off}<br>
     * <p>
     * Resource identifier: {@code R.id.item_tv_write_off}.
     */
    public final TextView itemTvWriteOff;

    private ItemWriteOffBinding(
            LinearLayout rootView,
            CheckBox cbSelect,

            TextView itemTvOrderNo,

            TextView itemTvOrderPrice,

            TextView itemTvOrderTime,

            TextView itemTvWriteOff
    ) {
        this.rootView = rootView;

        this.cbSelect = cbSelect;

        this.itemTvOrderNo = itemTvOrderNo;

        this.itemTvOrderPrice = itemTvOrderPrice;

        this.itemTvOrderTime = itemTvOrderTime;

        this.itemTvWriteOff = itemTvWriteOff;
    }

    /**
     * Get the root view: {@link #rootView}.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate {@link #rootView}.
     */
    public static ItemWriteOffBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@link #rootView}.
     * <p>
     * If {@code attachToRoot} is {@code true}, adds the inflated view to {@code parent}.
     */
    public static ItemWriteOffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated detached so bind always receives this layout's own root, whatever attachToRoot
        // is.
        View root = inflater.inflate(R.layout.item_write_off, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link ItemWriteOffBinding} to the {@link View} which is the root view of {@link #rootView}.
     */
    public static ItemWriteOffBinding bind(View root) {
        // id tracks the view being looked up, so the exception after the block can name it.
        int id;
        missingId:
        {
            // The CheckBox is found first. If it is missing, the TextViews are never searched.
            id = R.id.cb_select;
            // The lookup is generic, so a view with this id but of another class fails with
            // ClassCastException, not the missing-view message.
            CheckBox cbSelect = ViewBindings.findChildViewById(root, id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.item_tv_order_no;
            TextView itemTvOrderNo = ViewBindings.findChildViewById(root, id);
            if (itemTvOrderNo == null) {
                break missingId;
            }

            id = R.id.item_tv_order_price;
            TextView itemTvOrderPrice = ViewBindings.findChildViewById(root, id);
            if (itemTvOrderPrice == null) {
                break missingId;
            }

            id = R.id.item_tv_order_time;
            TextView itemTvOrderTime = ViewBindings.findChildViewById(root, id);
            if (itemTvOrderTime == null) {
                break missingId;
            }

            id = R.id.item_tv_write_off;
            TextView itemTvWriteOff = ViewBindings.findChildViewById(root, id);
            if (itemTvWriteOff == null) {
                break missingId;
            }

            // Arguments must keep the constructor's order. root must be a LinearLayout.
            return new ItemWriteOffBinding((LinearLayout) root, cbSelect, itemTvOrderNo, itemTvOrderPrice, itemTvOrderTime, itemTvWriteOff);
        }
        // Resolves the missing id to its resource name for the error text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
