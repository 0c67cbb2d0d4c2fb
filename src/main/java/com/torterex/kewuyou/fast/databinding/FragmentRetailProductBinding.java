/*
 * Binds the fragment_retail_product layout to typed view references. inflate builds the tree, and
 * bind resolves fifteen descendants of the LinearLayout root by id, several of them app-specific
 * or camera-library widget types, then passes them to a private constructor. The lookups stop at
 * the first null and throw a NullPointerException naming that resource. One field, retailView, is
 * not looked up at all but is the root itself, so it and getRoot() are the same object.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shifang.cameralibrary.camera.view.SFCameraPointCropView;
import com.shifang.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.view.widget.CodeLessProController;
import com.torterex.kewuyou.fast.view.widget.HangupController;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct2;

/**
 * Any change made through retailView is a change to the view getRoot returns, since both hold one
 * reference.
 */
public final class FragmentRetailProductBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFCameraPointCropView arCivView;

  @NonNull
  public final SFCameraServicePreviewView arSvCamera;

  @NonNull
  public final Button btnPrintLastOrder;

  @NonNull
  public final CheckBox cbKeyboardMode;

  @NonNull
  public final CheckBox cbKeyboardPrint;

  @NonNull
  public final CodeLessProController cc;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final PullToRefreshGridView gvProduct;

  @NonNull
  public final HangupController hc;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final KeyboardForSearchProduct kbSearch;

  @NonNull
  public final KeyboardForSearchProduct2 keyBoard2;

  @NonNull
  public final LinearLayout retailView;

  @NonNull
  public final RecyclerView rvCate;

  /**
   * Called only from bind, with rootView and retailView arriving as the same object.
   */
  private FragmentRetailProductBinding(@NonNull LinearLayout rootView,
      @NonNull SFCameraPointCropView arCivView, @NonNull SFCameraServicePreviewView arSvCamera,
      @NonNull Button btnPrintLastOrder, @NonNull CheckBox cbKeyboardMode,
      @NonNull CheckBox cbKeyboardPrint, @NonNull CodeLessProController cc,
      @NonNull EditText etSearch, @NonNull FrameLayout flCamera,
      @NonNull PullToRefreshGridView gvProduct, @NonNull HangupController hc,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchClean,
      @NonNull KeyboardForSearchProduct kbSearch, @NonNull KeyboardForSearchProduct2 keyBoard2,
      @NonNull LinearLayout retailView, @NonNull RecyclerView rvCate) {
    this.rootView = rootView;
    this.arCivView = arCivView;
    this.arSvCamera = arSvCamera;
    this.btnPrintLastOrder = btnPrintLastOrder;
    this.cbKeyboardMode = cbKeyboardMode;
    this.cbKeyboardPrint = cbKeyboardPrint;
    this.cc = cc;
    this.etSearch = etSearch;
    this.flCamera = flCamera;
    this.gvProduct = gvProduct;
    this.hc = hc;
    this.ivSearch = ivSearch;
    this.ivSearchClean = ivSearchClean;
    this.kbSearch = kbSearch;
    this.keyBoard2 = keyBoard2;
    this.retailView = retailView;
    this.rvCate = rvCate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's XML layout parameters are not applied by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the inflated root rather than the
    // parent. A true attachToParent requires a non-null parent, and the root is added before bind
    // runs, so a failing bind leaves it attached.
    View root = inflater.inflate(R.layout.fragment_retail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen typed lookups in a fixed order. A view whose id matches but whose class differs,
   * such as a plain View under ar_sv_camera, throws ClassCastException on assignment instead of
   * being reported as missing.
   */
  @NonNull
  public static FragmentRetailProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each break skips the return and lands on the throw, with id holding the lookup that failed.
    missingId: {
      id = R.id.ar_civ_view;
      SFCameraPointCropView arCivView = ViewBindings.findChildViewById(rootView, id);
      if (arCivView == null) {
        break missingId;
      }

      id = R.id.ar_sv_camera;
      SFCameraServicePreviewView arSvCamera = ViewBindings.findChildViewById(rootView, id);
      if (arSvCamera == null) {
        break missingId;
      }

      id = R.id.btn_print_last_order;
      Button btnPrintLastOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintLastOrder == null) {
        break missingId;
      }

      id = R.id.cb_keyboard_mode;
      CheckBox cbKeyboardMode = ViewBindings.findChildViewById(rootView, id);
      if (cbKeyboardMode == null) {
        break missingId;
      }

      id = R.id.cb_keyboard_print;
      CheckBox cbKeyboardPrint = ViewBindings.findChildViewById(rootView, id);
      if (cbKeyboardPrint == null) {
        break missingId;
      }

      id = R.id.cc;
      CodeLessProController cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_camera;
      FrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.gv_product;
      PullToRefreshGridView gvProduct = ViewBindings.findChildViewById(rootView, id);
      if (gvProduct == null) {
        break missingId;
      }

      id = R.id.hc;
      HangupController hc = ViewBindings.findChildViewById(rootView, id);
      if (hc == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clean;
      ImageView ivSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClean == null) {
        break missingId;
      }

      id = R.id.kb_search;
      KeyboardForSearchProduct kbSearch = ViewBindings.findChildViewById(rootView, id);
      if (kbSearch == null) {
        break missingId;
      }

      id = R.id.key_board2;
      KeyboardForSearchProduct2 keyBoard2 = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard2 == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, and placed before the rv_cate lookup. A
      // root that is not a LinearLayout therefore throws ClassCastException here, before a missing
      // rv_cate could be reported.
      LinearLayout retailView = (LinearLayout) rootView;

      // Last lookup: when only rv_cate is absent, it is reported after all fourteen earlier
      // lookups and the root cast have succeeded.
      id = R.id.rv_cate;
      RecyclerView rvCate = ViewBindings.findChildViewById(rootView, id);
      if (rvCate == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Several of them share a type, such as the
      // two CheckBoxes and the two ImageViews, so a swap would compile and bind the wrong views.
      return new FragmentRetailProductBinding((LinearLayout) rootView, arCivView, arSvCamera,
          btnPrintLastOrder, cbKeyboardMode, cbKeyboardPrint, cc, etSearch, flCamera, gvProduct, hc,
          ivSearch, ivSearchClean, kbSearch, keyBoard2, retailView, rvCate);
    }
    // Converts the failing id to its package-qualified name for the message, so a missing rv_cate
    // is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
