package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view Binding class for the layout: layout_code_less_controller
 */
public final class LayoutCodeLessControllerBinding implements ViewBinding {

    /**
     * The root view, which is equivalent to the entry point {@link #getRoot()}.
     */
    private final LinearLayout rootView;

    /**
     * The root view itself, used as the container.
     */
    public final LinearLayout llContainer;

    /**
     * Reference to the field: {@code tv}<br>
     * <p>
     * Resource identifier: {@code R.id.tv}.
     */
    public final TextView tv;

    private LayoutCodeLessControllerBinding(
            LinearLayout rootView,
            LinearLayout llContainer,

            TextView tv
    ) {
        this.rootView = rootView;

        this.llContainer = llContainer;

        this.tv = tv;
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
    public static LayoutCodeLessControllerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@link #rootView}.
     * <p>
     * If {@code attachToRoot} is {@code true}, adds the inflated view to {@code parent}.
     */
    public static LayoutCodeLessControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated detached and attached below only on request, so bind gets the layout root.
        View root = inflater.inflate(R.layout.layout_code_less_controller, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link LayoutCodeLessControllerBinding} to the {@link View} which is the root view of {@link #rootView}.
     */
    public static LayoutCodeLessControllerBinding bind(View root) {
        // id is assigned only for tv, the one child looked up by id.
        int id;
        missingId:
        {
            // The container is the root itself, not a child found by id. A root that is not a
            // LinearLayout throws ClassCastException here, before the missing-view path.
            LinearLayout llContainer = (LinearLayout) root;
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(root, id);
            if (tv == null) {
                break missingId;
            }

            // root is passed twice, so llContainer and getRoot return the same object.
            return new LayoutCodeLessControllerBinding((LinearLayout) root, llContainer, tv);
        }
        // Only tv can be missing, so the message always names tv.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
