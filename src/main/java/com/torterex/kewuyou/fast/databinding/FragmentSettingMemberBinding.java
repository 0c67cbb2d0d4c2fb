/*
 * Binds the views of R.layout.fragment_setting_member: an ImageView, a RelativeLayout and a
 * TextView found by ID under a LinearLayout root. inflate creates the view tree and passes its
 * root to bind, which looks up the three views in order and builds the instance only when all of
 * them are present. The root is exposed only through getRoot, not as a separate public field.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class FragmentSettingMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivReference;

    @NonNull
    public final RelativeLayout rlIcReaderDevice;

    @NonNull
    public final TextView tvSwipeDevice;

    private FragmentSettingMemberBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivReference, @NonNull RelativeLayout rlIcReaderDevice,
            @NonNull TextView tvSwipeDevice) {
        this.rootView = rootView;
        this.ivReference = ivReference;
        this.rlIcReaderDevice = rlIcReaderDevice;
        this.tvSwipeDevice = tvSwipeDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root for bind; when attachToParent
        // is true, addView attaches it afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order iv_reference, rl_ic_reader_device, tv_swipe_device, and the first
     * one to return null ends the block with id set to its ID. Example: with only tv_swipe_device
     * missing, the first two lookups succeed and that ID's resource name goes into the exception.
     */
    @NonNull
    public static FragmentSettingMemberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_reference;
            ImageView ivReference = ViewBindings.findChildViewById(rootView, id);
            if (ivReference == null) {
                break missingId;
            }

            id = R.id.rl_ic_reader_device;
            RelativeLayout rlIcReaderDevice = ViewBindings.findChildViewById(rootView, id);
            if (rlIcReaderDevice == null) {
                break missingId;
            }

            id = R.id.tv_swipe_device;
            TextView tvSwipeDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvSwipeDevice == null) {
                break missingId;
            }

            // rootView is cast only here, after all lookups succeed, so a root that is not a
            // LinearLayout fails with ClassCastException at this point.
            return new FragmentSettingMemberBinding((LinearLayout) rootView, ivReference,
                    rlIcReaderDevice, tvSwipeDevice);
        }
        // getResourceName turns the numeric ID into its full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
