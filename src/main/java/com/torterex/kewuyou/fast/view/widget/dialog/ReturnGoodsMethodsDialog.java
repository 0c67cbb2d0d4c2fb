/*
 * Shows a dialog that lets the user pick how goods are returned and reports the choice through the
 * abstract onConfirm callback. The constructor sets the layout and binds the views at once, so the
 * three clickable views exist before the dialog is shown. Every click goes to one dispatcher,
 * which maps the order option to 1, the goods option to 2, and the close icon to dismissal.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

/**
 * Description  退货方式选择Dialog
 **/
public abstract class ReturnGoodsMethodsDialog extends BaseDialog {
    private TextView tvReturnForOrder;
    private TextView tvReturnForGoods;
    private ImageView ivCloseReturnMethodsDialog;

    private View mIvCloseReturnMethodsDialog;
    private View mTvReturnForOrder;
    private View mTvReturnForGoods;

    public ReturnGoodsMethodsDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_return_pro_methods);
        // setContentView must come first because the views are looked up in the decor view, which
        // holds them only after the layout is set.
        bindView(getWindow().getDecorView());
    }

    /**
     * The two confirm cases do not dismiss the dialog, so the subclass's onConfirm decides whether
     * it closes; any other id has no effect.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_for_order: {//按订单退款
                onConfirm(1);
                break;
            }
            case R.id.tv_return_for_goods: {//按商品退货
                onConfirm(2);
                break;
            }
            case R.id.iv_close_return_methods_dialog: {//关闭退货方式dialog
                dismiss();
                break;
            }
        }
    }


    /**
     * Receives 1 for refund by order or 2 for return by goods.
     */
    abstract public void onConfirm(int indext);

    private void bindView(View inflate) {
        ivCloseReturnMethodsDialog = (ImageView) inflate.findViewById(R.id.iv_close_return_methods_dialog);
        tvReturnForOrder = (TextView) inflate.findViewById(R.id.tv_return_for_order);
        tvReturnForGoods = (TextView) inflate.findViewById(R.id.tv_return_for_goods);
        mIvCloseReturnMethodsDialog = inflate.findViewById(R.id.iv_close_return_methods_dialog);
        mTvReturnForOrder = inflate.findViewById(R.id.tv_return_for_order);
        mTvReturnForGoods = inflate.findViewById(R.id.tv_return_for_goods);
        // Only the plain View copies looked up just above get click listeners, and all three share
        // one dispatcher.
        mIvCloseReturnMethodsDialog.setOnClickListener(v -> {onViewClicked(v);});
        mTvReturnForOrder.setOnClickListener(v -> {onViewClicked(v);});
        mTvReturnForGoods.setOnClickListener(v -> {onViewClicked(v);});
    }
}
