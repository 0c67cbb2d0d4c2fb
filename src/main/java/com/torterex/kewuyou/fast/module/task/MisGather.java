/*
 * Charges a bank card on a MIS-POS terminal for one order and reports back through three abstract
 * callbacks. exec validates the terminal and the price, fills a terminal config from
 * MisPosManager's params, builds a consume request, calls onPayLoopQuery, and then makes one
 * BankDAO.bankall call. After that call returns or throws, exactly one of onPaySucceed or
 * onPayError runs, on exec's own thread.
 */
package com.torterex.kewuyou.fast.module.task;

import com.chinaums.mis.bank.BankDAO;
import com.chinaums.mis.bean.RequestPojo;
import com.chinaums.mis.bean.ResponsePojo;
import com.chinaums.mis.bean.TransCfx;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.MisPosManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.MisPosParams;
import com.torterex.kewuyou.fast.model.bean.Staff;

/**
 * 银联 MIS-POS 银行卡收款：向收款终端发起一笔消费，结果通过 onPaySucceed / onPayError 回调。
 */
public abstract class MisGather extends Task {
    /**
     * 终端返回的成功应答码
     */
    private static final String RSP_SUCCEED = "00";
    /**
     * 交易类型：消费
     */
    private static final String TRANS_TYPE_CONSUME = "00";

    private final String mOrderNo;
    private final float mPrice;

    public MisGather(String orderNo, float price) {
        mOrderNo = orderNo;
        mPrice = price;
    }

    @Override
    public void exec() throws Exception {
        MisPosParams params = MisPosManager.get().getParams();
        // Params must be non-null because its ip, merchant id and terminal id are read below.
        if (!MisPosManager.get().enable() || params == null) {
            error("未启用银行卡收款终端");
        }
        if (mPrice <= 0) {
            error("金额有误");
        }

        TransCfx transCfx = new TransCfx();
        transCfx.setIp(params.ip);
        transCfx.setMchtId(params.mch_id);
        transCfx.setTermId(params.term_id);

        Staff staff = ShopConfUtils.get().getStaffInfo();
        RequestPojo request = new RequestPojo();
        // The amount is zero-padded to 12 digits: if parse2fen turns 12.5 into 1250, it is sent as
        // "000000001250".
        request.setTransType(TRANS_TYPE_CONSUME);
        // 金额以分为单位
        request.setAmount(String.format("%012d", DecimalUtil.parse2fen(mPrice)));
        request.setPosId(params.term_id);
        // A missing staff record or a null order number is sent as an empty string rather than
        // null.
        request.setOperId(staff != null ? staff.no : "");
        request.setTransMemo(mOrderNo == null ? "" : mOrderNo);

        onPayLoopQuery(mOrderNo);
        ResponsePojo response;
        try {
            response = new BankDAO(App.getContext()).bankall(transCfx, request);
        } catch (Throwable e) {
            // 没有终端驱动（本地库）时视为终端不可用
            onPayError("", "收款终端不可用：" + e.getMessage());
            return;
        }
        // Only code "00" counts as success. A null response reports an empty state with a no-reply
        // message; any other code passes the terminal's code and its getRspChin text.
        if (response != null && RSP_SUCCEED.equals(response.getRspCode())) {
            onPaySucceed(response);
        } else {
            onPayError(response == null ? "" : response.getRspCode(), response == null ? "收款终端无应答" : response.getRspChin());
        }
    }

    public abstract void onPaySucceed(ResponsePojo responsePojo);

    public abstract void onPayLoopQuery(String orderId);

    public abstract void onPayError(String state, String errMsg);
}
