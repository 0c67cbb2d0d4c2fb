/*
 * Binds the activity_hsh_ffactivity layout, whose root is a FrameLayout, to one Button and two
 * FrameLayout children. inflate inflates the layout, adds it to the parent only when asked, and
 * hands it to bind, which checks the three ids in order and builds the binding only if all are
 * found.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityHshFfactivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnHide;

    /**
     * Both FrameLayout fields are separate views with their own ids; bind looks up
     * fl_container_order before fl_container_product, so if both are missing only the first is
     * reported.
     */
    @NonNull
    public final FrameLayout flContainerOrder;

    @NonNull
    public final FrameLayout flContainerProduct;

    private ActivityHshFfactivityBinding(@NonNull FrameLayout rootView, @NonNull Button btnHide,
            @NonNull FrameLayout flContainerOrder, @NonNull FrameLayout flContainerProduct) {
        this.rootView = rootView;
        this.btnHide = btnHide;
        this.flContainerOrder = flContainerOrder;
        this.flContainerProduct = flContainerProduct;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHshFfactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHshFfactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so that the view is attached only by the addView call
        // below, and only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hsh_ffactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHshFfactivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
        int id;
        // After a break, id holds whichever of the three ids was not found, because it is set
        // right before each lookup.
        missingId: {
            id = R.id.btn_hide;
            Button btnHide = ViewBindings.findChildViewById(rootView, id);
            if (btnHide == null) {
                break missingId;
            }

            id = R.id.fl_container_order;
            FrameLayout flContainerOrder = ViewBindings.findChildViewById(rootView, id);
            if (flContainerOrder == null) {
                break missingId;
            }

            id = R.id.fl_container_product;
            FrameLayout flContainerProduct = ViewBindings.findChildViewById(rootView, id);
            if (flContainerProduct == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all three children were found; any other
            // root type throws ClassCastException here.
            return new ActivityHshFfactivityBinding((FrameLayout) rootView, btnHide, flContainerOrder,
                    flContainerProduct);
        }
        // Converts the failing int id into its resource name, such as one ending in
        // ":id/btn_hide", for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
