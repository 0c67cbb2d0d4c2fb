/*
 * Binds the fragment_retail_order layout to typed, final view references. inflate builds the view
 * tree, and bind looks up thirty descendants of its root by id and hands them, with the root, to a
 * private constructor. The lookups run one after another, and the first one that returns null
 * stops the chain and throws a NullPointerException carrying that view's resource name. A binding
 * that is returned therefore has every field set. The root must be a FrameLayout, because bind
 * casts it before building the object.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Holds one final reference per child that bind resolves, so the set of views is fixed once the
 * constructor returns; callers reach the children as public fields and the tree itself through
 * getRoot.
 */
public final class FragmentRetailOrderBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, kept private and handed out only through getRoot so the
   * ViewBinding interface can return the top of the tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivMember2;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final LinearLayout lineAll;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llMember2;

  @NonNull
  public final LinearLayout llMemberContainer2;

  @NonNull
  public final RelativeLayout llPrintError;

  @NonNull
  public final RelativeLayout llWeighBar;

  @NonNull
  public final ListView lvOrder;

  @NonNull
  public final RelativeLayout rlDeliveryOrderNum;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final TextView tvDeliveryOrderNum;

  @NonNull
  public final TextView tvEmptyOrderPro;

  @NonNull
  public final TextView tvMemberTel;

  @NonNull
  public final TextView tvMemberTel2;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPrintErrorCount;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSs;

  @NonNull
  public final TextView tvStaff;

  @NonNull
  public final TextView tvTare;

  @NonNull
  public final TextView tvWeigh;

  @NonNull
  public final TextView tvWeighStatus;

  @NonNull
  public final TextView tvWifiSignal;

  @NonNull
  public final TextView tvYs;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final TextView tvZl;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the call at the end of bind, and because many parameters
   * share a type, swapping two in that call would compile and wire the wrong views.
   */
  private FragmentRetailOrderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMember,
      @NonNull ImageView ivMember2, @NonNull ImageView ivWifiSignal,
      @NonNull LinearLayout lineAll, @NonNull LinearLayout llCb, @NonNull LinearLayout llMember,
      @NonNull LinearLayout llMember2, @NonNull LinearLayout llMemberContainer2,
      @NonNull RelativeLayout llPrintError, @NonNull RelativeLayout llWeighBar,
      @NonNull ListView lvOrder, @NonNull RelativeLayout rlDeliveryOrderNum,
      @NonNull RelativeLayout rlMessage, @NonNull TextView tvDeliveryOrderNum,
      @NonNull TextView tvEmptyOrderPro, @NonNull TextView tvMemberTel,
      @NonNull TextView tvMemberTel2, @NonNull TextView tvModel, @NonNull TextView tvMsg,
      @NonNull TextView tvPrintErrorCount, @NonNull TextView tvSn, @NonNull TextView tvSs,
      @NonNull TextView tvStaff, @NonNull TextView tvTare, @NonNull TextView tvWeigh,
      @NonNull TextView tvWeighStatus, @NonNull TextView tvWifiSignal, @NonNull TextView tvYs,
      @NonNull TextView tvZero, @NonNull TextView tvZl) {
    this.rootView = rootView;
    this.ivMember = ivMember;
    this.ivMember2 = ivMember2;
    this.ivWifiSignal = ivWifiSignal;
    this.lineAll = lineAll;
    this.llCb = llCb;
    this.llMember = llMember;
    this.llMember2 = llMember2;
    this.llMemberContainer2 = llMemberContainer2;
    this.llPrintError = llPrintError;
    this.llWeighBar = llWeighBar;
    this.lvOrder = lvOrder;
    this.rlDeliveryOrderNum = rlDeliveryOrderNum;
    this.rlMessage = rlMessage;
    this.tvDeliveryOrderNum = tvDeliveryOrderNum;
    this.tvEmptyOrderPro = tvEmptyOrderPro;
    this.tvMemberTel = tvMemberTel;
    this.tvMemberTel2 = tvMemberTel2;
    this.tvModel = tvModel;
    this.tvMsg = tvMsg;
    this.tvPrintErrorCount = tvPrintErrorCount;
    this.tvSn = tvSn;
    this.tvSs = tvSs;
    this.tvStaff = tvStaff;
    this.tvTare = tvTare;
    this.tvWeigh = tvWeigh;
    this.tvWeighStatus = tvWeighStatus;
    this.tvWifiSignal = tvWifiSignal;
    this.tvYs = tvYs;
    this.tvZero = tvZero;
    this.tvZl = tvZl;
  }

  /**
   * Returns the FrameLayout that bind received, typed narrower than View so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left unattached and its XML layout parameters are not applied
   * by any container.
   */
  @NonNull
  public static FragmentRetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentRetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the inflater returns the inflated root
    // rather than the parent, while the parent is still used to build the root's layout
    // parameters. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_retail_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout lacking an expected id fails here at
    // inflation. When attachToParent is true, the root has already been added to parent before
    // this point, so a failing bind leaves it attached.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so when several views are absent only
   * the earliest is reported. For example, if both tv_msg and tv_zl were missing, the message
   * would name tv_msg, because its lookup comes first.
   */
  @NonNull
  public static FragmentRetailOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Every break in this labeled block jumps past the return to the throw below; the return at
    // its end is the only way out without an exception.
    missingId: {
      // If a view is found under this id but is not an ImageView, the assignment throws
      // ClassCastException instead of reaching the null check. The same holds for each typed
      // lookup below.
      id = R.id.iv_member;
      ImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_member2;
      ImageView ivMember2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember2 == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.line_all;
      LinearLayout lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.ll_cb;
      LinearLayout llCb = ViewBindings.findChildViewById(rootView, id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.ll_member;
      LinearLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.ll_member2;
      LinearLayout llMember2 = ViewBindings.findChildViewById(rootView, id);
      if (llMember2 == null) {
        break missingId;
      }

      id = R.id.ll_member_container2;
      LinearLayout llMemberContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llMemberContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_print_error;
      RelativeLayout llPrintError = ViewBindings.findChildViewById(rootView, id);
      if (llPrintError == null) {
        break missingId;
      }

      id = R.id.ll_weigh_bar;
      RelativeLayout llWeighBar = ViewBindings.findChildViewById(rootView, id);
      if (llWeighBar == null) {
        break missingId;
      }

      id = R.id.lv_order;
      ListView lvOrder = ViewBindings.findChildViewById(rootView, id);
      if (lvOrder == null) {
        break missingId;
      }

      id = R.id.rl_delivery_order_num;
      RelativeLayout rlDeliveryOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryOrderNum == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.tv_delivery_order_num;
      TextView tvDeliveryOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_empty_order_pro;
      TextView tvEmptyOrderPro = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrderPro == null) {
        break missingId;
      }

      id = R.id.tv_member_tel;
      TextView tvMemberTel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTel == null) {
        break missingId;
      }

      id = R.id.tv_member_tel2;
      TextView tvMemberTel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTel2 == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_print_error_count;
      TextView tvPrintErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_ss;
      TextView tvSs = ViewBindings.findChildViewById(rootView, id);
      if (tvSs == null) {
        break missingId;
      }

      id = R.id.tv_staff;
      TextView tvStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvStaff == null) {
        break missingId;
      }

      id = R.id.tv_tare;
      TextView tvTare = ViewBindings.findChildViewById(rootView, id);
      if (tvTare == null) {
        break missingId;
      }

      id = R.id.tv_weigh;
      TextView tvWeigh = ViewBindings.findChildViewById(rootView, id);
      if (tvWeigh == null) {
        break missingId;
      }

      id = R.id.tv_weigh_status;
      TextView tvWeighStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWeighStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      id = R.id.tv_ys;
      TextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.tv_zl;
      TextView tvZl = ViewBindings.findChildViewById(rootView, id);
      if (tvZl == null) {
        break missingId;
      }

      // The cast makes a root of any other type throw ClassCastException, even after all thirty
      // children were found.
      return new FragmentRetailOrderBinding((FrameLayout) rootView, ivMember, ivMember2,
          ivWifiSignal, lineAll, llCb, llMember, llMember2, llMemberContainer2, llPrintError,
          llWeighBar, lvOrder, rlDeliveryOrderNum, rlMessage, tvDeliveryOrderNum, tvEmptyOrderPro,
          tvMemberTel, tvMemberTel2, tvModel, tvMsg, tvPrintErrorCount, tvSn, tvSs, tvStaff, tvTare,
          tvWeigh, tvWeighStatus, tvWifiSignal, tvYs, tvZero, tvZl);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as this exception, never as a null result or a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
