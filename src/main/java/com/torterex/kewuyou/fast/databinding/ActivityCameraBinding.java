/*
 * Defines the data-binding class for activity_camera, exposing the container frame and the open
 * and pre text views as final fields. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout's id, using DataBindingUtil's default component unless
 * one is passed, and since the class is abstract the object returned is always an instance of a
 * concrete subclass.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView pre;

  /**
   * Subclasses pass views they have already located; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView open, TextView pre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.open = open;
    this.pre = pre;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the default component registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and no attach, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_camera, since the layout id passed
    // here decides which binding class the runtime builds.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
