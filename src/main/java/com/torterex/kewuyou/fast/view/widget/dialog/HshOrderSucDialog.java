/*
 * Shows the result of a paid scan-to-pay order: the number of goods lines, the total and the
 * discount. It closes itself after a short countdown. A Timer fires every 1000 ms after an initial
 * 1000 ms delay. Each tick posts through TaskManager.get().post, which decrements mCountDown and
 * either updates the label or dismisses the dialog. onStop cancels the timer.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryHshOrderStatusResult;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.Timer;
import java.util.TimerTask;

public class HshOrderSucDialog extends BaseDialog {

    private TextView tvCountDown;
    private TextView tvRealPrice;
    private TextView tvTotalPrice;
    private TextView tvDiscountPrice;
    private TextView tvCount;
    private ImageView ivClose;
    private View mIvClose;

    private final QueryHshOrderStatusResult.Data mHshOrder;
    /**
     * The ticks take this value 4, 3, 2, 1, 0; the label shows 4 down to 1, and the dialog is
     * dismissed on the fifth tick, about 5 seconds after construction.
     */
    private int mCountDown = 5;
    private Timer mTimer;

    public HshOrderSucDialog(Context context, QueryHshOrderStatusResult.Data hshOrder) {
        super(context);
        mHshOrder = hshOrder;
        initView();

        // The TimerTask runs on the Timer's own thread, so the view work is handed to TaskManager
        // instead of touching views here.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TaskManager.get().post(new Runnable() {

                    @Override
                    public void run() {
                        //弹窗已关闭
                        if (isStopped()) {
                            return;
                        }
                        // The counter is changed only inside the posted runnable, after the
                        // isStopped check, so a closed dialog stops counting.
                        mCountDown--;
                        if (mCountDown == 0) {
                            dismiss();
                        } else {
                            tvCountDown.setText(String.format("%ss后关闭窗口", mCountDown));
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    private void initView() {
        setContentView(R.layout.dialog_hsh_order_success);
        bindView(getWindow().getDecorView());
        showPaySucceedInfo();
    }


    private void showPaySucceedInfo() {

        QueryHshOrderStatusResult.Data hshOrder = mHshOrder;
        // Shows the number of goods lines (the size of goodsList).
        tvCount.setText(String.format("共 %s 种商品", hshOrder.goodsList.size()));
        tvTotalPrice.setText("合计：￥" + DecimalUtil.format(hshOrder.totalPrice));
        tvRealPrice.setText(DecimalUtil.format(hshOrder.totalPrice));
        tvDiscountPrice.setText("优惠：￥" + DecimalUtil.format(hshOrder.discountPrice));
    }


    private void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Cancelling stops further ticks. A runnable that was already posted still runs, but it
     * returns early on isStopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mTimer.cancel();
    }

    private void bindView(View parent) {
        tvCountDown = (TextView) parent.findViewById(R.id.tv_count_down);
        tvRealPrice = (TextView) parent.findViewById(R.id.tv_real_price);
        tvTotalPrice = (TextView) parent.findViewById(R.id.tv_total_price);
        tvDiscountPrice = (TextView) parent.findViewById(R.id.tv_discount_price);
        tvCount = (TextView) parent.findViewById(R.id.tv_count);
        ivClose = (ImageView) parent.findViewById(R.id.iv_close);
        mIvClose = parent.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(view -> onViewClicked(view));
    }
}
