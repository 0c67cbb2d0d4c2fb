/*
 * Gives typed access to the views of the weighing settings screen. inflate turns the
 * fragment_setting_weigh layout into a view tree and passes its root to bind. bind looks up each
 * required child by resource id and builds one holder of final references. The lookups run in a
 * fixed order and stop at the first id not found, which is reported as a NullPointerException
 * naming that id. The root itself is exposed both through getRoot and through the llWeighSet
 * field.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;

public final class FragmentSettingWeighBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAiStatus;

  /**
   * Not found by id: bind sets it to the root view cast to LinearLayout, so it is the whole
   * screen, not a child of it.
   */
  @NonNull
  public final LinearLayout llWeighSet;

  @NonNull
  public final RelativeLayout rlAiSon;

  @NonNull
  public final RelativeLayout rlAiSon2;

  @NonNull
  public final RelativeLayout rlAiSonX;

  @NonNull
  public final RelativeLayout rlDeviceType;

  @NonNull
  public final SwitchButton sbAiDialogShow;

  @NonNull
  public final SwitchButton sbAiSingle;

  @NonNull
  public final SwitchButton sbAiSingle2;

  @NonNull
  public final SwitchButton sbWeighAi;

  @NonNull
  public final SwitchButton sbWeighQuickMode;

  @NonNull
  public final SwitchButton sbWeighSet;

  @NonNull
  public final Spinner spDevices;

  @NonNull
  public final Spinner spDevicesBrand;

  @NonNull
  public final Spinner spSerialPort;

  @NonNull
  public final TextView tvAiActive;

  @NonNull
  public final TextView tvAiSo;

  /**
   * Private, so instances come only from bind, which has already checked that each looked-up
   * argument is non-null before calling here.
   */
  private FragmentSettingWeighBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAiStatus, @NonNull LinearLayout llWeighSet,
      @NonNull RelativeLayout rlAiSon, @NonNull RelativeLayout rlAiSon2,
      @NonNull RelativeLayout rlAiSonX, @NonNull RelativeLayout rlDeviceType,
      @NonNull SwitchButton sbAiDialogShow, @NonNull SwitchButton sbAiSingle,
      @NonNull SwitchButton sbAiSingle2, @NonNull SwitchButton sbWeighAi,
      @NonNull SwitchButton sbWeighQuickMode, @NonNull SwitchButton sbWeighSet,
      @NonNull Spinner spDevices, @NonNull Spinner spDevicesBrand, @NonNull Spinner spSerialPort,
      @NonNull TextView tvAiActive, @NonNull TextView tvAiSo) {
    this.rootView = rootView;
    this.llAiStatus = llAiStatus;
    this.llWeighSet = llWeighSet;
    this.rlAiSon = rlAiSon;
    this.rlAiSon2 = rlAiSon2;
    this.rlAiSonX = rlAiSonX;
    this.rlDeviceType = rlDeviceType;
    this.sbAiDialogShow = sbAiDialogShow;
    this.sbAiSingle = sbAiSingle;
    this.sbAiSingle2 = sbAiSingle2;
    this.sbWeighAi = sbWeighAi;
    this.sbWeighQuickMode = sbWeighQuickMode;
    this.sbWeighSet = sbWeighSet;
    this.spDevices = spDevices;
    this.spDevicesBrand = spDevicesBrand;
    this.spSerialPort = spSerialPort;
    this.tvAiActive = tvAiActive;
    this.tvAiSo = tvAiSo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingWeighBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root element are not resolved against a
    // container; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingWeighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent; parent is still passed so the root gets layout params generated from it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_setting_weigh, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingWeighBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the first view not found.
    // For example, if ll_ai_status is present but rl_ai_son is absent, the message names
    // rl_ai_son.
    int id;
    // The labeled block is the single failure exit: each failed lookup breaks out to the throw
    // below, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.ll_ai_status;
      // findChildViewById searches below rootView and returns null when no view carries the id,
      // which sends control to the throw.
      LinearLayout llAiStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAiStatus == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, before any later lookup runs.
      LinearLayout llWeighSet = (LinearLayout) rootView;

      id = R.id.rl_ai_son;
      RelativeLayout rlAiSon = ViewBindings.findChildViewById(rootView, id);
      if (rlAiSon == null) {
        break missingId;
      }

      id = R.id.rl_ai_son2;
      RelativeLayout rlAiSon2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAiSon2 == null) {
        break missingId;
      }

      id = R.id.rl_ai_son_x;
      RelativeLayout rlAiSonX = ViewBindings.findChildViewById(rootView, id);
      if (rlAiSonX == null) {
        break missingId;
      }

      id = R.id.rl_device_type;
      RelativeLayout rlDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceType == null) {
        break missingId;
      }

      id = R.id.sb_ai_dialog_show;
      SwitchButton sbAiDialogShow = ViewBindings.findChildViewById(rootView, id);
      if (sbAiDialogShow == null) {
        break missingId;
      }

      id = R.id.sb_ai_single;
      SwitchButton sbAiSingle = ViewBindings.findChildViewById(rootView, id);
      if (sbAiSingle == null) {
        break missingId;
      }

      id = R.id.sb_ai_single2;
      SwitchButton sbAiSingle2 = ViewBindings.findChildViewById(rootView, id);
      if (sbAiSingle2 == null) {
        break missingId;
      }

      id = R.id.sb_weigh_ai;
      SwitchButton sbWeighAi = ViewBindings.findChildViewById(rootView, id);
      if (sbWeighAi == null) {
        break missingId;
      }

      id = R.id.sb_weigh_quick_mode;
      SwitchButton sbWeighQuickMode = ViewBindings.findChildViewById(rootView, id);
      if (sbWeighQuickMode == null) {
        break missingId;
      }

      id = R.id.sb_weigh_set;
      SwitchButton sbWeighSet = ViewBindings.findChildViewById(rootView, id);
      if (sbWeighSet == null) {
        break missingId;
      }

      id = R.id.sp_devices;
      Spinner spDevices = ViewBindings.findChildViewById(rootView, id);
      if (spDevices == null) {
        break missingId;
      }

      id = R.id.sp_devices_brand;
      Spinner spDevicesBrand = ViewBindings.findChildViewById(rootView, id);
      if (spDevicesBrand == null) {
        break missingId;
      }

      id = R.id.sp_serial_port;
      Spinner spSerialPort = ViewBindings.findChildViewById(rootView, id);
      if (spSerialPort == null) {
        break missingId;
      }

      id = R.id.tv_ai_active;
      TextView tvAiActive = ViewBindings.findChildViewById(rootView, id);
      if (tvAiActive == null) {
        break missingId;
      }

      id = R.id.tv_ai_so;
      TextView tvAiSo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSo == null) {
        break missingId;
      }

      return new FragmentSettingWeighBinding((LinearLayout) rootView, llAiStatus, llWeighSet,
          rlAiSon, rlAiSon2, rlAiSonX, rlDeviceType, sbAiDialogShow, sbAiSingle, sbAiSingle2,
          sbWeighAi, sbWeighQuickMode, sbWeighSet, spDevices, spDevicesBrand, spSerialPort,
          tvAiActive, tvAiSo);
    }
    // getResourceName turns the numeric id into its full resource name for the message, resolved
    // through the resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
