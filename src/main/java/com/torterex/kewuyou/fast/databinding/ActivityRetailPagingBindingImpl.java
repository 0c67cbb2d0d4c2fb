/*
 * Binds the retail paging screen's layout by looking up its views once into typed references and
 * tracking whether a rebind is pending. The static table gives each view with an id its own slot
 * in a 55-entry array. The public constructor has that array filled from the view tree. The
 * private constructor passes the slots to the parent binding in a fixed order, keeps two tagged
 * layouts and an included pay-controller binding, and then schedules a first rebind. A single view
 * model variable can be set, but executeBindings reads nothing from it and only clears the pending
 * flags that invalidateAll sets.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class ActivityRetailPagingBindingImpl extends ActivityRetailPagingBinding  {

    /**
     * No included layouts are declared through this table, so it stays null; the included pay
     * controller found in slot 2 is bound separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 2 are not listed because
     * those views are reached through the layout's binding tags instead of ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: tv_industry lands in slot 3, so bindings[3] is the TextView handed to the
        // parent constructor for that field; each later id takes the next slot, up to 54.
        sViewsWithIds.put(R.id.tv_industry, 3);
        sViewsWithIds.put(R.id.ll_menu, 4);
        sViewsWithIds.put(R.id.rv_quick_menu, 5);
        sViewsWithIds.put(R.id.tv_shop_name_old, 6);
        sViewsWithIds.put(R.id.tv_version, 7);
        sViewsWithIds.put(R.id.tv_shop_name, 8);
        sViewsWithIds.put(R.id.ll_member, 9);
        sViewsWithIds.put(R.id.iv_member, 10);
        sViewsWithIds.put(R.id.tv_member_tel, 11);
        sViewsWithIds.put(R.id.ll_weigh_bar, 12);
        sViewsWithIds.put(R.id.tv_weigh, 13);
        sViewsWithIds.put(R.id.tv_zero, 14);
        sViewsWithIds.put(R.id.tv_tare, 15);
        sViewsWithIds.put(R.id.tv_weigh_status, 16);
        sViewsWithIds.put(R.id.ll_member_container2, 17);
        sViewsWithIds.put(R.id.ll_member2, 18);
        sViewsWithIds.put(R.id.iv_member2, 19);
        sViewsWithIds.put(R.id.tv_member_tel2, 20);
        sViewsWithIds.put(R.id.lv_order, 21);
        sViewsWithIds.put(R.id.tv_empty_order_pro, 22);
        sViewsWithIds.put(R.id.iv_wifi_signal, 23);
        sViewsWithIds.put(R.id.tv_wifi_signal, 24);
        sViewsWithIds.put(R.id.rl_message, 25);
        sViewsWithIds.put(R.id.tv_msg, 26);
        sViewsWithIds.put(R.id.rl_delivery_order_num, 27);
        sViewsWithIds.put(R.id.tv_delivery_order_num, 28);
        sViewsWithIds.put(R.id.ll_print_error, 29);
        sViewsWithIds.put(R.id.tv_print_error_count, 30);
        sViewsWithIds.put(R.id.tv_staff, 31);
        sViewsWithIds.put(R.id.tv_model, 32);
        sViewsWithIds.put(R.id.tv_sn, 33);
        sViewsWithIds.put(R.id.ll_products, 34);
        sViewsWithIds.put(R.id.iv_search, 35);
        sViewsWithIds.put(R.id.et_search, 36);
        sViewsWithIds.put(R.id.iv_search_clean, 37);
        sViewsWithIds.put(R.id.cb_keyboard_mode, 38);
        sViewsWithIds.put(R.id.ll_btm_bte, 39);
        sViewsWithIds.put(R.id.rv_cate, 40);
        sViewsWithIds.put(R.id.srf, 41);
        sViewsWithIds.put(R.id.gv_product, 42);
        sViewsWithIds.put(R.id.kb_search, 43);
        sViewsWithIds.put(R.id.iv_wifi_signal_old, 44);
        sViewsWithIds.put(R.id.tv_wifi_signal_old, 45);
        sViewsWithIds.put(R.id.rl_message_old, 46);
        sViewsWithIds.put(R.id.tv_msg_old, 47);
        sViewsWithIds.put(R.id.rl_delivery_order_num_old, 48);
        sViewsWithIds.put(R.id.tv_delivery_order_num_old, 49);
        sViewsWithIds.put(R.id.ll_print_error_old, 50);
        sViewsWithIds.put(R.id.tv_print_error_count_old, 51);
        sViewsWithIds.put(R.id.tv_staff_old, 52);
        sViewsWithIds.put(R.id.tv_model_old, 53);
        sViewsWithIds.put(R.id.tv_sn_old, 54);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.torterex.kewuyou.fast.databinding.LayoutPayControllerRetailBinding mboundView11;

    public ActivityRetailPagingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is the slot count, the highest index used (54) plus one; mapBindings walks the tree
        // under root and fills the array, leaving null wherever a view is absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityRetailPagingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never reports
        // a change; each cast must match what the layout puts at that slot, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[38]
            , (android.widget.EditText) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[44]
            , (com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct) bindings[43]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ListView) bindings[21]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[41]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[14]
            );
        // Slots 0 and 1 hold two LinearLayouts found by binding tag rather than by the id table;
        // their tags are cleared once the views are captured.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 is the root of the included pay-controller layout; when it is absent the field is
        // null, so any use of it must check first.
        Object containedBinding_0 = bindings[2];
        this.mboundView11 = (containedBinding_0 != null) ? com.torterex.kewuyou.fast.databinding.LayoutPayControllerRetailBinding.bind((android.view.View) containedBinding_0) : null;
        // Marks the root view as belonging to this binding, then invalidateAll sets the pending
        // bit and asks for the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps reads and writes of mDirtyFlags consistent between callers on different
        // threads and the later executeBindings pass.
        synchronized(this) {
                // Bit 0x2 replaces whatever was pending, including the all-ones start value, so
                // hasPendingBindings reports true until executeBindings zeroes the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted and routed to setVM; any other id returns false to tell the
     * caller this layout has no such variable, and a non-PagingViewModule object with id 1 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mVM = VM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the parent was given 0, so there is never a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no view expressions to apply, a rebind only clears every pending bit under the same
        // lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
