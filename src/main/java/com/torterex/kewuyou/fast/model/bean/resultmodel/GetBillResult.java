/*
 * A receipt reply that carries the text and the QR-code content to print, nested in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 获取小票打印二维码网址
 */
public class GetBillResult extends BaseResult {

    public Result result;

    public static class Result {

        public String bill_text_content;
        public String bill_qr_content;
    }
}
