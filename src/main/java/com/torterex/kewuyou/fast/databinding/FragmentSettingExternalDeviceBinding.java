/*
 * Binds the fragment_setting_external_device layout to typed fields. inflate creates the tree and
 * passes its root to bind, which resolves eighteen child views by id and builds one object whose
 * final fields then stay fixed. The root must be a LinearLayout; it serves both as rootView and as
 * llMisPos. Lookups run in a fixed order and stop at the first view not found, so a layout edit
 * that drops or renames any of these ids makes bind throw rather than return a partly filled
 * binding.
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

public final class FragmentSettingExternalDeviceBinding implements ViewBinding {
    /**
     * The inflated root that getRoot returns; it is the same object as llMisPos.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCloudMisMid;

    @NonNull
    public final EditText etCloudMisUid;

    @NonNull
    public final EditText etMisMid;

    @NonNull
    public final EditText etMisTermId;

    @NonNull
    public final ImageView ivReference;

    @NonNull
    public final ImageView ivReference2;

    /**
     * Same view as rootView, not a separate child of it.
     */
    @NonNull
    public final LinearLayout llMisPos;

    @NonNull
    public final LinearLayout llSetCloudMis;

    @NonNull
    public final LinearLayout llSetMisPos;

    @NonNull
    public final RelativeLayout rlIcReaderDevice;

    @NonNull
    public final RelativeLayout rlKeyboardDevice;

    @NonNull
    public final SwitchButton sbCloudMisEnable;

    @NonNull
    public final SwitchButton sbKeyboardModeEnable;

    @NonNull
    public final SwitchButton sbMisPosEnable;

    @NonNull
    public final SwitchButton sbPrintSalesSlip;

    @NonNull
    public final SwitchButton sbQtViceModeEnable;

    @NonNull
    public final SwitchButton sbS70PosEnable;

    @NonNull
    public final TextView tvKeyboardDevice;

    @NonNull
    public final TextView tvReaderDevice;

    /**
     * Private, so instances come only from bind, which has already checked that each looked-up
     * argument is non-null.
     */
    private FragmentSettingExternalDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etCloudMisMid, @NonNull EditText etCloudMisUid,
            @NonNull EditText etMisMid, @NonNull EditText etMisTermId,
            @NonNull ImageView ivReference, @NonNull ImageView ivReference2,
            @NonNull LinearLayout llMisPos, @NonNull LinearLayout llSetCloudMis,
            @NonNull LinearLayout llSetMisPos, @NonNull RelativeLayout rlIcReaderDevice,
            @NonNull RelativeLayout rlKeyboardDevice, @NonNull SwitchButton sbCloudMisEnable,
            @NonNull SwitchButton sbKeyboardModeEnable, @NonNull SwitchButton sbMisPosEnable,
            @NonNull SwitchButton sbPrintSalesSlip, @NonNull SwitchButton sbQtViceModeEnable,
            @NonNull SwitchButton sbS70PosEnable, @NonNull TextView tvKeyboardDevice,
            @NonNull TextView tvReaderDevice) {
        this.rootView = rootView;
        this.etCloudMisMid = etCloudMisMid;
        this.etCloudMisUid = etCloudMisUid;
        this.etMisMid = etMisMid;
        this.etMisTermId = etMisTermId;
        this.ivReference = ivReference;
        this.ivReference2 = ivReference2;
        this.llMisPos = llMisPos;
        this.llSetCloudMis = llSetCloudMis;
        this.llSetMisPos = llSetMisPos;
        this.rlIcReaderDevice = rlIcReaderDevice;
        this.rlKeyboardDevice = rlKeyboardDevice;
        this.sbCloudMisEnable = sbCloudMisEnable;
        this.sbKeyboardModeEnable = sbKeyboardModeEnable;
        this.sbMisPosEnable = sbMisPosEnable;
        this.sbPrintSalesSlip = sbPrintSalesSlip;
        this.sbQtViceModeEnable = sbQtViceModeEnable;
        this.sbS70PosEnable = sbS70PosEnable;
        this.tvKeyboardDevice = tvKeyboardDevice;
        this.tvReaderDevice = tvReaderDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build layout parameters for the root. Its
     * layout_ attributes are therefore not applied here.
     */
    @NonNull
    public static FragmentSettingExternalDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingExternalDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root and not parent. Attaching
        // happens next only when asked, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_setting_external_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingExternalDeviceBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id holding the view that was not found.
        int id;
        // Each step stores the id before its lookup, so a break leaves the right id behind. If
        // et_mis_mid is absent, the two cloud fields are found, id becomes R.id.et_mis_mid, and
        // the null check breaks out. The exception then names et_mis_mid, and the remaining
        // fifteen lookups are never tried.
        missingId: {
            id = R.id.et_cloud_mis_mid;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null rather than throwing when nothing matches. The result is cast to the declared
            // variable type at assignment, so a view with this id but of another class throws
            // ClassCastException instead of breaking out.
            EditText etCloudMisMid = ViewBindings.findChildViewById(rootView, id);
            if (etCloudMisMid == null) {
                break missingId;
            }

            id = R.id.et_cloud_mis_uid;
            EditText etCloudMisUid = ViewBindings.findChildViewById(rootView, id);
            if (etCloudMisUid == null) {
                break missingId;
            }

            id = R.id.et_mis_mid;
            EditText etMisMid = ViewBindings.findChildViewById(rootView, id);
            if (etMisMid == null) {
                break missingId;
            }

            id = R.id.et_mis_term_id;
            EditText etMisTermId = ViewBindings.findChildViewById(rootView, id);
            if (etMisTermId == null) {
                break missingId;
            }

            id = R.id.iv_reference;
            ImageView ivReference = ViewBindings.findChildViewById(rootView, id);
            if (ivReference == null) {
                break missingId;
            }

            id = R.id.iv_reference2;
            ImageView ivReference2 = ViewBindings.findChildViewById(rootView, id);
            if (ivReference2 == null) {
                break missingId;
            }

            // llMisPos is the root, cast instead of looked up. If the root is not a LinearLayout,
            // the ClassCastException comes here, after the six image and edit-text lookups have
            // already passed.
            LinearLayout llMisPos = (LinearLayout) rootView;

            id = R.id.ll_set_cloud_mis;
            LinearLayout llSetCloudMis = ViewBindings.findChildViewById(rootView, id);
            if (llSetCloudMis == null) {
                break missingId;
            }

            id = R.id.ll_set_mis_pos;
            LinearLayout llSetMisPos = ViewBindings.findChildViewById(rootView, id);
            if (llSetMisPos == null) {
                break missingId;
            }

            id = R.id.rl_ic_reader_device;
            RelativeLayout rlIcReaderDevice = ViewBindings.findChildViewById(rootView, id);
            if (rlIcReaderDevice == null) {
                break missingId;
            }

            id = R.id.rl_keyboard_device;
            RelativeLayout rlKeyboardDevice = ViewBindings.findChildViewById(rootView, id);
            if (rlKeyboardDevice == null) {
                break missingId;
            }

            // The six SwitchButton fields are found the same way as the platform widgets, since
            // the lookup's return type follows the variable it is assigned to.
            id = R.id.sb_cloud_mis_enable;
            SwitchButton sbCloudMisEnable = ViewBindings.findChildViewById(rootView, id);
            if (sbCloudMisEnable == null) {
                break missingId;
            }

            id = R.id.sb_keyboard_mode_enable;
            SwitchButton sbKeyboardModeEnable = ViewBindings.findChildViewById(rootView, id);
            if (sbKeyboardModeEnable == null) {
                break missingId;
            }

            id = R.id.sb_mis_pos_enable;
            SwitchButton sbMisPosEnable = ViewBindings.findChildViewById(rootView, id);
            if (sbMisPosEnable == null) {
                break missingId;
            }

            id = R.id.sb_print_sales_slip;
            SwitchButton sbPrintSalesSlip = ViewBindings.findChildViewById(rootView, id);
            if (sbPrintSalesSlip == null) {
                break missingId;
            }

            id = R.id.sb_qt_vice_mode_enable;
            SwitchButton sbQtViceModeEnable = ViewBindings.findChildViewById(rootView, id);
            if (sbQtViceModeEnable == null) {
                break missingId;
            }

            id = R.id.sb_s70_pos_enable;
            SwitchButton sbS70PosEnable = ViewBindings.findChildViewById(rootView, id);
            if (sbS70PosEnable == null) {
                break missingId;
            }

            id = R.id.tv_keyboard_device;
            TextView tvKeyboardDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyboardDevice == null) {
                break missingId;
            }

            id = R.id.tv_reader_device;
            TextView tvReaderDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvReaderDevice == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The root is cast again for
            // rootView and is the same view already held in llMisPos.
            return new FragmentSettingExternalDeviceBinding((LinearLayout) rootView, etCloudMisMid,
                    etCloudMisUid, etMisMid, etMisTermId, ivReference, ivReference2, llMisPos,
                    llSetCloudMis, llSetMisPos, rlIcReaderDevice, rlKeyboardDevice,
                    sbCloudMisEnable, sbKeyboardModeEnable, sbMisPosEnable, sbPrintSalesSlip,
                    sbQtViceModeEnable, sbS70PosEnable, tvKeyboardDevice, tvReaderDevice);
        }
        // getResourceName gives "package:type/entry", for example
        // "com.torterex.kewuyou.fast:id/tv_reader_device". This tells which layout id was dropped
        // or renamed.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from above, so a crash log points to the
        // first id that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
