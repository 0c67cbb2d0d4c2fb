package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view Binding class for the layout: layout_delivery_controller
 */
public final class LayoutDeliveryControllerBinding implements ViewBinding {

    /**
     * The root view, which is equivalent to the entry point {@link #getRoot()}.
     */
    private final View rootView;

    /**
     * Reference to the field: {@code cb_delivery}<br>
     * <p>
     * Resource identifier: {@code R.id.cb_delivery}.
     */
    public final CheckBox cbDelivery;

    /**
     * Reference to the field: {@code rl_delivery}<br>
     * <p>
     * Resource identifier: {@code R.id.rl_delivery}.
     */
    public final LinearLayout rlDelivery;

    private LayoutDeliveryControllerBinding(
            View rootView,
            CheckBox cbDelivery,

            LinearLayout rlDelivery
    ) {
        this.rootView = rootView;

        this.cbDelivery = cbDelivery;

        this.rlDelivery = rlDelivery;
    }

    /**
     * Get the root view: {@link #rootView}.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into {@code parent} and bind to {@code parent}.
     * <p>
     * Throws a {@link NullPointerException} if {@code parent} is {@code null}.
     */
    public static LayoutDeliveryControllerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // This layout can only be inflated into a parent, so a null parent fails at once with the
        // message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the content to parent, so parent, not a new root, is
        // the view bound below.
        inflater.inflate(R.layout.layout_delivery_controller, parent);
        // Lookups search the whole parent, so the bound views must be the only ones in parent with
        // these ids that the lookup finds.
        return bind(parent);
    }

    /**
     * Bind {@link LayoutDeliveryControllerBinding} to the {@link View} which is the root view of {@link #rootView}.
     */
    public static LayoutDeliveryControllerBinding bind(View root) {
        int id;
        missingId:
        {
            // cb_delivery is checked before rl_delivery. Only the first missing one is reported.
            id = R.id.cb_delivery;
            CheckBox cbDelivery = ViewBindings.findChildViewById(root, id);
            if (cbDelivery == null) {
                break missingId;
            }

            id = R.id.rl_delivery;
            LinearLayout rlDelivery = ViewBindings.findChildViewById(root, id);
            if (rlDelivery == null) {
                break missingId;
            }

            // root is kept as a plain View. getRoot returns the parent passed to inflate, or
            // whatever view was given to bind.
            return new LayoutDeliveryControllerBinding(root, cbDelivery, rlDelivery);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
