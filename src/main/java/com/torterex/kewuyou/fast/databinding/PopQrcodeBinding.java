/*
 * Binds pop_qrcode, a LinearLayout root holding one ImageView with id iv_register_qr_code. inflate
 * produces the view tree and passes it to bind. bind looks up the image, casts the root and
 * returns both in one holder.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class PopQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRegisterQrCode;

  private PopQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRegisterQrCode) {
    this.rootView = rootView;
    this.ivRegisterQrCode = ivRegisterQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attached gives the root its layout params from parent without
    // inserting it.
    View root = inflater.inflate(R.layout.pop_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so reaching the code after this block always means
    // iv_register_qr_code was not found.
    missingId: {
      id = R.id.iv_register_qr_code;
      ImageView ivRegisterQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterQrCode == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout for this cast to succeed.
      return new PopQrcodeBinding((LinearLayout) rootView, ivRegisterQrCode);
    }
    // Throwing instead of returning null means callers never receive a holder with a null image
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
