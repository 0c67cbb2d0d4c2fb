/*
 * Parses only the outer answer. biz_response stays a raw JSON string, so callers check code first
 * and then parse biz_response a second time.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 收钱吧开放接口的返回：code 为 "10000" 表示成功，data.biz_response 为业务结果 JSON
 */
public class SQBResult {
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String biz_response;

        public String getBiz_response() {
            return biz_response;
        }
    }
}
