/*
 * Holds typed references to the fourteen keys of the view_keyborad_num layout: a LinearLayout
 * confirm key, a RelativeLayout delete key and twelve TextViews named tvZero to tvNine,
 * tvDoubleZero and tvPoint. Static factories either inflate that layout or bind a view already
 * inflated from it. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, which hands
 * R.layout.view_keyborad_num to ViewDataBinding. The concrete subclass it creates fills every
 * final field through the protected constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

/**
 * Abstract data binding for view_keyborad_num, the number pad of KeyboardViewForNum; the same keys as view_my_keyborad.
 */
public abstract class ViewKeyboradNumBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout keyboardConfirm;

    @NonNull
    public final RelativeLayout keyboardDelete;

    @NonNull
    public final TextView tvDoubleZero;

    @NonNull
    public final TextView tvEight;

    @NonNull
    public final TextView tvFive;

    @NonNull
    public final TextView tvFour;

    @NonNull
    public final TextView tvNine;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvSeven;

    @NonNull
    public final TextView tvSix;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvTwo;

    @NonNull
    public final TextView tvZero;

    /**
     * After the first two, parameters run alphabetically by field name (double zero, eight, five,
     * four, nine, one, point, seven, six, three, two, zero), not in key or layout order, so a
     * subclass must match each view to its name; for example tvEight is the fourth view argument.
     */
    protected ViewKeyboradNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout keyboardConfirm,
            RelativeLayout keyboardDelete,
            TextView tvDoubleZero,
            TextView tvEight,
            TextView tvFive,
            TextView tvFour,
            TextView tvNine,
            TextView tvOne,
            TextView tvPoint,
            TextView tvSeven,
            TextView tvSix,
            TextView tvThree,
            TextView tvTwo,
            TextView tvZero) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyboardConfirm = keyboardConfirm;
        this.keyboardDelete = keyboardDelete;
        this.tvDoubleZero = tvDoubleZero;
        this.tvEight = tvEight;
        this.tvFive = tvFive;
        this.tvFour = tvFour;
        this.tvNine = tvNine;
        this.tvOne = tvOne;
        this.tvPoint = tvPoint;
        this.tvSeven = tvSeven;
        this.tvSix = tvSix;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.tvZero = tvZero;
    }

    @NonNull
    public static ViewKeyboradNumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewKeyboradNumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated root is added to root only when attachToRoot is true.
        return ViewDataBinding.<ViewKeyboradNumBinding>inflateInternal(inflater, R.layout.view_keyborad_num, root, attachToRoot, component);
    }

    @NonNull
    public static ViewKeyboradNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewKeyboradNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller must add the returned keypad to a container itself.
        return ViewDataBinding.<ViewKeyboradNumBinding>inflateInternal(inflater, R.layout.view_keyborad_num, null, false, component);
    }

    public static ViewKeyboradNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewKeyboradNumBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_keyborad_num; the cast relies on bind returning that
        // layout's binding.
        return (ViewKeyboradNumBinding)bind(component, view, R.layout.view_keyborad_num);
    }
}
