// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the settlement
// totals of QR-code payments (count and amount of sales, refunds and voids per wallet, and overall).
package com.chinaums.mis.bean;

public class SettleBeanMPay {

    private String alipaySaleCount;
    private String alipaySaleAmount;
    private String alipayRefundCount;
    private String alipayRefundAmount;
    private String alipayVoidCount;
    private String alipayVoidAmount;
    private String wxpaySaleCount;
    private String wxpaySaleAmount;
    private String wxpayRefundCount;
    private String wxpayRefundAmount;
    private String wxpayVoidCount;
    private String wxpayVoidAmount;
    private String ylsmSaleCount;
    private String ylsmSaleAmount;
    private String ylsmRefundCount;
    private String ylsmRefundAmount;
    private String ylsmVoidCount;
    private String ylsmVoidAmount;
    private String otherSaleCount;
    private String otherSaleAmount;
    private String otherRefundCount;
    private String otherRefundAmount;
    private String otherVoidCount;
    private String otherVoidAmount;
    private String saleCount;
    private String saleAmount;
    private String refundCount;
    private String refundAmount;
    private String voidCount;
    private String voidAmount;
    private String totalCount;
    private String totalAmount;

    public String getAlipaySaleCount() {
        return alipaySaleCount;
    }

    public void setAlipaySaleCount(String alipaySaleCount) {
        this.alipaySaleCount = alipaySaleCount;
    }

    public String getAlipaySaleAmount() {
        return alipaySaleAmount;
    }

    public void setAlipaySaleAmount(String alipaySaleAmount) {
        this.alipaySaleAmount = alipaySaleAmount;
    }

    public String getAlipayRefundCount() {
        return alipayRefundCount;
    }

    public void setAlipayRefundCount(String alipayRefundCount) {
        this.alipayRefundCount = alipayRefundCount;
    }

    public String getAlipayRefundAmount() {
        return alipayRefundAmount;
    }

    public void setAlipayRefundAmount(String alipayRefundAmount) {
        this.alipayRefundAmount = alipayRefundAmount;
    }

    public String getAlipayVoidCount() {
        return alipayVoidCount;
    }

    public void setAlipayVoidCount(String alipayVoidCount) {
        this.alipayVoidCount = alipayVoidCount;
    }

    public String getAlipayVoidAmount() {
        return alipayVoidAmount;
    }

    public void setAlipayVoidAmount(String alipayVoidAmount) {
        this.alipayVoidAmount = alipayVoidAmount;
    }

    public String getWxpaySaleCount() {
        return wxpaySaleCount;
    }

    public void setWxpaySaleCount(String wxpaySaleCount) {
        this.wxpaySaleCount = wxpaySaleCount;
    }

    public String getWxpaySaleAmount() {
        return wxpaySaleAmount;
    }

    public void setWxpaySaleAmount(String wxpaySaleAmount) {
        this.wxpaySaleAmount = wxpaySaleAmount;
    }

    public String getWxpayRefundCount() {
        return wxpayRefundCount;
    }

    public void setWxpayRefundCount(String wxpayRefundCount) {
        this.wxpayRefundCount = wxpayRefundCount;
    }

    public String getWxpayRefundAmount() {
        return wxpayRefundAmount;
    }

    public void setWxpayRefundAmount(String wxpayRefundAmount) {
        this.wxpayRefundAmount = wxpayRefundAmount;
    }

    public String getWxpayVoidCount() {
        return wxpayVoidCount;
    }

    public void setWxpayVoidCount(String wxpayVoidCount) {
        this.wxpayVoidCount = wxpayVoidCount;
    }

    public String getWxpayVoidAmount() {
        return wxpayVoidAmount;
    }

    public void setWxpayVoidAmount(String wxpayVoidAmount) {
        this.wxpayVoidAmount = wxpayVoidAmount;
    }

    public String getYlsmSaleCount() {
        return ylsmSaleCount;
    }

    public void setYlsmSaleCount(String ylsmSaleCount) {
        this.ylsmSaleCount = ylsmSaleCount;
    }

    public String getYlsmSaleAmount() {
        return ylsmSaleAmount;
    }

    public void setYlsmSaleAmount(String ylsmSaleAmount) {
        this.ylsmSaleAmount = ylsmSaleAmount;
    }

    public String getYlsmRefundCount() {
        return ylsmRefundCount;
    }

    public void setYlsmRefundCount(String ylsmRefundCount) {
        this.ylsmRefundCount = ylsmRefundCount;
    }

    public String getYlsmRefundAmount() {
        return ylsmRefundAmount;
    }

    public void setYlsmRefundAmount(String ylsmRefundAmount) {
        this.ylsmRefundAmount = ylsmRefundAmount;
    }

    public String getYlsmVoidCount() {
        return ylsmVoidCount;
    }

    public void setYlsmVoidCount(String ylsmVoidCount) {
        this.ylsmVoidCount = ylsmVoidCount;
    }

    public String getYlsmVoidAmount() {
        return ylsmVoidAmount;
    }

    public void setYlsmVoidAmount(String ylsmVoidAmount) {
        this.ylsmVoidAmount = ylsmVoidAmount;
    }

    public String getOtherSaleCount() {
        return otherSaleCount;
    }

    public void setOtherSaleCount(String otherSaleCount) {
        this.otherSaleCount = otherSaleCount;
    }

    public String getOtherSaleAmount() {
        return otherSaleAmount;
    }

    public void setOtherSaleAmount(String otherSaleAmount) {
        this.otherSaleAmount = otherSaleAmount;
    }

    public String getOtherRefundCount() {
        return otherRefundCount;
    }

    public void setOtherRefundCount(String otherRefundCount) {
        this.otherRefundCount = otherRefundCount;
    }

    public String getOtherRefundAmount() {
        return otherRefundAmount;
    }

    public void setOtherRefundAmount(String otherRefundAmount) {
        this.otherRefundAmount = otherRefundAmount;
    }

    public String getOtherVoidCount() {
        return otherVoidCount;
    }

    public void setOtherVoidCount(String otherVoidCount) {
        this.otherVoidCount = otherVoidCount;
    }

    public String getOtherVoidAmount() {
        return otherVoidAmount;
    }

    public void setOtherVoidAmount(String otherVoidAmount) {
        this.otherVoidAmount = otherVoidAmount;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getVoidCount() {
        return voidCount;
    }

    public void setVoidCount(String voidCount) {
        this.voidCount = voidCount;
    }

    public String getVoidAmount() {
        return voidAmount;
    }

    public void setVoidAmount(String voidAmount) {
        this.voidAmount = voidAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
