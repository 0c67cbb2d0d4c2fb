// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the QR-code gateway's
// JSON reply, filled by Gson.
package com.chinaums.umsips.mpay.entity;

public class BscanCResponse {

    private String errCode;
    private String errInfo;
    private String amount;
    private String orderId;
    private String actualTransactionAmount;
    private String marketingAllianceDiscountInstruction;
    private String thirdPartyDiscountInstruction;
    private String thirdPartyName;
    private String thirdPartyBuyerUserName;
    private String authorizationCode;
    private String retrievalRefNum;
    private String settlementDate;
    private String transactionDate;
    private String transactionTime;
    private String originalTransactionTime;
    private String queryResCode;
    private String queryResDesc;
    private String originalPayCode;
    private String originalBatchNo;
    private String originalSystemTraceNum;
    private String origialRetrievalRefNum;
    private String originalTransactionAmount;
    private String refundAmonunt;

    public String getErrCode() {
        return errCode;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getActualTransactionAmount() {
        return actualTransactionAmount;
    }

    public String getMarketingAllianceDiscountInstruction() {
        return marketingAllianceDiscountInstruction;
    }

    public String getThirdPartyDiscountInstruction() {
        return thirdPartyDiscountInstruction;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public String getThirdPartyBuyerUserName() {
        return thirdPartyBuyerUserName;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getRetrievalRefNum() {
        return retrievalRefNum;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getOriginalTransactionTime() {
        return originalTransactionTime;
    }

    public String getQueryResCode() {
        return queryResCode;
    }

    public String getQueryResDesc() {
        return queryResDesc;
    }

    public String getOriginalPayCode() {
        return originalPayCode;
    }

    public String getOriginalBatchNo() {
        return originalBatchNo;
    }

    public String getOriginalSystemTraceNum() {
        return originalSystemTraceNum;
    }

    public String getOrigialRetrievalRefNum() {
        return origialRetrievalRefNum;
    }

    public String getOriginalTransactionAmount() {
        return originalTransactionAmount;
    }

    public String getRefundAmonunt() {
        return refundAmonunt;
    }
}
