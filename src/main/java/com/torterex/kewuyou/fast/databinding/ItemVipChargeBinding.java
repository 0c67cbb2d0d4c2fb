package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view Binding class for the layout: item_vip_charge
 */
public final class ItemVipChargeBinding implements ViewBinding {

    /**
     * The root view, which is equivalent to the entry point {@link #getRoot()}.
     */
    private final RelativeLayout rootView;

    /**
     * Reference to the field: {@code tv_get_value}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_get_value}.
     */
    public final TextView tvGetValue;

    /**
     * Reference to the field: {@code tv_set_value}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_set_value}.
     */
    public final TextView tvSetValue;

    private ItemVipChargeBinding(
            RelativeLayout rootView,
            TextView tvGetValue,

            TextView tvSetValue
    ) {
        this.rootView = rootView;

        this.tvGetValue = tvGetValue;

        this.tvSetValue = tvSetValue;
    }

    /**
     * Get the root view: {@link #rootView}.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate {@link #rootView}.
     */
    public static ItemVipChargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@link #rootView}.
     * <p>
     * If {@code attachToRoot} is {@code true}, adds the inflated view to {@code parent}.
     */
    public static ItemVipChargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Same contract as the other item bindings: inflate detached, then attach by hand if
        // asked, and bind the inflated root.
        View root = inflater.inflate(R.layout.item_vip_charge, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link ItemVipChargeBinding} to the {@link View} which is the root view of {@link #rootView}.
     */
    public static ItemVipChargeBinding bind(View root) {
        // Holds the id being searched, so a failure after the block names the missing view.
        int id;
        missingId:
        {
            // tv_get_value is checked before tv_set_value. If both are missing, only tv_get_value
            // is reported.
            id = R.id.tv_get_value;
            TextView tvGetValue = ViewBindings.findChildViewById(root, id);
            if (tvGetValue == null) {
                break missingId;
            }

            id = R.id.tv_set_value;
            TextView tvSetValue = ViewBindings.findChildViewById(root, id);
            if (tvSetValue == null) {
                break missingId;
            }

            // root must be a RelativeLayout here, unlike the LinearLayout roots of the other item
            // bindings.
            return new ItemVipChargeBinding((RelativeLayout) root, tvGetValue, tvSetValue);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
