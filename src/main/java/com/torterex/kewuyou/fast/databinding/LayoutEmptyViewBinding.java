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
 * A view Binding class for the layout: layout_empty_view
 */
public final class LayoutEmptyViewBinding implements ViewBinding {

    /**
     * The root view, which is equivalent to the entry point {@link #getRoot()}.
     */
    private final LinearLayout rootView;

    /**
     * Reference to the field: {@code ll_bg}<br>
     * <p>
     * Resource identifier: {@code R.id.ll_bg}.
     */
    public final LinearLayout llBg;

    /**
     * The root view itself, used as the hint view.
     */
    public final LinearLayout llHintView;

    /**
     * Reference to the field: {@code tv_input_code_active}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_input_code_active}.
     */
    public final TextView tvInputCodeActive;

    private LayoutEmptyViewBinding(
            LinearLayout rootView,
            LinearLayout llBg,

            LinearLayout llHintView,

            TextView tvInputCodeActive
    ) {
        this.rootView = rootView;

        this.llBg = llBg;

        this.llHintView = llHintView;

        this.tvInputCodeActive = tvInputCodeActive;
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
    public static LayoutEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@link #rootView}.
     * <p>
     * If {@code attachToRoot} is {@code true}, adds the inflated view to {@code parent}.
     */
    public static LayoutEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated detached so bind gets the layout root. It is attached below only on request.
        View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link LayoutEmptyViewBinding} to the {@link View} which is the root view of {@link #rootView}.
     */
    public static LayoutEmptyViewBinding bind(View root) {
        // id holds the id being looked up, so the exception after the block can name it.
        int id;
        missingId:
        {
            // ll_bg is looked up first. If it is missing, the root cast and the
            // tv_input_code_active lookup never run.
            id = R.id.ll_bg;
            LinearLayout llBg = ViewBindings.findChildViewById(root, id);
            if (llBg == null) {
                break missingId;
            }

            // The hint view is the root itself. A root that is not a LinearLayout throws
            // ClassCastException here, not the missing-view exception.
            LinearLayout llHintView = (LinearLayout) root;
            id = R.id.tv_input_code_active;
            TextView tvInputCodeActive = ViewBindings.findChildViewById(root, id);
            if (tvInputCodeActive == null) {
                break missingId;
            }

            // root is passed twice, so llHintView and getRoot return the same object.
            return new LayoutEmptyViewBinding((LinearLayout) root, llBg, llHintView, tvInputCodeActive);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
