/*
 * Binds the list-item layout inflated here, a RelativeLayout root with a CheckBox, a nested
 * RelativeLayout and two TextViews, to final fields. inflate builds the tree and bind resolves the
 * four children by id, so a binding only exists once all of them are present.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemDouyinListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbChoose;

    @NonNull
    public final RelativeLayout rlAll;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    /**
     * Only bind calls this private constructor. tvName and tvPrice share a type, so passing them
     * in swapped order would compile but point each field at the other view.
     */
    private ItemDouyinListBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChoose,
            @NonNull RelativeLayout rlAll, @NonNull TextView tvName, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.cbChoose = cbChoose;
        this.rlAll = rlAll;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDouyinListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDouyinListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true with a null parent would fail at addView, so a parent must be
        // supplied in that case.
        View root = inflater.inflate(R.layout.item_douyin_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDouyinListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cb_choose;
            CheckBox cbChoose = ViewBindings.findChildViewById(rootView, id);
            if (cbChoose == null) {
                break missingId;
            }

            // rlAll is resolved by its own id like the other children and is stored apart from the
            // rootView field.
            id = R.id.rl_all;
            RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
            if (rlAll == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            return new ItemDouyinListBinding((RelativeLayout) rootView, cbChoose, rlAll, tvName,
                    tvPrice);
        }
        // Reached only through a break, while id still names the failed lookup, so the message
        // identifies which of the four views is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
