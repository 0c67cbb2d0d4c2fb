// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the answer to a
// QR-code (MPay) transaction.
package com.chinaums.umsips.mpay.entity;

public class ResponsePojoInter {

    private String rspCode;
    private String rspChin;
    private String amount;
    private String refNO;
    private String settleDate;
    private String transDate;
    private String transTime;
    private String authNO;
    private String merchId;
    private String termId;
    private String traceNO;
    private String transMemo;

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspChin() {
        return rspChin;
    }

    public void setRspChin(String rspChin) {
        this.rspChin = rspChin;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRefNO() {
        return refNO;
    }

    public void setRefNO(String refNO) {
        this.refNO = refNO;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getAuthNO() {
        return authNO;
    }

    public void setAuthNO(String authNO) {
        this.authNO = authNO;
    }

    public String getMerchId() {
        return merchId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTraceNO() {
        return traceNO;
    }

    public void setTraceNO(String traceNO) {
        this.traceNO = traceNO;
    }

    public String getTransMemo() {
        return transMemo;
    }

    public void setTransMemo(String transMemo) {
        this.transMemo = transMemo;
    }

    /** Turns every null field into "". */
    public void dealWithNull() {
        try {
            for (java.lang.reflect.Field f : getClass().getDeclaredFields()) {
                if (f.getType() == String.class && f.get(this) == null) {
                    f.set(this, "");
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
