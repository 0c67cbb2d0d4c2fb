/*
 * Binds a hang-up controller row whose root LinearLayout also acts as its container and holds two
 * text views. inflate builds the tree from its own layout and passes it to bind. bind checks that
 * both text views exist before building the instance; a missing one causes a NullPointerException
 * naming its id.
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

public final class LayoutHangupControllerV2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvCount;

    private LayoutHangupControllerV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer, @NonNull TextView tv, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tv = tv;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHangupControllerV2Binding inflate(LayoutInflater from) {
        // Inflates with no parent, leaving the root detached for the caller to add.
        return inflate(from, null, false);
    }

    @NonNull
    public static LayoutHangupControllerV2Binding inflate(@NonNull LayoutInflater from, @Nullable ViewGroup container, boolean b) {
        // When b is true, container must be non-null, because addView is called on it.
        View root = from.inflate(R.layout.layout_hangup_controller_v2, container, false);
        if (b) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHangupControllerV2Binding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            // The container is the root itself, so llContainer and rootView refer to the same
            // object; the cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout llContainer = (LinearLayout) rootView;

            // Only the two text views are looked up, so the error path can report only tv or
            // tv_count.
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            return new LayoutHangupControllerV2Binding((LinearLayout) rootView, llContainer, tv,
                    tvCount);
        }
        // id holds whichever lookup failed; for example, it is R.id.tv_count when tv was found but
        // tv_count was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
