/*
 * Wraps the dialog_deposit_record layout: a LinearLayout root plus five required descendants,
 * namely a RelativeLayout, a RecyclerView and three text views. inflate builds the tree and calls
 * bind. bind finds each child by id and returns a fully populated binding, or throws naming the
 * first missing id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogDepositRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutCancel is typed as a RelativeLayout, so a view of another class under layout_cancel
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three TextView parameters sit side by side, so their order here must match the argument order
   * in bind or the views swap silently.
   */
  private DialogDepositRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutCancel, @NonNull RecyclerView rvRecord,
      @NonNull TextView tvConfirm, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.rvRecord = rvRecord;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepositRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A non-null parent only supplies layout params, and a true
    // attachToParent requires one for the addView call.
    View root = inflater.inflate(R.layout.dialog_deposit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositRecordBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow field order. With rv_record and tv_title both absent, rv_record is the id
    // reported.
    missingId: {
      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires rootView itself to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new DialogDepositRecordBinding((LinearLayout) rootView, layoutCancel, rvRecord,
          tvConfirm, tvCount, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. The resource name
    // makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
