/*
 * Binds the activity_indent layout, rooted at a RelativeLayout, to two RecyclerViews and seven
 * TextViews so callers can use them without findViewById. The inflate methods inflate
 * R.layout.activity_indent, attach the view to a parent only on request, and then call bind. bind
 * finds the nine children by id in the order of the fields and stops at the first absent one,
 * throwing with its resource name, so any binding it returns holds nine non-null views. getRoot
 * returns the root typed as RelativeLayout.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityIndentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Two separate RecyclerViews, each needing its own adapter and layout manager; bind looks up
     * rv_indent first, so if both are missing only rv_indent appears in the error.
     */
    @NonNull
    public final RecyclerView rvIndent;

    @NonNull
    public final RecyclerView rvProlistIndent;

    /**
     * The seven TextView fields are bound by id alone, so each must be a TextView or a subclass of
     * it in the layout, or bind throws ClassCastException at its lookup.
     */
    @NonNull
    public final TextView tvBackIndent;

    @NonNull
    public final TextView tvCommitAgainIndent;

    @NonNull
    public final TextView tvCreateIndent;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvPrintIndent;

    @NonNull
    public final TextView tvRecycleIndent;

    @NonNull
    public final TextView tvRemarkIndent;

    /**
     * Private; it takes the nine children in the same order that bind finds them and stores them
     * without any checks.
     */
    private ActivityIndentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvIndent,
            @NonNull RecyclerView rvProlistIndent, @NonNull TextView tvBackIndent,
            @NonNull TextView tvCommitAgainIndent, @NonNull TextView tvCreateIndent,
            @NonNull TextView tvOrderNo, @NonNull TextView tvPrintIndent,
            @NonNull TextView tvRecycleIndent, @NonNull TextView tvRemarkIndent) {
        this.rootView = rootView;
        this.rvIndent = rvIndent;
        this.rvProlistIndent = rvProlistIndent;
        this.tvBackIndent = tvBackIndent;
        this.tvCommitAgainIndent = tvCommitAgainIndent;
        this.tvCreateIndent = tvCreateIndent;
        this.tvOrderNo = tvOrderNo;
        this.tvPrintIndent = tvPrintIndent;
        this.tvRecycleIndent = tvRecycleIndent;
        this.tvRemarkIndent = tvRemarkIndent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Typed as RelativeLayout so callers need no cast; it is the same view that was passed to
        // bind.
        return rootView;
    }

    @NonNull
    public static ActivityIndentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params on the root of the layout are not applied here; the caller
        // attaches the view later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, and the attach is done by addView only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_indent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws while the view is already inside
        // parent.
        return bind(root);
    }

    /**
     * Can also bind a view that was inflated elsewhere, as long as it is a RelativeLayout whose
     * subtree has all nine ids.
     */
    @NonNull
    public static ActivityIndentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
        int id;
        // id changes right before each lookup, so after a break it is the id that was not found;
        // for example, with tv_order_no absent, the lookups for rv_indent through tv_create_indent
        // succeed, id ends as R.id.tv_order_no, and the three after it are never tried.
        missingId: {
            id = R.id.rv_indent;
            RecyclerView rvIndent = ViewBindings.findChildViewById(rootView, id);
            if (rvIndent == null) {
                break missingId;
            }

            id = R.id.rv_prolist_indent;
            RecyclerView rvProlistIndent = ViewBindings.findChildViewById(rootView, id);
            if (rvProlistIndent == null) {
                break missingId;
            }

            id = R.id.tv_back_indent;
            TextView tvBackIndent = ViewBindings.findChildViewById(rootView, id);
            if (tvBackIndent == null) {
                break missingId;
            }

            id = R.id.tv_commit_again_indent;
            TextView tvCommitAgainIndent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommitAgainIndent == null) {
                break missingId;
            }

            id = R.id.tv_create_indent;
            TextView tvCreateIndent = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateIndent == null) {
                break missingId;
            }

            id = R.id.tv_order_no;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_print_indent;
            TextView tvPrintIndent = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintIndent == null) {
                break missingId;
            }

            id = R.id.tv_recycle_indent;
            TextView tvRecycleIndent = ViewBindings.findChildViewById(rootView, id);
            if (tvRecycleIndent == null) {
                break missingId;
            }

            id = R.id.tv_remark_indent;
            TextView tvRemarkIndent = ViewBindings.findChildViewById(rootView, id);
            if (tvRemarkIndent == null) {
                break missingId;
            }

            // Only reached when all nine lookups returned non-null; the cast to RelativeLayout is
            // the last check and throws ClassCastException for any other root type.
            return new ActivityIndentBinding((RelativeLayout) rootView, rvIndent, rvProlistIndent,
                    tvBackIndent, tvCommitAgainIndent, tvCreateIndent, tvOrderNo, tvPrintIndent,
                    tvRecycleIndent, tvRemarkIndent);
        }
        // getResourceName gives the package:type/entry form, so the message names the missing view
        // by its layout id rather than by the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
