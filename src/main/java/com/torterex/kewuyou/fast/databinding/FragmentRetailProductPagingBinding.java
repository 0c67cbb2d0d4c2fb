/*
 * Holds typed references to the views of the fragment_retail_product_paging layout together with
 * one bindable PagingViewModule variable, and offers static factories that either inflate that
 * layout or attach to a root that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and these build the
 * concrete subclass and hand each view to the protected constructor. The overloads without a
 * component fill in DataBindingUtil's default component. The view fields are final and set once at
 * construction; only the bound variable can change afterward, through the subclass's setVM.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torterex.kewuyou.fast.view.widget.CodeLessProController;
import com.torterex.kewuyou.fast.view.widget.HangupController;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct;

public abstract class FragmentRetailProductPagingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbKeyboardMode;

  @NonNull
  public final CodeLessProController cc;

  @NonNull
  public final CodeLessProController cc1;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView gvProduct;

  @NonNull
  public final HangupController hc;

  @NonNull
  public final HangupController hc1;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final KeyboardForSearchProduct kbSearch;

  @NonNull
  public final LinearLayout llBtmBte;

  @NonNull
  public final RelativeLayout llPrintError;

  @NonNull
  public final RelativeLayout rlDeliveryOrderNum;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RecyclerView rvCate;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView tvDeliveryOrderNum;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPrintErrorCount;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStaff;

  @NonNull
  public final TextView tvWifiSignal;

  /**
   * Null until setVM is called on the concrete binding; getVM hands back whatever was last stored,
   * with no copy.
   */
  @Bindable
  protected PagingViewModule mVM;

  /**
   * Called only from a subclass; each view argument must be the view found for the matching ID in
   * the layout, and _localFieldCount tells the base class how many observable fields it watches.
   */
  protected FragmentRetailProductPagingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbKeyboardMode, CodeLessProController cc,
      CodeLessProController cc1, EditText etSearch, RecyclerView gvProduct, HangupController hc,
      HangupController hc1, ImageView ivSearch, ImageView ivSearchClean, ImageView ivWifiSignal,
      KeyboardForSearchProduct kbSearch, LinearLayout llBtmBte, RelativeLayout llPrintError,
      RelativeLayout rlDeliveryOrderNum, RelativeLayout rlMessage, RecyclerView rvCate,
      SmartRefreshLayout srf, TextView tvDeliveryOrderNum, TextView tvModel, TextView tvMsg,
      TextView tvPrintErrorCount, TextView tvSn, TextView tvStaff, TextView tvWifiSignal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbKeyboardMode = cbKeyboardMode;
    this.cc = cc;
    this.cc1 = cc1;
    this.etSearch = etSearch;
    this.gvProduct = gvProduct;
    this.hc = hc;
    this.hc1 = hc1;
    this.ivSearch = ivSearch;
    this.ivSearchClean = ivSearchClean;
    this.ivWifiSignal = ivWifiSignal;
    this.kbSearch = kbSearch;
    this.llBtmBte = llBtmBte;
    this.llPrintError = llPrintError;
    this.rlDeliveryOrderNum = rlDeliveryOrderNum;
    this.rlMessage = rlMessage;
    this.rvCate = rvCate;
    this.srf = srf;
    this.tvDeliveryOrderNum = tvDeliveryOrderNum;
    this.tvModel = tvModel;
    this.tvMsg = tvMsg;
    this.tvPrintErrorCount = tvPrintErrorCount;
    this.tvSn = tvSn;
    this.tvStaff = tvStaff;
    this.tvWifiSignal = tvWifiSignal;
  }

  /**
   * Left abstract so the concrete binding decides what storing the model involves; null is
   * accepted, as the annotation states.
   */
  public abstract void setVM(@Nullable PagingViewModule vm);

  @Nullable
  public PagingViewModule getVM() {
    return mVM;
  }

  @NonNull
  public static FragmentRetailProductPagingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout parameters are not
    // resolved against any container; use the three-argument overload when a parent exists.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetailProductPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view tree, which the caller reaches
    // through the returned binding's getRoot.
    return ViewDataBinding.<FragmentRetailProductPagingBinding>inflateInternal(inflater, R.layout.fragment_retail_product_paging, null, false, component);
  }

  @NonNull
  public static FragmentRetailProductPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetailProductPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRetailProductPagingBinding>inflateInternal(inflater, R.layout.fragment_retail_product_paging, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetailProductPagingBinding bind(@NonNull View view) {
    // Works only on a view that is the root of fragment_retail_product_paging, since the layout id
    // passed below selects which binding gets built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetailProductPagingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind building the binding for this layout id; a view from
    // another layout would not yield this type.
    return (FragmentRetailProductPagingBinding)bind(component, view, R.layout.fragment_retail_product_paging);
  }
}
