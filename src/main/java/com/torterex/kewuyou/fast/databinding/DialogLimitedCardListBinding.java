/*
 * Binds the dialog_limited_card_list layout, a LinearLayout holding two SmoothCheckBox widgets,
 * their LinearLayout rows, a RecyclerView, and a cancel area. inflate produces the root view and
 * bind resolves the seven children by id in a fixed order. The private constructor stores them, so
 * callers get the dialog's views only through a fully resolved binding or an exception naming the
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
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

public final class DialogLimitedCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SmoothCheckBox is an app widget; bind only checks that it exists and leaves its checked state
   * as the layout defines it.
   */
  @NonNull
  public final SmoothCheckBox cbDismissAfterConsume;

  @NonNull
  public final SmoothCheckBox cbPrintAfterConsume;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final LinearLayout llDismissAfterConsume;

  @NonNull
  public final LinearLayout llPrintAfterFinish;

  @NonNull
  public final RecyclerView rvLimitedCard;

  @NonNull
  public final TextView tvCancel;

  /**
   * Reached only from bind after all seven lookups succeeded, so every argument is non-null as the
   * annotations state.
   */
  private DialogLimitedCardListBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothCheckBox cbDismissAfterConsume, @NonNull SmoothCheckBox cbPrintAfterConsume,
      @NonNull RelativeLayout layoutCancel, @NonNull LinearLayout llDismissAfterConsume,
      @NonNull LinearLayout llPrintAfterFinish, @NonNull RecyclerView rvLimitedCard,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.cbDismissAfterConsume = cbDismissAfterConsume;
    this.cbPrintAfterConsume = cbPrintAfterConsume;
    this.layoutCancel = layoutCancel;
    this.llDismissAfterConsume = llDismissAfterConsume;
    this.llPrintAfterFinish = llPrintAfterFinish;
    this.rvLimitedCard = rvLimitedCard;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitedCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until the view
    // is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root that bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_limited_card_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedCardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The check box ids are tried first, so a layout missing both cb_dismiss_after_consume and
      // tv_cancel reports only cb_dismiss_after_consume.
      id = R.id.cb_dismiss_after_consume;
      SmoothCheckBox cbDismissAfterConsume = ViewBindings.findChildViewById(rootView, id);
      if (cbDismissAfterConsume == null) {
        break missingId;
      }

      id = R.id.cb_print_after_consume;
      SmoothCheckBox cbPrintAfterConsume = ViewBindings.findChildViewById(rootView, id);
      if (cbPrintAfterConsume == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.ll_dismiss_after_consume;
      LinearLayout llDismissAfterConsume = ViewBindings.findChildViewById(rootView, id);
      if (llDismissAfterConsume == null) {
        break missingId;
      }

      id = R.id.ll_print_after_finish;
      LinearLayout llPrintAfterFinish = ViewBindings.findChildViewById(rootView, id);
      if (llPrintAfterFinish == null) {
        break missingId;
      }

      id = R.id.rv_limited_card;
      RecyclerView rvLimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (rvLimitedCard == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This cast assumes the bound view is a LinearLayout; any other root type throws
      // ClassCastException even if all seven children were found.
      return new DialogLimitedCardListBinding((LinearLayout) rootView, cbDismissAfterConsume,
          cbPrintAfterConsume, layoutCancel, llDismissAfterConsume, llPrintAfterFinish,
          rvLimitedCard, tvCancel);
    }
    // Converts the numeric id into its package:id/entry resource name so the error is readable;
    // this name lookup runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
