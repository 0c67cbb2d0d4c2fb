/*
 * Binds the settings layout, whose root is a RelativeLayout. inflate builds the tree from
 * activity_setting, and bind resolves six required children by id before building the holder. The
 * root view itself fills both rootView and activitySetting, so those two fields refer to the same
 * view. A missing child stops binding with a NullPointerException naming the first id not found,
 * in the order the checks run.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activitySetting;

  @NonNull
  public final Button btSettingClose;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llSettingLeftContent;

  @NonNull
  public final LinearLayout llSettingRightContent;

  @NonNull
  public final ListView lvSetting;

  @NonNull
  public final TextView tvSettingSave;

  @NonNull
  public final TextView tvSettingTitle;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySetting, @NonNull Button btSettingClose,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llSettingLeftContent,
      @NonNull LinearLayout llSettingRightContent, @NonNull ListView lvSetting,
      @NonNull TextView tvSettingSave, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.activitySetting = activitySetting;
    this.btSettingClose = btSettingClose;
    this.flContainer = flContainer;
    this.llSettingLeftContent = llSettingLeftContent;
    this.llSettingRightContent = llSettingRightContent;
    this.lvSetting = lvSetting;
    this.tvSettingSave = tvSettingSave;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the returned root is detached; the caller adds
    // getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added to parent at most once below; a
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root becomes activitySetting without any lookup, so a root that is not a
      // RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout activitySetting = (RelativeLayout) rootView;

      id = R.id.bt_setting_close;
      // Lookups run in a fixed order, which decides the reported id: if fl_container and
      // lv_setting are both absent, the message names fl_container because it is checked first.
      Button btSettingClose = ViewBindings.findChildViewById(rootView, id);
      if (btSettingClose == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_setting_left_content;
      LinearLayout llSettingLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llSettingLeftContent == null) {
        break missingId;
      }

      id = R.id.ll_setting_right_content;
      LinearLayout llSettingRightContent = ViewBindings.findChildViewById(rootView, id);
      if (llSettingRightContent == null) {
        break missingId;
      }

      id = R.id.lv_setting;
      ListView lvSetting = ViewBindings.findChildViewById(rootView, id);
      if (lvSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_save;
      TextView tvSettingSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSave == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Returned only after all six lookups found a view, so every public field holds a non-null
      // reference.
      return new ActivitySettingBinding((RelativeLayout) rootView, activitySetting,
          btSettingClose, flContainer, llSettingLeftContent, llSettingRightContent, lvSetting,
          tvSettingSave, tvSettingTitle);
    }
    // id holds the id that failed, and getResourceName turns it into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
