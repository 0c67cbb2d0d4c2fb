/*
 * Declares typed view handles and a view-model slot for the activity_new_retail layout. It also
 * offers static entry points that build that layout, or wrap one already built, and return this
 * binding. Each view field is set once in the constructor and never reassigned. The overloads
 * without a component fill in DataBindingUtil's default component and pass on to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or the base bind with
 * R.layout.activity_new_retail. setVM is left to a subclass, which stores the model in mVM and
 * wires it to the views.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule;
import com.torterex.kewuyou.fast.view.widget.HomeBar;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct3;

public abstract class ActivityNewRetailBinding extends ViewDataBinding {
  /**
   * Each view field below is final and marked non-null; the constructor receives it already
   * resolved from the inflated layout, so callers read it directly instead of looking it up.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final RecyclerView gvProduct;

  @NonNull
  public final HomeBar homeBar;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final ImageView ivWifiSignal;

  /**
   * Fields ending in Old are views separate from their unsuffixed twins, each with its own id in
   * the layout, so writing to one leaves the other unchanged.
   */
  @NonNull
  public final ImageView ivWifiSignalOld;

  @NonNull
  public final KeyboardForSearchProduct3 kbSearch;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final LinearLayout llJs;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RelativeLayout llPrintError;

  @NonNull
  public final RelativeLayout llPrintErrorOld;

  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final LinearLayout llSm;

  @NonNull
  public final RelativeLayout llWeighBar;

  @NonNull
  public final LinearLayoutCompat payController;

  @NonNull
  public final RelativeLayout rlDeliveryOrderNum;

  @NonNull
  public final RelativeLayout rlDeliveryOrderNumOld;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlMessageOld;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDeliveryOrderNum;

  @NonNull
  public final TextView tvDeliveryOrderNumOld;

  @NonNull
  public final TextView tvEmptyOrderPro;

  @NonNull
  public final TextView tvMemberTel;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelOld;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgOld;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvPrintErrorCount;

  @NonNull
  public final TextView tvPrintErrorCountOld;

  @NonNull
  public final TextView tvRealTotalPrice;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSnOld;

  @NonNull
  public final TextView tvSs;

  @NonNull
  public final TextView tvStaff;

  @NonNull
  public final TextView tvStaffOld;

  @NonNull
  public final TextView tvSy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWeigh;

  @NonNull
  public final TextView tvWeighStatus;

  @NonNull
  public final TextView tvWifiSignal;

  @NonNull
  public final TextView tvWifiSignalOld;

  @NonNull
  public final TextView tvYs;

  @NonNull
  public final TextView tvZl;

  @Bindable
  protected PagingViewModule mVM;

  /**
   * Takes every view in the order the fields are declared, and a subclass must pass them in
   * exactly this order: many neighbouring parameters share a type, so a swap would compile but
   * bind the wrong view.
   */
  protected ActivityNewRetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etSearch, RecyclerView gvProduct, HomeBar homeBar, ImageView ivMember,
      ImageView ivSearch, ImageView ivSearchClean, ImageView ivWifiSignal,
      ImageView ivWifiSignalOld, KeyboardForSearchProduct3 kbSearch, LinearLayout llCb,
      LinearLayout llJs, LinearLayout llMember, LinearLayout llMenu, RelativeLayout llPrintError,
      RelativeLayout llPrintErrorOld, LinearLayout llProducts, LinearLayout llSm,
      RelativeLayout llWeighBar, LinearLayoutCompat payController, RelativeLayout rlDeliveryOrderNum,
      RelativeLayout rlDeliveryOrderNumOld, RelativeLayout rlMessage, RelativeLayout rlMessageOld,
      RecyclerView rvFunction, RecyclerView rvOrder, SmartRefreshLayout srf, TextView tvChange,
      TextView tvDeliveryOrderNum, TextView tvDeliveryOrderNumOld, TextView tvEmptyOrderPro,
      TextView tvMemberTel, TextView tvModel, TextView tvModelOld, TextView tvMore, TextView tvMsg,
      TextView tvMsgOld, TextView tvNumber, TextView tvOrder, TextView tvPrint,
      TextView tvPrintErrorCount, TextView tvPrintErrorCountOld, TextView tvRealTotalPrice,
      TextView tvSetting, TextView tvShop, TextView tvShopName, TextView tvSn, TextView tvSnOld,
      TextView tvSs, TextView tvStaff, TextView tvStaffOld, TextView tvSy, TextView tvVersion,
      TextView tvWeigh, TextView tvWeighStatus, TextView tvWifiSignal, TextView tvWifiSignalOld,
      TextView tvYs, TextView tvZl) {
    // _localFieldCount tells the base class how many observable objects this binding tracks for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.gvProduct = gvProduct;
    this.homeBar = homeBar;
    this.ivMember = ivMember;
    this.ivSearch = ivSearch;
    this.ivSearchClean = ivSearchClean;
    this.ivWifiSignal = ivWifiSignal;
    this.ivWifiSignalOld = ivWifiSignalOld;
    this.kbSearch = kbSearch;
    this.llCb = llCb;
    this.llJs = llJs;
    this.llMember = llMember;
    this.llMenu = llMenu;
    this.llPrintError = llPrintError;
    this.llPrintErrorOld = llPrintErrorOld;
    this.llProducts = llProducts;
    this.llSm = llSm;
    this.llWeighBar = llWeighBar;
    this.payController = payController;
    this.rlDeliveryOrderNum = rlDeliveryOrderNum;
    this.rlDeliveryOrderNumOld = rlDeliveryOrderNumOld;
    this.rlMessage = rlMessage;
    this.rlMessageOld = rlMessageOld;
    this.rvFunction = rvFunction;
    this.rvOrder = rvOrder;
    this.srf = srf;
    this.tvChange = tvChange;
    this.tvDeliveryOrderNum = tvDeliveryOrderNum;
    this.tvDeliveryOrderNumOld = tvDeliveryOrderNumOld;
    this.tvEmptyOrderPro = tvEmptyOrderPro;
    this.tvMemberTel = tvMemberTel;
    this.tvModel = tvModel;
    this.tvModelOld = tvModelOld;
    this.tvMore = tvMore;
    this.tvMsg = tvMsg;
    this.tvMsgOld = tvMsgOld;
    this.tvNumber = tvNumber;
    this.tvOrder = tvOrder;
    this.tvPrint = tvPrint;
    this.tvPrintErrorCount = tvPrintErrorCount;
    this.tvPrintErrorCountOld = tvPrintErrorCountOld;
    this.tvRealTotalPrice = tvRealTotalPrice;
    this.tvSetting = tvSetting;
    this.tvShop = tvShop;
    this.tvShopName = tvShopName;
    this.tvSn = tvSn;
    this.tvSnOld = tvSnOld;
    this.tvSs = tvSs;
    this.tvStaff = tvStaff;
    this.tvStaffOld = tvStaffOld;
    this.tvSy = tvSy;
    this.tvVersion = tvVersion;
    this.tvWeigh = tvWeigh;
    this.tvWeighStatus = tvWeighStatus;
    this.tvWifiSignal = tvWifiSignal;
    this.tvWifiSignalOld = tvWifiSignalOld;
    this.tvYs = tvYs;
    this.tvZl = tvZl;
  }

  /**
   * Implemented by the subclass, which both stores the model in mVM and schedules the views to be
   * rebound; a null model is accepted.
   */
  public abstract void setVM(@Nullable PagingViewModule vM);

  @Nullable
  public PagingViewModule getVM() {
    return mVM;
  }

  /**
   * Builds the layout under root and returns its binding; with attachToRoot false, root only
   * supplies layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityNewRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends up here or in the parentless deprecated variant, so the
   * layout resource is named only in these two methods and in bind.
   */
  @NonNull
  @Deprecated
  public static ActivityNewRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewRetailBinding>inflateInternal(inflater, R.layout.activity_new_retail, root, attachToRoot, component);
  }

  /**
   * Builds the layout with no parent, so its root view is unattached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityNewRetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewRetailBinding>inflateInternal(inflater, R.layout.activity_new_retail, null, false, component);
  }

  /**
   * Wraps a view that was already built from activity_new_retail instead of building a new one.
   */
  public static ActivityNewRetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewRetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id; the cast assumes the view really came
    // from activity_new_retail.
    return (ActivityNewRetailBinding)bind(component, view, R.layout.activity_new_retail);
  }
}
