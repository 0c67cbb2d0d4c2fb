/*
 * Gives typed access to the ten id-bearing views of the activity_goods_notice layout and to its
 * RelativeLayout root. Either inflate overload inflates the layout and then passes the new tree to
 * bind. Code that already holds an inflated tree can call bind directly. bind looks up each
 * required view in a fixed order and builds an instance only when every lookup succeeds; otherwise
 * it throws, naming the first id it could not find.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is therefore a view that bind found non-null.
 */
public final class ActivityGoodsNoticeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed from View to
     * RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llGoodsNoticeDetail;

    @NonNull
    public final RelativeLayout rlEmptyView;

    @NonNull
    public final RecyclerView rvGoodsNotice;

    @NonNull
    public final RecyclerView rvProlistGoodsNotice;

    @NonNull
    public final TextView tvBackGoodsNotice;

    @NonNull
    public final TextView tvConfirmGoodsNotice;

    @NonNull
    public final TextView tvOrderNoGoodsNotice;

    @NonNull
    public final TextView tvPrintGoodsNotice;

    @NonNull
    public final TextView tvRefuseGoodsNotice;

    @NonNull
    public final TextView tvRemarkGoodsNotice;

    /**
     * Only stores the references and does no lookups or checks; its parameter order must match the
     * argument order in bind's return statement.
     */
    private ActivityGoodsNoticeBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llGoodsNoticeDetail, @NonNull RelativeLayout rlEmptyView,
            @NonNull RecyclerView rvGoodsNotice, @NonNull RecyclerView rvProlistGoodsNotice,
            @NonNull TextView tvBackGoodsNotice, @NonNull TextView tvConfirmGoodsNotice,
            @NonNull TextView tvOrderNoGoodsNotice, @NonNull TextView tvPrintGoodsNotice,
            @NonNull TextView tvRefuseGoodsNotice, @NonNull TextView tvRemarkGoodsNotice) {
        this.rootView = rootView;
        this.llGoodsNoticeDetail = llGoodsNoticeDetail;
        this.rlEmptyView = rlEmptyView;
        this.rvGoodsNotice = rvGoodsNotice;
        this.rvProlistGoodsNotice = rvProlistGoodsNotice;
        this.tvBackGoodsNotice = tvBackGoodsNotice;
        this.tvConfirmGoodsNotice = tvConfirmGoodsNotice;
        this.tvOrderNoGoodsNotice = tvOrderNoGoodsNotice;
        this.tvPrintGoodsNotice = tvPrintGoodsNotice;
        this.tvRefuseGoodsNotice = tvRefuseGoodsNotice;
        this.tvRemarkGoodsNotice = tvRemarkGoodsNotice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a tree that is not attached to anything, so the caller must add getRoot() to the
     * screen itself.
     */
    @NonNull
    public static ActivityGoodsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoodsNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root instead of
        // parent, and that root is the view bind must receive; parent, when given, still supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_goods_notice, parent, false);
        // Passing attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoodsNoticeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each failed lookup breaks out to the error code below the block. For example, if
        // rv_goods_notice is absent, id is R.id.rv_goods_notice at the break, and the seven views
        // after it are never looked up.
        missingId: {
            id = R.id.ll_goods_notice_detail;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches; a view of another class under this id throws
            // ClassCastException on assignment.
            LinearLayout llGoodsNoticeDetail = ViewBindings.findChildViewById(rootView, id);
            if (llGoodsNoticeDetail == null) {
                break missingId;
            }

            id = R.id.rl_empty_view;
            RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (rlEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_goods_notice;
            RecyclerView rvGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (rvGoodsNotice == null) {
                break missingId;
            }

            id = R.id.rv_prolist_goods_notice;
            RecyclerView rvProlistGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (rvProlistGoodsNotice == null) {
                break missingId;
            }

            id = R.id.tv_back_goods_notice;
            TextView tvBackGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvBackGoodsNotice == null) {
                break missingId;
            }

            id = R.id.tv_confirm_goods_notice;
            TextView tvConfirmGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmGoodsNotice == null) {
                break missingId;
            }

            id = R.id.tv_order_no_goods_notice;
            TextView tvOrderNoGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNoGoodsNotice == null) {
                break missingId;
            }

            id = R.id.tv_print_goods_notice;
            TextView tvPrintGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintGoodsNotice == null) {
                break missingId;
            }

            id = R.id.tv_refuse_goods_notice;
            TextView tvRefuseGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvRefuseGoodsNotice == null) {
                break missingId;
            }

            id = R.id.tv_remark_goods_notice;
            TextView tvRemarkGoodsNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvRemarkGoodsNotice == null) {
                break missingId;
            }

            // The cast requires the tree's root to be a RelativeLayout; binding a tree with
            // another root type throws ClassCastException here.
            return new ActivityGoodsNoticeBinding((RelativeLayout) rootView, llGoodsNoticeDetail,
                    rlEmptyView, rvGoodsNotice, rvProlistGoodsNotice, tvBackGoodsNotice,
                    tvConfirmGoodsNotice, tvOrderNoGoodsNotice, tvPrintGoodsNotice,
                    tvRefuseGoodsNotice, tvRemarkGoodsNotice);
        }
        // Turns the int id into its resource name for the message, such as
        // com.torterex.kewuyou.fast:id/rv_goods_notice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
