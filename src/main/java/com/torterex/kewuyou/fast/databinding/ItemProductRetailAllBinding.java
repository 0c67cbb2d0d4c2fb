/*
 * Declares the typed view fields of the item_product_retail_all layout on top of the data binding
 * runtime, which, unlike the plain bindings beside it, tracks pending rebinds. The views form two
 * groups with L and R suffixes, plus cardPro. A concrete subclass fills them from the slots found
 * while mapping the layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and both bind overloads go through ViewDataBinding.bind, so the data binding
 * mapper chooses the concrete class.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class ItemProductRetailAllBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout cardPro;

    @NonNull
    public final FrameLayout itemFlIvContainerL;

    @NonNull
    public final RadiusImageView itemIvL;

    @NonNull
    public final TextView itemTvBarcodeR;

    @NonNull
    public final TextView itemTvNameL;

    @NonNull
    public final TextView itemTvNameR;

    @NonNull
    public final TextView itemTvPriceL;

    @NonNull
    public final TextView itemTvPriceR;

    @NonNull
    public final TextView itemTvUnitL;

    @NonNull
    public final TextView itemTvUnitR;

    @NonNull
    public final LinearLayout llBonusL;

    @NonNull
    public final LinearLayout llBonusR;

    @NonNull
    public final LinearLayout llMoreStyleL;

    @NonNull
    public final LinearLayout llMoreStyleR;

    @NonNull
    public final LinearLayout llPackageTipR;

    @NonNull
    public final LinearLayout parentL;

    @NonNull
    public final RelativeLayout parentR;

    @NonNull
    public final TextView tvCountL;

    @NonNull
    public final TextView tvCountR;

    @NonNull
    public final TextView tvPriceTagL;

    @NonNull
    public final TextView tvPriceTagR;

    @NonNull
    public final TextView tvStockL;

    @NonNull
    public final TextView tvStockR;

    @NonNull
    public final View viewLeftR;

    /**
     * Protected, so only a subclass that has already resolved the views can supply them.
     * _localFieldCount goes straight to ViewDataBinding and is 0 in
     * ItemProductRetailAllBindingImpl.
     */
    protected ItemProductRetailAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout cardPro, FrameLayout itemFlIvContainerL, RadiusImageView itemIvL,
            TextView itemTvBarcodeR, TextView itemTvNameL, TextView itemTvNameR,
            TextView itemTvPriceL, TextView itemTvPriceR, TextView itemTvUnitL,
            TextView itemTvUnitR, LinearLayout llBonusL, LinearLayout llBonusR,
            LinearLayout llMoreStyleL, LinearLayout llMoreStyleR, LinearLayout llPackageTipR,
            LinearLayout parentL, RelativeLayout parentR, TextView tvCountL, TextView tvCountR,
            TextView tvPriceTagL, TextView tvPriceTagR, TextView tvStockL, TextView tvStockR,
            View viewLeftR) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPro = cardPro;
        this.itemFlIvContainerL = itemFlIvContainerL;
        this.itemIvL = itemIvL;
        this.itemTvBarcodeR = itemTvBarcodeR;
        this.itemTvNameL = itemTvNameL;
        this.itemTvNameR = itemTvNameR;
        this.itemTvPriceL = itemTvPriceL;
        this.itemTvPriceR = itemTvPriceR;
        this.itemTvUnitL = itemTvUnitL;
        this.itemTvUnitR = itemTvUnitR;
        this.llBonusL = llBonusL;
        this.llBonusR = llBonusR;
        this.llMoreStyleL = llMoreStyleL;
        this.llMoreStyleR = llMoreStyleR;
        this.llPackageTipR = llPackageTipR;
        this.parentL = parentL;
        this.parentR = parentR;
        this.tvCountL = tvCountL;
        this.tvCountR = tvCountR;
        this.tvPriceTagL = tvPriceTagL;
        this.tvPriceTagR = tvPriceTagR;
        this.tvStockL = tvStockL;
        this.tvStockR = tvStockR;
        this.viewLeftR = viewLeftR;
    }

    /**
     * Supplies the default component held by DataBindingUtil, which is null unless one was set.
     */
    @NonNull
    public static ItemProductRetailAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProductRetailAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and binds it through the mapper, attaching to root
        // only when attachToRoot is true.
        return ViewDataBinding.<ItemProductRetailAllBinding>inflateInternal(inflater, R.layout.item_product_retail_all, root, attachToRoot, component);
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static ItemProductRetailAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProductRetailAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same path as the overload with a parent, fixed to a null parent and no attaching.
        return ViewDataBinding.<ItemProductRetailAllBinding>inflateInternal(inflater, R.layout.item_product_retail_all, null, false, component);
    }

    /**
     * Returns what ViewDataBinding.bind yields for the view, cast to this type. The cast holds
     * only if the mapper maps this layout id to a subclass of this class.
     */
    public static ItemProductRetailAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProductRetailAllBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing R.layout.item_product_retail_all tells the runtime which layout the view was
        // inflated from, so the matching concrete binding is created.
        return (ItemProductRetailAllBinding)bind(component, view, R.layout.item_product_retail_all);
    }
}
