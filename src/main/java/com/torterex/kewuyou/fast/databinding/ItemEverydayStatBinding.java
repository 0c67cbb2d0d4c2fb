/*
 * Holds the LinearLayout root of the item_everyday_stat layout together with its two TextViews,
 * tvDate and tvStat. inflate creates the views from the layout and passes the root to bind, which
 * finds both text views by id and throws if either is absent.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemEverydayStatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvStat;

    private ItemEverydayStatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
            @NonNull TextView tvStat) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvStat = tvStat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEverydayStatBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent, so the root is neither
        // attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEverydayStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_everyday_stat, parent, false);
        // addView runs only after inflating with attach set to false, so the root is added once;
        // parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEverydayStatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            // tv_date is checked before tv_stat, so when both are missing the error names tv_date.
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_stat;
            TextView tvStat = ViewBindings.findChildViewById(rootView, id);
            if (tvStat == null) {
                break missingId;
            }

            // Reaching this line means both lookups succeeded, so no field of the new binding is
            // null.
            return new ItemEverydayStatBinding((LinearLayout) rootView, tvDate, tvStat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
