/*
 * Gives typed access to the views of the fragment_setting_call_number layout. inflate builds the
 * view tree and hands its root to bind, which looks up each required child by id and wraps them
 * with the root in one object. getRoot returns that root, for the caller to attach or return as a
 * fragment's view.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class FragmentSettingCallNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editCallNumber;

    @NonNull
    public final LinearLayout llCallNumber;

    @NonNull
    public final SwitchButton sbCallNumberAuto;

    private FragmentSettingCallNumberBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editCallNumber, @NonNull LinearLayout llCallNumber,
            @NonNull SwitchButton sbCallNumberAuto) {
        this.rootView = rootView;
        this.editCallNumber = editCallNumber;
        this.llCallNumber = llCallNumber;
        this.sbCallNumberAuto = sbCallNumberAuto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingCallNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingCallNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters can be built from it. Attaching is done
        // by hand below, so bind always gets the inflated root rather than the parent; when
        // attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.fragment_setting_call_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingCallNumberBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id holding the view that was not found.
        int id;
        missingId: {
            id = R.id.edit_call_number;
            EditText editCallNumber = ViewBindings.findChildViewById(rootView, id);
            if (editCallNumber == null) {
                break missingId;
            }

            // llCallNumber is the root itself, not a child, so it is cast rather than looked up. A
            // root that is not a LinearLayout throws ClassCastException here, after the edit text
            // was already found.
            LinearLayout llCallNumber = (LinearLayout) rootView;

            id = R.id.sb_call_number_auto;
            SwitchButton sbCallNumberAuto = ViewBindings.findChildViewById(rootView, id);
            if (sbCallNumberAuto == null) {
                break missingId;
            }

            return new FragmentSettingCallNumberBinding((LinearLayout) rootView, editCallNumber,
                    llCallNumber, sbCallNumberAuto);
        }
        // Reached only through a break, so id is the first required view not found; it is turned
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
