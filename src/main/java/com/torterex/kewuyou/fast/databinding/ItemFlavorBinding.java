/*
 * Binds the item_flavor layout, where the RelativeLayout root doubles as the layoutFlavorContent
 * field and only tvDesc is looked up by id. inflate builds the tree and defers to bind for the
 * lookup and the missing-view check.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemFlavorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutFlavorContent;

    @NonNull
    public final TextView tvDesc;

    private ItemFlavorBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutFlavorContent, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.layoutFlavorContent = layoutFlavorContent;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlavorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlavorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flavor, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlavorBinding bind(@NonNull View rootView) {
        // The root view itself serves as layoutFlavorContent.
        int id;
        missingId: {
            // This cast runs before id is assigned, so a root that is not a RelativeLayout throws
            // ClassCastException here rather than reaching the missing-view message.
            RelativeLayout layoutFlavorContent = (RelativeLayout) rootView;

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // rootView and layoutFlavorContent end up referring to the same view object.
            return new ItemFlavorBinding((RelativeLayout) rootView, layoutFlavorContent, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
