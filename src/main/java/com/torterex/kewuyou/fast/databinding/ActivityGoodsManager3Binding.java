/*
 * Gives typed, non-null access to eighteen child views of the activity_goods_manager3 layout under
 * a RelativeLayout root: a LinearLayout, a ListView, a RecyclerView, a SearchBar and fourteen
 * TextViews. inflate builds the tree and defers to bind, which resolves each child by ID in field
 * order and creates the binding only if all are present. Any absent ID ends the search with a
 * NullPointerException naming that ID, and bind never returns a partly filled binding.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.SearchBar;

public final class ActivityGoodsManager3Binding implements ViewBinding {
    /**
     * Set only by the constructor from the cast view passed to bind. getRoot returns it, and
     * inflate attaches it when attachToParent is true.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final ListView lvCate;

    /**
     * Declared as RecyclerView, so the element with ID rv must be a RecyclerView or a subclass.
     * Any other class fails the cast at its assignment in bind with ClassCastException rather than
     * the missing-view message.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final TextView tvAddGoods;

    @NonNull
    public final TextView tvBarcode;

    @NonNull
    public final TextView tvCateName;

    @NonNull
    public final TextView tvCostPrice;

    @NonNull
    public final TextView tvCurPage;

    @NonNull
    public final TextView tvLabelPrint;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNextPage;

    @NonNull
    public final TextView tvPrevPage;

    @NonNull
    public final TextView tvSalePrice;

    @NonNull
    public final TextView tvSpe;

    @NonNull
    public final TextView tvSupplierName;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvVipPrice;

    /**
     * Private, so instances come only from bind after every view has been found. Each argument is
     * stored as is, with no further checks.
     */
    private ActivityGoodsManager3Binding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llBack, @NonNull ListView lvCate, @NonNull RecyclerView rv,
            @NonNull SearchBar searchBar, @NonNull TextView tvAddGoods,
            @NonNull TextView tvBarcode, @NonNull TextView tvCateName,
            @NonNull TextView tvCostPrice, @NonNull TextView tvCurPage,
            @NonNull TextView tvLabelPrint, @NonNull TextView tvName, @NonNull TextView tvNextPage,
            @NonNull TextView tvPrevPage, @NonNull TextView tvSalePrice, @NonNull TextView tvSpe,
            @NonNull TextView tvSupplierName, @NonNull TextView tvUnit,
            @NonNull TextView tvVipPrice) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.lvCate = lvCate;
        this.rv = rv;
        this.searchBar = searchBar;
        this.tvAddGoods = tvAddGoods;
        this.tvBarcode = tvBarcode;
        this.tvCateName = tvCateName;
        this.tvCostPrice = tvCostPrice;
        this.tvCurPage = tvCurPage;
        this.tvLabelPrint = tvLabelPrint;
        this.tvName = tvName;
        this.tvNextPage = tvNextPage;
        this.tvPrevPage = tvPrevPage;
        this.tvSalePrice = tvSalePrice;
        this.tvSpe = tvSpe;
        this.tvSupplierName = tvSupplierName;
        this.tvUnit = tvUnit;
        this.tvVipPrice = tvVipPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGoodsManager3Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoodsManager3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the parent, if any, only shapes the root's
        // layout params. Attaching is left to the addView call below, so the returned view is the
        // layout root.
        View root = inflater.inflate(R.layout.activity_goods_manager3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoodsManager3Binding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break out of the labelled block, it
        // identifies the first view that could not be found.
        int id;
        missingId: {
            id = R.id.ll_back;
            // ViewBindings.findChildViewById searches below rootView, skips rootView itself and
            // returns null when nothing matches. Each null breaks out at once, so later IDs are
            // not checked.
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.lv_cate;
            ListView lvCate = ViewBindings.findChildViewById(rootView, id);
            if (lvCate == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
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

            id = R.id.tv_barcode;
            TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
            if (tvBarcode == null) {
                break missingId;
            }

            id = R.id.tv_cate_name;
            TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
            if (tvCateName == null) {
                break missingId;
            }

            id = R.id.tv_cost_price;
            TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCostPrice == null) {
                break missingId;
            }

            id = R.id.tv_cur_page;
            TextView tvCurPage = ViewBindings.findChildViewById(rootView, id);
            if (tvCurPage == null) {
                break missingId;
            }

            id = R.id.tv_label_print;
            TextView tvLabelPrint = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelPrint == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_next_page;
            TextView tvNextPage = ViewBindings.findChildViewById(rootView, id);
            if (tvNextPage == null) {
                break missingId;
            }

            id = R.id.tv_prev_page;
            TextView tvPrevPage = ViewBindings.findChildViewById(rootView, id);
            if (tvPrevPage == null) {
                break missingId;
            }

            id = R.id.tv_sale_price;
            TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSalePrice == null) {
                break missingId;
            }

            id = R.id.tv_spe;
            TextView tvSpe = ViewBindings.findChildViewById(rootView, id);
            if (tvSpe == null) {
                break missingId;
            }

            id = R.id.tv_supplier_name;
            TextView tvSupplierName = ViewBindings.findChildViewById(rootView, id);
            if (tvSupplierName == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_vip_price;
            TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPrice == null) {
                break missingId;
            }

            // Only reached when all eighteen lookups returned views. The root is cast to
            // RelativeLayout here, so a wrong root type surfaces as ClassCastException after the
            // IDs have all been found.
            return new ActivityGoodsManager3Binding((RelativeLayout) rootView, llBack, lvCate, rv,
                    searchBar, tvAddGoods, tvBarcode, tvCateName, tvCostPrice, tvCurPage,
                    tvLabelPrint, tvName, tvNextPage, tvPrevPage, tvSalePrice, tvSpe,
                    tvSupplierName, tvUnit, tvVipPrice);
        }
        // The int ID is turned into its package:id/entry resource name for the message. For
        // example, if tv_cur_page and tv_unit are both missing, the search stops at tv_cur_page
        // and only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
