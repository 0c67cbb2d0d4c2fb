/*
 * Binds the activity_login3 layout, whose root is a RelativeLayout, to thirteen typed public
 * fields. Both inflate overloads build the view tree and hand its root to bind, which is also
 * usable on its own for a tree inflated elsewhere. bind looks each required id up in a fixed
 * order, throws on the first one not found, and otherwise builds the object through the private
 * constructor. After that, the fields and getRoot always return views from the tree passed to
 * bind.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityLogin3Binding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with the more specific RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDotNotice;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llOfflineLogin;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final ImageView rfNotify;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RelativeLayout rlSelectIndustry;

  /**
   * A SwitchButton from an external widget library rather than a platform view; bind requires it
   * like every other field.
   */
  @NonNull
  public final SwitchButton sbPwdRemember;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvRememberPwd;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this constructor, after checking every argument, so it stores them without
   * further checks.
   */
  private ActivityLogin3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDotNotice,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llOfflineLogin, @NonNull LinearLayout llPwd,
      @NonNull ImageView rfNotify, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlNotice, @NonNull RelativeLayout rlSelectIndustry,
      @NonNull SwitchButton sbPwdRemember, @NonNull TextView tvIndustry,
      @NonNull TextView tvRememberPwd, @NonNull TextView tvSn, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivDotNotice = ivDotNotice;
    this.ivLogo = ivLogo;
    this.llOfflineLogin = llOfflineLogin;
    this.llPwd = llPwd;
    this.rfNotify = rfNotify;
    this.rlBackground = rlBackground;
    this.rlNotice = rlNotice;
    this.rlSelectIndustry = rlSelectIndustry;
    this.sbPwdRemember = sbPwdRemember;
    this.tvIndustry = tvIndustry;
    this.tvRememberPwd = tvRememberPwd;
    this.tvSn = tvSn;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is detached and its root's XML
    // layout parameters are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent instead of the layout root;
    // parent still supplies the type of layout parameters the root is given.
    View root = inflater.inflate(R.layout.activity_login3, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, when a lookup breaks out of this block, it
    // names exactly the view that was missing.
    missingId: {
      id = R.id.iv_dot_notice;
      ImageView ivDotNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivDotNotice == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_offline_login;
      LinearLayout llOfflineLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineLogin == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.rf_notify;
      ImageView rfNotify = ViewBindings.findChildViewById(rootView, id);
      if (rfNotify == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.rl_select_industry;
      RelativeLayout rlSelectIndustry = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectIndustry == null) {
        break missingId;
      }

      id = R.id.sb_pwd_remember;
      // The lookup's generic result is cast on assignment, so a view with this id that is not a
      // SwitchButton causes a ClassCastException here rather than a null.
      SwitchButton sbPwdRemember = ViewBindings.findChildViewById(rootView, id);
      if (sbPwdRemember == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_remember_pwd;
      TextView tvRememberPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberPwd == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type fails this cast with
      // ClassCastException even when all thirteen children are present.
      return new ActivityLogin3Binding((RelativeLayout) rootView, ivDotNotice, ivLogo,
          llOfflineLogin, llPwd, rfNotify, rlBackground, rlNotice, rlSelectIndustry, sbPwdRemember,
          tvIndustry, tvRememberPwd, tvSn, tvVersion);
    }
    // Example: with rl_notice absent, the first six lookups succeed, the seventh breaks with id
    // equal to R.id.rl_notice, and the exception text ends with its full resource name, of the
    // form package:id/rl_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
