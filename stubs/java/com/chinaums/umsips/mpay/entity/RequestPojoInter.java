// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): a QR-code (MPay)
// transaction request.
package com.chinaums.umsips.mpay.entity;

public class RequestPojoInter {

    private final String operId;
    private final String posId;
    private final String transType;
    private final String amount;
    private final String transMemo;

    public RequestPojoInter(String operId, String posId, String transType, String amount, String transMemo) {
        this.operId = operId;
        this.posId = posId;
        this.transType = transType;
        this.amount = amount;
        this.transMemo = transMemo;
    }

    public String getTransType() {
        return transType;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransMemo() {
        return transMemo;
    }
}
