/*
 * Binds a PagingViewModule to the activity_new_retail views by giving six text views one shared
 * click listener that forwards each click to the model's OnLeftClick. The constructor resolves 59
 * slots through mapBindings: slot 0 is the root layout, slots 1 to 6 are the six clickable text
 * views, and slots 7 to 58 are the views listed in sViewsWithIds. setVM and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and pushes the current listener, or null when there is no model, onto the six
 * views.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class ActivityNewRetailBindingImpl extends ActivityNewRetailBinding  {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to their slots in the bindings array. Slots 0 to 6 are absent because
        // those views are located by their tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_menu, 7);
        sViewsWithIds.put(R.id.tv_sy, 8);
        sViewsWithIds.put(R.id.rl_message_old, 9);
        sViewsWithIds.put(R.id.tv_msg_old, 10);
        sViewsWithIds.put(R.id.tv_shop_name, 11);
        sViewsWithIds.put(R.id.tv_version, 12);
        sViewsWithIds.put(R.id.ll_weigh_bar, 13);
        sViewsWithIds.put(R.id.tv_weigh, 14);
        sViewsWithIds.put(R.id.tv_weigh_status, 15);
        sViewsWithIds.put(R.id.iv_search, 16);
        sViewsWithIds.put(R.id.et_search, 17);
        sViewsWithIds.put(R.id.iv_search_clean, 18);
        sViewsWithIds.put(R.id.tv_empty_order_pro, 19);
        sViewsWithIds.put(R.id.ll_cb, 20);
        sViewsWithIds.put(R.id.tv_ys, 21);
        sViewsWithIds.put(R.id.tv_ss, 22);
        sViewsWithIds.put(R.id.tv_zl, 23);
        sViewsWithIds.put(R.id.rv_order, 24);
        sViewsWithIds.put(R.id.pay_controller, 25);
        sViewsWithIds.put(R.id.ll_member, 26);
        sViewsWithIds.put(R.id.iv_member, 27);
        sViewsWithIds.put(R.id.tv_member_tel, 28);
        sViewsWithIds.put(R.id.tv_number, 29);
        sViewsWithIds.put(R.id.tv_real_total_price, 30);
        sViewsWithIds.put(R.id.ll_sm, 31);
        sViewsWithIds.put(R.id.ll_js, 32);
        sViewsWithIds.put(R.id.iv_wifi_signal, 33);
        sViewsWithIds.put(R.id.tv_wifi_signal, 34);
        sViewsWithIds.put(R.id.rl_message, 35);
        sViewsWithIds.put(R.id.tv_msg, 36);
        sViewsWithIds.put(R.id.rl_delivery_order_num, 37);
        sViewsWithIds.put(R.id.tv_delivery_order_num, 38);
        sViewsWithIds.put(R.id.ll_print_error, 39);
        sViewsWithIds.put(R.id.tv_print_error_count, 40);
        sViewsWithIds.put(R.id.tv_staff, 41);
        sViewsWithIds.put(R.id.tv_model, 42);
        sViewsWithIds.put(R.id.tv_sn, 43);
        sViewsWithIds.put(R.id.rv_function, 44);
        sViewsWithIds.put(R.id.ll_products, 45);
        sViewsWithIds.put(R.id.home_bar, 46);
        sViewsWithIds.put(R.id.kb_search, 47);
        sViewsWithIds.put(R.id.srf, 48);
        sViewsWithIds.put(R.id.gv_product, 49);
        sViewsWithIds.put(R.id.iv_wifi_signal_old, 50);
        sViewsWithIds.put(R.id.tv_wifi_signal_old, 51);
        sViewsWithIds.put(R.id.rl_delivery_order_num_old, 52);
        sViewsWithIds.put(R.id.tv_delivery_order_num_old, 53);
        sViewsWithIds.put(R.id.ll_print_error_old, 54);
        sViewsWithIds.put(R.id.tv_print_error_count_old, 55);
        sViewsWithIds.put(R.id.tv_staff_old, 56);
        sViewsWithIds.put(R.id.tv_model_old, 57);
        sViewsWithIds.put(R.id.tv_sn_old, 58);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mVmOnLeftClickListener;

    /**
     * The count 59 sizes the bindings array to hold slots 0 to 58, the highest slot in
     * sViewsWithIds.
     */
    public ActivityNewRetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type its field expects and passes the slots in the base constructor's
     * order. A slot number must match sViewsWithIds or the layout tag, or the cast fails or a
     * field points at the wrong view. The local field count is 0 because no observable object is
     * tracked.
     */
    private ActivityNewRetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (com.torterex.kewuyou.fast.view.widget.HomeBar) bindings[46]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[50]
            , (com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct3) bindings[47]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[48]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate the root and the six text views; those six are the views
        // later given the click listener.
        this.mboundView0.setTag(null);
        this.tvChange.setTag(null);
        this.tvMore.setTag(null);
        this.tvOrder.setTag(null);
        this.tvPrint.setTag(null);
        this.tvSetting.setTag(null);
        this.tvShop.setTag(null);
        // Records this binding on the root view so a later bind of the same view can find it.
        setRootTag(root);
        // Sets bit 0x2 so the first binding pass installs the listeners even if setVM is never
        // called; this replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, from setVM or invalidateAll, means executeBindings has not yet applied that
        // change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the id setVM reports through notifyPropertyChanged, is known; any
        // other id returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setVM((com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVM(@Nullable com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule VM) {
        // Stores the model before flagging it, so the pass started by requestRebind reads the new
        // value.
        this.mVM = VM;
        synchronized(this) {
            // Bit 0x1 records a model change; it is ORed in so that a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that setVM and invalidateAll use, so a
        // change arriving mid-pass sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener vmOnLeftClickListener = null;
        com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule vM = mVM;

        // Mask 0x3 covers both the model bit 0x1 and the invalidate bit 0x2. For example, setVM on
        // a fresh binding leaves 0x3, and both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {



                // A single OnClickListenerImpl is created for the first non-null model and reused
                // afterwards, with setValue repointing it. With a null model the listener stays
                // null.
                if (vM != null) {
                    // read VM::OnLeftClick
                    vmOnLeftClickListener = (((mVmOnLeftClickListener == null) ? (mVmOnLeftClickListener = new OnClickListenerImpl()) : mVmOnLeftClickListener).setValue(vM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes on all six views, so OnLeftClick must tell them apart by the
            // view it receives; a null listener removes any earlier one.
            this.tvChange.setOnClickListener(vmOnLeftClickListener);
            this.tvMore.setOnClickListener(vmOnLeftClickListener);
            this.tvOrder.setOnClickListener(vmOnLeftClickListener);
            this.tvPrint.setOnClickListener(vmOnLeftClickListener);
            this.tvSetting.setOnClickListener(vmOnLeftClickListener);
            this.tvShop.setOnClickListener(vmOnLeftClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that clicks are forwarded to; each call to setValue replaces it.
         */
        private com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule value;
        public OnClickListenerImpl setValue(com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingViewModule value) {
            this.value = value;
            // Returns null for a null model, so executeBindings clears the views' listeners
            // instead of installing one that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged. value is non-null whenever
            // executeBindings has installed this listener, because setValue returns null
            // otherwise.
            this.value.OnLeftClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
