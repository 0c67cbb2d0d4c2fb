/*
 * Holds typed references to the four views of the item_plus_coos layout and provides static
 * factories that either inflate that layout or bind a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. Those overloads hand R.layout.item_plus_coos to ViewDataBinding, and the concrete
 * subclass it creates fills the final fields through the protected constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

/**
 * Abstract data binding for item_plus_coos, one card of the PLUS membership grid.
 */
public abstract class ItemPlusCoosBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final TextView tvPlusMuch;

    @NonNull
    public final TextView tvPlusName;

    @NonNull
    public final TextView tvPlusType;

    /**
     * Parameter order is llBg, tvPlusMuch, tvPlusName, tvPlusType, not the order of the views in
     * the layout, so a subclass must pass each view to its matching parameter.
     */
    protected ItemPlusCoosBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llBg,
            TextView tvPlusMuch,
            TextView tvPlusName,
            TextView tvPlusType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBg = llBg;
        this.tvPlusMuch = tvPlusMuch;
        this.tvPlusName = tvPlusName;
        this.tvPlusType = tvPlusType;
    }

    @NonNull
    public static ItemPlusCoosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlusCoosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated root is added to root only when attachToRoot is true.
        return ViewDataBinding.<ItemPlusCoosBinding>inflateInternal(inflater, R.layout.item_plus_coos, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPlusCoosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlusCoosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root to a container itself.
        return ViewDataBinding.<ItemPlusCoosBinding>inflateInternal(inflater, R.layout.item_plus_coos, null, false, component);
    }

    public static ItemPlusCoosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlusCoosBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_plus_coos; the cast relies on bind returning the binding
        // registered for that layout id.
        return (ItemPlusCoosBinding)bind(component, view, R.layout.item_plus_coos);
    }
}
