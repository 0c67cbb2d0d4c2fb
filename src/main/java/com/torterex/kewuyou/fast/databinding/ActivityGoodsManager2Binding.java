/*
 * Gives typed, non-null access to fifteen child views of the activity_goods_manager2 layout, whose
 * root is a RelativeLayout: nine GoodsFieldLayout fields, two LinearLayouts, a SearchBar and three
 * TextViews. The inflate overloads build the view tree and end in bind, which looks each child up
 * by ID in a fixed order and constructs the binding only when every lookup succeeds. The first
 * missing ID stops the search and is reported in a NullPointerException, so the layout file and
 * this class must keep the same IDs and view types.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.GoodsFieldLayout;
import com.torterex.kewuyou.fast.view.widget.SearchBar;

public final class ActivityGoodsManager2Binding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout. getRoot returns it, and it is the view
     * inflate adds to the parent when attachToParent is true.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GoodsFieldLayout flBarcode;

    @NonNull
    public final GoodsFieldLayout flCate;

    @NonNull
    public final GoodsFieldLayout flCostPrice;

    @NonNull
    public final GoodsFieldLayout flName;

    @NonNull
    public final GoodsFieldLayout flPrice;

    @NonNull
    public final GoodsFieldLayout flSpe;

    @NonNull
    public final GoodsFieldLayout flSupplier;

    @NonNull
    public final GoodsFieldLayout flUnit;

    @NonNull
    public final GoodsFieldLayout flVipPrice;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llGoods;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final TextView tvAddGoods;

    @NonNull
    public final TextView tvLabelPrint;

    @NonNull
    public final TextView tvSave;

    private ActivityGoodsManager2Binding(@NonNull RelativeLayout rootView,
            @NonNull GoodsFieldLayout flBarcode, @NonNull GoodsFieldLayout flCate,
            @NonNull GoodsFieldLayout flCostPrice, @NonNull GoodsFieldLayout flName,
            @NonNull GoodsFieldLayout flPrice, @NonNull GoodsFieldLayout flSpe,
            @NonNull GoodsFieldLayout flSupplier, @NonNull GoodsFieldLayout flUnit,
            @NonNull GoodsFieldLayout flVipPrice, @NonNull LinearLayout llBack,
            @NonNull LinearLayout llGoods, @NonNull SearchBar searchBar,
            @NonNull TextView tvAddGoods, @NonNull TextView tvLabelPrint, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.flBarcode = flBarcode;
        this.flCate = flCate;
        this.flCostPrice = flCostPrice;
        this.flName = flName;
        this.flPrice = flPrice;
        this.flSpe = flSpe;
        this.flSupplier = flSupplier;
        this.flUnit = flUnit;
        this.flVipPrice = flVipPrice;
        this.llBack = llBack;
        this.llGoods = llGoods;
        this.searchBar = searchBar;
        this.tvAddGoods = tvAddGoods;
        this.tvLabelPrint = tvLabelPrint;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGoodsManager2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is inflated without a container, so nothing is attached and
        // the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoodsManager2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested. The parent is still
        // passed so the root's layout_* attributes become layout params for that parent type, and
        // the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_goods_manager2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoodsManager2Binding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and control breaks out of
        // the labelled block, it still holds the ID of the view that was not found.
        int id;
        missingId: {
            id = R.id.fl_barcode;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // match is cast to the declared type at this assignment, so an element of another
            // class under this ID throws ClassCastException instead of reaching the missing-view
            // message.
            GoodsFieldLayout flBarcode = ViewBindings.findChildViewById(rootView, id);
            if (flBarcode == null) {
                break missingId;
            }

            id = R.id.fl_cate;
            GoodsFieldLayout flCate = ViewBindings.findChildViewById(rootView, id);
            if (flCate == null) {
                break missingId;
            }

            id = R.id.fl_cost_price;
            GoodsFieldLayout flCostPrice = ViewBindings.findChildViewById(rootView, id);
            if (flCostPrice == null) {
                break missingId;
            }

            id = R.id.fl_name;
            GoodsFieldLayout flName = ViewBindings.findChildViewById(rootView, id);
            if (flName == null) {
                break missingId;
            }

            id = R.id.fl_price;
            GoodsFieldLayout flPrice = ViewBindings.findChildViewById(rootView, id);
            if (flPrice == null) {
                break missingId;
            }

            id = R.id.fl_spe;
            GoodsFieldLayout flSpe = ViewBindings.findChildViewById(rootView, id);
            if (flSpe == null) {
                break missingId;
            }

            id = R.id.fl_supplier;
            GoodsFieldLayout flSupplier = ViewBindings.findChildViewById(rootView, id);
            if (flSupplier == null) {
                break missingId;
            }

            id = R.id.fl_unit;
            GoodsFieldLayout flUnit = ViewBindings.findChildViewById(rootView, id);
            if (flUnit == null) {
                break missingId;
            }

            id = R.id.fl_vip_price;
            GoodsFieldLayout flVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (flVipPrice == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_goods;
            LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
            if (llGoods == null) {
                break missingId;
            }

            id = R.id.search_bar;
            SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.tv_add_goods;
            TextView tvAddGoods = ViewBindings.findChildViewById(rootView, id);
            if (tvAddGoods == null) {
                break missingId;
            }

            id = R.id.tv_label_print;
            TextView tvLabelPrint = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelPrint == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed. The cast to RelativeLayout comes
            // last, so a root of another type that holds every ID fails here with
            // ClassCastException.
            return new ActivityGoodsManager2Binding((RelativeLayout) rootView, flBarcode, flCate,
                    flCostPrice, flName, flPrice, flSpe, flSupplier, flUnit, flVipPrice, llBack,
                    llGoods, searchBar, tvAddGoods, tvLabelPrint, tvSave);
        }
        // getResourceName gives the full name package:id/entry, so a missing fl_unit yields a
        // message ending in :id/fl_unit. Because the search stops at the first failure, if fl_cate
        // and fl_unit are both absent only fl_cate is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
