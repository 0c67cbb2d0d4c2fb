/*
 * Signs a terminal in to the payment provider's terminal API, using the merchant number and the
 * device serial, through PayApiRequest.postSxfTerminal. The decoded sign-in data goes to
 * handleQueryResult on the main thread, and every other outcome goes to onError. handleQueryResult
 * is empty by default, so a subclass overrides it to keep the returned values.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqSigninParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespSigninParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespSigninResult;

/**
 * 随行付（天阙）终端签到：用商户号和终端序列号签到，取回终端密钥、终端号和商户号，
 * 成功时在主线程交给 handleQueryResult，失败走 onError。请求方式同其他天阙终端任务。
 */
public class SXFTerminalSigninTask extends Task {
    private final String firmNo;
    private final String serialNo;

    public SXFTerminalSigninTask(String firmNo, String serialNo) {
        this.firmNo = firmNo;
        this.serialNo = serialNo;
    }

    @Override
    public void exec() throws Exception {
        // 签到前还没有终端密钥，以序列号签名
        PayApiRequest.postSxfTerminal(this, "https://terminalapi.tianquetech.com/terminal/signIn",
                new SXFReqSigninParams(firmNo, serialNo), serialNo, serialNo,
                "SXFTerminalSigninTask req", "SXFTerminalSigninTask res", res -> {
            SXFRespSigninParams result = JsonUtil.fromJson(res, SXFRespSigninParams.class);
            // Success needs all three: a parsed response, a non-null respData and code "0000".
            if (result != null && result.getRespData() != null && "0000".equals(result.getCode())) {
                SXFRespSigninResult data = result.getRespData();
                runOnMainThread(() -> handleQueryResult(data));
            } else {
                // An unparsable body gives a fixed message; otherwise the server's msg is passed
                // on, and it may be null.
                runOnMainThread(() -> onError(result == null ? "签到失败" : result.getMsg()));
            }
        });
    }

    public void handleQueryResult(SXFRespSigninResult result) {
    }
}
