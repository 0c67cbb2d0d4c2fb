/*
 * Binds the hang-up controller views onto an existing parent instead of onto a root of their own.
 * inflate adds the layout's content directly into the given ViewGroup, and bind then looks up the
 * five children under that same parent. The parent therefore becomes the root, which is why
 * rootView is typed as a plain View. bind builds the binding only when all five children are
 * found; the first one missing ends the lookup with a NullPointerException naming its id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutHangupControllerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llHangUp;

    @NonNull
    public final RelativeLayout rlHangup;

    @NonNull
    public final TextView tvHangDown;

    @NonNull
    public final TextView tvHangUp;

    @NonNull
    public final TextView tvHangupCount;

    private LayoutHangupControllerBinding(@NonNull View rootView, @NonNull LinearLayout llHangUp, @NonNull RelativeLayout rlHangup, @NonNull TextView tvHangDown, @NonNull TextView tvHangUp, @NonNull TextView tvHangupCount) {
        this.rootView = rootView;
        this.llHangUp = llHangUp;
        this.rlHangup = rlHangup;
        this.tvHangDown = tvHangDown;
        this.tvHangUp = tvHangUp;
        this.tvHangupCount = tvHangupCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHangupControllerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time, so a null parent is rejected here with an exception
        // naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
        // parent, so the return value is not needed.
        inflater.inflate(R.layout.layout_hangup_controller, parent);
        // The lookups run against parent itself, because the inflated views now sit under it.
        return bind(parent);
    }

    @NonNull
    public static LayoutHangupControllerBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.ll_hang_up;
            LinearLayout llHangUp = ViewBindings.findChildViewById(rootView, id);
            if (llHangUp == null) {
                // On failure, control leaves the block with id set to the view that was not found.
                break missingId;
            }

            id = R.id.rl_hangup;
            RelativeLayout rlHangup = ViewBindings.findChildViewById(rootView, id);
            if (rlHangup == null) {
                break missingId;
            }

            id = R.id.tv_hang_down;
            TextView tvHangDown = ViewBindings.findChildViewById(rootView, id);
            if (tvHangDown == null) {
                break missingId;
            }

            id = R.id.tv_hang_up;
            TextView tvHangUp = ViewBindings.findChildViewById(rootView, id);
            if (tvHangUp == null) {
                break missingId;
            }

            id = R.id.tv_hangup_count;
            TextView tvHangupCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHangupCount == null) {
                break missingId;
            }

            // No cast is needed, because the root is stored as a View.
            return new LayoutHangupControllerBinding(rootView, llHangUp, rlHangup, tvHangDown,
                    tvHangUp, tvHangupCount);
        }
        // If, say, tv_hang_up is absent, the first three lookups succeed and id is R.id.tv_hang_up
        // when its name is read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
