/*
 * Holds typed references to the seven views of the dialog_grid_pick layout, under a RelativeLayout
 * root. inflate creates the view tree from that layout, optionally adds it to a parent, and passes
 * the root to bind. bind searches for gv_pick_dialog, iv_close_grid_pick, rf_remark and the four
 * TextViews, in that order. The first absent id aborts the search with a NullPointerException
 * carrying that id's resource name; otherwise one instance holds the root and all seven views.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogGridPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvPickDialog;

  @NonNull
  public final ImageView ivCloseGridPick;

  @NonNull
  public final LinearLayout rfRemark;

  @NonNull
  public final TextView tvConfirmGridPick;

  @NonNull
  public final TextView tvDescGridPick;

  @NonNull
  public final TextView tvHintGridPick;

  @NonNull
  public final TextView tvTitleGridPick;

  private DialogGridPickBinding(@NonNull RelativeLayout rootView, @NonNull GridView gvPickDialog,
      @NonNull ImageView ivCloseGridPick, @NonNull LinearLayout rfRemark,
      @NonNull TextView tvConfirmGridPick, @NonNull TextView tvDescGridPick,
      @NonNull TextView tvHintGridPick, @NonNull TextView tvTitleGridPick) {
    // bind is the only caller, and it passes only views it has checked to be non-null.
    this.rootView = rootView;
    this.gvPickDialog = gvPickDialog;
    this.ivCloseGridPick = ivCloseGridPick;
    this.rfRemark = rfRemark;
    this.tvConfirmGridPick = tvConfirmGridPick;
    this.tvDescGridPick = tvDescGridPick;
    this.tvHintGridPick = tvHintGridPick;
    this.tvTitleGridPick = tvTitleGridPick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller wants attaching, because inflate with attach true
    // returns the parent. The root is added manually instead.
    View root = inflater.inflate(R.layout.dialog_grid_pick, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridPickBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, which the code after the
    // block reports.
    missingId: {
      id = R.id.gv_pick_dialog;
      GridView gvPickDialog = ViewBindings.findChildViewById(rootView, id);
      if (gvPickDialog == null) {
        break missingId;
      }

      id = R.id.iv_close_grid_pick;
      ImageView ivCloseGridPick = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGridPick == null) {
        break missingId;
      }

      id = R.id.rf_remark;
      LinearLayout rfRemark = ViewBindings.findChildViewById(rootView, id);
      if (rfRemark == null) {
        break missingId;
      }

      id = R.id.tv_confirm_grid_pick;
      TextView tvConfirmGridPick = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmGridPick == null) {
        break missingId;
      }

      id = R.id.tv_desc_grid_pick;
      TextView tvDescGridPick = ViewBindings.findChildViewById(rootView, id);
      if (tvDescGridPick == null) {
        break missingId;
      }

      id = R.id.tv_hint_grid_pick;
      TextView tvHintGridPick = ViewBindings.findChildViewById(rootView, id);
      if (tvHintGridPick == null) {
        break missingId;
      }

      id = R.id.tv_title_grid_pick;
      TextView tvTitleGridPick = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGridPick == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogGridPickBinding((RelativeLayout) rootView, gvPickDialog, ivCloseGridPick,
          rfRemark, tvConfirmGridPick, tvDescGridPick, tvHintGridPick, tvTitleGridPick);
    }
    // The resource name is the full package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
