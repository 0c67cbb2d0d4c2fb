/*
 * Collects the twenty-three id-bearing views of the activity_history_3 layout, together with its
 * LinearLayout root, into one object of typed final fields. The views mix framework widgets, a
 * RecyclerView, a GridView, a ListView and a SmartRefreshLayout from the com.scwang.smartrefresh
 * package, all resolved in one pass. Callers either use an inflate overload, which inflates and
 * forwards the tree to bind, or call bind on a tree they already have. bind checks the views in
 * order and either returns a complete binding or throws for the first id it cannot resolve.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torterex.kewuyou.fast.R;

/**
 * Instances come only from bind, because the constructor is private; holding one means all
 * twenty-three lookups succeeded.
 */
public final class ActivityHistory3Binding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, the same type bind casts the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnExcharge;

    @NonNull
    public final Button btnOffline;

    @NonNull
    public final Button btnOrder;

    @NonNull
    public final Button btnPrint;

    @NonNull
    public final Button btnRequestFocus;

    @NonNull
    public final Button btnSynchroOrder;

    @NonNull
    public final EditText editSearch;

    /**
     * Typed RecyclerView even though the name and id say gridview, so it takes a
     * RecyclerView.Adapter; gridviewStatList just below is the actual GridView.
     */
    @NonNull
    public final RecyclerView gridviewHistoryOrders;

    @NonNull
    public final GridView gridviewStatList;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final ImageView imgSearchAction;

    @NonNull
    public final ImageView ivClearSearchKeyword;

    @NonNull
    public final LinearLayout layoutDatePicker;

    @NonNull
    public final LinearLayout layoutShowDate;

    /**
     * A ListView, so like the GridView above it takes a ListAdapter, unlike gridviewHistoryOrders.
     */
    @NonNull
    public final ListView listEverydayStat;

    @NonNull
    public final RelativeLayout llBack;

    @NonNull
    public final LinearLayout llStatList;

    /**
     * Typed with the SmartRefreshLayout class from com.scwang.smartrefresh, so that library must
     * be present for this binding to load.
     */
    @NonNull
    public final SmartRefreshLayout srf;

    @NonNull
    public final TextView tvAccountsTitle;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvOrderCount;

    /**
     * Parameters are the root followed by the twenty-three views in field declaration order, and
     * bind's return statement passes them in that same order.
     */
    private ActivityHistory3Binding(@NonNull LinearLayout rootView, @NonNull Button btnExcharge,
            @NonNull Button btnOffline, @NonNull Button btnOrder, @NonNull Button btnPrint,
            @NonNull Button btnRequestFocus, @NonNull Button btnSynchroOrder,
            @NonNull EditText editSearch, @NonNull RecyclerView gridviewHistoryOrders,
            @NonNull GridView gridviewStatList, @NonNull ImageView imgBack,
            @NonNull ImageView imgSearch, @NonNull ImageView imgSearchAction,
            @NonNull ImageView ivClearSearchKeyword, @NonNull LinearLayout layoutDatePicker,
            @NonNull LinearLayout layoutShowDate, @NonNull ListView listEverydayStat,
            @NonNull RelativeLayout llBack, @NonNull LinearLayout llStatList,
            @NonNull SmartRefreshLayout srf, @NonNull TextView tvAccountsTitle,
            @NonNull TextView tvBack, @NonNull TextView tvDate, @NonNull TextView tvOrderCount) {
        this.rootView = rootView;
        this.btnExcharge = btnExcharge;
        this.btnOffline = btnOffline;
        this.btnOrder = btnOrder;
        this.btnPrint = btnPrint;
        this.btnRequestFocus = btnRequestFocus;
        this.btnSynchroOrder = btnSynchroOrder;
        this.editSearch = editSearch;
        this.gridviewHistoryOrders = gridviewHistoryOrders;
        this.gridviewStatList = gridviewStatList;
        this.imgBack = imgBack;
        this.imgSearch = imgSearch;
        this.imgSearchAction = imgSearchAction;
        this.ivClearSearchKeyword = ivClearSearchKeyword;
        this.layoutDatePicker = layoutDatePicker;
        this.layoutShowDate = layoutShowDate;
        this.listEverydayStat = listEverydayStat;
        this.llBack = llBack;
        this.llStatList = llStatList;
        this.srf = srf;
        this.tvAccountsTitle = tvAccountsTitle;
        this.tvBack = tvBack;
        this.tvDate = tvDate;
        this.tvOrderCount = tvOrderCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false), yielding a detached root that the caller places
     * on screen, for example through setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityHistory3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistory3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the return value as the new root, which bind needs;
        // attaching inside inflate would make it return parent instead.
        View root = inflater.inflate(R.layout.activity_history_3, parent, false);
        // Attaching is done by hand after inflation and needs a non-null parent when
        // attachToParent is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistory3Binding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so its value at a break identifies the
        // missing view for the message.
        int id;
        // The labeled block gives one exit for all twenty-three failure checks: each break skips
        // the remaining lookups and the constructor and goes to the code that throws.
        missingId: {
            id = R.id.btn_excharge;
            // findChildViewById searches only below rootView and returns null when nothing
            // matches. Its result has a generic type, so assigning it to Button throws
            // ClassCastException if the view under btn_excharge is some other class.
            Button btnExcharge = ViewBindings.findChildViewById(rootView, id);
            if (btnExcharge == null) {
                break missingId;
            }

            id = R.id.btn_offline;
            Button btnOffline = ViewBindings.findChildViewById(rootView, id);
            if (btnOffline == null) {
                break missingId;
            }

            id = R.id.btn_order;
            Button btnOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnOrder == null) {
                break missingId;
            }

            id = R.id.btn_print;
            Button btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.btn_request_focus;
            Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestFocus == null) {
                break missingId;
            }

            id = R.id.btn_synchro_order;
            Button btnSynchroOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnSynchroOrder == null) {
                break missingId;
            }

            id = R.id.edit_search;
            EditText editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.gridview_history_orders;
            // The declared type here must agree with the class in the layout: this id must resolve
            // to a RecyclerView, and a GridView under it would fail the cast rather than return
            // null.
            RecyclerView gridviewHistoryOrders = ViewBindings.findChildViewById(rootView, id);
            if (gridviewHistoryOrders == null) {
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

            id = R.id.img_search;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.img_search_action;
            ImageView imgSearchAction = ViewBindings.findChildViewById(rootView, id);
            if (imgSearchAction == null) {
                break missingId;
            }

            id = R.id.iv_clear_search_keyword;
            ImageView ivClearSearchKeyword = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearchKeyword == null) {
                break missingId;
            }

            id = R.id.layout_date_picker;
            LinearLayout layoutDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (layoutDatePicker == null) {
                break missingId;
            }

            id = R.id.layout_show_date;
            LinearLayout layoutShowDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowDate == null) {
                break missingId;
            }

            id = R.id.list_everyday_stat;
            ListView listEverydayStat = ViewBindings.findChildViewById(rootView, id);
            if (listEverydayStat == null) {
                break missingId;
            }

            id = R.id.ll_back;
            RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_stat_list;
            LinearLayout llStatList = ViewBindings.findChildViewById(rootView, id);
            if (llStatList == null) {
                break missingId;
            }

            // Example: if the tree holds the first eighteen views but no srf, id is R.id.srf when
            // the break fires, the four TextView lookups after it never run, and the message is
            // built from the srf id.
            id = R.id.srf;
            SmartRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
            if (srf == null) {
                break missingId;
            }

            id = R.id.tv_accounts_title;
            TextView tvAccountsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountsTitle == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_order_count;
            TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCount == null) {
                break missingId;
            }

            // The cast requires the tree's root to be a LinearLayout; any other root type makes
            // bind throw ClassCastException here rather than the missing-view exception.
            return new ActivityHistory3Binding((LinearLayout) rootView, btnExcharge, btnOffline,
                    btnOrder, btnPrint, btnRequestFocus, btnSynchroOrder, editSearch,
                    gridviewHistoryOrders, gridviewStatList, imgBack, imgSearch, imgSearchAction,
                    ivClearSearchKeyword, layoutDatePicker, layoutShowDate, listEverydayStat,
                    llBack, llStatList, srf, tvAccountsTitle, tvBack, tvDate, tvOrderCount);
        }
        // Converts the int id to its resource name for the message, such as
        // com.torterex.kewuyou.fast:id/srf. The exception type is NullPointerException even though
        // nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
