/*
 * Concrete binding for item_ai_product_show. The constructor collects the inflated views into an
 * indexed array and passes six of them to the base class in its parameter order. It then clears
 * the CardView root's tag, stores the binding on the root and marks the binding dirty.
 * mDirtyFlags, guarded by the instance lock, is the only mutable state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.torterex.kewuyou.fast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torterex.kewuyou.fast.R;

public class ItemAiProductShowBindingImpl extends ItemAiProductShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. The six id-mapped views take slots 1 to 6 in the order listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_parent, 1);
        sViewsWithIds.put(R.id.img_sp_pic, 2);
        sViewsWithIds.put(R.id.tv_shop_name, 3);
        sViewsWithIds.put(R.id.tv_shop_content, 4);
        sViewsWithIds.put(R.id.tv_shop_price, 5);
        sViewsWithIds.put(R.id.ripple_view, 6);
    }
    @NonNull
    private final CardView mboundView0;

    public ItemAiProductShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 7 is the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAiProductShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order differs from slot order: slot 2 is imgSpPic, 1 is llParent,
        // 6 is rippleView, 4 is tvShopContent, 3 is tvShopName and 5 is tvShopPrice.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (View) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // The layout root is held as a CardView; the cast fails if the root is another type.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit is enough for hasPendingBindings to report true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the pending state is reset; no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-ones but is replaced during construction, because the constructor body's
     * invalidateAll runs after field initializers.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
