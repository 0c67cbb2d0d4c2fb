/*
 * Holds typed, final references to the views of the dialog_add_order layout so callers reach them
 * without repeated id lookups. inflate builds the view tree from that layout and passes its root
 * to bind. bind looks up each required child by id in a fixed order, stops at the first one absent
 * and throws a NullPointerException naming it. Otherwise it hands every found view to the private
 * constructor. bind casts the root to LinearLayout, and getRoot returns that same root for the
 * caller to display.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForEditOrder;

/**
 * Implements ViewBinding so generic code can accept any binding and call getRoot; beyond holding
 * references it adds no behaviour.
 */
public final class DialogAddOrderBinding implements ViewBinding {
    /**
     * The tree's root, kept private and exposed only through getRoot, whose LinearLayout return
     * type saves callers a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnAdd;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final ImageButton btnMinus;

    @NonNull
    public final SwitchButton btnOpenDigitalScales;

    @NonNull
    public final Button btnRequestFocus;

    @NonNull
    public final EditText editRemark;

    @NonNull
    public final ImageView imgGift;

    @NonNull
    public final TextView itemTvTemplateName;

    @NonNull
    public final KeyboardViewForEditOrder keyboard;

    @NonNull
    public final LinearLayout layoutCount;

    @NonNull
    public final RelativeLayout layoutDiscountPercent;

    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final RelativeLayout layoutOldTotalPrice;

    @NonNull
    public final RelativeLayout layoutOpenDigitalScales;

    @NonNull
    public final LinearLayout layoutRemark;

    @NonNull
    public final LinearLayout layoutStyle;

    @NonNull
    public final LinearLayout llAddSaleStaff;

    @NonNull
    public final ListView lvNoteSet;

    @NonNull
    public final RecyclerView recyclerStyle;

    @NonNull
    public final TextView tvAddGood;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDiscountPercent;

    @NonNull
    public final TextView tvDoDiscount;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvOldTotalPrice;

    @NonNull
    public final TextView tvOpenDigitalScales;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvSaleStaff;

    @NonNull
    public final TextView tvScalesZero;

    @NonNull
    public final TextView tvStockSum;

    @NonNull
    public final TextView tvSubName;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final TextView tvTotalPriceLabel;

    @NonNull
    public final TextView tvTrade;

    @NonNull
    public final TextView tvUnitName;

    /**
     * Private so that bind is the only way to build an instance. Many parameters share a type
     * (over a dozen TextViews), so swapping two of them would still compile but would bind the
     * wrong view; keep the order identical to bind's call.
     */
    private DialogAddOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
            @NonNull ImageView btnCancel, @NonNull ImageButton btnMinus,
            @NonNull SwitchButton btnOpenDigitalScales, @NonNull Button btnRequestFocus,
            @NonNull EditText editRemark, @NonNull ImageView imgGift,
            @NonNull TextView itemTvTemplateName, @NonNull KeyboardViewForEditOrder keyboard,
            @NonNull LinearLayout layoutCount, @NonNull RelativeLayout layoutDiscountPercent,
            @NonNull LinearLayout layoutMain, @NonNull RelativeLayout layoutOldTotalPrice,
            @NonNull RelativeLayout layoutOpenDigitalScales, @NonNull LinearLayout layoutRemark,
            @NonNull LinearLayout layoutStyle, @NonNull LinearLayout llAddSaleStaff,
            @NonNull ListView lvNoteSet, @NonNull RecyclerView recyclerStyle,
            @NonNull TextView tvAddGood, @NonNull TextView tvCount,
            @NonNull TextView tvDiscountPercent, @NonNull TextView tvDoDiscount,
            @NonNull TextView tvGift, @NonNull TextView tvOldTotalPrice,
            @NonNull TextView tvOpenDigitalScales, @NonNull TextView tvPrice,
            @NonNull TextView tvRemark, @NonNull TextView tvSaleStaff,
            @NonNull TextView tvScalesZero, @NonNull TextView tvStockSum,
            @NonNull TextView tvSubName, @NonNull TextView tvTotalPrice,
            @NonNull TextView tvTotalPriceLabel, @NonNull TextView tvTrade,
            @NonNull TextView tvUnitName) {
        // Only stores references; no listeners, text or visibility are set, so callers configure
        // the views after bind returns.
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.btnMinus = btnMinus;
        this.btnOpenDigitalScales = btnOpenDigitalScales;
        this.btnRequestFocus = btnRequestFocus;
        this.editRemark = editRemark;
        this.imgGift = imgGift;
        this.itemTvTemplateName = itemTvTemplateName;
        this.keyboard = keyboard;
        this.layoutCount = layoutCount;
        this.layoutDiscountPercent = layoutDiscountPercent;
        this.layoutMain = layoutMain;
        this.layoutOldTotalPrice = layoutOldTotalPrice;
        this.layoutOpenDigitalScales = layoutOpenDigitalScales;
        this.layoutRemark = layoutRemark;
        this.layoutStyle = layoutStyle;
        this.llAddSaleStaff = llAddSaleStaff;
        this.lvNoteSet = lvNoteSet;
        this.recyclerStyle = recyclerStyle;
        this.tvAddGood = tvAddGood;
        this.tvCount = tvCount;
        this.tvDiscountPercent = tvDiscountPercent;
        this.tvDoDiscount = tvDoDiscount;
        this.tvGift = tvGift;
        this.tvOldTotalPrice = tvOldTotalPrice;
        this.tvOpenDigitalScales = tvOpenDigitalScales;
        this.tvPrice = tvPrice;
        this.tvRemark = tvRemark;
        this.tvSaleStaff = tvSaleStaff;
        this.tvScalesZero = tvScalesZero;
        this.tvStockSum = tvStockSum;
        this.tvSubName = tvSubName;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalPriceLabel = tvTotalPriceLabel;
        this.tvTrade = tvTrade;
        this.tvUnitName = tvUnitName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view object that bind received, so repeated calls give the identical
        // instance.
        return rootView;
    }

    @NonNull
    public static DialogAddOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters on the layout's root are not resolved against any
        // container, and the caller attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because LayoutInflater returns the parent
        // rather than the new view when it attaches. Inflating detached keeps root pointing at the
        // layout's own root, which bind needs, while a non-null parent still supplies the layout
        // parameters.
        View root = inflater.inflate(R.layout.dialog_add_order, parent, false);
        // attachToParent true requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws here, after root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Accepts a tree from inflate or one the caller inflated elsewhere; it only reads the tree and
     * never changes it.
     */
    @NonNull
    public static DialogAddOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        // Labelled block: each failed lookup breaks out with id still holding the failing id and
        // skips the return, so control reaches the throw below only when some view is absent.
        // Lookups run in field order, so when several views are missing, only the earliest is
        // reported. For example, btn_add is named ahead of tv_unit_name.
        missingId: {
            id = R.id.btn_add;
            // findChildViewById searches the views beneath rootView for the id and returns null
            // when nothing matches. Its generic result is assigned straight to the declared type.
            ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_minus;
            ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnMinus == null) {
                break missingId;
            }

            id = R.id.btn_open_digital_scales;
            SwitchButton btnOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenDigitalScales == null) {
                break missingId;
            }

            id = R.id.btn_request_focus;
            Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestFocus == null) {
                break missingId;
            }

            id = R.id.edit_remark;
            EditText editRemark = ViewBindings.findChildViewById(rootView, id);
            if (editRemark == null) {
                break missingId;
            }

            id = R.id.img_gift;
            ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
            if (imgGift == null) {
                break missingId;
            }

            id = R.id.item_tv_template_name;
            TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
            if (itemTvTemplateName == null) {
                break missingId;
            }

            id = R.id.keyboard;
            // A view found under this id but of another class fails at this assignment with
            // ClassCastException, not with the missing-view error below.
            KeyboardViewForEditOrder keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            id = R.id.layout_count;
            LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
            if (layoutCount == null) {
                break missingId;
            }

            id = R.id.layout_discount_percent;
            RelativeLayout layoutDiscountPercent = ViewBindings.findChildViewById(rootView, id);
            if (layoutDiscountPercent == null) {
                break missingId;
            }

            id = R.id.layout_main;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layout_old_total_price;
            RelativeLayout layoutOldTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutOldTotalPrice == null) {
                break missingId;
            }

            id = R.id.layout_open_digital_scales;
            RelativeLayout layoutOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
            if (layoutOpenDigitalScales == null) {
                break missingId;
            }

            id = R.id.layout_remark;
            LinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemark == null) {
                break missingId;
            }

            id = R.id.layout_style;
            LinearLayout layoutStyle = ViewBindings.findChildViewById(rootView, id);
            if (layoutStyle == null) {
                break missingId;
            }

            id = R.id.ll_add_sale_staff;
            LinearLayout llAddSaleStaff = ViewBindings.findChildViewById(rootView, id);
            if (llAddSaleStaff == null) {
                break missingId;
            }

            id = R.id.lv_note_set;
            ListView lvNoteSet = ViewBindings.findChildViewById(rootView, id);
            if (lvNoteSet == null) {
                break missingId;
            }

            id = R.id.recycler_style;
            RecyclerView recyclerStyle = ViewBindings.findChildViewById(rootView, id);
            if (recyclerStyle == null) {
                break missingId;
            }

            id = R.id.tv_add_good;
            TextView tvAddGood = ViewBindings.findChildViewById(rootView, id);
            if (tvAddGood == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_discount_percent;
            TextView tvDiscountPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPercent == null) {
                break missingId;
            }

            id = R.id.tv_do_discount;
            TextView tvDoDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDoDiscount == null) {
                break missingId;
            }

            id = R.id.tv_gift;
            TextView tvGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tv_old_total_price;
            TextView tvOldTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_open_digital_scales;
            TextView tvOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenDigitalScales == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_sale_staff;
            TextView tvSaleStaff = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleStaff == null) {
                break missingId;
            }

            id = R.id.tv_scales_zero;
            TextView tvScalesZero = ViewBindings.findChildViewById(rootView, id);
            if (tvScalesZero == null) {
                break missingId;
            }

            id = R.id.tv_stock_sum;
            TextView tvStockSum = ViewBindings.findChildViewById(rootView, id);
            if (tvStockSum == null) {
                break missingId;
            }

            id = R.id.tv_sub_name;
            TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubName == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_total_price_label;
            TextView tvTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPriceLabel == null) {
                break missingId;
            }

            // Example: if the layout had every view except tv_trade, all lookups up to
            // tv_total_price_label pass, id becomes R.id.tv_trade, this lookup returns null, and
            // the message names tv_trade.
            id = R.id.tv_trade;
            TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
            if (tvTrade == null) {
                break missingId;
            }

            id = R.id.tv_unit_name;
            TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitName == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // LinearLayout fails here with ClassCastException even when every child exists.
            return new DialogAddOrderBinding((LinearLayout) rootView, btnAdd, btnCancel, btnMinus,
                    btnOpenDigitalScales, btnRequestFocus, editRemark, imgGift, itemTvTemplateName,
                    keyboard, layoutCount, layoutDiscountPercent, layoutMain, layoutOldTotalPrice,
                    layoutOpenDigitalScales, layoutRemark, layoutStyle, llAddSaleStaff, lvNoteSet,
                    recyclerStyle, tvAddGood, tvCount, tvDiscountPercent, tvDoDiscount, tvGift,
                    tvOldTotalPrice, tvOpenDigitalScales, tvPrice, tvRemark, tvSaleStaff,
                    tvScalesZero, tvStockSum, tvSubName, tvTotalPrice, tvTotalPriceLabel, tvTrade,
                    tvUnitName);
        }
        // getResourceName turns the numeric id into its full name, in the form
        // com.torterex.kewuyou.fast:id/tv_unit_name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull return. A caller binding a
        // tree that may lack these views has to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
