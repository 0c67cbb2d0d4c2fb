/*
 * Declares the data-binding class for the R.layout.dialog_text_notice layout, with fields for a
 * close image and a content text view. The class is abstract and extends ViewDataBinding; its
 * static inflate and bind methods delegate to ViewDataBinding's inflateInternal and bind, which
 * return the binding instance created for this layout id. The overloads without a component
 * argument fill it in with DataBindingUtil.getDefaultComponent.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public abstract class DialogTextNoticeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvContent;

    /**
     * The root view and local field count are passed to ViewDataBinding, which uses the count to
     * track observable fields bound in the layout.
     */
    protected DialogTextNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView imgClose, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.tvContent = tvContent;
    }

    @NonNull
    public static DialogTextNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTextNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the component along lets the data-binding framework supply custom binding
        // adapters; the overloads that omit it use the default component.
        return ViewDataBinding.<DialogTextNoticeBinding>inflateInternal(inflater, R.layout.dialog_text_notice, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTextNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTextNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogTextNoticeBinding>inflateInternal(inflater, R.layout.dialog_text_notice, null, false, component);
    }

    public static DialogTextNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTextNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this class; the cast only works when view was inflated from
        // R.layout.dialog_text_notice.
        return (DialogTextNoticeBinding)bind(component, view, R.layout.dialog_text_notice);
    }
}
