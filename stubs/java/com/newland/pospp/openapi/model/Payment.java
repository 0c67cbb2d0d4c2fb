// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): a payment
// request (amount in fen).
package com.newland.pospp.openapi.model;

public class Payment {

    private long amount;
    private PaymentType paymentType;
    private String referenceId;

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
