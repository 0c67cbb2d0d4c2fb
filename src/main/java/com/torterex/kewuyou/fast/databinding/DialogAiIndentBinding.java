/*
 * Ties the dialog_ai_indent layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up each of the eight required children by id and builds the binding
 * only if all are found. If one is missing, bind throws and names the first absent id. The fields
 * are set once in the private constructor and never reassigned, so one binding always describes
 * exactly one view tree, whose LinearLayout root getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public final class DialogAiIndentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KeyboardViewV2 keyboard;

  @NonNull
  public final RelativeLayout rlNum;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUnit;

  private DialogAiIndentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull KeyboardViewV2 keyboard, @NonNull RelativeLayout rlNum, @NonNull RecyclerView rv,
      @NonNull TextView tvHint, @NonNull TextView tvHint2, @NonNull TextView tvNum,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.rlNum = rlNum;
    this.rv = rv;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvNum = tvNum;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiIndentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiIndentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, because an attached inflate
    // returns the parent rather than the layout root, and bind needs the layout root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ai_indent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiIndentBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Each lookup leaves this block on the first null, in field order; reaching the return means
    // all eight views were found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardViewV2 keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.rl_num;
      RelativeLayout rlNum = ViewBindings.findChildViewById(rootView, id);
      if (rlNum == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogAiIndentBinding((LinearLayout) rootView, ivClose, keyboard, rlNum, rv, tvHint,
          tvHint2, tvNum, tvUnit);
    }
    // Turns the numeric id into its resource name, so a missing tv_unit gives a message ending in
    // id/tv_unit rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
