/*
 * Wraps a goods-field row, a RelativeLayout holding an arrow image and two text views, so callers
 * get typed view references instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves every child by id and creates the instance only when all
 * of them are found; otherwise it throws. All fields are final, so a binding stays tied to the
 * views it was built with.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutGoodsFieldBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvField;

    @NonNull
    public final TextView tvValue;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private LayoutGoodsFieldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvField, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvField = tvField;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGoodsFieldBinding inflate(LayoutInflater from) {
        // Inflates with no parent, so the caller must attach getRoot() to a parent.
        return inflate(from, null, false);
    }

    @NonNull
    public static LayoutGoodsFieldBinding inflate(@NonNull LayoutInflater from, @Nullable ViewGroup container, boolean b) {
        // Inflating with attachToRoot false keeps attaching a separate step, decided by b; when b
        // is true, container must be non-null or addView throws.
        View root = from.inflate(R.layout.layout_goods_field, container, false);
        if (b) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGoodsFieldBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                // Jumps past the return to the throw below, with id still holding the id that
                // failed.
                break missingId;
            }

            id = R.id.tv_field;
            TextView tvField = ViewBindings.findChildViewById(rootView, id);
            if (tvField == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new LayoutGoodsFieldBinding((RelativeLayout) rootView, ivArrow, tvField,
                    tvValue);
        }
        // For example, if tv_value is absent, the first two lookups succeed and id is
        // R.id.tv_value when its resource name is read for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
