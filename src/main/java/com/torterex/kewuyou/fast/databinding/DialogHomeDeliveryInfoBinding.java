/*
 * Binds the views of the dialog_home_delivery_info layout, which has a RelativeLayout root, to
 * typed fields: three EditText inputs, an EditSpinner, a nested RelativeLayout, a TabLayout and
 * two TextViews. inflate inflates the layout and passes its root to bind. bind resolves all eight
 * children by ID in order and throws, naming the first one absent. An instance therefore holds a
 * non-null reference in every field.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torterex.kewuyou.fast.R;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

public final class DialogHomeDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAddress;

  /**
   * Typed as EditSpinner, so the view with this ID must be that class, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final EditSpinner etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etTime;

  /**
   * A RelativeLayout inside the root, distinct from rootView and found by its own ID.
   */
  @NonNull
  public final RelativeLayout rlDeliveryTime;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances come only from bind, after every lookup succeeded.
   */
  private DialogHomeDeliveryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAddress, @NonNull EditSpinner etName, @NonNull EditText etPhone,
      @NonNull EditText etTime, @NonNull RelativeLayout rlDeliveryTime, @NonNull TabLayout tab,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etTime = etTime;
    this.rlDeliveryTime = rlDeliveryTime;
    this.tab = tab;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A true attachToParent adds it to parent by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_home_delivery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeDeliveryInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Order decides the reported ID: if et_address and tv_confirm are both missing, the
      // exception names et_address.
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditSpinner etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_time;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.rl_delivery_time;
      RelativeLayout rlDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout.
      return new DialogHomeDeliveryInfoBinding((RelativeLayout) rootView, etAddress, etName, etPhone,
          etTime, rlDeliveryTime, tab, tvCancel, tvConfirm);
    }
    // id holds the failing lookup's ID, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
