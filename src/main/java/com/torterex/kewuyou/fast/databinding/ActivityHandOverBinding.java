/*
 * Binds the activity_hand_over layout by holding typed references to seventeen views that carry
 * ids, plus the LinearLayout root, so activity code reads fields instead of calling findViewById.
 * Every instance is created through bind, either directly on an inflated tree or via an inflate
 * overload that inflates first. bind fetches the views one at a time in the same order as the
 * fields. It stops at the first view it cannot find and turns that view's id into the error
 * message.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * All fields are final and set once by the private constructor, so a binding never points at a
 * different view later; a new tree needs a fresh inflate or bind.
 */
public final class ActivityHandOverBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as LinearLayout, matching the cast made in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCounting;

    @NonNull
    public final Button btnSignout;

    @NonNull
    public final Button btnSignoutDirect;

    /**
     * A GridView, which takes a ListAdapter rather than a RecyclerView adapter.
     */
    @NonNull
    public final GridView gridviewStatList;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imvCheck;

    @NonNull
    public final LinearLayout layoutCheck;

    /**
     * Its resource id is lineView, written in camel case unlike the other ids, and the view is a
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout lineView;

    /**
     * Despite the ll prefix this is a RelativeLayout, and tvBack below is a separate TextView with
     * its own id.
     */
    @NonNull
    public final RelativeLayout llBack;

    @NonNull
    public final LinearLayout llCashBalance;

    @NonNull
    public final LinearLayout llHandoverRecord;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvCashBalance;

    @NonNull
    public final TextView tvLoginTime;

    @NonNull
    public final TextView tvTotalDocuments;

    @NonNull
    public final TextView tvTotalSale;

    /**
     * Takes the root first and then the seventeen views in field order, and bind passes them in
     * exactly this order; several parameters share a type, so a swapped pair would still compile.
     */
    private ActivityHandOverBinding(@NonNull LinearLayout rootView, @NonNull Button btnCounting,
            @NonNull Button btnSignout, @NonNull Button btnSignoutDirect,
            @NonNull GridView gridviewStatList, @NonNull ImageView imgBack,
            @NonNull ImageView imvCheck, @NonNull LinearLayout layoutCheck,
            @NonNull RelativeLayout lineView, @NonNull RelativeLayout llBack,
            @NonNull LinearLayout llCashBalance, @NonNull LinearLayout llHandoverRecord,
            @NonNull TextView tvAccount, @NonNull TextView tvBack, @NonNull TextView tvCashBalance,
            @NonNull TextView tvLoginTime, @NonNull TextView tvTotalDocuments,
            @NonNull TextView tvTotalSale) {
        this.rootView = rootView;
        this.btnCounting = btnCounting;
        this.btnSignout = btnSignout;
        this.btnSignoutDirect = btnSignoutDirect;
        this.gridviewStatList = gridviewStatList;
        this.imgBack = imgBack;
        this.imvCheck = imvCheck;
        this.layoutCheck = layoutCheck;
        this.lineView = lineView;
        this.llBack = llBack;
        this.llCashBalance = llCashBalance;
        this.llHandoverRecord = llHandoverRecord;
        this.tvAccount = tvAccount;
        this.tvBack = tvBack;
        this.tvCashBalance = tvCashBalance;
        this.tvLoginTime = tvLoginTime;
        this.tvTotalDocuments = tvTotalDocuments;
        this.tvTotalSale = tvTotalSale;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): with no parent, the root gets no
     * parent-derived layout params and is left unattached.
     */
    @NonNull
    public static ActivityHandOverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHandOverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the inflated LinearLayout
        // rather than parent; any attaching happens on the next lines.
        View root = inflater.inflate(R.layout.activity_hand_over, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must not be null, or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHandOverBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so when the block is left early it names the view that was
        // missing.
        int id;
        // A break from any check skips the constructor call and lands on the error code after the
        // block; only a run in which all seventeen lookups return non-null reaches the return.
        missingId: {
            id = R.id.btn_counting;
            // Each lookup searches below rootView and returns null if the view is absent; the
            // generic result is checked against Button on assignment, so a view of another class
            // under this id throws ClassCastException instead of breaking.
            Button btnCounting = ViewBindings.findChildViewById(rootView, id);
            if (btnCounting == null) {
                break missingId;
            }

            id = R.id.btn_signout;
            Button btnSignout = ViewBindings.findChildViewById(rootView, id);
            if (btnSignout == null) {
                break missingId;
            }

            id = R.id.btn_signout_direct;
            Button btnSignoutDirect = ViewBindings.findChildViewById(rootView, id);
            if (btnSignoutDirect == null) {
                break missingId;
            }

            id = R.id.gridview_stat_list;
            GridView gridviewStatList = ViewBindings.findChildViewById(rootView, id);
            if (gridviewStatList == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imv_check;
            ImageView imvCheck = ViewBindings.findChildViewById(rootView, id);
            if (imvCheck == null) {
                break missingId;
            }

            id = R.id.layout_check;
            LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheck == null) {
                break missingId;
            }

            // Example: a layout missing only lineView passes the first seven checks and breaks
            // here with id equal to R.id.lineView, so the message ends in id/lineView.
            id = R.id.lineView;
            RelativeLayout lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.ll_back;
            RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_cash_balance;
            LinearLayout llCashBalance = ViewBindings.findChildViewById(rootView, id);
            if (llCashBalance == null) {
                break missingId;
            }

            id = R.id.ll_handover_record;
            LinearLayout llHandoverRecord = ViewBindings.findChildViewById(rootView, id);
            if (llHandoverRecord == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_cash_balance;
            TextView tvCashBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCashBalance == null) {
                break missingId;
            }

            id = R.id.tv_login_time;
            TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTime == null) {
                break missingId;
            }

            id = R.id.tv_total_documents;
            TextView tvTotalDocuments = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDocuments == null) {
                break missingId;
            }

            id = R.id.tv_total_sale;
            TextView tvTotalSale = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalSale == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout fails with ClassCastException if the tree's root is
            // another view type.
            return new ActivityHandOverBinding((LinearLayout) rootView, btnCounting, btnSignout,
                    btnSignoutDirect, gridviewStatList, imgBack, imvCheck, layoutCheck, lineView,
                    llBack, llCashBalance, llHandoverRecord, tvAccount, tvBack, tvCashBalance,
                    tvLoginTime, tvTotalDocuments, tvTotalSale);
        }
        // Reports the missing view by its full resource name, such as
        // com.torterex.kewuyou.fast:id/btn_counting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
