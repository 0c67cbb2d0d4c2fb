/*
 * Binds the VIP reminder layout (R.layout.fragment_vip_reminder) to a RelativeLayout root and
 * twelve child views held in final fields. Both inflate overloads lead to the three-argument
 * inflate. It inflates without attaching, adds the root to parent only when asked, and then calls
 * bind. bind looks up every child by id in a fixed order and builds the instance only if all are
 * found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Gives callers direct references to the layout's views, so they need no repeated id lookups. The
 * constructor is private, so instances come only from bind.
 */
public final class FragmentVipReminderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final FrameLayout flVipDetail;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout llVipDetail;

  @NonNull
  public final TextView tvShopId;

  @NonNull
  public final TextView tvShopNO;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipDueTime;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvVipSeverContactName;

  @NonNull
  public final TextView tvVipSeverName;

  @NonNull
  public final TextView tvVipSeverTel;

  private FragmentVipReminderBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull FrameLayout flVipDetail, @NonNull ImageView imgBg, @NonNull LinearLayout llVipDetail,
      @NonNull TextView tvShopId, @NonNull TextView tvShopNO, @NonNull TextView tvTitle,
      @NonNull TextView tvVipDueTime, @NonNull TextView tvVipLevel,
      @NonNull TextView tvVipSeverContactName, @NonNull TextView tvVipSeverName,
      @NonNull TextView tvVipSeverTel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flVipDetail = flVipDetail;
    this.imgBg = imgBg;
    this.llVipDetail = llVipDetail;
    this.tvShopId = tvShopId;
    this.tvShopNO = tvShopNO;
    this.tvTitle = tvTitle;
    this.tvVipDueTime = tvVipDueTime;
    this.tvVipLevel = tvVipLevel;
    this.tvVipSeverContactName = tvVipSeverContactName;
    this.tvVipSeverName = tvVipSeverName;
    this.tvVipSeverTel = tvVipSeverTel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent, and bind needs that root. Passing parent still lets the root get layout params
    // suited to that container.
    View root = inflater.inflate(R.layout.fragment_vip_reminder, parent, false);
    // parent is dereferenced here, so calling with attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipReminderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. The return inside the block runs only after all twelve lookups succeed.
    missingId: {
      // Lookups run in this fixed order. If btn_close and tv_title are both absent, only btn_close
      // is reported.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fl_vip_detail;
      FrameLayout flVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (flVipDetail == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.ll_vip_detail;
      LinearLayout llVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (llVipDetail == null) {
        break missingId;
      }

      id = R.id.tvShopId;
      TextView tvShopId = ViewBindings.findChildViewById(rootView, id);
      if (tvShopId == null) {
        break missingId;
      }

      id = R.id.tvShopNO;
      TextView tvShopNO = ViewBindings.findChildViewById(rootView, id);
      if (tvShopNO == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipDueTime;
      TextView tvVipDueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDueTime == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.tvVipSeverContactName;
      TextView tvVipSeverContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSeverContactName == null) {
        break missingId;
      }

      id = R.id.tvVipSeverName;
      TextView tvVipSeverName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSeverName == null) {
        break missingId;
      }

      id = R.id.tvVipSeverTel;
      TextView tvVipSeverTel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSeverTel == null) {
        break missingId;
      }

      // Every child reference is non-null at this point. The cast requires the bound root to be a
      // RelativeLayout.
      return new FragmentVipReminderBinding((RelativeLayout) rootView, btnClose, flVipDetail, imgBg,
          llVipDetail, tvShopId, tvShopNO, tvTitle, tvVipDueTime, tvVipLevel,
          tvVipSeverContactName, tvVipSeverName, tvVipSeverTel);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the XML
    // id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding, such as an id removed from the XML, surfaces at bind
    // time rather than at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
