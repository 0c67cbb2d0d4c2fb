// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): one QR-code
// (MPay) transaction as kept in the trade log, one JSON record per line.
package com.chinaums.mis.bean;

public class AllBeanMPay {

    private String operId;
    private String posId;
    private String amountRequest;
    private String transType;
    private String transMemoRequest;
    private String rspCode;
    private String rspChin;
    private String traceNO;
    private String refNO;
    private String settleDate;
    private String merchId;
    private String termId;
    private String transDate;
    private String transTime;
    private String authNO;
    private String transMemoResponse;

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

    public String getAmountRequest() {
        return amountRequest;
    }

    public void setAmountRequest(String amountRequest) {
        this.amountRequest = amountRequest;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransMemoRequest() {
        return transMemoRequest;
    }

    public void setTransMemoRequest(String transMemoRequest) {
        this.transMemoRequest = transMemoRequest;
    }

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

    public String getTraceNO() {
        return traceNO;
    }

    public void setTraceNO(String traceNO) {
        this.traceNO = traceNO;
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

    public String getTransMemoResponse() {
        return transMemoResponse;
    }

    public void setTransMemoResponse(String transMemoResponse) {
        this.transMemoResponse = transMemoResponse;
    }
}
