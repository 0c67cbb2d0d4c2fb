/*
 * Exposes the single TextView of the item_goods_class layout next to its LinearLayout root.
 * inflate turns the layout into views and passes the root to bind, which resolves tvGoodsClass by
 * id and refuses to build a binding without it.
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

public final class ItemGoodsClassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGoodsClass;

    private ItemGoodsClassBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodsClass) {
        this.rootView = rootView;
        this.tvGoodsClass = tvGoodsClass;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView adds the root to the parent
        // exactly once. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_goods_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsClassBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            // Only this one id is checked, so the exception, if thrown, always names
            // tv_goods_class.
            id = R.id.tv_goods_class;
            TextView tvGoodsClass = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsClass == null) {
                break missingId;
            }

            return new ItemGoodsClassBinding((LinearLayout) rootView, tvGoodsClass);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
