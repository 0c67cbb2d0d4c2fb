/*
 * Keeps direct references to the views of the R.layout.dialog_suspense_order_detail layout so
 * callers can fill and toggle them without repeated id lookups. A caller gets an instance from
 * inflate, which builds the view tree and passes its root to bind, or calls bind directly on a
 * tree it already has. bind finds thirty-five views by id, wraps the included refusal section in
 * its own LayoutOrderRefusalBinding, and passes them all to the private constructor, so every
 * public field is set once and never reassigned. If any required id is absent, no instance is
 * created and bind throws instead.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 挂单详情
 */
public final class DialogSuspenseOrderDetailBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and exposed through getRoot; it is the very view given to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout layoutOrderDetail;

    /**
     * Held as a nested binding rather than a View, so the views inside the included section are
     * reached through this object's own fields.
     */
    @NonNull
    public final LayoutOrderRefusalBinding layoutOrderRefusal;

    /**
     * Only the reference is held; nothing here sets an adapter, so the caller must supply one
     * before the list shows rows.
     */
    @NonNull
    public final ListView listProduct;

    @NonNull
    public final LinearLayout llInsideContent;

    @NonNull
    public final LinearLayout llOutsideContent;

    @NonNull
    public final LinearLayout llTypeSuspense;

    @NonNull
    public final RelativeLayout rlTypeDelivery;

    @NonNull
    public final RelativeLayout rlTypeMaking;

    /**
     * Typed LinearLayout while the other rlType fields are RelativeLayout; the lookup in bind must
     * use the same type or the assignment fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rlTypeWaitAfterSale;

    @NonNull
    public final RelativeLayout rlTypeWaitDelivery;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCancelAndRefund;

    @NonNull
    public final TextView tvDelivery;

    @NonNull
    public final TextView tvDeliveryPrice;

    @NonNull
    public final TextView tvDiscountPrice;

    @NonNull
    public final TextView tvLabelTotal;

    @NonNull
    public final TextView tvOrderAfterSaleAgree;

    @NonNull
    public final TextView tvOrderAfterSaleRefuse;

    @NonNull
    public final TextView tvOrderCompleted;

    @NonNull
    public final TextView tvOrderDelivery;

    @NonNull
    public final TextView tvOrderPickup;

    @NonNull
    public final TextView tvPackage;

    @NonNull
    public final TextView tvPackagePrice;

    @NonNull
    public final TextView tvPayMethods;

    @NonNull
    public final TextView tvPrintAndAccept;

    @NonNull
    public final TextView tvServiceTime;

    @NonNull
    public final TextView tvSuspenseId;

    @NonNull
    public final TextView tvSuspenseOrderName;

    @NonNull
    public final TextView tvSuspensePrint;

    @NonNull
    public final TextView tvSuspenseReceiversName;

    @NonNull
    public final TextView tvSuspenseReceiversPhone;

    @NonNull
    public final TextView tvSuspenseRemark;

    @NonNull
    public final TextView tvTableName;

    @NonNull
    public final TextView tvTotal;


    private DialogSuspenseOrderDetailBinding(@NonNull
                                             LinearLayout rootView,
                                             @NonNull
                                             ImageView imgBack,
                                             @NonNull
                                             LinearLayout layoutOrderDetail,
                                             @NonNull
                                             LayoutOrderRefusalBinding layoutOrderRefusal,
                                             @NonNull
                                             ListView listProduct,
                                             @NonNull
                                             LinearLayout llInsideContent,
                                             @NonNull
                                             LinearLayout llOutsideContent,
                                             @NonNull
                                             LinearLayout llTypeSuspense,
                                             @NonNull
                                             RelativeLayout rlTypeDelivery,
                                             @NonNull
                                             RelativeLayout rlTypeMaking,
                                             @NonNull
                                             LinearLayout rlTypeWaitAfterSale,
                                             @NonNull
                                             RelativeLayout rlTypeWaitDelivery,
                                             @NonNull
                                             TextView tvAddress,
                                             @NonNull
                                             TextView tvCancelAndRefund,
                                             @NonNull
                                             TextView tvDelivery,
                                             @NonNull
                                             TextView tvDeliveryPrice,
                                             @NonNull
                                             TextView tvDiscountPrice,
                                             @NonNull
                                             TextView tvLabelTotal,
                                             @NonNull
                                             TextView tvOrderAfterSaleAgree,
                                             @NonNull
                                             TextView tvOrderAfterSaleRefuse,
                                             @NonNull
                                             TextView tvOrderCompleted,
                                             @NonNull
                                             TextView tvOrderDelivery,
                                             @NonNull
                                             TextView tvOrderPickup,
                                             @NonNull
                                             TextView tvPackage,
                                             @NonNull
                                             TextView tvPackagePrice,
                                             @NonNull
                                             TextView tvPayMethods,
                                             @NonNull
                                             TextView tvPrintAndAccept,
                                             @NonNull
                                             TextView tvServiceTime,
                                             @NonNull
                                             TextView tvSuspenseId,
                                             @NonNull
                                             TextView tvSuspenseOrderName,
                                             @NonNull
                                             TextView tvSuspensePrint,
                                             @NonNull
                                             TextView tvSuspenseReceiversName,
                                             @NonNull
                                             TextView tvSuspenseReceiversPhone,
                                             @NonNull
                                             TextView tvSuspenseRemark,
                                             @NonNull
                                             TextView tvTableName,
                                             @NonNull
                                             TextView tvTotal) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.layoutOrderDetail = layoutOrderDetail;
        this.layoutOrderRefusal = layoutOrderRefusal;
        this.listProduct = listProduct;
        this.llInsideContent = llInsideContent;
        this.llOutsideContent = llOutsideContent;
        this.llTypeSuspense = llTypeSuspense;
        this.rlTypeDelivery = rlTypeDelivery;
        this.rlTypeMaking = rlTypeMaking;
        this.rlTypeWaitAfterSale = rlTypeWaitAfterSale;
        this.rlTypeWaitDelivery = rlTypeWaitDelivery;
        this.tvAddress = tvAddress;
        this.tvCancelAndRefund = tvCancelAndRefund;
        this.tvDelivery = tvDelivery;
        this.tvDeliveryPrice = tvDeliveryPrice;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvLabelTotal = tvLabelTotal;
        this.tvOrderAfterSaleAgree = tvOrderAfterSaleAgree;
        this.tvOrderAfterSaleRefuse = tvOrderAfterSaleRefuse;
        this.tvOrderCompleted = tvOrderCompleted;
        this.tvOrderDelivery = tvOrderDelivery;
        this.tvOrderPickup = tvOrderPickup;
        this.tvPackage = tvPackage;
        this.tvPackagePrice = tvPackagePrice;
        this.tvPayMethods = tvPayMethods;
        this.tvPrintAndAccept = tvPrintAndAccept;
        this.tvServiceTime = tvServiceTime;
        this.tvSuspenseId = tvSuspenseId;
        this.tvSuspenseOrderName = tvSuspenseOrderName;
        this.tvSuspensePrint = tvSuspensePrint;
        this.tvSuspenseReceiversName = tvSuspenseReceiversName;
        this.tvSuspenseReceiversPhone = tvSuspenseReceiversPhone;
        this.tvSuspenseRemark = tvSuspenseRemark;
        this.tvTableName = tvTableName;
        this.tvTotal = tvTotal;
    }

    /**
     * Returns the same LinearLayout that bind received, which is the view to set as the dialog's
     * content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a tree with no parent, so layout_* attributes on the root element are not turned into
     * layout params until the root is added somewhere.
     */
    @NonNull
    public static DialogSuspenseOrderDetailBinding inflate(@NonNull
                                                           LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced for
     * addView.
     */
    @NonNull
    public static DialogSuspenseOrderDetailBinding inflate(@NonNull
                                                           LayoutInflater inflater,
                                                           @Nullable
                                                           ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent; bind needs that root, and attaching is done by hand just below. A non-null
        // parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.dialog_suspense_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // In the attached case the root is already in parent before bind runs, so if bind throws,
        // the view stays added.
        return bind(root);
    }

    /**
     * Works on any tree made from this layout, for example one inflated elsewhere; the returned
     * object holds references to views in that tree and owns none of them.
     */
    @NonNull
    public static DialogSuspenseOrderDetailBinding bind(@NonNull
                                                        View rootView) {
        // Looks up each required view; the first missing one leaves the block with its id.
        int id;
        // id is assigned before each search, so after a break it names the one view that was
        // missing. For example, if tv_address is absent, the block exits with id equal to
        // R.id.tv_address and every view found before it is discarded.
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layout_order_detail;
            LinearLayout layoutOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderDetail == null) {
                break missingId;
            }

            id = R.id.layout_order_refusal;
            // Looked up as a plain View because the included layout's root is handed to its own
            // binding rather than stored directly.
            View layoutOrderRefusal = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderRefusal == null) {
                break missingId;
            }
            // The nested binding is built here, before the remaining lookups, so it is created
            // even when a later lookup fails and bind goes on to throw.
            LayoutOrderRefusalBinding binding_layoutOrderRefusal = LayoutOrderRefusalBinding.bind(layoutOrderRefusal);

            // The declared type of each local decides the cast applied to the result of
            // findChildViewById, so a view of another class under this id fails with
            // ClassCastException, not with the missing-view error.
            id = R.id.list_product;
            ListView listProduct = ViewBindings.findChildViewById(rootView, id);
            if (listProduct == null) {
                break missingId;
            }

            id = R.id.ll_inside_content;
            LinearLayout llInsideContent = ViewBindings.findChildViewById(rootView, id);
            if (llInsideContent == null) {
                break missingId;
            }

            id = R.id.ll_outside_content;
            LinearLayout llOutsideContent = ViewBindings.findChildViewById(rootView, id);
            if (llOutsideContent == null) {
                break missingId;
            }

            id = R.id.ll_type_suspense;
            LinearLayout llTypeSuspense = ViewBindings.findChildViewById(rootView, id);
            if (llTypeSuspense == null) {
                break missingId;
            }

            id = R.id.rl_type_delivery;
            RelativeLayout rlTypeDelivery = ViewBindings.findChildViewById(rootView, id);
            if (rlTypeDelivery == null) {
                break missingId;
            }

            id = R.id.rl_type_making;
            RelativeLayout rlTypeMaking = ViewBindings.findChildViewById(rootView, id);
            if (rlTypeMaking == null) {
                break missingId;
            }

            id = R.id.rl_type_wait_after_sale;
            // Matches the LinearLayout type of the rlTypeWaitAfterSale field, unlike the
            // RelativeLayout lookups on either side.
            LinearLayout rlTypeWaitAfterSale = ViewBindings.findChildViewById(rootView, id);
            if (rlTypeWaitAfterSale == null) {
                break missingId;
            }

            id = R.id.rl_type_wait_delivery;
            RelativeLayout rlTypeWaitDelivery = ViewBindings.findChildViewById(rootView, id);
            if (rlTypeWaitDelivery == null) {
                break missingId;
            }

            // From here on, every lookup is a TextView; the order follows the constructor's
            // parameter order, which is also the order in which a missing id is reported first.
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_cancel_and_refund;
            TextView tvCancelAndRefund = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAndRefund == null) {
                break missingId;
            }

            id = R.id.tv_delivery;
            TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
            if (tvDelivery == null) {
                break missingId;
            }

            id = R.id.tv_delivery_price;
            TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryPrice == null) {
                break missingId;
            }

            id = R.id.tv_discount_price;
            TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tv_label_total;
            TextView tvLabelTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTotal == null) {
                break missingId;
            }

            id = R.id.tv_order_after_sale_agree;
            TextView tvOrderAfterSaleAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderAfterSaleAgree == null) {
                break missingId;
            }

            id = R.id.tv_order_after_sale_refuse;
            TextView tvOrderAfterSaleRefuse = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderAfterSaleRefuse == null) {
                break missingId;
            }

            id = R.id.tv_order_completed;
            TextView tvOrderCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCompleted == null) {
                break missingId;
            }

            id = R.id.tv_order_delivery;
            TextView tvOrderDelivery = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDelivery == null) {
                break missingId;
            }

            id = R.id.tv_order_pickup;
            TextView tvOrderPickup = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPickup == null) {
                break missingId;
            }

            id = R.id.tv_package;
            TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvPackage == null) {
                break missingId;
            }

            id = R.id.tv_package_price;
            TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPackagePrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_methods;
            TextView tvPayMethods = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMethods == null) {
                break missingId;
            }

            id = R.id.tv_print_and_accept;
            TextView tvPrintAndAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintAndAccept == null) {
                break missingId;
            }

            id = R.id.tv_service_time;
            TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTime == null) {
                break missingId;
            }

            id = R.id.tv_suspense_id;
            TextView tvSuspenseId = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspenseId == null) {
                break missingId;
            }

            id = R.id.tv_suspense_order_name;
            TextView tvSuspenseOrderName = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspenseOrderName == null) {
                break missingId;
            }

            id = R.id.tv_suspense_print;
            TextView tvSuspensePrint = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspensePrint == null) {
                break missingId;
            }

            id = R.id.tv_suspense_receivers_name;
            TextView tvSuspenseReceiversName = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspenseReceiversName == null) {
                break missingId;
            }

            id = R.id.tv_suspense_receivers_phone;
            TextView tvSuspenseReceiversPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspenseReceiversPhone == null) {
                break missingId;
            }

            id = R.id.tv_suspense_remark;
            TextView tvSuspenseRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspenseRemark == null) {
                break missingId;
            }

            id = R.id.tv_table_name;
            TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
            if (tvTableName == null) {
                break missingId;
            }

            // Last required view; reaching the return below means all thirty-five lookups
            // succeeded.
            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The cast assumes the root element of the layout is a LinearLayout; a view of any
            // other class passed to bind makes this line throw ClassCastException.
            return new DialogSuspenseOrderDetailBinding((LinearLayout) rootView, imgBack,
                    layoutOrderDetail, binding_layoutOrderRefusal, listProduct, llInsideContent,
                    llOutsideContent, llTypeSuspense, rlTypeDelivery, rlTypeMaking,
                    rlTypeWaitAfterSale, rlTypeWaitDelivery, tvAddress, tvCancelAndRefund,
                    tvDelivery, tvDeliveryPrice, tvDiscountPrice, tvLabelTotal, tvOrderAfterSaleAgree,
                    tvOrderAfterSaleRefuse, tvOrderCompleted, tvOrderDelivery, tvOrderPickup,
                    tvPackage, tvPackagePrice, tvPayMethods, tvPrintAndAccept, tvServiceTime,
                    tvSuspenseId, tvSuspenseOrderName, tvSuspensePrint, tvSuspenseReceiversName,
                    tvSuspenseReceiversPhone, tvSuspenseRemark, tvTableName, tvTotal);
        }
        // Reached only by a break, with id holding the missing view's id; getResourceName turns it
        // into the package:type/entry form, for example com.torterex.kewuyou.fast:id/tv_total.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so a caller that wants to recover from a layout
        // without one of these ids must catch it around inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
