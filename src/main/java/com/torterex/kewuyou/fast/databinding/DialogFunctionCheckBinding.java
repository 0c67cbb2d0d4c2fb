/*
 * Holds typed references to the six views of the dialog_function_check layout. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up each child by id in a fixed
 * order and stops at the first that is absent, throwing a NullPointerException that names that
 * id's resource. Otherwise it wraps the root, cast to LinearLayout, together with the found views,
 * and getRoot returns that root.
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

import com.torterex.kewuyou.fast.R;

public final class DialogFunctionCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStateNet;

  @NonNull
  public final ImageView imgStateOk;

  @NonNull
  public final ImageView imgStatePrinter;

  @NonNull
  public final RelativeLayout layoutCheckCancle;

  @NonNull
  public final TextView tvStateContent;

  @NonNull
  public final TextView tvStateOk;

  private DialogFunctionCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStateNet,
      @NonNull ImageView imgStateOk, @NonNull ImageView imgStatePrinter,
      @NonNull RelativeLayout layoutCheckCancle, @NonNull TextView tvStateContent,
      @NonNull TextView tvStateOk) {
    // The constructor is private, so every instance comes from bind, where each view has already
    // been checked to be non-null.
    this.rootView = rootView;
    this.imgStateNet = imgStateNet;
    this.imgStateOk = imgStateOk;
    this.imgStatePrinter = imgStatePrinter;
    this.layoutCheckCancle = layoutCheckCancle;
    this.tvStateContent = tvStateContent;
    this.tvStateOk = tvStateOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunctionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root element's layout_ attributes, because
    // no parent exists to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunctionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built, but attach is always false because
    // inflating with attach true returns the parent instead of the layout root. The root is added
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_function_check, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunctionCheckBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and falls through to the throw with the
    // failing id.
    missingId: {
      id = R.id.img_state_net;
      ImageView imgStateNet = ViewBindings.findChildViewById(rootView, id);
      if (imgStateNet == null) {
        break missingId;
      }

      id = R.id.img_state_ok;
      ImageView imgStateOk = ViewBindings.findChildViewById(rootView, id);
      if (imgStateOk == null) {
        break missingId;
      }

      id = R.id.img_state_printer;
      ImageView imgStatePrinter = ViewBindings.findChildViewById(rootView, id);
      if (imgStatePrinter == null) {
        break missingId;
      }

      id = R.id.layout_check_cancle;
      RelativeLayout layoutCheckCancle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckCancle == null) {
        break missingId;
      }

      id = R.id.tv_state_content;
      TextView tvStateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStateContent == null) {
        break missingId;
      }

      id = R.id.tv_state_ok;
      TextView tvStateOk = ViewBindings.findChildViewById(rootView, id);
      if (tvStateOk == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogFunctionCheckBinding((LinearLayout) rootView, imgStateNet, imgStateOk,
          imgStatePrinter, layoutCheckCancle, tvStateContent, tvStateOk);
    }
    // getResourceName gives the full package:type/entry name, so the message says exactly which id
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
