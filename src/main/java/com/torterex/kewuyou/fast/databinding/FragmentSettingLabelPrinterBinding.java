/*
 * Wraps the views of one settings screen inflated from R.layout.fragment_setting_label_printer and
 * exposes them as typed final fields: checkbox and image pairs, product label containers, a
 * template RecyclerView, a SwitchButton and the USB device name views. Callers get an instance
 * from inflate, which inflates the layout and hands the new root to bind, or they call bind
 * directly on a view tree they already have. bind finds every field by ID before the private
 * constructor runs, so an instance either holds all its views or is never created.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

/**
 * Holds references only and has no mutable state, so each field keeps pointing at the view it was
 * bound to for the life of the instance.
 */
public final class FragmentSettingLabelPrinterBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it, and it is the same object as llLabelPrintSet.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four cbDefLabelStyle boxes and the four ivDefStyle images below are each looked up
     * separately by their own numbered ID; nothing in this class links a box to its image or keeps
     * only one box checked.
     */
    @NonNull
    public final CheckBox cbDefLabelStyle1;

    @NonNull
    public final CheckBox cbDefLabelStyle2;

    @NonNull
    public final CheckBox cbDefLabelStyle3;

    @NonNull
    public final CheckBox cbDefLabelStyle4;

    @NonNull
    public final ImageView ivDefStyle1;

    @NonNull
    public final ImageView ivDefStyle2;

    @NonNull
    public final ImageView ivDefStyle3;

    @NonNull
    public final ImageView ivDefStyle4;

    /**
     * Not found by a child lookup: bind assigns the root itself here, so this field and getRoot
     * return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llLabelPrintSet;

    @NonNull
    public final LinearLayout llLabelPrintStyle;

    @NonNull
    public final LinearLayout llProductLabel1;

    @NonNull
    public final LinearLayout llProductLabel2;

    @NonNull
    public final LinearLayout llProductLabel3;

    @NonNull
    public final LinearLayout llProductLabel4;

    @NonNull
    public final LinearLayout llSetLabelTemplate;

    @NonNull
    public final RelativeLayout rlPrintUsbDevicename;

    @NonNull
    public final RecyclerView rvLabelTicketTemplate;

    @NonNull
    public final SwitchButton sbLabelPrintOpen;

    @NonNull
    public final TextView tvPrintUsbDevicename;

    /**
     * Private, so bind is the only way to build an instance; it stores each argument unchanged in
     * the field of the same name.
     */
    private FragmentSettingLabelPrinterBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbDefLabelStyle1, @NonNull CheckBox cbDefLabelStyle2,
            @NonNull CheckBox cbDefLabelStyle3, @NonNull CheckBox cbDefLabelStyle4,
            @NonNull ImageView ivDefStyle1, @NonNull ImageView ivDefStyle2,
            @NonNull ImageView ivDefStyle3, @NonNull ImageView ivDefStyle4,
            @NonNull LinearLayout llLabelPrintSet, @NonNull LinearLayout llLabelPrintStyle,
            @NonNull LinearLayout llProductLabel1, @NonNull LinearLayout llProductLabel2,
            @NonNull LinearLayout llProductLabel3, @NonNull LinearLayout llProductLabel4,
            @NonNull LinearLayout llSetLabelTemplate, @NonNull RelativeLayout rlPrintUsbDevicename,
            @NonNull RecyclerView rvLabelTicketTemplate, @NonNull SwitchButton sbLabelPrintOpen,
            @NonNull TextView tvPrintUsbDevicename) {
        this.rootView = rootView;
        this.cbDefLabelStyle1 = cbDefLabelStyle1;
        this.cbDefLabelStyle2 = cbDefLabelStyle2;
        this.cbDefLabelStyle3 = cbDefLabelStyle3;
        this.cbDefLabelStyle4 = cbDefLabelStyle4;
        this.ivDefStyle1 = ivDefStyle1;
        this.ivDefStyle2 = ivDefStyle2;
        this.ivDefStyle3 = ivDefStyle3;
        this.ivDefStyle4 = ivDefStyle4;
        this.llLabelPrintSet = llLabelPrintSet;
        this.llLabelPrintStyle = llLabelPrintStyle;
        this.llProductLabel1 = llProductLabel1;
        this.llProductLabel2 = llProductLabel2;
        this.llProductLabel3 = llProductLabel3;
        this.llProductLabel4 = llProductLabel4;
        this.llSetLabelTemplate = llSetLabelTemplate;
        this.rlPrintUsbDevicename = rlPrintUsbDevicename;
        this.rvLabelTicketTemplate = rvLabelTicketTemplate;
        this.sbLabelPrintOpen = sbLabelPrintOpen;
        this.tvPrintUsbDevicename = tvPrintUsbDevicename;
    }

    /**
     * Returns the root typed as LinearLayout, which the cast in bind guarantees.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes get no
     * container to build LayoutParams from; the caller must add getRoot to a view hierarchy
     * itself.
     */
    @NonNull
    public static FragmentSettingLabelPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater uses it to turn the root's layout_ attributes into
     * matching LayoutParams; attachToParent true needs a non-null parent because addView is then
     * called on it.
     */
    @NonNull
    public static FragmentSettingLabelPrinterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the layout root itself rather than the
        // parent, and bind needs that root.
        View root = inflater.inflate(R.layout.fragment_setting_label_printer, parent, false);
        // Attaching is done by hand after inflation so that the same root view can still go on to
        // bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by ID in a fixed order and throws on the first lookup that
     * returns null; rootView must be a LinearLayout or the casts fail with ClassCastException.
     */
    @NonNull
    public static FragmentSettingLabelPrinterBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return, so control
        // falls through to the error path with id still set. Example: if ll_product_label_2 is
        // absent, every lookup before it succeeds, id is left as R.id.ll_product_label_2, and that
        // name is the one reported.
        missingId: {
            id = R.id.cb_def_label_style_1;
            // ViewBindings.findChildViewById searches the root's children and their descendants
            // but not the root itself, and returns null when no view has the ID.
            CheckBox cbDefLabelStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (cbDefLabelStyle1 == null) {
                break missingId;
            }

            id = R.id.cb_def_label_style_2;
            CheckBox cbDefLabelStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (cbDefLabelStyle2 == null) {
                break missingId;
            }

            id = R.id.cb_def_label_style_3;
            CheckBox cbDefLabelStyle3 = ViewBindings.findChildViewById(rootView, id);
            if (cbDefLabelStyle3 == null) {
                break missingId;
            }

            id = R.id.cb_def_label_style_4;
            CheckBox cbDefLabelStyle4 = ViewBindings.findChildViewById(rootView, id);
            if (cbDefLabelStyle4 == null) {
                break missingId;
            }

            id = R.id.iv_def_style_1;
            ImageView ivDefStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDefStyle1 == null) {
                break missingId;
            }

            id = R.id.iv_def_style_2;
            ImageView ivDefStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDefStyle2 == null) {
                break missingId;
            }

            id = R.id.iv_def_style_3;
            ImageView ivDefStyle3 = ViewBindings.findChildViewById(rootView, id);
            if (ivDefStyle3 == null) {
                break missingId;
            }

            id = R.id.iv_def_style_4;
            ImageView ivDefStyle4 = ViewBindings.findChildViewById(rootView, id);
            if (ivDefStyle4 == null) {
                break missingId;
            }

            // The root is taken directly instead of searched for, because the child search never
            // matches the root view itself.
            LinearLayout llLabelPrintSet = (LinearLayout) rootView;

            id = R.id.ll_label_print_style;
            LinearLayout llLabelPrintStyle = ViewBindings.findChildViewById(rootView, id);
            if (llLabelPrintStyle == null) {
                break missingId;
            }

            id = R.id.ll_product_label_1;
            LinearLayout llProductLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (llProductLabel1 == null) {
                break missingId;
            }

            id = R.id.ll_product_label_2;
            LinearLayout llProductLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (llProductLabel2 == null) {
                break missingId;
            }

            id = R.id.ll_product_label_3;
            LinearLayout llProductLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (llProductLabel3 == null) {
                break missingId;
            }

            id = R.id.ll_product_label_4;
            LinearLayout llProductLabel4 = ViewBindings.findChildViewById(rootView, id);
            if (llProductLabel4 == null) {
                break missingId;
            }

            id = R.id.ll_set_label_template;
            LinearLayout llSetLabelTemplate = ViewBindings.findChildViewById(rootView, id);
            if (llSetLabelTemplate == null) {
                break missingId;
            }

            id = R.id.rl_print_usb_devicename;
            RelativeLayout rlPrintUsbDevicename = ViewBindings.findChildViewById(rootView, id);
            if (rlPrintUsbDevicename == null) {
                break missingId;
            }

            id = R.id.rv_label_ticket_template;
            RecyclerView rvLabelTicketTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rvLabelTicketTemplate == null) {
                break missingId;
            }

            id = R.id.sb_label_print_open;
            SwitchButton sbLabelPrintOpen = ViewBindings.findChildViewById(rootView, id);
            if (sbLabelPrintOpen == null) {
                break missingId;
            }

            id = R.id.tv_print_usb_devicename;
            TextView tvPrintUsbDevicename = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintUsbDevicename == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; rootView is cast again for the root
            // field, which gives the same object already held in llLabelPrintSet.
            return new FragmentSettingLabelPrinterBinding((LinearLayout) rootView, cbDefLabelStyle1,
                    cbDefLabelStyle2, cbDefLabelStyle3, cbDefLabelStyle4, ivDefStyle1, ivDefStyle2,
                    ivDefStyle3, ivDefStyle4, llLabelPrintSet, llLabelPrintStyle, llProductLabel1,
                    llProductLabel2, llProductLabel3, llProductLabel4, llSetLabelTemplate,
                    rlPrintUsbDevicename, rvLabelTicketTemplate, sbLabelPrintOpen,
                    tvPrintUsbDevicename);
        }
        // Turns the failing numeric ID into its full resource name for the message; the variable
        // can share the block label's name because Java keeps labels and variables in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
