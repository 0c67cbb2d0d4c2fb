/*
 * Holds direct references to the bind-card dialog's views under a RelativeLayout root, with no
 * variables and no bind pass. inflate creates the dialog_bind_card layout and hands its root to
 * bind. bind finds the seven required children by id and either builds the object or throws a
 * NullPointerException naming the first id it could not find.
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

public final class DialogBindCardBinding implements ViewBinding {
  /**
   * Reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBindContainer;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup returned a
   * view.
   */
  private DialogBindCardBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBindContainer,
      @NonNull TextView tvCardNo, @NonNull TextView tvConfirm, @NonNull TextView tvHint,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.llBindContainer = llBindContainer;
    this.tvCardNo = tvCardNo;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets the parent supply layout params, while
    // inflate still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_bind_card, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindCardBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the lookup with its id.
    int id;
    // Example: if tv_hint is absent, id still holds R.id.tv_hint when the break lands after the
    // block, so the message names it. The tv_name lookup is never made.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bind_container;
      LinearLayout llBindContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBindContainer == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogBindCardBinding((RelativeLayout) rootView, etInput, ivClose,
          llBindContainer, tvCardNo, tvConfirm, tvHint, tvName);
    }
    // Reached only by a break; a successful lookup returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
