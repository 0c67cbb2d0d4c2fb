/*
 * Binds the views of the fragment_hsh_supermarket_order layout to typed final fields, so callers
 * can reach them without their own findViewById calls. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up eleven required child views by id, in
 * alphabetical order of the ids, and calls the private constructor only after all of them are
 * found. A binding therefore never holds a missing view, and getRoot returns the RelativeLayout
 * root that was bound.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Each instance belongs to one inflated tree; every field is final, so a fresh tree needs a new
 * inflate or bind call.
 */
public final class FragmentHshSupermarketOrderBinding implements ViewBinding {
  /**
   * Root passed to bind and cast there to RelativeLayout; a root of another type makes bind throw
   * ClassCastException once all lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final ImageView ivMenu;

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

  /**
   * Both a ListView and a RecyclerView are bound for the order ids, and each is required, so
   * removing either id from the layout makes bind throw.
   */
  @NonNull
  public final ListView lvOrderPro;

  @NonNull
  public final RecyclerView rvOrderPro;

  @NonNull
  public final TextView tvCurWeigh;

  @NonNull
  public final TextView tvWeigh;

  /**
   * Private, so instances come only from bind, which calls it after checking every argument
   * against null.
   */
  private FragmentHshSupermarketOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnHide, @NonNull ImageView ivMenu, @NonNull LinearLayout llQuickPayFace,
      @NonNull LinearLayout llQuickPayPos, @NonNull LinearLayout llQuickPayScan,
      @NonNull LinearLayout llQuickPayUnion, @NonNull LinearLayout llWeigh,
      @NonNull ListView lvOrderPro, @NonNull RecyclerView rvOrderPro, @NonNull TextView tvCurWeigh,
      @NonNull TextView tvWeigh) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.ivMenu = ivMenu;
    this.llQuickPayFace = llQuickPayFace;
    this.llQuickPayPos = llQuickPayPos;
    this.llQuickPayScan = llQuickPayScan;
    this.llQuickPayUnion = llQuickPayUnion;
    this.llWeigh = llWeigh;
    this.lvOrderPro = lvOrderPro;
    this.rvOrderPro = rvOrderPro;
    this.tvCurWeigh = tvCurWeigh;
    this.tvWeigh = tvWeigh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHshSupermarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHshSupermarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but attaching is done by
    // hand below; when attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_hsh_supermarket_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHshSupermarketOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if btn_hide is found but iv_menu is not, id still holds R.id.iv_menu at the break,
    // the remaining nine lookups are skipped, and the message names iv_menu.
    missingId: {
      id = R.id.btn_hide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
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

      id = R.id.tv_weigh;
      TextView tvWeigh = ViewBindings.findChildViewById(rootView, id);
      if (tvWeigh == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new FragmentHshSupermarketOrderBinding((RelativeLayout) rootView, btnHide, ivMenu,
          llQuickPayFace, llQuickPayPos, llQuickPayScan, llQuickPayUnion, llWeigh, lvOrderPro,
          rvOrderPro, tvCurWeigh, tvWeigh);
    }
    // Runs only after a break; converts the numeric id of the first missing view into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
