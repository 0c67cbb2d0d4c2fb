/*
 * Binds the activity_hsh_shopping layout, rooted at a RelativeLayout, to two required children: a
 * Button and a FrameLayout. inflate inflates the layout, attaches it only when asked, and then
 * calls bind, which finds both children by id or throws naming the first one missing.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityHshShoppingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnHide;

    @NonNull
    public final FrameLayout flContainerRightOrder;

    /**
     * Private; bind calls it only after both children were found, so neither field is ever null.
     */
    private ActivityHshShoppingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHide,
            @NonNull FrameLayout flContainerRightOrder) {
        this.rootView = rootView;
        this.btnHide = btnHide;
        this.flContainerRightOrder = flContainerRightOrder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHshShoppingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHshShoppingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view joins parent through addView below, and
        // only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.activity_hsh_shopping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHshShoppingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
        int id;
        // id holds the id being looked up, so after a break it names the missing child:
        // R.id.btn_hide if that is absent, otherwise R.id.fl_container_right_order.
        missingId: {
            id = R.id.btn_hide;
            Button btnHide = ViewBindings.findChildViewById(rootView, id);
            if (btnHide == null) {
                break missingId;
            }

            id = R.id.fl_container_right_order;
            FrameLayout flContainerRightOrder = ViewBindings.findChildViewById(rootView, id);
            if (flContainerRightOrder == null) {
                break missingId;
            }

            // The cast requires rootView to be a RelativeLayout, and it is checked only after both
            // lookups succeed.
            return new ActivityHshShoppingBinding((RelativeLayout) rootView, btnHide,
                    flContainerRightOrder);
        }
        // A missing child becomes a NullPointerException whose message carries the resource name,
        // such as one ending in ":id/fl_container_right_order".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
