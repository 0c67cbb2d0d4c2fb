/*
 * Holds typed, final references to the views of the dialog_add_temp_pro layout. inflate builds the
 * tree from that layout and passes it to bind. bind finds each required child by id, stops at the
 * first missing one and throws a NullPointerException naming it, or else builds the instance. bind
 * casts the root to RelativeLayout, and getRoot returns that root.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

/**
 * Implements ViewBinding; it holds view references only and keeps no other state.
 */
public final class DialogAddTempProBinding implements ViewBinding {
    /**
     * Private root, returned unchanged by getRoot with the narrower RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwitchButton btnOpenDigitalScales;

    @NonNull
    public final EditText etProRemarkAddTemp;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivCloseAddTempPro;

    @NonNull
    public final ImageView ivMinus;

    @NonNull
    public final KeyboardViewV2 keyboardAddTempPro;

    @NonNull
    public final RelativeLayout layoutOpenDigitalScales;

    @NonNull
    public final LinearLayout llPriceAddTempPro;

    @NonNull
    public final TextView tvProNameAddTemp;

    @NonNull
    public final TextView tvProPriceAddTemp;

    @NonNull
    public final TextView tvProTotalPriceAddTemp;

    @NonNull
    public final TextView tvProductNum;

    @NonNull
    public final TextView tvScalesZero;

    /**
     * Only bind calls this, after all lookups succeeded, so every field is non-null. Several
     * parameters are TextViews, so their order must match bind's call exactly or views end up
     * under the wrong names.
     */
    private DialogAddTempProBinding(@NonNull RelativeLayout rootView,
            @NonNull SwitchButton btnOpenDigitalScales, @NonNull EditText etProRemarkAddTemp,
            @NonNull ImageView ivAdd, @NonNull ImageView ivCloseAddTempPro,
            @NonNull ImageView ivMinus, @NonNull KeyboardViewV2 keyboardAddTempPro,
            @NonNull RelativeLayout layoutOpenDigitalScales, @NonNull LinearLayout llPriceAddTempPro,
            @NonNull TextView tvProNameAddTemp, @NonNull TextView tvProPriceAddTemp,
            @NonNull TextView tvProTotalPriceAddTemp, @NonNull TextView tvProductNum,
            @NonNull TextView tvScalesZero) {
        this.rootView = rootView;
        this.btnOpenDigitalScales = btnOpenDigitalScales;
        this.etProRemarkAddTemp = etProRemarkAddTemp;
        this.ivAdd = ivAdd;
        this.ivCloseAddTempPro = ivCloseAddTempPro;
        this.ivMinus = ivMinus;
        this.keyboardAddTempPro = keyboardAddTempPro;
        this.layoutOpenDigitalScales = layoutOpenDigitalScales;
        this.llPriceAddTempPro = llPriceAddTempPro;
        this.tvProNameAddTemp = tvProNameAddTemp;
        this.tvProPriceAddTemp = tvProPriceAddTemp;
        this.tvProTotalPriceAddTemp = tvProTotalPriceAddTemp;
        this.tvProductNum = tvProductNum;
        this.tvScalesZero = tvScalesZero;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddTempProBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddTempProBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that root is the layout's own root rather than the parent
        // LayoutInflater would return when attaching. The parent, if any, still supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.dialog_add_temp_pro, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddTempProBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        // Labelled block: the first null lookup breaks out with id still set, skipping the return.
        // The throw below names only that first missing view.
        missingId: {
            id = R.id.btn_open_digital_scales;
            SwitchButton btnOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenDigitalScales == null) {
                break missingId;
            }

            id = R.id.et_pro_remark_add_temp;
            EditText etProRemarkAddTemp = ViewBindings.findChildViewById(rootView, id);
            if (etProRemarkAddTemp == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_close_add_temp_pro;
            ImageView ivCloseAddTempPro = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseAddTempPro == null) {
                break missingId;
            }

            id = R.id.iv_minus;
            ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivMinus == null) {
                break missingId;
            }

            id = R.id.keyboard_add_temp_pro;
            // A view under this id of a class other than KeyboardViewV2 fails at this assignment
            // with ClassCastException rather than reaching the throw below.
            KeyboardViewV2 keyboardAddTempPro = ViewBindings.findChildViewById(rootView, id);
            if (keyboardAddTempPro == null) {
                break missingId;
            }

            id = R.id.layout_open_digital_scales;
            RelativeLayout layoutOpenDigitalScales = ViewBindings.findChildViewById(rootView, id);
            if (layoutOpenDigitalScales == null) {
                break missingId;
            }

            id = R.id.ll_price_add_temp_pro;
            LinearLayout llPriceAddTempPro = ViewBindings.findChildViewById(rootView, id);
            if (llPriceAddTempPro == null) {
                break missingId;
            }

            id = R.id.tv_pro_name_add_temp;
            TextView tvProNameAddTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvProNameAddTemp == null) {
                break missingId;
            }

            id = R.id.tv_pro_price_add_temp;
            TextView tvProPriceAddTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvProPriceAddTemp == null) {
                break missingId;
            }

            id = R.id.tv_pro_total_price_add_temp;
            TextView tvProTotalPriceAddTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvProTotalPriceAddTemp == null) {
                break missingId;
            }

            id = R.id.tv_product_num;
            TextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
            if (tvProductNum == null) {
                break missingId;
            }

            id = R.id.tv_scales_zero;
            TextView tvScalesZero = ViewBindings.findChildViewById(rootView, id);
            if (tvScalesZero == null) {
                break missingId;
            }

            // Cast happens only after every child is found; a root of another type then fails here
            // with ClassCastException.
            return new DialogAddTempProBinding((RelativeLayout) rootView, btnOpenDigitalScales,
                    etProRemarkAddTemp, ivAdd, ivCloseAddTempPro, ivMinus, keyboardAddTempPro,
                    layoutOpenDigitalScales, llPriceAddTempPro, tvProNameAddTemp, tvProPriceAddTemp,
                    tvProTotalPriceAddTemp, tvProductNum, tvScalesZero);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, keeping the @NonNull return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
