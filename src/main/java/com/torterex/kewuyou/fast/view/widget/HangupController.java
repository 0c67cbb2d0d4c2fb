/*
 * A button widget that either holds the current order or brings back a held one, depending on
 * whether the order has products. refreshUI reads the held count from the shared HangUpManager. It
 * shows 挂起 with the configured colors when the order has products or nothing is held, and 恢复 in
 * orange otherwise. call acts on that same rule: a non-empty order is held if the shop maximum
 * allows, then cleared and reported through onUp. For an empty order, one held order is restored
 * directly and several open a choice dialog, with the result reported through onFetch.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.view.widget.dialog.HangUpListDialog;

public class HangupController extends FrameLayout{

    private TextView tv;
    private TextView tvCount;
    private Order mOrder;
    private LinearLayout llContainer;
    /**
     * The normal background and count color are kept so that refreshUI can return to them after
     * the orange 恢复 state.
     */
    private int mBgResId;
    private int mTextColor;
    private Listener listener;

    public HangupController(@NonNull Context context) {
        this(context,null);
    }

    public HangupController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HangupController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * textcolor is a color resource id resolved through getColor. llContainer and tvCount must
     * already be found, so this works only after init has inflated the layout.
     */
    public void setBgResId(int resId,int textcolor) {
        this.mBgResId = resId;
        this.mTextColor = textcolor;
        llContainer.setBackgroundResource(resId);
        tvCount.setTextColor(getContext().getColor(textcolor));
    }

    private void init() {
        inflate(getContext(), R.layout.layout_hangup_controller_v2,this);
        tvCount = findViewById(R.id.tv_count);
        llContainer = findViewById(R.id.ll_container);
        tv = findViewById(R.id.tv);
        setBgResId(R.drawable.selector_btn_blue_radius4,R.color.blue_main);

    }


    public void setOrder(Order mOrder) {
        this.mOrder = mOrder;
        refreshUI(mOrder);
    }

    /**
     * Example: with 2 orders held and a current order of 0 products, the label reads 恢复 in orange
     * with a badge of 2. Once a product is added, it reads 挂起 in the configured colors.
     */
    public void refreshUI(Order order){
        int heldCount = mng().getSize();
        float procount = order.getProCount();

        // The count badge is hidden while nothing is held.
        tvCount.setVisibility(heldCount == 0? GONE: VISIBLE);

        tvCount.setText("" + heldCount);
        if (procount > 0 || (heldCount == 0)){
            tv.setText("挂起");
            tvCount.setTextColor(getContext().getColor( mTextColor));
            llContainer.setBackgroundResource(mBgResId);
        }else {
            tv.setText("恢复");
            tvCount.setTextColor(getContext().getColor( R.color.orange));
            llContainer.setBackgroundResource(R.drawable.selector_btn_orange_radius4);
        }
    }

    private HangUpManager mng(){
        return HangUpManager.get();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Nothing happens unless both the order and the listener are non-null. refreshUI runs first,
     * so the label reflects the state at the time of the call.
     */
    public void call(Order order){
        if (order!=null && listener!=null){
            refreshUI(order);
            if (order.getProCount() > 0){
                // Example: with a maximum of 5 and 5 already held, a toast is shown and the order
                // stays as it is.
                if (ShopConfUtils.get().getMaxHangupCount() <= HangUpManager.get().getSize()){
                    ToastUtils.showShort("已超出最大挂单数");
                    return;
                }
                mng().hangUp(order);
                // The order is cleared after it is handed to the manager, and the same, now empty,
                // object is passed to onUp.
                order.clear();
                listener.onUp(order);
            }else {
                int heldCount = mng().getSize();
                if (heldCount == 0){
                    return;
                }else if (heldCount == 1){
                    order.applyHangupOrder(mng().fetchFirst());
                    listener.onFetch(order);
                }else {
                    // With several held orders, the dialog lets the user pick one; both the
                    // recover and clear callbacks refresh the label afterward.
                    new HangUpListDialog(getContext(), new HangUpListDialog.HangupListener() {

                        @Override
                        public void onRecover(HangupOrder target) {
                            order.applyHangupOrder(target);
                            listener.onFetch(order);
                            refreshUI(order);
                        }

                        @Override
                        public void onClear() {
                            refreshUI(order);
                        }

                        @Override
                        public void onReplace(HangupOrder target) {

                        }
                    }).show();
                }
            }
        }
    }
    /**
     * onUp follows a successful hold and clear of the order, and onFetch follows applying a held
     * order to it.
     */
    public interface Listener{
        void onUp(Order order);
        void onFetch(Order order);
    }
}
