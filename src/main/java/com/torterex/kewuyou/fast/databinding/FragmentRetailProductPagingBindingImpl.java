/*
 * Concrete binding for fragment_retail_product_paging: it maps the layout's views that carry IDs
 * into a 25-slot array, passes them to the parent constructor in field order, and keeps a
 * dirty-flag word under its own lock. The stored PagingViewModule is never read while binding,
 * because executeBindings only clears the flags, so setting the model changes no view.
 * Construction ends by marking the binding dirty and requesting a rebind, which hasPendingBindings
 * reports until executeBindings runs.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class FragmentRetailProductPagingBindingImpl extends FragmentRetailProductPagingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings gets no table for them.
    sIncludes = null;
    // Each view ID gets a fixed slot from 1 to 24; slot 0 is kept for the root, which is why 25 is
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_search, 1);
    sViewsWithIds.put(R.id.et_search, 2);
    sViewsWithIds.put(R.id.iv_search_clean, 3);
    sViewsWithIds.put(R.id.cb_keyboard_mode, 4);
    sViewsWithIds.put(R.id.ll_btm_bte, 5);
    sViewsWithIds.put(R.id.cc, 6);
    sViewsWithIds.put(R.id.hc, 7);
    sViewsWithIds.put(R.id.rv_cate, 8);
    sViewsWithIds.put(R.id.srf, 9);
    sViewsWithIds.put(R.id.gv_product, 10);
    sViewsWithIds.put(R.id.kb_search, 11);
    sViewsWithIds.put(R.id.iv_wifi_signal, 12);
    sViewsWithIds.put(R.id.tv_wifi_signal, 13);
    sViewsWithIds.put(R.id.rl_message, 14);
    sViewsWithIds.put(R.id.tv_msg, 15);
    sViewsWithIds.put(R.id.rl_delivery_order_num, 16);
    sViewsWithIds.put(R.id.tv_delivery_order_num, 17);
    sViewsWithIds.put(R.id.ll_print_error, 18);
    sViewsWithIds.put(R.id.tv_print_error_count, 19);
    sViewsWithIds.put(R.id.tv_staff, 20);
    sViewsWithIds.put(R.id.tv_model, 21);
    sViewsWithIds.put(R.id.tv_sn, 22);
    sViewsWithIds.put(R.id.cc_1, 23);
    sViewsWithIds.put(R.id.hc_1, 24);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentRetailProductPagingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree under root and fills the slots from sViewsWithIds, so for example
    // bindings[4] ends up holding the view with ID cb_keyboard_mode.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentRetailProductPagingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast index must match the slot given in the static block, for example cc_1 is slot 23
    // and hc_1 is slot 24; a mismatch throws ClassCastException or wires the wrong view. The 0
    // means no observable fields are watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[4]
        , (com.torterex.kewuyou.fast.view.widget.CodeLessProController) bindings[6]
        , (com.torterex.kewuyou.fast.view.widget.CodeLessProController) bindings[23]
        , (android.widget.EditText) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.torterex.kewuyou.fast.view.widget.HangupController) bindings[7]
        , (com.torterex.kewuyou.fast.view.widget.HangupController) bindings[24]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on root so it can be found from
    // the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the next rebind pass runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the all-ones starting value of mDirtyFlags is replaced here
        // during construction.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag word counts as pending; executeBindings is where it goes back to zero.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is recognised; any other id leaves the model untouched and returns false,
    // so the caller can tell nothing was set.
    if (1 == variableId) {
      setVM((com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVM(@Nullable com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule VM) {
    // Only stores the reference; no dirty bit is set and no rebind is requested, so views stay as
    // they are.
    this.mVM = VM;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every flag without writing to any view, which ends the pending state started by
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
