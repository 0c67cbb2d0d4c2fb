/*
 * Ties the views of the supermarket order layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind finds all sixteen child views in a fixed order and only then calls the private constructor.
 * A missing view ends the lookup with a NullPointerException naming its resource. getRoot returns
 * the same RelativeLayout that bind received, so one binding stays tied to one inflated view tree.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shifang.cameralibrary.camera.view.SFCameraPointCropView;
import com.shifang.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.torterex.kewuyou.fast.R;

/**
 * Every field is final and set once in the constructor, so an instance never points at views from
 * another inflation.
 */
public final class FragmentSupermarketOrderBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SFCameraPointCropView arCivView;

  @NonNull
  public final SFCameraServicePreviewView arSvCamera;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final LinearLayout llQuickPayFace;

  @NonNull
  public final LinearLayout llQuickPayPos;

  @NonNull
  public final LinearLayout llQuickPayScan;

  @NonNull
  public final LinearLayout llQuickPayUnion;

  @NonNull
  public final LinearLayout llWeigh;

  @NonNull
  public final ListView lvOrderPro;

  @NonNull
  public final RecyclerView rvOrderPro;

  @NonNull
  public final TextView tvCurWeigh;

  @NonNull
  public final TextView tvSs;

  @NonNull
  public final TextView tvYs;

  @NonNull
  public final TextView tvZl;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned a
   * non-null view; that is what keeps each field's NonNull annotation true.
   */
  private FragmentSupermarketOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull SFCameraPointCropView arCivView, @NonNull SFCameraServicePreviewView arSvCamera,
      @NonNull Button btnHide, @NonNull FrameLayout flCamera, @NonNull LinearLayout llCb,
      @NonNull LinearLayout llQuickPayFace, @NonNull LinearLayout llQuickPayPos,
      @NonNull LinearLayout llQuickPayScan, @NonNull LinearLayout llQuickPayUnion,
      @NonNull LinearLayout llWeigh, @NonNull ListView lvOrderPro,
      @NonNull RecyclerView rvOrderPro, @NonNull TextView tvCurWeigh, @NonNull TextView tvSs,
      @NonNull TextView tvYs, @NonNull TextView tvZl) {
    this.rootView = rootView;
    this.arCivView = arCivView;
    this.arSvCamera = arSvCamera;
    this.btnHide = btnHide;
    this.flCamera = flCamera;
    this.llCb = llCb;
    this.llQuickPayFace = llQuickPayFace;
    this.llQuickPayPos = llQuickPayPos;
    this.llQuickPayScan = llQuickPayScan;
    this.llQuickPayUnion = llQuickPayUnion;
    this.llWeigh = llWeigh;
    this.lvOrderPro = lvOrderPro;
    this.rvOrderPro = rvOrderPro;
    this.tvCurWeigh = tvCurWeigh;
    this.tvSs = tvSs;
    this.tvYs = tvYs;
    this.tvZl = tvZl;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupermarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater creates no LayoutParams for the root from a parent; whoever
    // attaches the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupermarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent, while a non-null parent still supplies LayoutParams; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_supermarket_order, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentSupermarketOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if ll_weigh is absent, the ten views before it are found, id is left as
    // R.id.ll_weigh, and the break skips the last six lookups and the return.
    missingId: {
      id = R.id.ar_civ_view;
      // The result is cast to the declared type at the assignment, so a view of another class at
      // this id fails with ClassCastException before the null check.
      SFCameraPointCropView arCivView = ViewBindings.findChildViewById(rootView, id);
      if (arCivView == null) {
        break missingId;
      }

      id = R.id.ar_sv_camera;
      SFCameraServicePreviewView arSvCamera = ViewBindings.findChildViewById(rootView, id);
      if (arSvCamera == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.fl_camera;
      FrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.ll_cb;
      LinearLayout llCb = ViewBindings.findChildViewById(rootView, id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.ll_quick_pay_face;
      LinearLayout llQuickPayFace = ViewBindings.findChildViewById(rootView, id);
      if (llQuickPayFace == null) {
        break missingId;
      }

      id = R.id.ll_quick_pay_pos;
      LinearLayout llQuickPayPos = ViewBindings.findChildViewById(rootView, id);
      if (llQuickPayPos == null) {
        break missingId;
      }

      id = R.id.ll_quick_pay_scan;
      LinearLayout llQuickPayScan = ViewBindings.findChildViewById(rootView, id);
      if (llQuickPayScan == null) {
        break missingId;
      }

      id = R.id.ll_quick_pay_union;
      LinearLayout llQuickPayUnion = ViewBindings.findChildViewById(rootView, id);
      if (llQuickPayUnion == null) {
        break missingId;
      }

      id = R.id.ll_weigh;
      LinearLayout llWeigh = ViewBindings.findChildViewById(rootView, id);
      if (llWeigh == null) {
        break missingId;
      }

      id = R.id.lv_order_pro;
      ListView lvOrderPro = ViewBindings.findChildViewById(rootView, id);
      if (lvOrderPro == null) {
        break missingId;
      }

      id = R.id.rv_order_pro;
      RecyclerView rvOrderPro = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderPro == null) {
        break missingId;
      }

      id = R.id.tv_cur_weigh;
      TextView tvCurWeigh = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWeigh == null) {
        break missingId;
      }

      id = R.id.tv_ss;
      TextView tvSs = ViewBindings.findChildViewById(rootView, id);
      if (tvSs == null) {
        break missingId;
      }

      id = R.id.tv_ys;
      TextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      id = R.id.tv_zl;
      TextView tvZl = ViewBindings.findChildViewById(rootView, id);
      if (tvZl == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // view passed in is not a RelativeLayout.
      return new FragmentSupermarketOrderBinding((RelativeLayout) rootView, arCivView, arSvCamera,
          btnHide, flCamera, llCb, llQuickPayFace, llQuickPayPos, llQuickPayScan, llQuickPayUnion,
          llWeigh, lvOrderPro, rvOrderPro, tvCurWeigh, tvSs, tvYs, tvZl);
    }
    // The name has the package:type/entry form, for example com.torterex.kewuyou.fast:id/tv_zl when
    // tv_zl is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
