// Stand-in for the Sunmi payment bridge (com.be.sunmipay): a payment request (price in fen).
package com.be.sunmipay.bean;

public class SunmiPayRequest {

    public String appId;
    public String appType;
    public String orderInfo;
    public String payCode;
    public String pay_no;
    public float price;

    public static class Builder {
        private final SunmiPayRequest request = new SunmiPayRequest();

        public Builder setAppId(String appId) {
            request.appId = appId;
            return this;
        }

        public Builder setAppType(String appType) {
            request.appType = appType;
            return this;
        }

        public Builder setOrderInfo(String orderInfo) {
            request.orderInfo = orderInfo;
            return this;
        }

        public Builder setPayCode(String payCode) {
            request.payCode = payCode;
            return this;
        }

        public Builder setPay_no(String payNo) {
            request.pay_no = payNo;
            return this;
        }

        public Builder setPrice(float price) {
            request.price = price;
            return this;
        }

        public SunmiPayRequest build() {
            return request;
        }
    }
}
