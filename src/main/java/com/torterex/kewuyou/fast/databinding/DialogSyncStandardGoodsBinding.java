/*
 * Keeps direct references to the views of the R.layout.dialog_sync_standard_goods layout, whose
 * root is a RelativeLayout. The views include a CircleProgressView from the XUI widget library, a
 * bottom bar with cancel and confirm text views, a title, a hint and a main content area. inflate
 * builds the tree and passes its root to bind. bind looks up nine views in a fixed order and
 * either builds the object or throws, naming the first id it could not find.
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
import com.xuexiang.xui.widget.progress.CircleProgressView;

public final class DialogSyncStandardGoodsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Typed as the XUI CircleProgressView, so the layout must declare that widget under
     * R.id.progressBar; a plain ProgressBar there would fail the cast in bind.
     */
    @NonNull
    public final CircleProgressView progressBar;

    /**
     * A nested container that is itself looked up by id, separate from rootView, which getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rlMainContent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;


    /**
     * Private, so only bind creates instances, after checking each argument for null.
     */
    private DialogSyncStandardGoodsBinding(@NonNull
                                           RelativeLayout rootView, @NonNull
                                           ImageView iv, @NonNull
                                           ImageView ivClose, @NonNull
                                           LinearLayout llBottom, @NonNull
                                           CircleProgressView progressBar,
                                           @NonNull
                                           RelativeLayout rlMainContent, @NonNull
                                           TextView tvCancel, @NonNull
                                           TextView tvConfirm, @NonNull
                                           TextView tvHint, @NonNull
                                           TextView tvTitle) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivClose = ivClose;
        this.llBottom = llBottom;
        this.progressBar = progressBar;
        this.rlMainContent = rlMainContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSyncStandardGoodsBinding inflate(@NonNull
                                                         LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSyncStandardGoodsBinding inflate(@NonNull
                                                         LayoutInflater inflater,
                                                         @Nullable
                                                         ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root rather than parent. Attaching
        // is done afterwards with addView, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_sync_standard_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root has already been added to
        // parent in the attached case.
        return bind(root);
    }

    @NonNull
    public static DialogSyncStandardGoodsBinding bind(@NonNull
                                                      View rootView) {
        // Looks up each required view; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The order of lookups matters only for error reports: if both iv and tv_title were
            // absent, the message would name iv, because it is searched first.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // This id is written in camel case, unlike the snake_case ids around it, and must
            // match the layout exactly.
            id = R.id.progressBar;
            CircleProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rl_main_content;
            RelativeLayout rlMainContent = ViewBindings.findChildViewById(rootView, id);
            if (rlMainContent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout, so a root element of any other class makes this
            // line throw ClassCastException.
            return new DialogSyncStandardGoodsBinding((RelativeLayout) rootView, iv, ivClose,
                    llBottom, progressBar, rlMainContent, tvCancel, tvConfirm, tvHint, tvTitle);
        }
        // id keeps the value of the failed lookup, and getResourceName turns it into a readable
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
