/*
 * Runs a scan-to-pay flow for one Order. On construction it fills in the price and item-count
 * views, posts the order's lines to /Ext/Hsh/preCreateOrder and draws the returned qrCode string
 * as a black QR bitmap. It then queries /Ext/Hsh/queryOrderStatus every 3 seconds with the
 * returned outOrderNo. Polling continues until payment is reported, the server returns an error or
 * the dialog stops. A paid result goes to onOrderFinished, which here only dismisses the dialog.
 * Closing through the close icon asks for confirmation first.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Encode;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PreCreateOrderResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryHshOrderStatusResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.task.Act;

import java.util.HashMap;
import java.util.Timer;

/**
 * 扫码支付弹窗
 */

public class HshOrderQrcodeDialog extends BaseDialog {

    /**
     * Both initView and createOrder read this order, and its prolist is iterated, so prolist must
     * be non-null.
     */
    final private Order mOrder;
    private TextView tvPrice;
    private TextView tvCount;
    private ImageView ivClose;
    private ImageView ivQrcode;
    private View mIvClose;
    /**
     * Fetched lazily from MainThreadExecutor on the first delayQuery, so every status query starts
     * on that handler's thread.
     */
    private Handler mHandler;
    private Timer mTimer;
    /**
     * Set from the pre-create response; the polling chain uses the value captured when delayQuery
     * was first called.
     */
    private String mOutOrderNo;

    public HshOrderQrcodeDialog(Context context, Order order) {
        super(context);
        mOrder = order;
        // The success handler in createOrder writes to ivQrcode, which only initView binds, so
        // initView must run before createOrder.
        initData();
        initView();
        createOrder();
    }

    private void createOrder() {
        Order order = mOrder;
        String orderNo = order.getNo();

        JsonArray goodsList = new JsonArray();
        // Each OrderPro becomes one goods object holding its quantity, its original and real unit
        // prices (converted with DecimalUtil.parse2fen) and its product number as skuCode.
        for (OrderPro orderPro : order.prolist) {
            JsonObject good = new JsonObject();
            good.addProperty("quantity", orderPro.num);
            good.addProperty("oriPrice", DecimalUtil.parse2fen(orderPro.original_price));
            good.addProperty("realPrice", DecimalUtil.parse2fen(orderPro.getSingleRealPrice()));
            good.addProperty("skuCode", orderPro.no);
            goodsList.add(good);
        }

        HashMap params = new HashMap<>();
        // The goods array is sent as a single JSON string field, not as nested form parameters.
        params.put("goodsList", goodsList.toString());
        params.put("shopId", ShopConfUtils.get().getShopId());
        params.put("orderNo", orderNo);

        showLoadingDlg("正在生成订单...", false);
        HttpRequest.post(App.getKWYURL() + "/Ext/Hsh/preCreateOrder", params, new CallbackPro<PreCreateOrderResult>(PreCreateOrderResult.class) {
            @Override
            public void success(PreCreateOrderResult result) {
                dismissLoadingDlg();
                // If the server reports failure, its message is shown and the dialog closes, so
                // polling never starts.
                if (result.isSucceed()) {
                    PreCreateOrderResult.Data data = result.data;

                    mOutOrderNo = data.outOrderNo;
                    Encode.Builder builder = new Encode.Builder(getContext())
                            .setColor(Color.BLACK)//二维码的颜色
                            .setContents(data.qrCode);

                    Bitmap bitmap = Encode.encodeQR(builder.build());
                    ivQrcode.setImageBitmap(bitmap);
                    // Polling starts only after the QR code is on screen, and it uses the
                    // outOrderNo from this response.
                    delayQuery(mOutOrderNo);
                } else {
                    toast(result.getErrmsg());
                    dismiss();
                }
            }

            @Override
            public void failure(ErrorType errorType, int errorNo) {
                // A network failure closes both the loading dialog and this dialog, without any
                // retry.
                dismissLoadingDlg();
                dismiss();
                toast("网络不给力");
            }
        });
    }

    /**
     * Schedules a single status query 3000 ms from now. Each unpaid or failed reply schedules the
     * next one, so one chain of queries runs. For example, if the third query reports payment,
     * about 9 seconds plus request time pass before onOrderFinished.
     */
    private void delayQuery(final String outOrderNo) {
        if (mHandler == null) {
            mHandler = MainThreadExecutor.getHandler();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹窗如果已经消失就不再去查询单子了
                if (isStopped()) {
                    return;
                }

                // The shop id is sent alongside outOrderNo on every query.
                ParamsMap params = map("outOrderNo", outOrderNo);
                params.put("shopId", ShopConfUtils.get().getShopId());
                HttpRequest.post(App.getKWYURL() + "/Ext/Hsh/queryOrderStatus", params, new CallbackPro<QueryHshOrderStatusResult>(QueryHshOrderStatusResult.class) {
                    @Override
                    public void success(QueryHshOrderStatusResult result) {
                        // Checked again because the dialog can be closed while the request is in
                        // flight; without this check a late reply would dismiss or reschedule a
                        // closed dialog.
                        if (isStopped()) {
                            return;
                        }

                        if (result.isSucceed()) {
                            QueryHshOrderStatusResult.Data data = result.data;
                            if (result.isPayed()) {
                                onOrderFinished(data);
                            } else {
                                //继续查询
                                delayQuery(outOrderNo);
                            }
                        } else {
                            // A server-side error ends polling and closes the dialog, showing the
                            // server's message.
                            dismissProgressDialog();
                            dismiss();
                            toast(result.getErrmsg());
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorNo) {
                        // There is no retry limit; after a network failure, polling stops only
                        // when the dialog is stopped.
                        if (isStopped()) {
                            return;
                        }
                        //继续查询
                        delayQuery(outOrderNo);
                    }
                });
            }
        }, 3000);

    }

    /**
     * Receives the paid order's data; this version ignores the data and only dismisses, and
     * subclasses can override it.
     */
    public void onOrderFinished(QueryHshOrderStatusResult.Data data) {
        dismiss();
    }

    private void initData() {

    }

    private void initView() {
        setContentView(R.layout.dialog_hsh_qrcode);
        bindView(getWindow().getDecorView());
        Order order = mOrder;
        tvPrice.setText(DecimalUtil.format(order.getTotalRealPrice()));
        // Counts product lines (the size of prolist), not the total quantity.
        tvCount.setText(String.format("共%s种商品", order.prolist.size()));
        // Taps outside are ignored, so leaving goes through the close icon and its confirmation
        // prompt.
        setCanceledOnTouchOutside(false);
    }


    private void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            // The dialog is dismissed only when alert invokes this Act.
            alert("是否取消支付", new Act() {
                @Override
                public void invoke() {
                    dismiss();
                }
            });
        }
    }

    /**
     * ivClose and mIvClose both refer to the iv_close view; the click handler is attached through
     * mIvClose.
     */
    private void bindView(View parent) {
        tvPrice = (TextView) parent.findViewById(R.id.tv_price);
        tvCount = (TextView) parent.findViewById(R.id.tv_count);
        ivClose = (ImageView) parent.findViewById(R.id.iv_close);
        ivQrcode = (ImageView) parent.findViewById(R.id.iv_qrcode);
        mIvClose = parent.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(view -> onViewClicked(view));
    }
}
