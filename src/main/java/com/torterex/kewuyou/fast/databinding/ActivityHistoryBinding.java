/*
 * Gives typed, direct access to the views of the activity_history layout so callers need no
 * findViewById calls of their own. An instance comes only from bind, either on a view the caller
 * already has or through the inflate methods, which inflate R.layout.activity_history and then
 * pass the result to bind. bind looks up twenty-two required children by id in a fixed order and
 * throws at the first one that is absent, so every returned binding has all its fields non-null.
 * The root is kept private and is handed back through getRoot as the LinearLayout that bind cast
 * it to.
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

public final class ActivityHistoryBinding implements ViewBinding {
    /**
     * The top view of the layout; bind casts it to LinearLayout before it is stored, and getRoot
     * returns this same reference.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field here is final and is set once by the constructor from a child that bind
     * has already found, so none can be null or be reassigned later.
     */
    @NonNull
    public final Button btnExcharge;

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
     * Typed as a RecyclerView, not a GridView, so it needs a RecyclerView.Adapter and a
     * LayoutManager; it is a different view from gridviewStatList below, which is a real GridView.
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

    @NonNull
    public final ListView listEverydayStat;

    @NonNull
    public final RelativeLayout llBack;

    @NonNull
    public final LinearLayout llStatList;

    /**
     * The only view in this binding that comes from the com.scwang SmartRefreshLayout library
     * rather than from the Android framework or AndroidX.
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
     * Private, so the only way to get an instance is through bind; it stores its arguments without
     * checking them and relies on bind having rejected every null first.
     */
    private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnExcharge,
            @NonNull Button btnOrder, @NonNull Button btnPrint, @NonNull Button btnRequestFocus,
            @NonNull Button btnSynchroOrder, @NonNull EditText editSearch,
            @NonNull RecyclerView gridviewHistoryOrders, @NonNull GridView gridviewStatList,
            @NonNull ImageView imgBack, @NonNull ImageView imgSearch, @NonNull ImageView imgSearchAction,
            @NonNull ImageView ivClearSearchKeyword, @NonNull LinearLayout layoutDatePicker,
            @NonNull LinearLayout layoutShowDate, @NonNull ListView listEverydayStat,
            @NonNull RelativeLayout llBack, @NonNull LinearLayout llStatList,
            @NonNull SmartRefreshLayout srf, @NonNull TextView tvAccountsTitle, @NonNull TextView tvBack,
            @NonNull TextView tvDate, @NonNull TextView tvOrderCount) {
        this.rootView = rootView;
        this.btnExcharge = btnExcharge;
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

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params, since false is always passed
     * there; when attachToParent is true the view is added here instead, which needs a non-null
     * parent because addView is called on it.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required child is missing the exception is thrown
        // while the view is already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds these ids, not only one that inflate produced; the root
     * itself must be a LinearLayout, or the cast at construction fails.
     */
    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
        int id;
        // id is set before each lookup, so when a break leaves this block it still holds the id
        // that was not found; for example, if btn_excharge and btn_order are present but btn_print
        // is not, id ends as R.id.btn_print and the nineteen lookups after it are skipped.
        missingId: {
            id = R.id.btn_excharge;
            // findChildViewById returns null when no view with this id is found under rootView;
            // the result takes the type of the local by generic inference, so a view with this id
            // but of another class throws ClassCastException here instead of being reported as
            // missing.
            Button btnExcharge = ViewBindings.findChildViewById(rootView, id);
            if (btnExcharge == null) {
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

            // Reached only when all twenty-two lookups succeeded; the cast of rootView to
            // LinearLayout is checked only now, after every child has been found.
            return new ActivityHistoryBinding((LinearLayout) rootView, btnExcharge, btnOrder,
                    btnPrint, btnRequestFocus, btnSynchroOrder, editSearch, gridviewHistoryOrders,
                    gridviewStatList, imgBack, imgSearch, imgSearchAction, ivClearSearchKeyword,
                    layoutDatePicker, layoutShowDate, listEverydayStat, llBack, llStatList, srf,
                    tvAccountsTitle, tvBack, tvDate, tvOrderCount);
        }
        // Reached only through a break; getResourceName turns the int id into the
        // package:type/entry form, so a missing tv_date gives a name ending in ":id/tv_date".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, and only the first missing id is
        // named even when several children are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
