// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): a transaction
// request from the cashier (amounts in fen, as 12 digits).
package com.chinaums.mis.bean;

public class RequestPojo {

    private String transType;
    private String amount;
    private String operId;
    private String posId;
    private String transMemo;
    private String erpMemo;

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getTransMemo() {
        return transMemo;
    }

    public void setTransMemo(String transMemo) {
        this.transMemo = transMemo;
    }

    public String getErpMemo() {
        return erpMemo;
    }

    public void setErpMemo(String erpMemo) {
        this.erpMemo = erpMemo;
    }
}
