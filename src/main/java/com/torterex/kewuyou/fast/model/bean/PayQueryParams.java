/*
 * Describes, as data, one payment-result query. ParamKV serves both for the request parameters and
 * for the key/value pairs that mark an answer as accepted. TradeStatus names one answer key and
 * the values of that key that count as success or as failure. Everything has only getters, so a
 * JSON parser fills it.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.util.List;

/**
 * 支付结果查询的请求描述：请求地址和参数，应答中表示请求成功的键值，以及交易状态所在的键和成功/失败的取值
 */
public class PayQueryParams {
    private String url;
    private List<ParamKV> params;
    private List<ParamKV> requestStatus;
    private TradeStatus tradeStatus;

    public String getUrl() {
        return url;
    }

    public List<ParamKV> getParams() {
        return params;
    }

    public List<ParamKV> getRequestStatus() {
        return requestStatus;
    }

    public TradeStatus getTradeStatus() {
        return tradeStatus;
    }

    public static class ParamKV {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class TradeStatus {
        private String key;
        /**
         * A status value may appear in success, in fail, or in neither. The two lists say nothing
         * about values outside both.
         */
        private List<String> success;
        private List<String> fail;

        public String getKey() {
            return key;
        }

        public List<String> getSuccess() {
            return success;
        }

        public List<String> getFail() {
            return fail;
        }
    }
}
