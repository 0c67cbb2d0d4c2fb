/*
 * Declares the typed view fields and the view-model slot for the paging retail layout. The layout
 * holds search, product and category lists, an order list, and weighing, member, message and
 * status bars, several of them with paired "Old" variants. The class is abstract: setVM is left to
 * a concrete subclass, while this class supplies the fields, the getter and the static factories.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the activity_retail_paging
 * layout. The bind overloads hand the same layout id to the data binding runtime, and the default
 * component is used unless one is passed in.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct;

/**
 * Unlike the plain view bindings beside it, this extends ViewDataBinding. Views arrive already
 * resolved through the constructor, and this class makes no missing-view check.
 */
public abstract class ActivityRetailPagingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbKeyboardMode;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView gvProduct;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivMember2;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final ImageView ivWifiSignal;

  /**
   * Every field with an Old suffix pairs with a same-named field without it, for example tvMsg and
   * tvMsgOld. Both fields of a pair come from the one layout.
   */
  @NonNull
  public final ImageView ivWifiSignalOld;

  @NonNull
  public final KeyboardForSearchProduct kbSearch;

  @NonNull
  public final LinearLayout llBtmBte;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llMember2;

  @NonNull
  public final LinearLayout llMemberContainer2;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RelativeLayout llPrintError;

  @NonNull
  public final RelativeLayout llPrintErrorOld;

  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final RelativeLayout llWeighBar;

  @NonNull
  public final ListView lvOrder;

  @NonNull
  public final RelativeLayout rlDeliveryOrderNum;

  @NonNull
  public final RelativeLayout rlDeliveryOrderNumOld;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlMessageOld;

  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final RecyclerView rvQuickMenu;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView tvDeliveryOrderNum;

  @NonNull
  public final TextView tvDeliveryOrderNumOld;

  @NonNull
  public final TextView tvEmptyOrderPro;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvMemberTel;

  @NonNull
  public final TextView tvMemberTel2;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelOld;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgOld;

  @NonNull
  public final TextView tvPrintErrorCount;

  @NonNull
  public final TextView tvPrintErrorCountOld;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopNameOld;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSnOld;

  @NonNull
  public final TextView tvStaff;

  @NonNull
  public final TextView tvStaffOld;

  @NonNull
  public final TextView tvTare;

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
  public final TextView tvZero;

  @Bindable
  protected PagingViewModule mVM;

  protected ActivityRetailPagingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbKeyboardMode, EditText etSearch, RecyclerView gvProduct, ImageView ivMember,
      ImageView ivMember2, ImageView ivSearch, ImageView ivSearchClean, ImageView ivWifiSignal,
      ImageView ivWifiSignalOld, KeyboardForSearchProduct kbSearch, LinearLayout llBtmBte,
      LinearLayout llMember, LinearLayout llMember2, LinearLayout llMemberContainer2,
      LinearLayout llMenu, RelativeLayout llPrintError, RelativeLayout llPrintErrorOld,
      LinearLayout llProducts, RelativeLayout llWeighBar, ListView lvOrder,
      RelativeLayout rlDeliveryOrderNum, RelativeLayout rlDeliveryOrderNumOld,
      RelativeLayout rlMessage, RelativeLayout rlMessageOld, RecyclerView rvCate,
      RecyclerView rvQuickMenu, SmartRefreshLayout srf, TextView tvDeliveryOrderNum,
      TextView tvDeliveryOrderNumOld, TextView tvEmptyOrderPro, TextView tvIndustry,
      TextView tvMemberTel, TextView tvMemberTel2, TextView tvModel, TextView tvModelOld,
      TextView tvMsg, TextView tvMsgOld, TextView tvPrintErrorCount,
      TextView tvPrintErrorCountOld, TextView tvShopName, TextView tvShopNameOld, TextView tvSn,
      TextView tvSnOld, TextView tvStaff, TextView tvStaffOld, TextView tvTare, TextView tvVersion,
      TextView tvWeigh, TextView tvWeighStatus, TextView tvWifiSignal, TextView tvWifiSignalOld,
      TextView tvZero) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its tracking
    // of observable fields read by the layout's expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbKeyboardMode = cbKeyboardMode;
    this.etSearch = etSearch;
    this.gvProduct = gvProduct;
    this.ivMember = ivMember;
    this.ivMember2 = ivMember2;
    this.ivSearch = ivSearch;
    this.ivSearchClean = ivSearchClean;
    this.ivWifiSignal = ivWifiSignal;
    this.ivWifiSignalOld = ivWifiSignalOld;
    this.kbSearch = kbSearch;
    this.llBtmBte = llBtmBte;
    this.llMember = llMember;
    this.llMember2 = llMember2;
    this.llMemberContainer2 = llMemberContainer2;
    this.llMenu = llMenu;
    this.llPrintError = llPrintError;
    this.llPrintErrorOld = llPrintErrorOld;
    this.llProducts = llProducts;
    this.llWeighBar = llWeighBar;
    this.lvOrder = lvOrder;
    this.rlDeliveryOrderNum = rlDeliveryOrderNum;
    this.rlDeliveryOrderNumOld = rlDeliveryOrderNumOld;
    this.rlMessage = rlMessage;
    this.rlMessageOld = rlMessageOld;
    this.rvCate = rvCate;
    this.rvQuickMenu = rvQuickMenu;
    this.srf = srf;
    this.tvDeliveryOrderNum = tvDeliveryOrderNum;
    this.tvDeliveryOrderNumOld = tvDeliveryOrderNumOld;
    this.tvEmptyOrderPro = tvEmptyOrderPro;
    this.tvIndustry = tvIndustry;
    this.tvMemberTel = tvMemberTel;
    this.tvMemberTel2 = tvMemberTel2;
    this.tvModel = tvModel;
    this.tvModelOld = tvModelOld;
    this.tvMsg = tvMsg;
    this.tvMsgOld = tvMsgOld;
    this.tvPrintErrorCount = tvPrintErrorCount;
    this.tvPrintErrorCountOld = tvPrintErrorCountOld;
    this.tvShopName = tvShopName;
    this.tvShopNameOld = tvShopNameOld;
    this.tvSn = tvSn;
    this.tvSnOld = tvSnOld;
    this.tvStaff = tvStaff;
    this.tvStaffOld = tvStaffOld;
    this.tvTare = tvTare;
    this.tvVersion = tvVersion;
    this.tvWeigh = tvWeigh;
    this.tvWeighStatus = tvWeighStatus;
    this.tvWifiSignal = tvWifiSignal;
    this.tvWifiSignalOld = tvWifiSignalOld;
    this.tvZero = tvZero;
  }

  /**
   * Abstract here, so the subclass decides how a new view model is stored and pushed to the views.
   * The parameter is marked nullable.
   */
  public abstract void setVM(@Nullable PagingViewModule VM);

  @Nullable
  public PagingViewModule getVM() {
    return mVM;
  }

  @NonNull
  public static ActivityRetailPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was
    // installed with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRetailPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. As with LayoutInflater, a null
    // root with attachToRoot false yields a detached tree.
    return ViewDataBinding.<ActivityRetailPagingBinding>inflateInternal(inflater, R.layout.activity_retail_paging, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRetailPagingBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form reaches the same inflateInternal call with a null root and false, so the
    // layout parameters come from no container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRetailPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRetailPagingBinding>inflateInternal(inflater, R.layout.activity_retail_paging, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_retail_paging, resolving the default component the
   * same way inflate does.
   */
  public static ActivityRetailPagingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRetailPagingBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the data binding runtime pick the binding class for
    // activity_retail_paging. The cast narrows its ViewDataBinding result to this type.
    return (ActivityRetailPagingBinding)bind(component, view, R.layout.activity_retail_paging);
  }
}
