/*
 * Binds the dialog_edit_barcode_scales layout, which has a RelativeLayout root, to typed
 * references for its text inputs, close icon, container layouts, divider and text views. inflate
 * expands the layout and calls bind. bind checks every required child by id in a fixed order and
 * throws on the first one that is absent. Only after all of them are found does it build the
 * holder. The holder's fields are final and set once in the constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogEditBarcodeScalesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etModel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llModel;

  /**
   * Typed as RelativeLayout despite the ll prefix; bind's lookup assigns it as a RelativeLayout,
   * so the layout element must be one too.
   */
  @NonNull
  public final RelativeLayout llTypeScales;

  @NonNull
  public final LinearLayout rfAlert;

  /**
   * Held as a plain View, so a missing view with this id fails bind, but any view type with this
   * id is accepted.
   */
  @NonNull
  public final View rlLine;

  @NonNull
  public final TextView tvConfirm;

  /**
   * An editable EditText, as is tvName, even though both carry the tv prefix used for the plain
   * TextViews.
   */
  @NonNull
  public final EditText tvIpScales;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeScales;

  private DialogEditBarcodeScalesBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etModel, @NonNull ImageView ivClose, @NonNull LinearLayout llModel,
      @NonNull RelativeLayout llTypeScales, @NonNull LinearLayout rfAlert, @NonNull View rlLine,
      @NonNull TextView tvConfirm, @NonNull EditText tvIpScales, @NonNull EditText tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeScales) {
    this.rootView = rootView;
    this.etModel = etModel;
    this.ivClose = ivClose;
    this.llModel = llModel;
    this.llTypeScales = llTypeScales;
    this.rfAlert = rfAlert;
    this.rlLine = rlLine;
    this.tvConfirm = tvConfirm;
    this.tvIpScales = tvIpScales;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTypeScales = tvTypeScales;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBarcodeScalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBarcodeScalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // params; attaching, when asked for, is the addView call below.
    View root = inflater.inflate(R.layout.dialog_edit_barcode_scales, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBarcodeScalesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to just after this block, where id names the view that was not
    // found; on success the return inside the block is reached instead.
    missingId: {
      id = R.id.et_model;
      EditText etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_model;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.ll_type_scales;
      RelativeLayout llTypeScales = ViewBindings.findChildViewById(rootView, id);
      if (llTypeScales == null) {
        break missingId;
      }

      id = R.id.rf_alert;
      LinearLayout rfAlert = ViewBindings.findChildViewById(rootView, id);
      if (rfAlert == null) {
        break missingId;
      }

      id = R.id.rl_line;
      // The lookup assigns the result to a View, so this check only confirms that the id exists
      // under the root.
      View rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ip_scales;
      EditText tvIpScales = ViewBindings.findChildViewById(rootView, id);
      if (tvIpScales == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_scales;
      TextView tvTypeScales = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeScales == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // RelativeLayout.
      return new DialogEditBarcodeScalesBinding((RelativeLayout) rootView, etModel, ivClose,
          llModel, llTypeScales, rfAlert, rlLine, tvConfirm, tvIpScales, tvName, tvTitle,
          tvTypeScales);
    }
    // Converts the failing int id to its package:id/entry name, for example one ending in
    // id/tv_type_scales when only that last-checked view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
