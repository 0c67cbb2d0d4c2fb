/*
 * Gives typed access to the views of activity_deposit, whose root is a LinearLayout. inflate
 * builds the view tree without attaching it, adds it to a parent only on request, and passes it to
 * bind. bind resolves eight required child views in order and either returns a complete binding or
 * throws naming the first missing id. Because every field is checked before the private
 * constructor runs, each public field is non-null for the binding's whole life.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvDepositPro;

  @NonNull
  public final TextView tvAlreadyFetch;

  @NonNull
  public final TextView tvBackDeposit;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvDepositPro;

  @NonNull
  public final TextView tvFetch;

  /**
   * Private, so bind is the sole entry point and its null checks guard every field.
   */
  private ActivityDepositBinding(@NonNull LinearLayout rootView, @NonNull Button btnRequestFocus,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvDepositPro,
      @NonNull TextView tvAlreadyFetch, @NonNull TextView tvBackDeposit,
      @NonNull TextView tvDeposit, @NonNull TextView tvDepositPro, @NonNull TextView tvFetch) {
    this.rootView = rootView;
    this.btnRequestFocus = btnRequestFocus;
    this.rlBottom = rlBottom;
    this.rvDepositPro = rvDepositPro;
    this.tvAlreadyFetch = tvAlreadyFetch;
    this.tvBackDeposit = tvBackDeposit;
    this.tvDeposit = tvDeposit;
    this.tvDepositPro = tvDepositPro;
    this.tvFetch = tvFetch;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type that bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortcut passes a null parent with attach off, so the caller is responsible for placing
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the inflated root rather than the parent. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every id check happens in bind, so a layout missing a view fails during inflate.
    return bind(root);
  }

  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path knows which view was absent.
    int id;
    // Any null lookup breaks out to the throw after this block. Only when all eight succeed does
    // control reach the return.
    missingId: {
      id = R.id.btn_request_focus;
      // The generic lookup takes its type from the variable, so a view with this id but another
      // class throws ClassCastException here instead of breaking.
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_deposit_pro;
      // The RecyclerView is resolved like any other child. Its adapter and items are not handled
      // by this binding.
      RecyclerView rvDepositPro = ViewBindings.findChildViewById(rootView, id);
      if (rvDepositPro == null) {
        break missingId;
      }

      id = R.id.tv_already_fetch;
      TextView tvAlreadyFetch = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyFetch == null) {
        break missingId;
      }

      id = R.id.tv_back_deposit;
      TextView tvBackDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDeposit == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_deposit_pro;
      TextView tvDepositPro = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositPro == null) {
        break missingId;
      }

      id = R.id.tv_fetch;
      // Last of the eight checks; passing it makes the return reachable.
      TextView tvFetch = ViewBindings.findChildViewById(rootView, id);
      if (tvFetch == null) {
        break missingId;
      }

      // Casting the root requires activity_deposit to have a LinearLayout at its top. The
      // arguments follow the constructor's parameter order.
      return new ActivityDepositBinding((LinearLayout) rootView, btnRequestFocus, rlBottom,
          rvDepositPro, tvAlreadyFetch, tvBackDeposit, tvDeposit, tvDepositPro, tvFetch);
    }
    // getResourceName converts the leftover numeric id into its package:type/entry name for a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
