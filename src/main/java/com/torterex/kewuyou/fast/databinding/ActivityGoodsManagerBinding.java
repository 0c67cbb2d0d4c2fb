/*
 * Gives typed, non-null access to the activity_goods_manager layout, whose root is a LinearLayout,
 * and to seventeen of its descendants found by ID: buttons, a search EditText, image views,
 * container layouts, a ListView and TextViews. inflate builds the tree and passes it to bind. bind
 * first takes the root itself as activityGoodsManager, then looks up each descendant in field
 * order and builds the binding only if every one is present. The first missing ID ends the search
 * with a NullPointerException naming it.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityGoodsManagerBinding implements ViewBinding {
    /**
     * The same object as activityGoodsManager: bind passes the cast root for both, so either
     * reference reaches the layout root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by ID lookup. It is the root view cast to LinearLayout, so it can never be the
     * cause of a missing-view error.
     */
    @NonNull
    public final LinearLayout activityGoodsManager;

    @NonNull
    public final Button btnPrint;

    @NonNull
    public final Button btnPrintLabel;

    @NonNull
    public final Button btnSelectAll;

    @NonNull
    public final EditText editSearchGoods;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgSearchGoods;

    @NonNull
    public final ImageView ivClearSearchKeywordGoods;

    @NonNull
    public final RelativeLayout layoutAction;

    @NonNull
    public final LinearLayout layoutEdit;

    @NonNull
    public final LinearLayout layoutShowClassification;

    /**
     * Typed RelativeLayout here, while ll_back is a LinearLayout in the activity_goods_manager2
     * and activity_goods_manager3 bindings. Code handling llBack across these screens cannot
     * assume one layout class.
     */
    @NonNull
    public final RelativeLayout llBack;

    @NonNull
    public final LinearLayout llGoodsPrintCount;

    @NonNull
    public final ListView lvGoodsManager;

    @NonNull
    public final RelativeLayout rlCheckedTitle;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvClassification;

    @NonNull
    public final TextView tvGoodsPrintCount;

    /**
     * Private, so instances come only from bind once every view has been resolved. Each argument
     * is stored unchanged.
     */
    private ActivityGoodsManagerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityGoodsManager, @NonNull Button btnPrint,
            @NonNull Button btnPrintLabel, @NonNull Button btnSelectAll,
            @NonNull EditText editSearchGoods, @NonNull ImageView imgBack,
            @NonNull ImageView imgSearchGoods, @NonNull ImageView ivClearSearchKeywordGoods,
            @NonNull RelativeLayout layoutAction, @NonNull LinearLayout layoutEdit,
            @NonNull LinearLayout layoutShowClassification, @NonNull RelativeLayout llBack,
            @NonNull LinearLayout llGoodsPrintCount, @NonNull ListView lvGoodsManager,
            @NonNull RelativeLayout rlCheckedTitle, @NonNull TextView tvBack,
            @NonNull TextView tvClassification, @NonNull TextView tvGoodsPrintCount) {
        this.rootView = rootView;
        this.activityGoodsManager = activityGoodsManager;
        this.btnPrint = btnPrint;
        this.btnPrintLabel = btnPrintLabel;
        this.btnSelectAll = btnSelectAll;
        this.editSearchGoods = editSearchGoods;
        this.imgBack = imgBack;
        this.imgSearchGoods = imgSearchGoods;
        this.ivClearSearchKeywordGoods = ivClearSearchKeywordGoods;
        this.layoutAction = layoutAction;
        this.layoutEdit = layoutEdit;
        this.layoutShowClassification = layoutShowClassification;
        this.llBack = llBack;
        this.llGoodsPrintCount = llGoodsPrintCount;
        this.lvGoodsManager = lvGoodsManager;
        this.rlCheckedTitle = rlCheckedTitle;
        this.tvBack = tvBack;
        this.tvClassification = tvClassification;
        this.tvGoodsPrintCount = tvGoodsPrintCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGoodsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoodsManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach; the parent only shapes the root's layout params.
        // Attaching is done by the addView below, so bind receives the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_goods_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoodsManagerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that, after a break out of the labelled block, it
        // names the view that was missing.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before a single ID is checked.
            LinearLayout activityGoodsManager = (LinearLayout) rootView;
            id = R.id.btn_print;
            // findChildViewById searches only below rootView and returns null when no descendant
            // has the ID. The match is cast to the declared type at this assignment, so a view of
            // the wrong class throws ClassCastException here.
            Button btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.btn_print_label;
            Button btnPrintLabel = ViewBindings.findChildViewById(rootView, id);
            if (btnPrintLabel == null) {
                break missingId;
            }

            id = R.id.btn_select_all;
            Button btnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAll == null) {
                break missingId;
            }

            id = R.id.edit_search_goods;
            EditText editSearchGoods = ViewBindings.findChildViewById(rootView, id);
            if (editSearchGoods == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_search_goods;
            ImageView imgSearchGoods = ViewBindings.findChildViewById(rootView, id);
            if (imgSearchGoods == null) {
                break missingId;
            }

            id = R.id.iv_clear_search_keyword_goods;
            ImageView ivClearSearchKeywordGoods = ViewBindings.findChildViewById(rootView, id);
            if (ivClearSearchKeywordGoods == null) {
                break missingId;
            }

            id = R.id.layout_action;
            RelativeLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutAction == null) {
                break missingId;
            }

            id = R.id.layout_edit;
            LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.layout_show_classification;
            LinearLayout layoutShowClassification = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowClassification == null) {
                break missingId;
            }

            id = R.id.ll_back;
            RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_goods_print_count;
            LinearLayout llGoodsPrintCount = ViewBindings.findChildViewById(rootView, id);
            if (llGoodsPrintCount == null) {
                break missingId;
            }

            id = R.id.lv_goods_manager;
            ListView lvGoodsManager = ViewBindings.findChildViewById(rootView, id);
            if (lvGoodsManager == null) {
                break missingId;
            }

            id = R.id.rl_checked_title;
            RelativeLayout rlCheckedTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlCheckedTitle == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_classification;
            TextView tvClassification = ViewBindings.findChildViewById(rootView, id);
            if (tvClassification == null) {
                break missingId;
            }

            id = R.id.tv_goods_print_count;
            TextView tvGoodsPrintCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrintCount == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The root goes in twice, as
            // rootView and as activityGoodsManager, and its second cast cannot fail because the
            // first one already passed.
            return new ActivityGoodsManagerBinding((LinearLayout) rootView, activityGoodsManager,
                    btnPrint, btnPrintLabel, btnSelectAll, editSearchGoods, imgBack, imgSearchGoods,
                    ivClearSearchKeywordGoods, layoutAction, layoutEdit, layoutShowClassification,
                    llBack, llGoodsPrintCount, lvGoodsManager, rlCheckedTitle, tvBack,
                    tvClassification, tvGoodsPrintCount);
        }
        // getResourceName turns the int ID into package:id/entry. For example, if layout_edit and
        // tv_back are both absent, the search stops at layout_edit and the message ends with
        // :id/layout_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
