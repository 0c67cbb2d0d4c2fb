/*
 * Typed view holder for the dialog_quick_create_pro1 layout. The static inflate and bind methods
 * all end in ViewDataBinding's inflateInternal or bind with that layout id, which creates the
 * concrete binding and fills the final view fields through the protected constructor. Overloads
 * without a component use DataBindingUtil's default component.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;
import com.torterex.kewuyou.fast.view.widget.enhancedEditText.EnhancedEditText;

/**
 * Abstract data binding for dialog_quick_create_pro1, the quick product-creation dialog.
 */
public abstract class DialogQuickCreatePro1Binding extends ViewDataBinding {
    /**
     * Each view field is final and is assigned once, by the constructor, to the view with the
     * matching id in the layout.
     */
    @NonNull
    public final EditText etCate;

    @NonNull
    public final EnhancedEditText etName;

    @NonNull
    public final EditText etSupplier;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final KeyboardViewV2 keyboard;

    @NonNull
    public final TextView tvBarcode;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvPrice;

    /**
     * The views must arrive in this parameter order, since each one is stored by position.
     */
    protected DialogQuickCreatePro1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etCate,
            EnhancedEditText etName,
            EditText etSupplier,
            ImageView ivClose,
            KeyboardViewV2 keyboard,
            TextView tvBarcode,
            TextView tvHint,
            TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCate = etCate;
        this.etName = etName;
        this.etSupplier = etSupplier;
        this.ivClose = ivClose;
        this.keyboard = keyboard;
        this.tvBarcode = tvBarcode;
        this.tvHint = tvHint;
        this.tvPrice = tvPrice;
    }

    /**
     * Inflates using root's layout params; attachToRoot says whether the new view is also added to
     * root.
     */
    @NonNull
    public static DialogQuickCreatePro1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component; the overloads without one pass the default component.
     */
    @NonNull
    @Deprecated
    public static DialogQuickCreatePro1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogQuickCreatePro1Binding>inflateInternal(inflater, R.layout.dialog_quick_create_pro1, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, so the caller adds the root view itself.
     */
    @NonNull
    public static DialogQuickCreatePro1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogQuickCreatePro1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogQuickCreatePro1Binding>inflateInternal(inflater, R.layout.dialog_quick_create_pro1, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout rather than inflating a new one.
     */
    public static DialogQuickCreatePro1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogQuickCreatePro1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from dialog_quick_create_pro1.
        return (DialogQuickCreatePro1Binding)bind(component, view, R.layout.dialog_quick_create_pro1);
    }
}
