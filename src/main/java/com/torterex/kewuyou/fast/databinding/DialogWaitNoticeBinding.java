/*
 * Declares the abstract data-binding class for dialog_wait_notice, which holds four child view
 * references. Every inflate and bind call is routed into ViewDataBinding, which creates the
 * concrete implementation for that layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component-taking versions,
 * which do the actual work.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;

public abstract class DialogWaitNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SuperTextView stvDismiss;

  @NonNull
  public final SuperTextView stvEnter;

  @NonNull
  public final TextView title;

  /**
   * Stores the four views a subclass passes in; _localFieldCount is handed to ViewDataBinding as
   * the number of observable fields it tracks.
   */
  protected DialogWaitNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, SuperTextView stvDismiss, SuperTextView stvEnter, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.stvDismiss = stvDismiss;
    this.stvEnter = stvEnter;
    this.title = title;
  }

  @NonNull
  public static DialogWaitNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWaitNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through to
    // ViewDataBinding's inflate path instead of being handled here.
    return ViewDataBinding.<DialogWaitNoticeBinding>inflateInternal(inflater, R.layout.dialog_wait_notice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWaitNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWaitNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWaitNoticeBinding>inflateInternal(inflater, R.layout.dialog_wait_notice, null, false, component);
  }

  public static DialogWaitNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWaitNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapping for R.layout.dialog_wait_notice producing a subclass of this
    // type.
    return (DialogWaitNoticeBinding)bind(component, view, R.layout.dialog_wait_notice);
  }
}
