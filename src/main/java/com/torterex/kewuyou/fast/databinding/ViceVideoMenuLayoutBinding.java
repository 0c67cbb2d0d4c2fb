/*
 * Inflates or wraps vice_video_menu_layout and keeps typed references to its root and twelve
 * public views, including a SurfaceView, a FrameLayout player container, a ListView and a
 * ViewPager. Both inflate overloads funnel into bind. bind looks up each child in a fixed order
 * and stops at the first one missing, throwing a NullPointerException with that id's resource
 * name. Only a complete set reaches the private constructor, and the final fields then stay tied
 * to that one view tree.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view.ImgHeadTwoView;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view.ImgStatementTwoView;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view.ImgStatementTwoView1;

public final class ViceVideoMenuLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object in llContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImgHeadTwoView imgheadview;

  @NonNull
  public final ImgStatementTwoView isv;

  @NonNull
  public final ImgStatementTwoView1 isv1;

  @NonNull
  public final ImageView ivDef;

  @NonNull
  public final ImageView ivViceQr;

  /**
   * The root itself cast to LinearLayout, not a looked-up child, so it and getRoot() are one
   * object.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llyRight;

  @NonNull
  public final ListView lv;

  @NonNull
  public final SurfaceView mPlayerView;

  /**
   * Typed as FrameLayout here; if the layout gives this id to another view type, bind throws
   * ClassCastException at the assignment instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager vgPpt;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViceVideoMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImgHeadTwoView imgheadview, @NonNull ImgStatementTwoView isv,
      @NonNull ImgStatementTwoView1 isv1, @NonNull ImageView ivDef, @NonNull ImageView ivViceQr,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llyRight, @NonNull ListView lv,
      @NonNull SurfaceView mPlayerView, @NonNull FrameLayout playerContainer,
      @NonNull TextView title, @NonNull ViewPager vgPpt) {
    this.rootView = rootView;
    this.imgheadview = imgheadview;
    this.isv = isv;
    this.isv1 = isv1;
    this.ivDef = ivDef;
    this.ivViceQr = ivViceQr;
    this.llContainer = llContainer;
    this.llyRight = llyRight;
    this.lv = lv;
    this.mPlayerView = mPlayerView;
    this.playerContainer = playerContainer;
    this.title = title;
    this.vgPpt = vgPpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViceVideoMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params while attachToRoot stays false, so the inflater returns the
   * layout's own root; that root is then added by hand, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ViceVideoMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vice_video_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViceVideoMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Example: with imgheadview, isv and isv1 present but iv_def absent, id is R.id.iv_def at the
    // break, so the message names iv_def and none of the later ids are looked up.
    missingId: {
      id = R.id.imgheadview;
      ImgHeadTwoView imgheadview = ViewBindings.findChildViewById(rootView, id);
      if (imgheadview == null) {
        break missingId;
      }

      id = R.id.isv;
      ImgStatementTwoView isv = ViewBindings.findChildViewById(rootView, id);
      if (isv == null) {
        break missingId;
      }

      id = R.id.isv1;
      ImgStatementTwoView1 isv1 = ViewBindings.findChildViewById(rootView, id);
      if (isv1 == null) {
        break missingId;
      }

      id = R.id.iv_def;
      ImageView ivDef = ViewBindings.findChildViewById(rootView, id);
      if (ivDef == null) {
        break missingId;
      }

      id = R.id.iv_vice_qr;
      ImageView ivViceQr = ViewBindings.findChildViewById(rootView, id);
      if (ivViceQr == null) {
        break missingId;
      }

      // The cast leaves id unchanged, so a wrong root type surfaces here as ClassCastException and
      // never reaches the error path below.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.lly_right;
      LinearLayout llyRight = ViewBindings.findChildViewById(rootView, id);
      if (llyRight == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.mPlayerView;
      SurfaceView mPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayerView == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vg_ppt;
      ViewPager vgPpt = ViewBindings.findChildViewById(rootView, id);
      if (vgPpt == null) {
        break missingId;
      }

      return new ViceVideoMenuLayoutBinding((LinearLayout) rootView, imgheadview, isv, isv1, ivDef,
          ivViceQr, llContainer, llyRight, lv, mPlayerView, playerContainer, title, vgPpt);
    }
    // getResourceName maps the int id back to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
