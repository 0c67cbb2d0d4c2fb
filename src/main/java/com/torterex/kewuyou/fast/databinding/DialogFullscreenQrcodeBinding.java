/*
 * Declares the data-binding class for the dialog_fullscreen_qrcode layout: public fields for
 * nineteen views with ids, plus static factories that delegate to the data binding runtime. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The
 * class is abstract, and those calls return an instance that the runtime creates for the layout
 * id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;

public abstract class DialogFullscreenQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivFacePay;

  @NonNull
  public final ImageView llStart;

  @NonNull
  public final LinearLayoutCompat llZfFailed;

  @NonNull
  public final LinearLayoutCompat llZfSucceed;

  @NonNull
  public final LinearLayout llZfWait;

  @NonNull
  public final SuperTextView stvH;

  @NonNull
  public final SuperTextView stvPlus;

  @NonNull
  public final SuperTextView stvQ;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOSec;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSupportHint;

  @NonNull
  public final TextView tvTitle;

  protected DialogFullscreenQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView2, Button btnHide, ImageView imgClose, ImageView ivFacePay,
      ImageView llStart, LinearLayoutCompat llZfFailed, LinearLayoutCompat llZfSucceed,
      LinearLayout llZfWait, SuperTextView stvH, SuperTextView stvPlus, SuperTextView stvQ,
      SurfaceView surfaceView, TextView tvHint, TextView tvOSec, TextView tvPre, TextView tvPrice,
      TextView tvSecond, TextView tvSupportHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView2 = animationView2;
    this.btnHide = btnHide;
    this.imgClose = imgClose;
    this.ivFacePay = ivFacePay;
    this.llStart = llStart;
    this.llZfFailed = llZfFailed;
    this.llZfSucceed = llZfSucceed;
    this.llZfWait = llZfWait;
    this.stvH = stvH;
    this.stvPlus = stvPlus;
    this.stvQ = stvQ;
    this.surfaceView = surfaceView;
    this.tvHint = tvHint;
    this.tvOSec = tvOSec;
    this.tvPre = tvPre;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
    this.tvSupportHint = tvSupportHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogFullscreenQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which stays null unless one
    // has been set. This is the form to prefer over the deprecated overload that takes a
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFullscreenQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and wraps the result in a binding in one call, handling
    // attachToRoot itself rather than adding the view afterwards.
    return ViewDataBinding.<DialogFullscreenQrcodeBinding>inflateInternal(inflater, R.layout.dialog_fullscreen_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFullscreenQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFullscreenQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<DialogFullscreenQrcodeBinding>inflateInternal(inflater, R.layout.dialog_fullscreen_qrcode, null, false, component);
  }

  @NonNull
  public static DialogFullscreenQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFullscreenQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a plain ViewDataBinding, hence the cast. The layout id
    // tells the runtime which binding to create for the given view.
    return (DialogFullscreenQrcodeBinding)bind(component, view, R.layout.dialog_fullscreen_qrcode);
  }
}
