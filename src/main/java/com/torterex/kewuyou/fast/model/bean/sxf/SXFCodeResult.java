/*
 * Adds a data object to the shared code and msg. Data can also be built directly from a qrId, not
 * only parsed.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 登录二维码：data 中是二维码编号
 */
public class SXFCodeResult extends SXFCodePayResult {
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        String qrId;

        public Data(String qrId) {
            this.qrId = qrId;
        }

        public String getQrId() {
            return qrId;
        }
    }
}
