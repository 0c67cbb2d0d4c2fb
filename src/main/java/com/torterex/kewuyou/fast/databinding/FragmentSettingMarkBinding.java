/*
 * Binds the views of R.layout.fragment_setting_mark: the root LinearLayout, exposed both through
 * getRoot and as llBrandSet, and two SwitchButton toggles found by ID. inflate builds the view
 * tree and passes its root to bind, which checks both toggles before creating the instance and
 * throws naming the first one missing.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class FragmentSettingMarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBrandSet;

    @NonNull
    public final SwitchButton sbBrandSet;

    @NonNull
    public final SwitchButton sbSerialNoPrint;

    private FragmentSettingMarkBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBrandSet, @NonNull SwitchButton sbBrandSet,
            @NonNull SwitchButton sbSerialNoPrint) {
        this.rootView = rootView;
        this.llBrandSet = llBrandSet;
        this.sbBrandSet = sbBrandSet;
        this.sbSerialNoPrint = sbSerialNoPrint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingMarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root; when attaching is asked for,
        // addView does it afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, because it is cast before any lookup; any other type fails
     * with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static FragmentSettingMarkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself backs llBrandSet because the child search used in the lookups below
            // never matches the root view.
            LinearLayout llBrandSet = (LinearLayout) rootView;
            id = R.id.sb_brand_set;
            SwitchButton sbBrandSet = ViewBindings.findChildViewById(rootView, id);
            if (sbBrandSet == null) {
                break missingId;
            }

            id = R.id.sb_serial_no_print;
            SwitchButton sbSerialNoPrint = ViewBindings.findChildViewById(rootView, id);
            if (sbSerialNoPrint == null) {
                break missingId;
            }

            return new FragmentSettingMarkBinding((LinearLayout) rootView, llBrandSet, sbBrandSet,
                    sbSerialNoPrint);
        }
        // id still holds the ID whose lookup returned null, so if both toggles are missing the
        // message names sb_brand_set, since that lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
