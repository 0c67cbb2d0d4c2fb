/*
 * Sends a terminal refund request for sxfReqParams through PayApiRequest.postSxfTerminal, which
 * also gets the terminal number and secret key, and reads the reply as SXFRespRefundParams. A
 * reply is used only when it parses, has respData and carries code "0000". Such a reply is routed
 * by its tranSts to one of three hooks, and every other reply goes to onError. The request's
 * storeId and the isRefund flag are passed through unchanged to the pending and success hooks. All
 * three hooks are empty here and are meant to be overridden.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqRefundParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespRefundParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespRefundResult;

/**
 * 随行付（天阙）终端退款申请。结果在主线程分三路回调：PAYING 交给 handleQueryResult 继续查询，
 * REFUNDSUC 交给 handleSuccessResult，其余交给 handleFailResult；请求失败走 onError。
 * 请求与签名方式同 SXFRefundQueryTask。
 */
public class SXFRefundRequestTask extends Task {
    private SXFReqRefundParams sxfReqParams;
    private String secretKey;
    private String terminalNo;
    /**
     * This class never reads the flag; it only forwards it to handleQueryResult and
     * handleSuccessResult. Being boxed, it may be null.
     */
    private Boolean isRefund;

    public SXFRefundRequestTask(SXFReqRefundParams sxfReqParams, String secretKey, String terminalNo, Boolean isRefund) {
        this.sxfReqParams = sxfReqParams;
        this.secretKey = secretKey;
        this.terminalNo = terminalNo;
        this.isRefund = isRefund;
    }

    @Override
    public void exec() throws Exception {
        PayApiRequest.postSxfTerminal(this, "https://terminalapi.tianquetech.com/order/refund",
                sxfReqParams, terminalNo, secretKey,
                "SXFRefundRequestTask req = ", "SXFRefundRequestTask res", body -> {
            SXFRespRefundParams sxfResult = JsonUtil.fromJson(body, SXFRespRefundParams.class);
            // Both a non-null respData and code "0000" are required. A parsed reply that fails
            // either check goes to onError with its msg.
            if (null != sxfResult && null != sxfResult.getRespData() && "0000".equals(sxfResult.getCode())) {
                SXFRespRefundResult respData = sxfResult.getRespData();
                // PAYING means the refund is still pending, and REFUNDSUC is the only
                // success status. Every other status, including null, goes to
                // handleFailResult. All three run on the main thread.
                if ("PAYING".equals(respData.getTranSts())) {
                    // storeId comes from the original request params, so the pending-refund hook
                    // can query the same store again.
                    runOnMainThread(() -> handleQueryResult(respData, sxfReqParams.getStoreId(), isRefund));
                } else if ("REFUNDSUC".equals(respData.getTranSts())) {
                    runOnMainThread(() -> handleSuccessResult(respData, isRefund));
                } else {
                    runOnMainThread(() -> handleFailResult(respData));
                }
            } else {
                if (null != sxfResult) {
                    runOnMainThread(() -> onError(sxfResult.getMsg()));
                } else {
                    // Reached only when the body did not parse.
                    runOnMainThread(() -> onError("null==sxfResult || sxfResult.getData()"));
                }
            }
        });
    }

    /**
     * Called for a pending (PAYING) refund; it is empty here.
     */
    public void handleQueryResult(SXFRespRefundResult respData, String storeId, Boolean isRefund) {
    }

    /**
     * Called for any status other than PAYING or REFUNDSUC.
     */
    public void handleFailResult(SXFRespRefundResult respData) {
    }

    /**
     * Called once the refund has succeeded (REFUNDSUC), with isRefund passed through as given.
     */
    public void handleSuccessResult(SXFRespRefundResult respData, Boolean isRefund) {
    }

}
