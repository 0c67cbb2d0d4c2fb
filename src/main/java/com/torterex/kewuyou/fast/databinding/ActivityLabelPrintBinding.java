/*
 * Binds the activity_label_print layout, rooted at a RelativeLayout, to eleven required children:
 * a CheckBox, an EditText, two RecyclerViews and seven TextViews. The inflate methods inflate
 * R.layout.activity_label_print, attach the view to a parent only on request, and then call bind.
 * bind looks up each id in the order of the fields and throws at the first one missing, so a
 * binding is only ever built with every view present, and getRoot returns the root typed as
 * RelativeLayout.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityLabelPrintBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CheckBox, so its checked state can be read and set directly; bind looks up
     * cb_scan_mode before all the other children.
     */
    @NonNull
    public final CheckBox cbScanMode;

    @NonNull
    public final EditText etSearch;

    /**
     * rvCate and rvPro are two separate RecyclerViews, each with its own adapter and layout
     * manager.
     */
    @NonNull
    public final RecyclerView rvCate;

    @NonNull
    public final RecyclerView rvPro;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvCate;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvLabelTemplate;

    @NonNull
    public final TextView tvSearch;

    /**
     * Private, so instances come only from bind, which passes the eleven children in the same
     * order in which it found them.
     */
    private ActivityLabelPrintBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbScanMode,
            @NonNull EditText etSearch, @NonNull RecyclerView rvCate, @NonNull RecyclerView rvPro,
            @NonNull TextView tvBack, @NonNull TextView tvCate, @NonNull TextView tvClear,
            @NonNull TextView tvConfirm, @NonNull TextView tvCount, @NonNull TextView tvLabelTemplate,
            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.cbScanMode = cbScanMode;
        this.etSearch = etSearch;
        this.rvCate = rvCate;
        this.rvPro = rvPro;
        this.tvBack = tvBack;
        this.tvCate = tvCate;
        this.tvClear = tvClear;
        this.tvConfirm = tvConfirm;
        this.tvCount = tvCount;
        this.tvLabelTemplate = tvLabelTemplate;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows the return type to RelativeLayout; this is the same view that was given to bind.
        return rootView;
    }

    @NonNull
    public static ActivityLabelPrintBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so layout params on the root of the layout are not
        // applied and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLabelPrintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is used only for layout params; the addView below is the only
        // attach, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_label_print, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the view stays inside parent when
        // the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityLabelPrintBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
        int id;
        // id keeps the last id tried, so after a break it names the missing child; for example,
        // with et_search absent, only cb_scan_mode is found, id ends as R.id.et_search, and the
        // nine later lookups are skipped.
        missingId: {
            id = R.id.cb_scan_mode;
            // A view with this id but of a class other than CheckBox throws ClassCastException at
            // this assignment, not the missing-view exception.
            CheckBox cbScanMode = ViewBindings.findChildViewById(rootView, id);
            if (cbScanMode == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rv_cate;
            RecyclerView rvCate = ViewBindings.findChildViewById(rootView, id);
            if (rvCate == null) {
                break missingId;
            }

            id = R.id.rv_pro;
            RecyclerView rvPro = ViewBindings.findChildViewById(rootView, id);
            if (rvPro == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_cate;
            TextView tvCate = ViewBindings.findChildViewById(rootView, id);
            if (tvCate == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_label_template;
            TextView tvLabelTemplate = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTemplate == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // Reached only after all eleven children were found; the root must be a
            // RelativeLayout, or this cast throws.
            return new ActivityLabelPrintBinding((RelativeLayout) rootView, cbScanMode, etSearch,
                    rvCate, rvPro, tvBack, tvCate, tvClear, tvConfirm, tvCount, tvLabelTemplate,
                    tvSearch);
        }
        // Turns the int id into its resource name, so a missing tv_label_template gives a message
        // ending in ":id/tv_label_template"; only this first missing id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
