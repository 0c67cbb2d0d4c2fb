/*
 * Adds a data object that holds a single token string to the shared code and message.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class DMPTokenResult extends DMPCommonResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
