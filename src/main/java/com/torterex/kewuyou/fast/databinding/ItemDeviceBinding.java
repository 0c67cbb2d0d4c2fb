/*
 * Gives typed access to the views of the item_device layout. Both inflate overloads build the tree
 * from that layout resource and pass its root to bind. bind finds the five required children by id
 * in a fixed order and stores them, with the LinearLayout root, in final fields. bind can also be
 * called on a tree inflated elsewhere, as long as that tree has the same ids and root type.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox itemCheckBox;

    @NonNull
    public final TextView itemOtherInfo;

    @NonNull
    public final TextView itemTvDeviceName;

    @NonNull
    public final TextView itemTvDevicePid;

    @NonNull
    public final TextView itemTvRecommend;

    /**
     * Private so that only bind creates instances, and every field therefore refers to a view that
     * was actually found. Four parameters are TextViews, so swapping two of them would still
     * compile but bind the wrong views.
     */
    private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCheckBox,
            @NonNull TextView itemOtherInfo, @NonNull TextView itemTvDeviceName,
            @NonNull TextView itemTvDevicePid, @NonNull TextView itemTvRecommend) {
        this.rootView = rootView;
        this.itemCheckBox = itemCheckBox;
        this.itemOtherInfo = itemOtherInfo;
        this.itemTvDeviceName = itemTvDeviceName;
        this.itemTvDevicePid = itemTvDevicePid;
        this.itemTvRecommend = itemTvRecommend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a parent and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the inflater use the parent's
        // layout parameters, while attaching is left to addView below. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // A successful run returns from inside this labelled block, so the code after it is
        // reached only through a break, with id left at the first lookup that found nothing.
        missingId: {
            id = R.id.item_check_box;
            CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (itemCheckBox == null) {
                break missingId;
            }

            id = R.id.item_other_info;
            TextView itemOtherInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemOtherInfo == null) {
                break missingId;
            }

            id = R.id.item_tv_device_name;
            TextView itemTvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (itemTvDeviceName == null) {
                break missingId;
            }

            id = R.id.item_tv_device_pid;
            TextView itemTvDevicePid = ViewBindings.findChildViewById(rootView, id);
            if (itemTvDevicePid == null) {
                break missingId;
            }

            id = R.id.item_tv_recommend;
            TextView itemTvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (itemTvRecommend == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException
            // here, after all five lookups have passed.
            return new ItemDeviceBinding((LinearLayout) rootView, itemCheckBox, itemOtherInfo,
                    itemTvDeviceName, itemTvDevicePid, itemTvRecommend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
